/*
 * Holds four literal string resource ids plus common_error_dialog, a style id taken from the
 * generated R class.
 */
package app.res;

public final class StringIds2 {
    public static final int firstStringId = 2131951625;
    public static final int secondStringId = 2131951984;
    public static final int thirdStringId = 2131951985;
    public static final int fourthStringId = 2131952062;
    public static final int common_error_dialog = com.liulishuo.lingochamp.R.style.common_error_dialog;
}
