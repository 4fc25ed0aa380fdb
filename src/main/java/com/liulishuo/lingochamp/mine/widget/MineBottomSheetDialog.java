/*
 * A final bottom sheet dialog subclass whose only constructor is protected and takes no arguments.
 */
package com.liulishuo.lingochamp.mine.widget;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public final class MineBottomSheetDialog extends BottomSheetDialog
{
    protected MineBottomSheetDialog() {
        super(null);
    }
}
