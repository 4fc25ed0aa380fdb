package widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.liulishuo.lingochamp.R;

/**
 * One draggable option row of a sequence exercise: a coloured text and the handle it is dragged
 * by. setup() tags the row with this holder, which is how the exercise view finds it again.
 */
public class OptionViewHolder {

    private final View view;
    private final TextView textView;
    private final View dragHandle;

    public OptionViewHolder(Context context, ViewGroup container) {
        view = LayoutInflater.from(context).inflate(R.layout.item_sequence_option, container, false);
        textView = view.findViewById(R.id.sequence_option_text);
        dragHandle = view.findViewById(R.id.sequence_option_drag_handle);
    }

    public void setup() {
        view.setTag(this);
        reset();
    }

    /** Back to the resting look: fully shown, unscaled, in place. */
    public void reset() {
        view.setAlpha(1f);
        view.setScaleX(1f);
        view.setScaleY(1f);
        view.setTranslationX(0f);
        textView.setAlpha(1f);
    }

    public void setOptionBackground(int drawableRes) {
        textView.setBackgroundResource(drawableRes);
    }

    public View getView() {
        return view;
    }

    public TextView getTextView() {
        return textView;
    }

    public View getDragHandle() {
        return dragHandle;
    }
}
