package com.liulishuo.ui.widget;

/**
 * Each constant names one view property: scale, translation on an axis, rotation or alpha.
 */
public enum TransformerType {
    /**
     * X 轴的缩放
     */
    TYPE_SCALE_X,
    /**
     * Y 轴的缩放
     */
    TYPE_SCALE_Y,
    /**
     * X 轴的偏移
     */
    TYPE_TRANSLATE_X,
    /**
     * Y 轴的偏移
     */
    TYPE_TRANSLATE_Y,
    /**
     * Z 轴的偏移
     */
    TYPE_TRANSLATE_Z,
    /**
     * 旋转
     */
    TYPE_ROTATE,
    /**
     * 透明度变化
     */
    TYPE_ALPHA,
}
