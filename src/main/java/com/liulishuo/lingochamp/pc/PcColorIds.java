package com.liulishuo.lingochamp.pc;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as PcColorIds.x: each is the colour resource of that name in src/main/res. */
public final class PcColorIds {

  private PcColorIds() {
  }

  public static final int levelNameDefault = R.color.levelNameDefault;
}
