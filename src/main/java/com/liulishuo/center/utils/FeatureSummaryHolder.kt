/*
 * Turns the feature list from FeatureApi into a FeatureSummaryModel of on/off flags and keeps the
 * result in memory. getSummary returns the cached summary when there is one. Otherwise it returns
 * a Single that fetches, maps and caches the summary on success, so nothing is stored until
 * something subscribes to it. refresh clears the cache and subscribes at once to fetch a new
 * summary.
 */
package com.liulishuo.center.utils

import com.liulishuo.center.api.FeatureApi
import com.liulishuo.center.model.FeatureModel
import com.liulishuo.center.model.FeatureSummaryModel
import com.liulishuo.center.model.FeaturesResponseModel
import com.liulishuo.ui.subscriber.subscribeQuietly
import io.reactivex.Single

object FeatureSummaryHolder {

  private var cachedSummary: FeatureSummaryModel? = null

  fun getSummary(): Single<FeatureSummaryModel> {
    val cached = cachedSummary
    if (cached == null) {
      return FeatureApi.IMPL.getFeatures()
              .map(::toSummary)
              .doOnSuccess { cachedSummary = it }
    }
    return Single.just(cached)
  }

  fun refresh() {
    cachedSummary = null
    getSummary().subscribeQuietly()
  }

  /**
   * Each flag is true only if some feature of that kind has enable set; an empty list, or a kind
   * that appears only disabled, gives false.
   */
  private fun toSummary(response: FeaturesResponseModel) = with(response.features) {
    FeatureSummaryModel(
      videoCourseShare = any { it.kind == FeatureModel.Kind.VIDEO_COURSE_SHARE && it.enable },
      lingoGroupAccess = any { it.kind == FeatureModel.Kind.LINGO_GROUP_ACCESS && it.enable },
      notificationList = any { it.kind == FeatureModel.Kind.NOTIFICATION_LIST && it.enable },
      notificationState = any { it.kind == FeatureModel.Kind.NOTIFICATION_STATE && it.enable },
      homeExperiment = any { it.kind == FeatureModel.Kind.HOME_EXPERIMENT && it.enable },
      showAlixEntrance = any { it.kind == FeatureModel.Kind.SHOW_ALIX_ENTRANCE && it.enable },
      beAccess = any { it.kind == FeatureModel.Kind.BUSINESS_ENGLISH_ACCESS && it.enable },
      libraAccess = any { it.kind == FeatureModel.Kind.LIBRA_EXPERIMENT && it.enable },
      pcGlossaryEntrance = any { it.kind == FeatureModel.Kind.PC_GLOSSARY_ENTRANCE && it.enable },
      chatEntrance = any { it.kind == FeatureModel.Kind.CHAT_ENTRANCE && it.enable }
    )
  }
}
