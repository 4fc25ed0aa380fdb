/*
 * Pairs integer attribute id arrays with constants that name positions inside them, so a caller
 * can take an array and pick one attribute by its index. The first fourteen arrays and all index
 * constants are literals, and Java inlines those int constants into callers. The remaining fields
 * alias the generated R.styleable class, so they follow whatever the resource build produces. An
 * index constant is only correct while its value equals the id's place in its array.
 */
package app.res;

/**
 * Attribute id arrays and the position of each attribute within its array.
 */
public final class AttrIds {
    /**
     * One id; firstAttrsIndex0 names its only position.
     */
    public static final int[] firstAttrs = new int[]{ 2130968962 };
    /**
     * Fourteen ids in ascending order, as in every literal array here; positions 0, 1, 3, 4, 6 to
     * 9 and 11 to 13 are named, while 2, 5 and 10 are not.
     */
    public static final int[] secondAttrs = new int[]{ 2130968617, 2130968618, 2130968673,
            2130968674, 2130968719, 2130969515, 2130969516,
            2130969642, 2130969643, 2130969644, 2130969645,
            2130969646, 2130969939, 2130969958 };
    /**
     * Three ids, each position named by thirdAttrsIndex0 to thirdAttrsIndex2.
     */
    public static final int[] thirdAttrs = new int[]{ 2130968630, 2130969027, 2130969779 };
    /**
     * Four ids, each position named by fourthAttrsIndex0 to fourthAttrsIndex3.
     */
    public static final int[] fourthAttrs = new int[]{ 2130969498, 2130969499, 2130969500,
            2130969501 };
    /**
     * Three ids, but only positions 0 and 1 have named constants.
     */
    public static final int[] fifthAttrs = new int[]{ 2130968689, 2130969159, 2130969164 };
    /**
     * Twenty-one ids; sixthAttrsIndex0 to sixthAttrsIndex20 name every position, so 20 is the last
     * valid index and an appended id would need a constant of 21.
     */
    public static final int[] sixthAttrs =
            new int[]{ 2130969441, 2130969442,
                    2130969443, 2130969444,
                    2130969445, 2130969446, 2130969447,
                    2130969448, 2130969449,
                    2130969450, 2130969451, 2130969452,
                    2130969453, 2130969454, 2130969455,
                    2130969456, 2130969457, 2130969458,
                    2130969459, 2130969460,
                    2130969461 };
    /**
     * Six ids, with named constants only for positions 0, 1, 4 and 5.
     */
    public static final int[] seventhAttrs =
            new int[]{ 2130969502, 2130969503,
                    2130969504, 2130969505,
                    2130969506, 2130969507 };
    /**
     * Four ids; eighthAttrsIndex0 to eighthAttrsIndex3 name every position.
     */
    public static final int[] eighthAttrs =
            new int[]{ 2130968900, 2130969064,
                    2130969582, 2130969717 };
    /**
     * Nine ids; ninthAttrsIndex0 to ninthAttrsIndex8 name every position.
     */
    public static final int[] ninthAttrs =
            new int[]{ 2130969627, 2130969628, 2130969629,
                    2130969630, 2130969631, 2130969632,
                    2130969633, 2130969634, 2130969635 };
    /**
     * Eight ids; tenthAttrsIndex0 to tenthAttrsIndex7 name every position.
     */
    public static final int[] tenthAttrs =
            new int[]{ 2130968668, 2130969069, 2130969177,
                    2130969372, 2130969481, 2130969482,
                    2130969558, 2130969709 };
    /**
     * Holds the same six ids in the same order as twelfthAttrs, so eleventhAttrsIndexN and
     * twelfthAttrsIndexN select equal ids; they are separate arrays, so editing one leaves the
     * other unchanged.
     */
    public static final int[] eleventhAttrs =
            new int[]{ 2130969661, 2130969662, 2130969663, 2130969664,
                    2130969665, 2130969666 };
    public static final int[] twelfthAttrs =
            new int[]{ 2130969661, 2130969662, 2130969663, 2130969664,
                    2130969665, 2130969666 };
    /**
     * One id, at thirteenthAttrsIndex0.
     */
    public static final int[] thirteenthAttrs = new int[]{ 2130969790 };
    /**
     * Two ids, at fourteenthAttrsIndex0 and fourteenthAttrsIndex1.
     */
    public static final int[] fourteenthAttrs = new int[]{ 2130969791, 2130969792 };
    
