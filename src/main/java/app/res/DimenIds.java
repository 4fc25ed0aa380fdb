/*
 * Holds dimension resource ids: the first two are literals that Java inlines into callers, while
 * the other four alias the generated R.dimen class and follow the resource build.
 */
package app.res;

public final class DimenIds {
    public static final int firstDimenId = 2131165434;
    public static final int secondDimenId = 2131165435;
    public static final int optionMaxHeightRatio = com.liulishuo.lingochamp.R.dimen.option_max_height_ratio;
    public static final int fillWordElevation = com.liulishuo.lingochamp.R.dimen.fill_word_elevation;
    public static final int shadow_radius = com.liulishuo.lingochamp.R.dimen.shadow_radius;
    public static final int shadow_offset = com.liulishuo.lingochamp.R.dimen.shadow_offset;
}
