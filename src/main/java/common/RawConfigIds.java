package common;

import com.liulishuo.lingochamp.R;

/** The bundled config lists that LCServerConfig falls back on: one raw resource for debug and release builds. */
public final class RawConfigIds {

  private RawConfigIds() {
  }

  public static final int debugPremiumConfig = R.raw.premium_config;
  public static final int releasePremiumConfig = R.raw.premium_config;
}
