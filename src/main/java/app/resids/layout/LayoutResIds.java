package app.resids.layout;

import app.R;

/**
 * 布局资源。
 */
public final class LayoutResIds {

	/**
	 * 布局文件。
	 */
	public static final int LAYOUT_PRIMARY = R.layout.activity_layout;

	/**
	 * 嵌入布局。
	 */
	public static final int LAYOUT_SECONDARY = R.layout.activity_inner_layout;
}
