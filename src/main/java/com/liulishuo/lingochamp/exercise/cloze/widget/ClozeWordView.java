/*
 * Shows one token of a cloze sentence: plain text, a blank to fill, or a full-width line break.
 * create picks the appearance from the ClozeWord it wraps. Every change of state or focus goes
 * through setAppearanceType or setIsFocused into applyAppearance, which restyles background, text,
 * size and enabled state. A blank moves from BLANK to FILLED_UNVERIFIED through fillBlank, and
 * from there to FILLED_CORRECT or FILLED_WRONG through markCorrect or markWrong. ClozeWord is the
 * parcelable data behind each view: text, blank and new-line flags, and answer options.
 */
package com.liulishuo.lingochamp.exercise.cloze.widget;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.liulishuo.ui.utils.DrawUtils;

import java.util.List;

import res.DialogStyleRes;
import res.DrawableIds;
import res.ResourceKeys;

import app.density.DensityUtils;
public class ClozeWordView extends AppCompatTextView {

    /**
     * The FILLED states apply to blank words only. Since isBlankWord is true only in BLANK, a
     * filled blank no longer counts as empty.
     */
    public enum AppearanceType {
        PLAIN_TEXT,
        BLANK,
        FILLED_UNVERIFIED,
        FILLED_CORRECT,
        FILLED_WRONG,
        NEW_LINE
    }

    /**
     * Selection highlight; only the BLANK and FILLED_UNVERIFIED cases in applyAppearance read it.
     */
    private boolean focused;

    /**
     * Assigned by create or setWord. fillBlank, isBlankWord and getWord callers dereference it, so
     * a view built with a constructor needs setWord first.
     */
    private ClozeWord word;

    /**
     * Null on a constructor-built view until setWord runs; applyAppearance switches on it, so
     * setIsFocused must not be called before then.
     */
    private AppearanceType appearanceType;

    public ClozeWordView(Context context) {
        this(context, null);
    }

