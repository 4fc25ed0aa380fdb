/*
 * Serializable wrapper for a list of FeatureModel entries, empty when none is given.
 */
package com.liulishuo.center.model

import java.io.Serializable

data class FeaturesResponseModel(
  val features: List<FeatureModel> = emptyList()
) : Serializable
