/*
 * Logger that takes a tag and message and discards both; tagLogger's default.
 */
package com.liulishuo.russell.ui

internal object NoOpLogger : (String, String) -> Unit {
  override fun invoke(tag: String, message: String) {
  }
}
