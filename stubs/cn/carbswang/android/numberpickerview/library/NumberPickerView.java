// Stand-in for the NumberPickerView library (cn.carbswang.android), which Maven doesn't serve: the
// members the app calls, handed on to Android's own NumberPicker wheel; setSelectedTextColor colours
// the picked value.
package cn.carbswang.android.numberpickerview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

public class NumberPickerView extends NumberPicker {

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedTextColor(int color) {
        setTextColor(color);
    }
}
