/*
 * Sealed root for action models, so every subclass must live in this package and module.
 */
package com.liulishuo.alix.model

sealed class ActionModel
