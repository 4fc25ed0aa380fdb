/*
 * Carries a single hasReport flag as an ActionModel subtype.
 */
package com.liulishuo.alix.model

data class TrialActionModel(val hasReport: Boolean) : ActionModel()
