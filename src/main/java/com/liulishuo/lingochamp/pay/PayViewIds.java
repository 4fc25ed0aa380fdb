package com.liulishuo.lingochamp.pay;

import com.liulishuo.lingochamp.R;

/** Resource ids the callers name as PayViewIds.x: each is the id of that name in src/main/res. */
public final class PayViewIds {

  private PayViewIds() {
  }

  public static final int alipayCheck = R.id.alipayCheck;
  public static final int alipayLayout = R.id.alipayLayout;
  public static final int closeImage = R.id.closeImage;
  public static final int contentLayout = R.id.contentLayout;
  public static final int payButton = R.id.payButton;
  public static final int wechatCheck = R.id.wechatCheck;
  public static final int wechatLayout = R.id.wechatLayout;
}
