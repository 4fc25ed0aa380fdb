/*
 * Lays out a list of text items as clickable text views in a flow layout and tracks which items
 * are selected. When items are added, the next measure pass rebuilds all views, splitting items
 * into words and packing words into views that fit the remaining row width. One item can therefore
 * produce several views, and they are grouped by the item's index. A click on any view selects or
 * unselects that whole group, in single (radio) or multi mode. The listener is told which view
 * groups to select and which to unselect, while this class keeps only the selected indices.
 */
package com.liulishuo.lingochamp.exercise.base.ui.view.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.liulishuo.lingochamp.exercise.base.ui.FlowLayout;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

/*
 * Flow layout of selectable text items, wrapped word by word to the available width
 */
public class SelectionFlowLayout extends FlowLayout {

    public static class SelectionTextView extends AppCompatTextView {
        /**
         * Holds -1 until setIndex is called; layout sets it to the item's index, so every piece of
         * one item shares a value.
         */
        private int index = -1;

        public SelectionTextView(Context context) {
            super(context);
        }

        public SelectionTextView(Context context, AttributeSet attrs) {
            super(context, attrs);
        }

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }
    }

    /**
     * Describes one source entry: the text, its selection index, whether it is split into words
     * for wrapping, and whether it starts a new line.
     */
    public static class Item implements Parcelable {
        boolean newLine;
        boolean splitWords;
        String text;
        int index;

        public Item(int index, boolean newLine, boolean splitWords, String text) {
            this.index = index;
            this.splitWords = splitWords;
            this.newLine = newLine;
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The Parcel constructor reads the fields back in this exact order, with booleans
            // written as one byte, 1 or 0, so both methods must change together.
            dest.writeInt(this.index);
            dest.writeByte(this.splitWords ? (byte) 1 : (byte) 0);
            dest.writeByte(this.newLine ? (byte) 1 : (byte) 0);
            dest.writeString(this.text);
        }

        protected Item(Parcel in) {
            this.index = in.readInt();
            this.splitWords = in.readByte() != 0;
            this.newLine = in.readByte() != 0;
            this.text = in.readString();
        }

        public static final Creator<Item> CREATOR = new Creator<Item>() {
            @Override
            public Item createFromParcel(Parcel source) {
                return new Item(source);
            }

            @Override
            public Item[] newArray(int size) {
                return new Item[size];
            }
        };
    }

    /**
     * toSelect or toUnselect may be null when that side of a change is empty, as in the calls made
     * by selectSingle and clearSelection.
     */
    public interface SelectionListener {
        void onSelectionChanged(List<SelectionTextView> toSelect, List<SelectionTextView> toUnselect);
        void onLimitReached(List<SelectionTextView> toSelect);
    }

    private List<Item> items = new ArrayList<>();
    /**
     * Maps an item index to every text view built from that item; this map is replaced on each
     * rebuild.
     */
    private SparseArray<List<SelectionTextView>> selectionGroups = new SparseArray<>();
    /**
     * Holds item indices in selection order; it is not reset when the views are rebuilt.
     */
    private List<Integer> selectedIndices = new ArrayList<>();
    private boolean radioMode = true;
    private boolean tapAgainToUnselect = true;
    private int maxSelectedCount = Integer.MAX_VALUE;
    private SelectionListener selectionListener;
    private boolean layoutPending = true;
    private boolean selectable = false;

    public SelectionFlowLayout(Context context) {
        this(context, null);
    }

    public SelectionFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /*
     * Helper method to add the SelectionTextView to the selection group(s)
     */
    private void addToGroup(SelectionTextView textView) {
        // Appends to the existing list for this index, or creates one, so all pieces of a wrapped
        // item end up in one group.
        List<SelectionTextView> group = selectionGroups.get(textView.getIndex());
        if (group == null) {
            group = new ArrayList<>();
            group.add(textView);
            selectionGroups.put(textView.getIndex(), group);
        } else {
            group.add(textView);
        }
    }

    /**
     * Measures with the spec the caller passes, which layoutItems makes UNSPECIFIED, so the width
     * is the text's natural single-line width and never wraps.
     */
    private int measureText(TextView tempTextView, String text, int measureSpec) {
        tempTextView.setText(text);
        measureChild(tempTextView, measureSpec, measureSpec);
        return tempTextView.getMeasuredWidth();
    }

    private int measureTextBuilder(TextView tempTextView, StringBuilder text, int measureSpec) {
        return measureText(tempTextView, text.toString(), measureSpec);
    }

    /**
     * Rebuilds every child view from the items. startingWidth is the x offset where the current
     * text starts on its row, and lastStringBuilder collects the words that will go into the
     * current view. Example: maxWidth 100, startingWidth 0, pieces "ab ", "cd ", "ef" with running
     * widths 40, 80 and 110. The first two pieces are appended; the third overflows, so "ab cd "
     * is emitted as a view and "ef" starts a new view that is emitted after the loop.
     */
    private void layoutItems(int widthMeasureSpec, int heightMeasureSpec) {
        removeAllViews();
        selectionGroups = new SparseArray<>();

        int editTextWidth;

        // The available width comes from this measure spec only; a later width change without new
        // items does not rewrap, because onMeasure skips the rebuild.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int measureSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        StringBuilder lastStringBuilder = new StringBuilder();
        StringBuilder tempStringBuilder = new StringBuilder();

        int lastWidth = 0;
        int startingWidth = 0;

        boolean hasPreviousItem = false;
        for (Item item : items) {
            SelectionTextView textView = createTextView(item);

            String[] textItems;
            if (item.splitWords) {
                textItems = splitWords(item.text);
            } else {
                textItems = new String[] { item.text };
            }

            // The view is created before this check, so a subclass's createTextView can hide an
            // item; hidden items are skipped without adding a view or width.
            if (textView.getVisibility() == View.GONE) {
                continue;
            }

            // Resets the width bookkeeping so the fit check treats this item as starting at the
            // left edge; the buffer is already empty here because each item flushes it.
            if (hasPreviousItem && item.newLine) {
                lastStringBuilder = new StringBuilder();
                lastWidth = 0;
                startingWidth = 0;
            }

            for (int i = 0; i < textItems.length; i++) {
                // Stops the item at the first piece that is blank after trimming; for example,
                // empty text splits into [""] and adds no view.
                if (TextUtils.isEmpty(textItems[i].trim())) {
                    break;
                }

                tempStringBuilder.setLength(0);
                tempStringBuilder.append(lastStringBuilder);
                tempStringBuilder.append(textItems[i]);

                editTextWidth = measureTextBuilder(textView, tempStringBuilder, measureSpec);

                // When the running text overflows, the piece is re-measured alone, because it will
                // begin the next view.
                if (startingWidth + editTextWidth > maxWidth) {
                    editTextWidth = measureText(textView, textItems[i], measureSpec);
                    // If nothing is buffered, no view is emitted. Example: startingWidth 70 from
                    // earlier items and a first word 40 wide gives 110 > 100, so the word starts
                    // the buffer on a fresh row. A word wider than the row is still kept whole.
                    if (TextUtils.isEmpty(lastStringBuilder)) {
                        lastStringBuilder = new StringBuilder(textItems[i]);
                        lastWidth = editTextWidth;
                    } else {
                        textView.setText(lastStringBuilder);
                        addToGroup(textView);
                        addView(textView);

                        // Each emitted view needs its own instance, so a fresh view for the same
                        // item takes the next pieces.
                        textView = createTextView(item);

                        lastStringBuilder = new StringBuilder(textItems[i]);
                        lastWidth = editTextWidth;
                    }
                    // After a wrap the next text starts at the row's left edge.
                    startingWidth = 0;
                } else {
                    lastWidth = editTextWidth;
                    lastStringBuilder.append(textItems[i]);
                }
            }
            // Flushes the item's remaining words. The next item then starts after this view's
            // width plus the horizontal spacing.
            if (!TextUtils.isEmpty(lastStringBuilder)) {
                textView.setText(lastStringBuilder);
                addToGroup(textView);
                addView(textView);
                lastStringBuilder = new StringBuilder();
                startingWidth += lastWidth + getHorizontalSpace();
                lastWidth = 0;
            }
            hasPreviousItem = true;
        }
    }

    /**
     * Splits on runs of whitespace and adds one space back after every piece except the last, so
     * joined pieces read "ab cd ef".
     */
    private String[] splitWords(String text) {
        String[] strings = text.split("\\s+");
        for (int i = 0; i < strings.length; i++) {
            if (i != strings.length - 1) {
                strings[i] += " ";
            }
        }
        return strings;
    }

    public SparseArray<List<SelectionTextView>> getSelectionGroup() {
        return selectionGroups;
    }

    /**
     * Appends to the existing items and schedules a rebuild of all views, including the earlier
     * ones, on the next measure pass.
     */
    public void addItems(List<Item> newItems) {
        items.addAll(newItems);
        layoutPending = true;
        requestLayout();
    }

    protected SelectionTextView createTextView(Item item) {

        SelectionTextView textView = new SelectionTextView(getContext());

        textView.setIndex(item.index);
        if (item.newLine) {
            textView.setTag(-2);
        }
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Every view shares one listener, so each piece of an item routes through the same
        // selection logic by its index.
        textView.setOnClickListener(clickListener);
        return textView;
    }

    /**
     * Sends the views of all selected groups as toUnselect with a null toSelect, then forgets the
     * indices; views change look only through the listener.
     */
    public void clearSelection() {
        List<SelectionTextView> deselectedViews = new ArrayList<>();
        for (Integer i : selectedIndices) {
            deselectedViews.addAll(selectionGroups.get(i));
        }
        if (selectionListener != null) {
            selectionListener.onSelectionChanged(null, deselectedViews);
        }
        selectedIndices.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Views are built only on the first measure pass after items change. Later passes just
        // measure the children already added.
        if (layoutPending) {
            // Needs the width spec, so views are first built during measuring rather than when
            // items are added.
            layoutItems(widthMeasureSpec, heightMeasureSpec);
            layoutPending = false;
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * The max number of items that can be selected
     */
    public void setMaxSelectedCount(int limit) {
        maxSelectedCount = limit;
    }

    public void setOnSelectedListener(SelectionListener listener) {
        selectionListener = listener;
    }

    /**
     * If radio mode is true, only one item can be selected at one time. If it's false, multi
     * selection is allowed
     */
    public void setRadioMode(boolean mode) {
        radioMode = mode;
    }

    /**
     * Allows subsequent single tap action on the selected item to trigger unselection
     */
    public void setTapAgainToUnselected(boolean tapAgain) {
        tapAgainToUnselect = tapAgain;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    /**
     * Keeps at most one selected index. Tapping the selected item removes it only when
     * tapAgainToUnselect is set, and otherwise does nothing without notifying. Tapping another
     * item sends the new group to select and the old group to unselect in one callback.
     */
    private void selectSingle(int index, boolean tapAgainToUnselect) {
        if (!selectedIndices.isEmpty()) {
            if (selectedIndices.get(0) == index) {
                if (tapAgainToUnselect) {
                    selectedIndices.remove(0);
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(null, selectionGroups.get(index));
                    }
                }
            } else {
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectionGroups.get(index),
                            selectionGroups.get((int) selectedIndices.get(0)));
                }
                selectedIndices.clear();
                selectedIndices.add(index);
            }
        } else {
            if (selectionListener != null) {
                selectionListener.onSelectionChanged(selectionGroups.get(index), null);
            }
            selectedIndices.add(index);
        }
    }

    /**
     * Scans from newest to oldest for the index. If found, it unselects only when
     * tapAgainToUnselect is set. If not found, it adds the index while below the limit; otherwise
     * it reports the limit. Example: with a limit of 2 and [3, 5] selected, tapping 7 calls
     * onLimitReached with group 7 and changes nothing.
     */
    private void toggleMultiSelect(int index, boolean tapAgainToUnselect) {
        boolean toDeselect = false;

        for (int i = selectedIndices.size() - 1; i >= 0; i--) {
            if (selectedIndices.get(i) == index) {
                toDeselect = true;
                if (tapAgainToUnselect) {
                    if (selectionListener != null) {
                        selectionListener.onSelectionChanged(null, selectionGroups.get(index));
                    }
                    selectedIndices.remove(i);
                }
                break;
            }
        }

        if (!toDeselect) {
            if (selectedIndices.size() < maxSelectedCount) {
                if (selectionListener != null) {
                    selectionListener.onSelectionChanged(selectionGroups.get(index), null);
                }
                selectedIndices.add(index);
            } else {
                if (selectionListener != null) {
                    selectionListener.onLimitReached(selectionGroups.get(index));
                }
            }
        }
    }

    private OnClickListener clickListener = new OnClickListener() {
        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            // When selection is off, the click is only passed to the analytics tracker and the
            // selection state is untouched.
            if (!selectable) {
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                return;
            }
            int index = ((SelectionTextView) v).getIndex();

            if (radioMode) {
                selectSingle(index, tapAgainToUnselect);
            } else {
                toggleMultiSelect(index, tapAgainToUnselect);
            }
            // The click is tracked after the selection change in both branches.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }
    };
}
