package com.liulishuo.center.model

/**
 * contains the activity rules
 */
data class AwardRulePackageModel(
    var actKind: ActKind = ActKind.UNKNOWN,
    var advertisingRule: AdvertisingRuleModel? = null,
    var scholarshipRule: ScholarshipRuleModel? = null,
    val masterLessonRule: MasterLessonRuleModel? = null
)
