package com.liulishuo.center.model;

/**
  * 配置类型
  */
public enum ConfigKind {

  /**
   * INVALID is declared first and holds ordinal 0.
   */
  INVALID,
  PRESALE    // for presale configuration
}