    /**
     * The index constants interleave across arrays, but each value is simply the position in its
     * own array: sixthAttrsIndex7 is 7 and selects sixthAttrs[7]. Inserting an id into an array
     * shifts every later id, so each constant of that array past the insertion point must grow by
     * one, or it selects the id before the one it names.
     */
    public static final int eleventhAttrsIndex0 = 0;
    public static final int sixthAttrsIndex0 = 0;
    public static final int eleventhAttrsIndex1 = 1;
    public static final int sixthAttrsIndex1 = 1;
    public static final int eleventhAttrsIndex2 = 2;
    public static final int sixthAttrsIndex2 = 2;
    public static final int eleventhAttrsIndex3 = 3;
    public static final int sixthAttrsIndex3 = 3;
    public static final int eleventhAttrsIndex4 = 4;
    public static final int sixthAttrsIndex4 = 4;
    public static final int eleventhAttrsIndex5 = 5;
    public static final int sixthAttrsIndex5 = 5;
    /**
     * Values from 6 upward exist only for sixthAttrs; the twelfth, thirteenth and fourteenth
     * constants interleaved among them start again at 0.
     */
    public static final int sixthAttrsIndex6 = 6;
    public static final int twelfthAttrsIndex0 = 0;
    public static final int sixthAttrsIndex7 = 7;
    public static final int twelfthAttrsIndex1 = 1;
    public static final int sixthAttrsIndex8 = 8;
    public static final int twelfthAttrsIndex2 = 2;
    public static final int sixthAttrsIndex9 = 9;
    public static final int twelfthAttrsIndex3 = 3;
    public static final int sixthAttrsIndex10 = 10;
    public static final int twelfthAttrsIndex4 = 4;
    public static final int sixthAttrsIndex11 = 11;
    public static final int twelfthAttrsIndex5 = 5;
    public static final int sixthAttrsIndex12 = 12;
    public static final int sixthAttrsIndex13 = 13;
    public static final int thirteenthAttrsIndex0 = 0;
    public static final int sixthAttrsIndex14 = 14;
    public static final int sixthAttrsIndex15 = 15;
    public static final int fourteenthAttrsIndex0 = 0;
    public static final int sixthAttrsIndex16 = 16;
    public static final int fourteenthAttrsIndex1 = 1;
    public static final int sixthAttrsIndex17 = 17;
    public static final int sixthAttrsIndex18 = 18;
    public static final int sixthAttrsIndex19 = 19;
    public static final int sixthAttrsIndex20 = 20;
    /**
     * seventhAttrs constants jump from 1 to 4 because positions 2 and 3 have no name.
     */
    public static final int seventhAttrsIndex0 = 0;
    public static final int seventhAttrsIndex1 = 1;
    public static final int seventhAttrsIndex4 = 4;
    public static final int seventhAttrsIndex5 = 5;
    public static final int firstAttrsIndex0 = 0;
    public static final int eighthAttrsIndex0 = 0;
    public static final int secondAttrsIndex0 = 0;
    public static final int eighthAttrsIndex1 = 1;
    public static final int secondAttrsIndex1 = 1;
    public static final int eighthAttrsIndex2 = 2;
    public static final int secondAttrsIndex3 = 3;
    public static final int eighthAttrsIndex3 = 3;
    public static final int secondAttrsIndex4 = 4;
    public static final int secondAttrsIndex6 = 6;
    public static final int ninthAttrsIndex0 = 0;
    public static final int secondAttrsIndex7 = 7;
    public static final int ninthAttrsIndex1 = 1;
    public static final int secondAttrsIndex8 = 8;
    public static final int ninthAttrsIndex2 = 2;
    public static final int secondAttrsIndex9 = 9;
    public static final int ninthAttrsIndex3 = 3;
    public static final int secondAttrsIndex11 = 11;
    public static final int ninthAttrsIndex4 = 4;
    public static final int secondAttrsIndex12 = 12;
    public static final int ninthAttrsIndex5 = 5;
    public static final int secondAttrsIndex13 = 13;
    public static final int ninthAttrsIndex6 = 6;
    public static final int ninthAttrsIndex7 = 7;
    public static final int thirdAttrsIndex0 = 0;
    public static final int ninthAttrsIndex8 = 8;
    public static final int thirdAttrsIndex1 = 1;
    public static final int thirdAttrsIndex2 = 2;
    public static final int tenthAttrsIndex0 = 0;
    public static final int tenthAttrsIndex1 = 1;
    public static final int fourthAttrsIndex0 = 0;
    public static final int tenthAttrsIndex2 = 2;
    public static final int fourthAttrsIndex1 = 1;
    public static final int tenthAttrsIndex3 = 3;
    public static final int fourthAttrsIndex2 = 2;
    public static final int tenthAttrsIndex4 = 4;
    public static final int fourthAttrsIndex3 = 3;
    public static final int tenthAttrsIndex5 = 5;
    public static final int tenthAttrsIndex6 = 6;
    public static final int fifthAttrsIndex0 = 0;
    public static final int tenthAttrsIndex7 = 7;
    public static final int fifthAttrsIndex1 = 1;