    public ClozeWordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ClozeWordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        init(context);
    }

    /**
     * The constructor's setupLayout has already set layout params, which applyAppearance's margin
     * code and createNewLine rely on.
     */
    private static ClozeWordView create(Context context, AppearanceType appearanceType) {
        ClozeWordView wordView = new ClozeWordView(context);
        wordView.setAppearanceType(appearanceType);
        return wordView;
    }

    private static ClozeWordView createBlank(Context context) {
        return create(context, AppearanceType.BLANK);
    }

    /**
     * MATCH_PARENT width makes the break span the container's full width.
     */
    private static ClozeWordView createNewLine(Context context) {
        ClozeWordView clozeWordView = create(context, AppearanceType.NEW_LINE);
        ViewGroup.LayoutParams layoutParams = clozeWordView.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        clozeWordView.setLayoutParams(layoutParams);
        return clozeWordView;
    }

    /**
     * Text is set after the appearance, since applyAppearance clears text for BLANK and NEW_LINE
     * but leaves it for PLAIN_TEXT.
     */
    private static ClozeWordView createPlainText(Context context, String text) {
        ClozeWordView wordView = create(context, AppearanceType.PLAIN_TEXT);
        wordView.setText(text);
        return wordView;
    }

    private AppearanceType getAppearanceType() {
        return appearanceType;
    }

    private void init(Context context) {
        setupLayout();
    }

    /**
     * Blank is checked before new line, so a word with both flags becomes a blank. The word is
     * attached after styling, which is fine because applyAppearance never reads it.
     */
    public static ClozeWordView create(Context context, ClozeWord word) {
        ClozeWordView view;
        if (word.isBlank()) {
            view = createBlank(context);
        } else if(word.isNewLine()){
            view = createNewLine(context);
        } else{
            view = createPlainText(context, word.getText());
        }

        view.word = word;
        return view;
    }

    /**
     * Runs on every state or focus change. Properties a case does not set keep their earlier
     * values. Example: FILLED_UNVERIFIED keeps BLANK's text size of 18, 60 dp minimum width and
     * padding, while FILLED_CORRECT and FILLED_WRONG restyle text through the result style. BLANK
     * always empties the text.
     */
    private void applyAppearance() {
        // Minimum height and margins are reapplied each time; the margin cast works because both
        // FrameLayout and FlexboxLayout params extend MarginLayoutParams.
        setMinHeight(DensityUtils.dp2px(getContext(), 40));
        setMarginsDp(3, 10, 3, 0);

        switch (appearanceType) {
            case BLANK:
                if (focused) {
                    DensityUtils.setBackground(this, DrawableIds.blankFocused);
                    setText("");
                } else {
                    DensityUtils.setBackground(this, DrawableIds.blankNormal);
                    setTextColor(0xff788295);
                    setText("");
                }
                setTextSize(18);
                setMinWidth(DensityUtils.dp2px(getContext(), 60));
                setEnabled(true);
                int padX = DensityUtils.dp2px(getContext(), 10);
                int padY = DensityUtils.dp2px(getContext(), 4);
                setPadding(padX, padY, padX, padY);
                break;
            case PLAIN_TEXT:
                DensityUtils.setBackground(this, 0);
                setTextColor(DrawUtils.INSTANCE.getColor(ResourceKeys.clozeText));
                setEnabled(false);
                setTextSize(18);
                break;
            case FILLED_UNVERIFIED:
                if (focused) {
                    DensityUtils.setBackground(this, DrawableIds.blankFocused);
                } else {
                    DensityUtils.setBackground(this, DrawableIds.blankFilled);
                }
                setTextColor(DrawUtils.INSTANCE.getColor(ResourceKeys.clozeText));
                setEnabled(true);
                break;
            case FILLED_CORRECT:
                DensityUtils.setBackground(this, DrawableIds.blankCorrect);
                setTextAppearance(getContext(), DialogStyleRes.resultText);
                setEnabled(false);
                break;
            case FILLED_WRONG:
                DensityUtils.setBackground(this, DrawableIds.blankWrong);
                setTextAppearance(getContext(), DialogStyleRes.resultText);
                setEnabled(false);
                break;
            case NEW_LINE:
                DensityUtils.setBackground(this, 0);
                setText("");
                setEnabled(false);
                break;
            default:
                break;
        }
    }

    /**
     * Ensures getLayoutParams is non-null from construction onwards by supplying WRAP_CONTENT
     * FrameLayout params when none are set.
     */
    private void setupLayout() {
        setGravity(Gravity.CENTER);

        if (getLayoutParams() == null) {
            setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Values are in dp and are converted to pixels with DensityUtils before being applied.
     */
    @SuppressWarnings("SameParameterValue")
    private void setMarginsDp(int startDp, int topDp, int endDp, int bottomDp) {
        int startPx = DensityUtils.dp2px(getContext(), startDp);
        int topPx = DensityUtils.dp2px(getContext(), topDp);
        int endPx = DensityUtils.dp2px(getContext(), endDp);
        int bottomPx = DensityUtils.dp2px(getContext(), bottomDp);

        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams)getLayoutParams();
        if (params == null) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        }

        params.setMargins(startPx, topPx, endPx, bottomPx);
        setLayoutParams(params);
    }

    private void setAppearanceType(AppearanceType appearanceType) {
        this.appearanceType = appearanceType;
        applyAppearance();
    }

    /**
     * Throws for non-blank words. Filling with an empty string still moves the view to
     * FILLED_UNVERIFIED, so it stops counting as an empty blank. An already filled blank can be
     * filled again.
     */
    public void fillBlank(String value) {
        if (!word.isBlank()) {
            throw new IllegalStateException("Trying to fill a non-blank ClozeView");
        }

        setText(value);

        setAppearanceType(AppearanceType.FILLED_UNVERIFIED);
    }

    public boolean getIsFocused() {
        return focused;
    }

    public ClozeWord getWord() {
        return word;
    }

    /**
     * ClozeView uses this to find blanks that have not been filled or marked.
     */
    public boolean isBlankWord() {
        return getAppearanceType() == AppearanceType.BLANK && word.isBlank();
    }

    public void markCorrect() {
        setAppearanceType(AppearanceType.FILLED_CORRECT);
    }

    public void markWrong() {
        setAppearanceType(AppearanceType.FILLED_WRONG);
    }

    /**
     * Returns early when unchanged, so repeated focus calls do not restyle the view.
     */
    public void setIsFocused(boolean focused) {
        if (this.focused == focused) {
            return;
        }

        this.focused = focused;
        applyAppearance();
    }

    /**
     * Picks the state in the same order as create: blank first, then new line, then plain text.
     */
    public void setWord(ClozeWord word) {
        this.word = word;

        setAppearanceType(this.word.isBlank() ? AppearanceType.BLANK : this.word.isNewLine()?AppearanceType.NEW_LINE:AppearanceType.PLAIN_TEXT);
    }

    /**
     * Has no setters; only the two constructors assign its fields, and options may be null.
     */
    @SuppressWarnings("WeakerAccess")
    public static class ClozeWord implements Parcelable {

        public static final Creator<ClozeWord> CREATOR = new Creator<ClozeWord>() {
            @Override
            public ClozeWord createFromParcel(Parcel in) {
                return new ClozeWord(in);
            }

            @Override
            public ClozeWord[] newArray(int size) {
                return new ClozeWord[size];
            }
        };

        private String text;

        private boolean blank;

        private boolean newLine;

        private List<String> options;

        public ClozeWord(String text, boolean blank, boolean newLine, List<String> options) {
            this.text = text;
            this.blank = blank;
            this.newLine = newLine;
            this.options = options;
        }

        public List<String> getOptions() {
            return options;
        }

        public String getText() {
            return text;
        }

        public boolean isBlank() {
            return blank;
        }

        public boolean isNewLine() {
            return newLine;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The write order must match the Parcel constructor; each flag is one byte, and a null
         * options list round-trips as null through writeStringList and createStringArrayList.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(text);
            dest.writeByte((byte)(blank ? 1 : 0));
            dest.writeByte((byte)(newLine ? 1 : 0));
            dest.writeStringList(options);
        }

        /**
         * Reads fields in exactly the order writeToParcel wrote them; any byte other than 0 counts
         * as true.
         */
        protected ClozeWord(Parcel in) {
            text = in.readString();
            blank = in.readByte() != 0;
            newLine = in.readByte() != 0;
            options = in.createStringArrayList();
        }
    }
}
