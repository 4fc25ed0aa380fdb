/*
 * Collects scoring settings through chained setters and, in create, turns exactly one of a
 * Sentence or a Word into a scorer request wrapped by a DeepLingoScorer. A sentence yields a
 * ReadaloudScorer with the builder's locale; a word yields a ReadaloudDictScorer built from its
 * alternatives, audio or text, in that priority. The builder and its nested Word and Sentence are
 * Parcelable, so a configured builder can be passed between Android components and rebuilt field
 * by field in the same order it was written.
 */
package com.liulishuo.lingoscorer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.liulishuo.algorithm.speech.SpeechScorerProto;

import selvovo.AbstractScorerRequest;
import selvovo.ReadaloudDictScorer;
import selvovo.ReadaloudScorer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class PellelixLingoScorerBuilder implements LingoScorerBuilder {
    private boolean keepAudio = false;
    private boolean skipSilence = false;
    private SpeechScorerProto.ScorerLocale.Kind locale = SpeechScorerProto.ScorerLocale.Kind.EN_US;
    /**
     * Created on first use by setIndices; the Parcel constructor always sets a list.
     */
    private List<Integer> indices;
    private Sentence sentence;
    private Word word;

    public PellelixLingoScorerBuilder() {
    }

    private boolean hasSentence() {
        // A Sentence counts only when both strings are present; create checks this before trying
        // the word branch.
        return sentence != null && sentence.refText != null && sentence.text != null;
    }

    private boolean hasWord() {
        // A word counts when any one of its three sources is present.
        return word != null && (word.text != null || word.audio != null || word.alternatives != null);
    }

    public final PellelixLingoScorerBuilder setKeepAudio(boolean value) {
        this.keepAudio = value;
        return this;
    }

    public final PellelixLingoScorerBuilder setSkipSilence(boolean value) {
        this.skipSilence = value;
        return this;
    }

    public final PellelixLingoScorerBuilder setIndices(int[] indices) {
        // Copies the array into the list, replacing earlier contents: setIndices({1,2}) then
        // setIndices({3}) leaves [3].
        if (this.indices == null) {
            this.indices = new ArrayList<>();
        }
        this.indices.clear();
        for (int index : indices) {
            this.indices.add(index);
        }
        return this;
    }

    @Override
    public LingoScorer create() throws IOException {
        // Exactly one of word and sentence must be set; both or neither throw before any request
        // is built.
        if (word != null && sentence != null) {
            throw new IllegalArgumentException("word and sentence is not null");
        }
        if (word == null && sentence == null) {
            throw new IllegalArgumentException("word and sentence is null");
        }
        AbstractScorerRequest config = null;
        if (hasSentence()) {
            config = new ReadaloudScorer(sentence.refText, sentence.text, locale);
        } else if (hasWord()) {
            // When a Word carries more than one source, alternatives win over audio and audio over
            // text.
            if (word.alternatives != null) {
                config = new ReadaloudDictScorer(word.alternatives);
            } else if (word.audio != null) {
                config = new ReadaloudDictScorer(word.audio);
            } else {
                config = new ReadaloudDictScorer(word.text);
            }
        }
        // The anonymous subclass only delegates start to DeepLingoScorer, so the result behaves
        // like a plain DeepLingoScorer.
        return new DeepLingoScorer(config) {
            @Override
            public void start() throws StartScoreException {
                super.start();
            }
        };
    }

    public final PellelixLingoScorerBuilder setLocale(SpeechScorerProto.ScorerLocale.Kind locale) {
        this.locale = locale;
        return this;
    }

    public final PellelixLingoScorerBuilder setSentence(Sentence sentence) {
        this.sentence = sentence;
        return this;
    }

    public final PellelixLingoScorerBuilder setWord(Word word) {
        this.word = word;
        return this;
    }

    /**
     * Word scored through a ReadaloudDictScorer; only the list constructor is public, so audio and
     * text are assigned here only when read back from a Parcel.
     */
    public static class Word implements Parcelable {
        private byte[] audio;
        private List<String> alternatives;
        private String text;

        public Word(@NonNull List<String> alternatives) {
            this.alternatives = alternatives;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Order text, audio, alternatives must match the Parcel constructor below.
            dest.writeString(this.text);
            dest.writeByteArray(this.audio);
            dest.writeStringList(this.alternatives);
        }

        protected Word(Parcel in) {
            this.text = in.readString();
            this.audio = in.createByteArray();
            this.alternatives = in.createStringArrayList();
        }

        public static final Parcelable.Creator<Word> CREATOR = new Parcelable.Creator<Word>() {
            public Word createFromParcel(Parcel source) {
                return new Word(source);
            }

            public Word[] newArray(int size) {
                return new Word[size];
            }
        };
    }

    /**
     * Pair of strings passed to ReadaloudScorer as refText then text.
     */
    public static class Sentence implements Parcelable {
        private String refText;
        private String text;

        public Sentence(String refText, String text) {
            this.refText = refText;
            this.text = text;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // refText then text, the order the Parcel constructor reads them back.
            dest.writeString(this.refText);
            dest.writeString(this.text);
        }

        protected Sentence(Parcel in) {
            this.refText = in.readString();
            this.text = in.readString();
        }

        public static final Parcelable.Creator<Sentence> CREATOR = new Parcelable.Creator<Sentence>() {
            public Sentence createFromParcel(Parcel source) {
                return new Sentence(source);
            }

            public Sentence[] newArray(int size) {
                return new Sentence[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean is written as one byte, 1 or 0, and the locale as its ordinal (-1 for null).
        // The order keepAudio, skipSilence, locale, indices, sentence, word must match the Parcel
        // constructor.
        dest.writeByte(this.keepAudio ? (byte) 1 : (byte) 0);
        dest.writeByte(this.skipSilence ? (byte) 1 : (byte) 0);
        dest.writeInt(this.locale == null ? -1 : this.locale.ordinal());

        dest.writeList(this.indices);
        dest.writeParcelable(this.sentence, flags);
        dest.writeParcelable(this.word, flags);
    }

    protected PellelixLingoScorerBuilder(Parcel in) {
        this.keepAudio = in.readByte() != 0;
        this.skipSilence = in.readByte() != 0;
        int tmpLocale = in.readInt();
        // Maps the stored ordinal back to a Kind constant, e.g. 0 gives the first constant; -1
        // restores a null locale.
        this.locale = tmpLocale == -1 ? null : SpeechScorerProto.ScorerLocale.Kind.values()[tmpLocale];
        // A fresh list is created before readList because readList fills an existing list, so
        // indices is non-null after unparceling.
        this.indices = new ArrayList<>();
        in.readList(this.indices, Integer.class.getClassLoader());
        // Sentence and Word are read with their own class loaders; each comes back null if it was
        // null when written.
        this.sentence = in.readParcelable(Sentence.class.getClassLoader());
        this.word = in.readParcelable(Word.class.getClassLoader());
    }

    /**
     * Lets Android rebuild the builder from a Parcel through the protected constructor.
     */
    public static final Parcelable.Creator<PellelixLingoScorerBuilder> CREATOR = new Parcelable.Creator<PellelixLingoScorerBuilder>() {
        @Override
        public PellelixLingoScorerBuilder createFromParcel(Parcel source) {
            return new PellelixLingoScorerBuilder(source);
        }

        @Override
        public PellelixLingoScorerBuilder[] newArray(int size) {
            return new PellelixLingoScorerBuilder[size];
        }
    };
}
