/*
 * Base dialog that shows a guide overlay over a chosen view. showGuide inflates the subclass
 * layout, finds the GuideView and tip text, and hands GuideView the highlighted view and its
 * screen position, so GuideView draws that view on top. A touch listener on the GuideView decides
 * on each finger release whether to click the highlight or a registered view, or just dismiss.
 * Subclasses supply the layout, the outside-touch rule, a hook run after every GuideView layout,
 * and optionally a scrolling container. On detach the highlight and registered views are released.
 */
package com.liulishuo.lingochamp.ui.dialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.liulishuo.lingochamp.ui.widget.GuideView;
import com.liulishuo.ui.utils.ScreenUtils;

import app.center.IdResources;

import java.util.LinkedList;

import app.util2.BitmapHelper;

public abstract class GuideDialog extends BaseDialog {

    protected GuideView guideView;
    protected TextView tipView;
    /**
     * Views registered through addClickableView; when any exist, taps go through handleTap instead
     * of the highlight rectangle, and the list is emptied on detach.
     */
    private LinkedList<View> clickableViews = new LinkedList<>();

    public GuideDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    /**
     * Checks registered views in the order they were added against their on-screen visible
     * rectangles; the first one containing the tap is clicked and the dialog dismissed, so of two
     * overlapping views only the earlier fires. A tap hitting none falls back to the touch-outside
     * rule.
     */
    private void handleTap(float x, float y) {
        for (int i = 0; i < clickableViews.size(); i++) {
            View view = clickableViews.get(i);
            Rect rect = new Rect();
            view.getGlobalVisibleRect(rect);
            if (rect.contains((int) x, (int) y)) {
                view.performClick();
                dismiss();
                return;
            }
        }
        if (shouldDismissOnTouchOutside()) {
            dismiss();
        }
    }

    public abstract int getLayoutId();

    public abstract boolean shouldDismissOnTouchOutside();


    /**
     * Called after each GuideView layout pass, when children have final sizes, so a subclass can
     * place tipView relative to the highlight.
     */
    protected abstract void onGuideLaidOut();


    public void addClickableView(View view) {
        clickableViews.add(view);
    }

    public void showGuideFor(final View highLightView) {
        showGuide(highLightView, true);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void showGuide(final View highLightView, final boolean clickable) {
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View contentView = inflater.inflate(getLayoutId(), null);

        guideView = contentView.findViewById(IdResources.guideView);
        guideView.setOnLayoutListener(new GuideView.OnLayoutListener() {
            @Override
            public void onLayout() {
                onGuideLaidOut();
            }
        });
        tipView = contentView.findViewById(IdResources.tipView);

        final int highLightX = BitmapHelper.INSTANCE.getLeftInRoot(highLightView);

        // The horizontal position is used as is, while the vertical one subtracts the status bar
        // and any scroll offset; e.g. top 400 in the root, scroll 100 and status bar 60 give 240.
        int highLightY;
        if (getScrollView() != null) {
            highLightY = BitmapHelper.INSTANCE.getTopInRoot(highLightView) - getScrollView().getScrollY()
                    - ScreenUtils.getStatusBarHeight();
        } else {
            highLightY = BitmapHelper.INSTANCE.getTopInRoot(highLightView) - ScreenUtils.getStatusBarHeight();
        }


        guideView.setHighLightView(highLightView);
        guideView.setHighLightX(highLightX);
        guideView.setHighLightY(highLightY);
        guideView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Only ACTION_UP acts, so a tap fires once on release; other actions are still
                // consumed by the true return below.
                if (event.getAction() == MotionEvent.ACTION_UP) {
                    float x = event.getX();
                    float y = event.getY();

                    if ((clickableViews == null) || (clickableViews.size() == 0)) {
                        // Highlight bounds in the same shifted coordinates GuideView draws at;
                        // when clickable is false, a tap inside them is treated like one outside.
                        RectF rectF = new RectF(highLightX, highLightY, highLightX + highLightView.getWidth(), highLightY + highLightView.getHeight());
                        if (rectF.contains(x, y) && clickable) {
                            highLightView.performClick();
                            dismiss();
                        } else if (shouldDismissOnTouchOutside()) {
                            dismiss();
                        }

                    } else {
                        handleTap(x, y);
                    }
                }
                // Consuming every event keeps the GuideView receiving the rest of each gesture and
                // stops it being handled anywhere else.
                return true;
            }
        });

        setContentView(contentView);
    }

    /**
     * Returns null by default, so no scroll offset is applied; a subclass returns its scrolling
     * container to have its current scrollY subtracted.
     */
    public View getScrollView() {
        return null;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        // Expects showGuide to have run, since guideView is only set there; dropping the highlight
        // also unregisters its layout listener.
        guideView.clearHighLight();
        clickableViews.clear();
    }

}
