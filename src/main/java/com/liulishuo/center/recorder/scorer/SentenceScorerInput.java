/*
 * Carries the text and name to score, an optional word list and two flags, and can be passed
 * through an Android Parcel. The shorter constructors pass null words and false flags down to the
 * five-argument one, and the parcel constructor rebuilds every field from a parcel.
 */
package com.liulishuo.center.recorder.scorer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class SentenceScorerInput implements Parcelable {

    private String name;
    private String text;
    private List<String> words;
    private boolean firstFlag = false;
    private boolean secondFlag = false;

    public SentenceScorerInput(String text, String name) {
        this(text, name, null);
    }

    public SentenceScorerInput(String text, String name, List<String> words) {
        this(text, name, words, false);
    }

    /**
     * The firstFlag argument is passed on as given.
     */
    public SentenceScorerInput(String text, String name, List<String> words, boolean firstFlag) {
        this(text, name, words, firstFlag, false);
    }

    /**
     * second_flag fills secondFlag; the other public constructors always set it false.
     */
    public SentenceScorerInput(String text, String name, List<String> words, boolean firstFlag, boolean second_flag) {
        this.text = text;
        this.name = name;
        this.words = words;
        this.firstFlag = firstFlag;
        this.secondFlag = second_flag;
    }

    public List<String> getWords() {
        return words;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.text);
        dest.writeString(this.name);
        // Fields are written in this order and the parcel constructor reads them back in the same
        // order; changing one side alone corrupts every later field.
        dest.writeStringList(this.words);
        // Each flag takes one byte, 1 or 0, and reads back as true for any non-zero byte.
        dest.writeByte(this.firstFlag ? (byte) 1 : (byte) 0);
        dest.writeByte(this.secondFlag ? (byte) 1 : (byte) 0);
    }

    protected SentenceScorerInput(Parcel in) {
        this.text = in.readString();
        this.name = in.readString();
        // A null words list comes back as null, and a non-null one as a new ArrayList.
        this.words = in.createStringArrayList();
        this.firstFlag = in.readByte() != 0;
        this.secondFlag = in.readByte() != 0;
    }

    public static final Parcelable.Creator<SentenceScorerInput> CREATOR = new Parcelable.Creator<SentenceScorerInput>() {
        @Override
        public SentenceScorerInput createFromParcel(Parcel source) {
            return new SentenceScorerInput(source);
        }

        @Override
        public SentenceScorerInput[] newArray(int size) {
            return new SentenceScorerInput[size];
        }
    };
}
