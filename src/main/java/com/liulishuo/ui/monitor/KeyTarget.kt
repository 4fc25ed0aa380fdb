package com.liulishuo.ui.monitor

import com.squareup.picasso.x_2

/**
 * One instance per key string, created and cached by PicassoMonitor.getTarget.
 */
internal class KeyTarget(key: String) : x_2
