package app.resids;

import app.R;

/**
 * 规格。
 */
public final class DimenResIds {

	/**
	 * 小间隔尺寸。
	 */
	public static final int ITEM_SPACING_SMALL = R.dimen.item_spacing_small;

	/**
	 * 中间隔尺寸。
	 */
	public static final int ITEM_SPACING_MEDIUM = R.dimen.item_spacing_medium;

	/**
	 * 大间隔尺寸。
	 */
	public static final int ITEM_SPACING_LARGE = R.dimen.item_spacing_large;
}
