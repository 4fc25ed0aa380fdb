/*
 * Holds the score result for one word: the word, its total score, the weakest vowel with its score
 * and position, and the word's syllables. Instances travel either through Java serialization or
 * through an Android Parcel. writeToParcel and the Parcel constructor must handle the six fields
 * in the same order. equals and hashCode both cover all six fields, so two models with the same
 * values hash alike.
 */
package com.liulishuo.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;

/**
 * 单词打分响应model
 */

public class KeywordModel implements Serializable, Parcelable {

    /** 单词 */
    private String keyword = "";
    /** 总分 */
    private double score = 0;
    /** 发音最不好的元音 */
    private String lowestVowel = "";
    /** 最不好的元音的分数 */
    private double lowestVowelScore = 0;
    /** 发音最不好的元音在音节列表中的index */
    private int lowestSyllableIndex = -1;
    /** 该单词的所有音节信息的数组 */
    private WordInfo.Syllable[] wordSyllables;

    /**
     * Sets only the word; the score stays 0, the vowel stays empty, the index stays at -1 (outside
     * any array index), and the syllables stay null.
     */
    public KeywordModel(String keyword) {
        this.keyword = keyword;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {return true;}
        if (o == null || getClass() != o.getClass()) {return false;}

        KeywordModel that = (KeywordModel) o;

        // Double.compare is used instead of == so that NaN equals NaN and 0.0 differs from -0.0,
        // which matches the doubleToLongBits values that hashCode uses.
        if (Double.compare(that.score, score) != 0) {return false;}
        if (Double.compare(that.lowestVowelScore, lowestVowelScore) != 0) {return false;}
        if (lowestSyllableIndex != that.lowestSyllableIndex) {return false;}
        if (!keyword.equals(that.keyword)) {return false;}
        if (!lowestVowel.equals(that.lowestVowel)) {return false;}
        // Arrays.equals compares the syllables element by element through their equals, and it
        // treats two null arrays as equal.
        return Arrays.equals(wordSyllables, that.wordSyllables);

    }

    public String getKeyword() {
        return keyword;
    }

    public int getLowestSyllableIndex() {
        return lowestSyllableIndex;
    }

    public String getLowestVowel() {
        return lowestVowel;
    }

    public double getLowestVowelScore() {
        return lowestVowelScore;
    }

    public double getScore() {
        return score;
    }

    public WordInfo.Syllable[] getWordSyllables() {
        return wordSyllables;
    }

    @Override
    public int hashCode() {
        int result;
        long temp;
        result = keyword.hashCode();
        // The 64-bit pattern of the double is folded into an int by XOR-ing its high and low
        // halves, then mixed in with the usual multiplier of 31.
        temp = Double.doubleToLongBits(score);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + lowestVowel.hashCode();
        temp = Double.doubleToLongBits(lowestVowelScore);
        result = 31 * result + (int) (temp ^ (temp >>> 32));
        result = 31 * result + lowestSyllableIndex;
        result = 31 * result + Arrays.hashCode(wordSyllables);
        return result;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLowestSyllableIndex(int lowestSyllableIndex) {
        this.lowestSyllableIndex = lowestSyllableIndex;
    }

    public void setLowestVowel(String lowestVowel) {
        this.lowestVowel = lowestVowel;
    }

    public void setLowestVowelScore(double lowestVowelScore) {
        this.lowestVowelScore = lowestVowelScore;
    }

    public void setScore(double score) {
        this.score = score;
    }

    public void setWordSyllables(WordInfo.Syllable[] wordSyllables) {
        this.wordSyllables = wordSyllables;
    }

    /**
     * Parcels carry no field names, so this order must match the Parcel constructor exactly.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.keyword);
        dest.writeDouble(this.score);
        dest.writeString(this.lowestVowel);
        dest.writeDouble(this.lowestVowelScore);
        dest.writeInt(this.lowestSyllableIndex);
        // writeTypedArray writes the length and each element without class names, so reading back
        // needs Syllable.CREATOR with createTypedArray.
        dest.writeTypedArray(this.wordSyllables, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Leaves every field at its default: an empty word and vowel, zero scores, an index of -1 and
     * null syllables.
     */
    public KeywordModel() {
    }

    protected KeywordModel(Parcel in) {
        this.keyword = in.readString();
        this.score = in.readDouble();
        this.lowestVowel = in.readString();
        this.lowestVowelScore = in.readDouble();
        this.lowestSyllableIndex = in.readInt();
        this.wordSyllables = in.createTypedArray(WordInfo.Syllable.CREATOR);
    }

    /**
     * Android looks up this static CREATOR to rebuild a KeywordModel from a Parcel, calling the
     * protected constructor.
     */
    public static final Creator<KeywordModel> CREATOR = new Creator<KeywordModel>() {
        @Override
        public KeywordModel createFromParcel(Parcel source) {
            return new KeywordModel(source);
        }

        @Override
        public KeywordModel[] newArray(int size) {
            return new KeywordModel[size];
        }
    };
}
