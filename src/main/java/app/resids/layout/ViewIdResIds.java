package app.resids.layout;

import app.R;

/**
 * 视图 ID。
 */
public final class ViewIdResIds {

	/**
	 * 行动标识。
	 */
	public static final int ACTION_ID = R.id.my_view;
}