    // The styleables that RoundImageView and CustomFontTextView read (src/main/res/values/video_attrs.xml).
    public static final int[] RoundImage = com.liulishuo.lingochamp.R.styleable.RoundImage;
    /**
     * This field and the rest of the class alias generated R.styleable entries instead of
     * literals, so adding attributes to the resource changes their values without edits here.
     */
    public static final int RoundImage_cornerRadius = com.liulishuo.lingochamp.R.styleable.RoundImage_cornerRadius;
    public static final int RoundImage_oval = com.liulishuo.lingochamp.R.styleable.RoundImage_oval;
    public static final int RoundImage_borderWidth = com.liulishuo.lingochamp.R.styleable.RoundImage_borderWidth;
    public static final int RoundImage_borderColor = com.liulishuo.lingochamp.R.styleable.RoundImage_borderColor;
    public static final int RoundImage_topLeftRadius = com.liulishuo.lingochamp.R.styleable.RoundImage_topLeftRadius;
    public static final int RoundImage_topRightRadius = com.liulishuo.lingochamp.R.styleable.RoundImage_topRightRadius;
    public static final int RoundImage_bottomLeftRadius = com.liulishuo.lingochamp.R.styleable.RoundImage_bottomLeftRadius;
    public static final int RoundImage_bottomRightRadius = com.liulishuo.lingochamp.R.styleable.RoundImage_bottomRightRadius;
    public static final int RoundImage_foregroundDrawable = com.liulishuo.lingochamp.R.styleable.RoundImage_foregroundDrawable;
    /**
     * CustomFontTextView holds one named position, font, used the same way as the RoundImage
     * positions above.
     */
    public static final int[] CustomFontTextView = com.liulishuo.lingochamp.R.styleable.CustomFontTextView;
    public static final int CustomFontTextView_font = com.liulishuo.lingochamp.R.styleable.CustomFontTextView_font;
    // The styleable that ShadowLayout reads (src/main/res/values/video_attrs.xml).
    public static final int[] shadowLayout = com.liulishuo.lingochamp.R.styleable.ShadowLayout;
    /**
     * The six shadowLayout position fields drop the ShadowLayout_shadow prefix of their R names,
     * e.g. shadowLayoutDx is ShadowLayout_shadowDx.
     */
    public static final int shadowLayoutRadius = com.liulishuo.lingochamp.R.styleable.ShadowLayout_shadowRadius;
    public static final int shadowLayoutDx = com.liulishuo.lingochamp.R.styleable.ShadowLayout_shadowDx;
    public static final int shadowLayoutDy = com.liulishuo.lingochamp.R.styleable.ShadowLayout_shadowDy;
    public static final int shadowLayoutColor = com.liulishuo.lingochamp.R.styleable.ShadowLayout_shadowColor;
    public static final int shadowLayoutCorner = com.liulishuo.lingochamp.R.styleable.ShadowLayout_shadowCorner;
    public static final int shadowLayoutEnable = com.liulishuo.lingochamp.R.styleable.ShadowLayout_shadowEnable;
    public static final int[] GradientTextView = com.liulishuo.lingochamp.R.styleable.GradientTextView;
    /**
     * Bound to the R entry GradientTextView_gradientStartColor, so the field name differs from the
     * attribute name, as endColor and angle below also do.
     */
    public static final int GradientTextView_startColor = com.liulishuo.lingochamp.R.styleable.GradientTextView_gradientStartColor;
    public static final int GradientTextView_endColor = com.liulishuo.lingochamp.R.styleable.GradientTextView_gradientEndColor;
    public static final int GradientTextView_angle = com.liulishuo.lingochamp.R.styleable.GradientTextView_gradientAngle;
    /**
     * Same six roles as the shadowLayout group, but from a separate styleable whose R entries use
     * snake_case names such as shadowTextView_shadow_radius.
     */
    public static final int[] shadowTextView = com.liulishuo.lingochamp.R.styleable.shadowTextView;
    public static final int shadowTextViewRadius = com.liulishuo.lingochamp.R.styleable.shadowTextView_shadow_radius;
    public static final int shadowTextViewDx = com.liulishuo.lingochamp.R.styleable.shadowTextView_shadow_dx;
    public static final int shadowTextViewDy = com.liulishuo.lingochamp.R.styleable.shadowTextView_shadow_dy;
    public static final int shadowTextViewColor = com.liulishuo.lingochamp.R.styleable.shadowTextView_shadow_color;
    public static final int shadowTextViewCorner = com.liulishuo.lingochamp.R.styleable.shadowTextView_shadow_corner;
    public static final int shadowTextViewEnable = com.liulishuo.lingochamp.R.styleable.shadowTextView_shadow_enable;
    /**
     * Four positions, one for each petal attribute of the iosLoadingView styleable.
     */
    public static final int[] iosLoadingView = com.liulishuo.lingochamp.R.styleable.iosLoadingView;
    public static final int iosLoadingViewPetalColor = com.liulishuo.lingochamp.R.styleable.iosLoadingView_petalColor;
    public static final int iosLoadingViewPetalLength = com.liulishuo.lingochamp.R.styleable.iosLoadingView_petalLength;
    public static final int iosLoadingViewPetalWidth = com.liulishuo.lingochamp.R.styleable.iosLoadingView_petalWidth;
    public static final int iosLoadingViewPetalCount = com.liulishuo.lingochamp.R.styleable.iosLoadingView_petalCount;
    public static final int[] PagerIndicator = com.liulishuo.lingochamp.R.styleable.PagerIndicator;
    public static final int PagerIndicator_dotSpacing = com.liulishuo.lingochamp.R.styleable.PagerIndicator_dotSpacing;
    /**
     * Named count here but bound to the R entry PagerIndicator_dotCount; the other seven
     * PagerIndicator position fields keep their R names.
     */
    public static final int PagerIndicator_count = com.liulishuo.lingochamp.R.styleable.PagerIndicator_dotCount;
    public static final int PagerIndicator_dotDrawable = com.liulishuo.lingochamp.R.styleable.PagerIndicator_dotDrawable;
    public static final int PagerIndicator_initialIndex = com.liulishuo.lingochamp.R.styleable.PagerIndicator_initialIndex;
    public static final int PagerIndicator_selectedIndex = com.liulishuo.lingochamp.R.styleable.PagerIndicator_selectedIndex;
    public static final int PagerIndicator_indicatorSize = com.liulishuo.lingochamp.R.styleable.PagerIndicator_indicatorSize;
    public static final int PagerIndicator_indicatorCount = com.liulishuo.lingochamp.R.styleable.PagerIndicator_indicatorCount;
    public static final int PagerIndicator_indicatorDrawable = com.liulishuo.lingochamp.R.styleable.PagerIndicator_indicatorDrawable;
    /**
     * Two positions, statusIcon and bgWrong, within the LCEditText array.
     */
    public static final int[] LCEditText = com.liulishuo.lingochamp.R.styleable.LCEditText;
    public static final int LCEditText_statusIcon = com.liulishuo.lingochamp.R.styleable.LCEditText_statusIcon;
    public static final int LCEditText_bgWrong = com.liulishuo.lingochamp.R.styleable.LCEditText_bgWrong;
    public static final int[] stretchRoundImageView = com.liulishuo.lingochamp.R.styleable.stretchRoundImageView;
    /**
     * The only position listed for stretchRoundImageView, renamed from the R entry
     * stretchRoundImageView_stretchRatio.
     */
    public static final int stretchRoundImageViewRatio = com.liulishuo.lingochamp.R.styleable.stretchRoundImageView_stretchRatio;
}
