/*
 * Holds a replaceable list of interests, starting as a new empty list when none is passed.
 */
package com.liulishuo.model.user

import java.util.ArrayList

data class MetadataUserInterestsModel(
        var interests: ArrayList<InterestModel> = ArrayList()
)
