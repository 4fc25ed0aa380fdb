/*
 * Carries a level test result: level index, result code, per-part scores, score level and creation
 * time. It implements both Serializable and Parcelable. The outer class has only a protected
 * Parcel constructor, so code outside it and its subclasses gets instances from CREATOR. Writing
 * and reading a Parcel must follow the same field order, and the nested part list is rebuilt
 * through the nested CREATOR.
 */
package com.liulishuo.lingochamp.lt.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.List;

public class LevelTestResultModel implements Serializable, Parcelable {
    /**
     * One part's number and score. It goes into a parcel as an int followed by a float, and the
     * Parcel constructor reads them back in that same order.
     */
    public static class LevelTestResultPart implements Parcelable {
        public int part;
        public float score;

        public LevelTestResultPart(){}

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.part);
            dest.writeFloat(this.score);
        }

        protected LevelTestResultPart(Parcel in) {
            this.part = in.readInt();
            this.score = in.readFloat();
        }

        public static final Creator<LevelTestResultPart> CREATOR = new Creator<LevelTestResultPart>() {
            @Override
            public LevelTestResultPart createFromParcel(Parcel source) {
                return new LevelTestResultPart(source);
            }

            @Override
            public LevelTestResultPart[] newArray(int size) {
                return new LevelTestResultPart[size];
            }
        };
    }

    public int levelIndex;
    public int result;
    public List<LevelTestResultPart> parts;
    public int scoreLevel;
    public long createdAt;

    /**
     * Reads fields in exactly the order writeToParcel wrote them: int, int, typed list, int, long.
     * A mismatch on either side shifts every later read.
     */
    protected LevelTestResultModel(Parcel in) {
        this.levelIndex = in.readInt();
        this.result = in.readInt();
        // createTypedArrayList reads a length and then builds each element through the part
        // CREATOR. A null list written by writeTypedList is stored as length -1 and comes back as
        // null, not as an empty list.
        this.parts = in.createTypedArrayList(LevelTestResultPart.CREATOR);
        this.scoreLevel = in.readInt();
        this.createdAt = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.levelIndex);
        dest.writeInt(this.result);
        // Writes the list size followed by each part, so the reader needs
        // LevelTestResultPart.CREATOR to rebuild it.
        dest.writeTypedList(this.parts);
        dest.writeInt(this.scoreLevel);
        dest.writeLong(this.createdAt);
    }

    /**
     * Android looks this field up by name when it unparcels the class, so it must stay public,
     * static and named CREATOR.
     */
    public static final Creator<LevelTestResultModel> CREATOR = new Creator<LevelTestResultModel>() {
        @Override
        public LevelTestResultModel createFromParcel(Parcel source) {
            return new LevelTestResultModel(source);
        }

        @Override
        public LevelTestResultModel[] newArray(int size) {
            return new LevelTestResultModel[size];
        }
    };
}
