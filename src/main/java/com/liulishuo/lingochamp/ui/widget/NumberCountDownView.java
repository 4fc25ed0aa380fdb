/*
 * FrameLayout that inflates the numberCountDown layout into itself when constructed from XML.
 */
package com.liulishuo.lingochamp.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.rebound.SpringSystem;

import app.util2.BitmapHelper;

import app.center.LayoutResources;

public class NumberCountDownView extends FrameLayout {

    public NumberCountDownView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        SpringSystem.create();
        BitmapHelper.INSTANCE.dpToPxInt(getContext(), 100.0F);
        // Passing this as the root attaches the inflated views directly as children of this frame.
        FrameLayout.inflate(context, LayoutResources.numberCountDown, this);
    }

    public void setIntervalMillisecond(int intervalMillisecond){
    }

    public void setCountDownCallback(Runnable r){
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }
}
