package com.liulishuo.lingochamp.scorer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Parcelable record of a scorer error code and message, so it can pass through Android Binder or
 * Intent extras. A new instance starts with DEFAULT_ERROR_CODE and an empty message; the parcel
 * holds the int first and the string second.
 */
public class ScorerError implements Parcelable {

    public static final int DEFAULT_ERROR_CODE = 0xfffefff0;
    public static final int START_ERROR_CODE = 0x00100101;
    public static final int PROCESS_ERROR_CODE = 0x00100102;
    public static final int INIT_ERROR_CODE = 0x00100103;

    private int errorCode;
    private String errorMsg;

    public ScorerError() {
        errorCode = DEFAULT_ERROR_CODE;
        errorMsg = "";
    }

    @Override
    public String toString() {
        // Renders e.g. code 7 and message "timeout" as "{ errorCode:7 errorMsg:timeout}", with the
        // code in decimal.
        return "{ errorCode:" + errorCode + " errorMsg:" + errorMsg + "}";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Field order here must match the constructor that reads the parcel; swapping either side
        // would misread the data.
        dest.writeInt(errorCode);
        dest.writeString(errorMsg);
    }

    protected ScorerError(Parcel in) {
        errorCode = in.readInt();
        errorMsg = in.readString();
    }

    /**
     * Required by the Parcelable contract; rebuilds instances through the Parcel constructor and
     * sizes arrays for bulk reads.
     */
    public static final Parcelable.Creator<ScorerError> CREATOR = new Parcelable.Creator<ScorerError>() {
        @Override
        public ScorerError createFromParcel(Parcel source) {
            return new ScorerError(source);
        }

        @Override
        public ScorerError[] newArray(int size) {
            return new ScorerError[size];
        }
    };
}
