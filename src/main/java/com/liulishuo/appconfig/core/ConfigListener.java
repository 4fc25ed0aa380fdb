package com.liulishuo.appconfig.core;

/**
 * Implementations are notified once per changed flag, with its new state.
 */
public interface ConfigListener {
  /**
   * Call when configuration flag changed.
   *
   * @param name flag name.
   * @param enable flag whether or not enabled.
   */
  void onFlagChanged(final String name, final boolean enable);
}
