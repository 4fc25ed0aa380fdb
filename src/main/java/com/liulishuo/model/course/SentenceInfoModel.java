/*
 * Carries a scored sentence: the versions of the scoring service and model, signal measures kept
 * as strings, nine sub-scores as doubles, an average keyword score as a float, the per-word
 * results, and a reference and a user intonation curve. It can be sent through Java serialization
 * or an Android Parcel. writeToParcel and the Parcel constructor move the same 19 fields in the
 * same order.
 */
package com.liulishuo.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 句子评分结果的实体类
 */
public class SentenceInfoModel implements Serializable, Parcelable {

    /**
     * A fixed serialVersionUID keeps older serialized data readable while the field layout stays
     * compatible; changing the number makes that data fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    /**
     * 评分服务版本号
     */
    private String version;

    /**
     * 返回结果的语言
     */
    private String locale;

    /**
     * 模型的版本
     */
    private String amVersion;

    /**
     * 评分模块的版本
     */
    private String smVersion;

    /**
     * 用于衡量能量与背景噪声之间关系的指标
     */
    private String snr;

    /**
     * 静音的概率
     */
    private String silProb;

    /**
     * 句子总分
     */
    private double overall;

    /**
     * 发音分数
     */
    private double pronunciation;

    /**
     * 语速分数
     */
    private double tempo;

    /**
     * 重音
     */
    private double stress;

    /**
     * 语调
     */
    private double intonation;

    /**
     * 准确度
     */
    private double accuracy;

    /**
     * 完整度
     */
    private double integrity;

    /**
     * 信心
     */
    private double confidence;

    /**
     * 流利度
     */
    private double fluency;

    /**
     * 平均关键词分
     */
    private float avgkws;

    /**
     * 单词得分
     */
    private WordInfo[] words;

    /**
     * 参考语音的语调曲线
     */
    private IntonationCurve ref_intonation_curve;

    /**
     * 用户语音的语调曲线
     */
    private IntonationCurve intonation_curve;

    public double getAccuracy() {
        return accuracy;
    }

    public String getAmVersion() {
        return amVersion;
    }

    public float getAvgkws() {
        return avgkws;
    }

    public double getConfidence() {
        return confidence;
    }

    public double getFluency() {
        return fluency;
    }

    public double getIntegrity() {
        return integrity;
    }

    public double getIntonation() {
        return intonation;
    }

    public IntonationCurve getIntonation_curve() {
        return intonation_curve;
    }

    public String getLocale() {
        return locale;
    }

    public double getOverall() {
        return overall;
    }

    public double getPronunciation() {
        return pronunciation;
    }

    public IntonationCurve getRef_intonation_curve() {
        return ref_intonation_curve;
    }

    public String getSilProb() {
        return silProb;
    }

    public String getSmVersion() {
        return smVersion;
    }

    public String getSnr() {
        return snr;
    }

    public double getStress() {
        return stress;
    }

    public double getTempo() {
        return tempo;
    }

    public String getVersion() {
        return version;
    }

    public WordInfo[] getWords() {
        return words;
    }

    public void setAccuracy(double accuracy) {
        this.accuracy = accuracy;
    }

    public void setAmVersion(String amVersion) {
        this.amVersion = amVersion;
    }

    public void setAvgkws(float avgkws) {
        this.avgkws = avgkws;
    }

    public void setConfidence(double confidence) {
        this.confidence = confidence;
    }

    public void setFluency(double fluency) {
        this.fluency = fluency;
    }

    public void setIntegrity(double integrity) {
        this.integrity = integrity;
    }

    public void setIntonation(double intonation) {
        this.intonation = intonation;
    }

    public void setIntonation_curve(IntonationCurve intonation_curve) {
        this.intonation_curve = intonation_curve;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setOverall(double overall) {
        this.overall = overall;
    }

    public void setPronunciation(double pronunciation) {
        this.pronunciation = pronunciation;
    }

    public void setRef_intonation_curve(IntonationCurve ref_intonation_curve) {
        this.ref_intonation_curve = ref_intonation_curve;
    }

    public void setSilProb(String silProb) {
        this.silProb = silProb;
    }

    public void setSmVersion(String smVersion) {
        this.smVersion = smVersion;
    }

    public void setSnr(String snr) {
        this.snr = snr;
    }

    public void setStress(double stress) {
        this.stress = stress;
    }

    public void setTempo(double tempo) {
        this.tempo = tempo;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public void setWords(WordInfo[] words) {
        this.words = words;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the six strings, then the nine doubles, then the float, then the word array and
        // the two curves; the constructor below reads them back in this same sequence.
        dest.writeString(this.version);
        dest.writeString(this.locale);
        dest.writeString(this.amVersion);
        dest.writeString(this.smVersion);
        dest.writeString(this.snr);
        dest.writeString(this.silProb);
        dest.writeDouble(this.overall);
        dest.writeDouble(this.pronunciation);
        dest.writeDouble(this.tempo);
        dest.writeDouble(this.stress);
        dest.writeDouble(this.intonation);
        dest.writeDouble(this.accuracy);
        dest.writeDouble(this.integrity);
        dest.writeDouble(this.confidence);
        dest.writeDouble(this.fluency);
        // avgkws is a float, so the writer and the reader must both use the float form; mixing in
        // a double call would misalign every later field.
        dest.writeFloat(this.avgkws);
        // A typed array stores no class names, so it is read back with WordInfo.CREATOR; a null
        // array comes back as null.
        dest.writeTypedArray(this.words, flags);
        // writeParcelable records the curve's class name ahead of its data, which is why the
        // reader has to supply a class loader; a null curve reads back as null.
        dest.writeParcelable(this.ref_intonation_curve, flags);
        dest.writeParcelable(this.intonation_curve, flags);
    }

    /**
     * Leaves the strings, the word array and the curves null, and all scores at zero.
     */
    public SentenceInfoModel() {
    }

    /**
     * Reads the fields in exactly the order they were written; reordering nothing else but two
     * doubles, such as tempo and stress, would raise no error and would silently swap their
     * values.
     */
    protected SentenceInfoModel(Parcel in) {
        this.version = in.readString();
        this.locale = in.readString();
        this.amVersion = in.readString();
        this.smVersion = in.readString();
        this.snr = in.readString();
        this.silProb = in.readString();
        this.overall = in.readDouble();
        this.pronunciation = in.readDouble();
        this.tempo = in.readDouble();
        this.stress = in.readDouble();
        this.intonation = in.readDouble();
        this.accuracy = in.readDouble();
        this.integrity = in.readDouble();
        this.confidence = in.readDouble();
        this.fluency = in.readDouble();
        this.avgkws = in.readFloat();
        this.words = in.createTypedArray(WordInfo.CREATOR);
        // Passes IntonationCurve's own class loader so that the class name stored in the parcel
        // can be resolved.
        this.ref_intonation_curve = in.readParcelable(IntonationCurve.class.getClassLoader());
        this.intonation_curve = in.readParcelable(IntonationCurve.class.getClassLoader());
    }

    /**
     * Android uses this static CREATOR to rebuild instances and arrays from a Parcel.
     */
    public static final Creator<SentenceInfoModel> CREATOR = new Creator<SentenceInfoModel>() {
        @Override
        public SentenceInfoModel createFromParcel(Parcel source) {
            return new SentenceInfoModel(source);
        }

        @Override
        public SentenceInfoModel[] newArray(int size) {
            return new SentenceInfoModel[size];
        }
    };
}
