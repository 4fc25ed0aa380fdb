/*
 * Holds a spoken word's evaluation as a three-level tree: a WordInfo has word-level stats,
 * reference stats and scores plus an array of Syllable, and each Syllable has its own stats,
 * reference stats, scores and an array of Phone with the same three parts. Every level has its own
 * nested Stats and Scores classes with different fields, and inner declarations shadow outer ones
 * of the same simple name. Each class supports both Java serialization and Android Parcel
 * transport. For Parcel, each writeToParcel must emit values in the exact order its Parcel
 * constructor reads them, and the whole tree is flattened into one parcel. equals and hashCode
 * compare value by value, down through the nested arrays.
 */
package com.liulishuo.model.course;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Root of the tree: within this class body the simple names Stats and Scores mean the word-level
 * classes declared just below, not the syllable- or phone-level ones.
 */
public class WordInfo implements Serializable, Parcelable {
    /**
     * Kept fixed so that Java deserialization accepts streams written by any build with the same
     * id; each nested class carries its own id of 1L.
     */
    private static final long serialVersionUID = 1L;

    /**
     * Word-level scores: seven doubles, all 0.0 until a setter runs.
     */
    public static class Scores implements Serializable, Parcelable {

        private static final long serialVersionUID = 1L;
        private double overall;
        private double pronunciation;
        private double tempo;
        private double stress;
        private double intonation;
        private double rawscore;
        private double tone;

        public double getIntonation() {
            return intonation;
        }

        public double getOverall() {
            return overall;
        }

        public double getPronunciation() {
            return pronunciation;
        }

        public double getRawscore() {
            return rawscore;
        }

        public double getStress() {
            return stress;
        }

        public double getTempo() {
            return tempo;
        }

        public double getTone() {
            return tone;
        }

        public void setIntonation(double intonation) {
            this.intonation = intonation;
        }

        public void setOverall(double overall) {
            this.overall = overall;
        }

        public void setPronunciation(double pronunciation) {
            this.pronunciation = pronunciation;
        }

        public void setRawscore(double rawscore) {
            this.rawscore = rawscore;
        }

        public void setStress(double stress) {
            this.stress = stress;
        }

        public void setTempo(double tempo) {
            this.tempo = tempo;
        }

        public void setTone(double tone) {
            this.tone = tone;
        }

        // rawscore and tone are not part of equality
        @Override
        public boolean equals(Object o) {
            // Identity short-circuit; also makes the object equal to itself even when a field
            // holds NaN.
            if (this == o) {
                return true;
            }
            // The exact-class check means an instance of a subclass never equals an instance of
            // this class, which keeps equals symmetric.
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Scores scores = (Scores) o;

            // Double.compare is used instead of == so that two NaN values count as equal and 0.0
            // and -0.0 count as different, matching what Double.doubleToLongBits does in hashCode.
            if (Double.compare(scores.overall, overall) != 0) {
                return false;
            }
            if (Double.compare(scores.pronunciation, pronunciation) != 0) {
                return false;
            }
            if (Double.compare(scores.tempo, tempo) != 0) {
                return false;
            }
            if (Double.compare(scores.stress, stress) != 0) {
                return false;
            }
            if (Double.compare(scores.intonation, intonation) != 0) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Hashes exactly the five fields equals compares, in the same order, so objects that
            // differ only in rawscore or tone still hash the same, as equal objects must.
            int result;
            long temp;
            temp = Double.doubleToLongBits(overall);
            // Folds the 64 bits of the double into an int by XORing the high half into the low
            // half; for 1.0 the bits are 0x3FF0000000000000, so the result is 0x3FF00000, that is
            // 1072693248, and an all-zero Scores hashes to 0.
            result = (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(pronunciation);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(tempo);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(stress);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(intonation);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            return result;
        }

        /**
         * 0 means the parcel holds no file descriptors, which is true here because every field is
         * a primitive.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // All seven doubles are written, including rawscore and tone, which equals ignores;
            // the order here is the wire format the Parcel constructor below depends on.
            dest.writeDouble(this.overall);
            dest.writeDouble(this.pronunciation);
            dest.writeDouble(this.tempo);
            dest.writeDouble(this.stress);
            dest.writeDouble(this.intonation);
            dest.writeDouble(this.rawscore);
            dest.writeDouble(this.tone);
        }

        public Scores() {
        }

        /**
         * Reads the doubles back in the same order they were written; swapping any two lines here
         * or in writeToParcel silently exchanges those values after a round trip.
         */
        protected Scores(Parcel in) {
            this.overall = in.readDouble();
            this.pronunciation = in.readDouble();
            this.tempo = in.readDouble();
            this.stress = in.readDouble();
            this.intonation = in.readDouble();
            this.rawscore = in.readDouble();
            this.tone = in.readDouble();
        }

        /**
         * Parcel looks up this static field to rebuild instances; newArray lets typed-array reads
         * allocate Scores[] of the right length.
         */
        public static final Parcelable.Creator<Scores> CREATOR = new Parcelable.Creator<Scores>() {
            public Scores createFromParcel(Parcel source) {
                return new Scores(source);
            }

            public Scores[] newArray(int size) {
                return new Scores[size];
            }
        };
    }

    /**
     * Word-level timing and acoustic statistics: three ints, three doubles and an int
     * stress_pattern, all zero until set.
     */
    public static class Stats implements Serializable, Parcelable {

        private static final long serialVersionUID = 1L;
        private int start;
        private int end;
        private int post;
        private double duration;
        private double energy;
        private double conf;
        private int stress_pattern;

        public int getEnd() {
            return end;
        }

        public double getConf() {
            return conf;
        }

        public double getDuration() {
            return duration;
        }

        public double getEnergy() {
            return energy;
        }

        public int getPost() {
            return post;
        }

        public int getStart() {
            return start;
        }

        public int getStress_pattern() {
            return stress_pattern;
        }

        public void setConf(double conf) {
            this.conf = conf;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        public void setEnd(int end) {
            this.end = end;
        }

        public void setEnergy(double energy) {
            this.energy = energy;
        }

        public void setPost(int post) {
            this.post = post;
        }

        public void setStart(int start) {
            this.start = start;
        }

        public void setStress_pattern(int stress_pattern) {
            this.stress_pattern = stress_pattern;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Stats stats = (Stats) o;

            // Integer fields use != and double fields use Double.compare, so NaN durations,
            // energies or confidences compare equal to each other.
            if (start != stats.start) {
                return false;
            }
            if (end != stats.end) {
                return false;
            }
            if (post != stats.post) {
                return false;
            }
            if (Double.compare(stats.duration, duration) != 0) {
                return false;
            }
            if (Double.compare(stats.energy, energy) != 0) {
                return false;
            }
            if (Double.compare(stats.conf, conf) != 0) {
                return false;
            }
            if (stress_pattern != stats.stress_pattern) {
                return false;
            }

            return true;
        }

        @Override
        public int hashCode() {
            // Covers the same seven fields as equals, but mixes stress_pattern in before conf; the
            // order only changes the hash value, not its agreement with equals.
            int result;
            long temp;
            result = start;
            result = 31 * result + end;
            result = 31 * result + post;
            temp = Double.doubleToLongBits(duration);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            temp = Double.doubleToLongBits(energy);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            result = 31 * result + stress_pattern;
            temp = Double.doubleToLongBits(conf);
            result = 31 * result + (int) (temp ^ (temp >>> 32));
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The wire order is start, end, post, duration, energy, stress_pattern and then conf,
            // which is not the declaration order; the constructor below reads the same sequence.
            dest.writeInt(this.start);
            dest.writeInt(this.end);
            dest.writeInt(this.post);
            dest.writeDouble(this.duration);
            dest.writeDouble(this.energy);
            dest.writeInt(this.stress_pattern);
            dest.writeDouble(this.conf);
        }

        public Stats() {
        }

        /**
         * Each read must match the type and position of the write; reading conf as the sixth value
         * would take the bits of the stress_pattern int and misalign everything after it.
         */
        protected Stats(Parcel in) {
            this.start = in.readInt();
            this.end = in.readInt();
            this.post = in.readInt();
            this.duration = in.readDouble();
            this.energy = in.readDouble();
            this.stress_pattern = in.readInt();
            this.conf = in.readDouble();
        }

        /**
         * Used both directly by Parcel and by readParcelable after it resolves the class name
         * written by writeParcelable.
         */
        public static final Parcelable.Creator<Stats> CREATOR = new Parcelable.Creator<Stats>() {
            public Stats createFromParcel(Parcel source) {
                return new Stats(source);
            }

            public Stats[] newArray(int size) {
                return new Stats[size];
            }
        };
    }

    /**
     * Middle level of the tree; inside this body Stats and Scores name the syllable-level classes
     * declared further down, while inside Phone they name Phone's own classes.
     */
    public static class Syllable implements Serializable, Parcelable {
        private static final long serialVersionUID = 1L;

        /**
         * Innermost level: one phone with its text forms and its own stats, reference stats and
         * scores.
         */
        public static class Phone implements Serializable, Parcelable {
            private static final long serialVersionUID = 1L;
            private Stats stats;
            private Stats ref_stats;
            private Scores scores;
            private String ipa;
            private String phone;
            private String letters;

            /**
             * Phone-level scores carry only a pronunciation value.
             */
            public static class Scores implements Serializable, Parcelable {

                private static final long serialVersionUID = 1L;
                private double pronunciation;

                public double getPronunciation() {
                    return pronunciation;
                }

                public void setPronunciation(double pronunciation) {
                    this.pronunciation = pronunciation;
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) {
                        return true;
                    }
                    if (o == null || getClass() != o.getClass()) {
                        return false;
                    }

                    Scores scores = (Scores) o;

                    // A single Double.compare test: NaN equals NaN, and 0.0 differs from -0.0.
                    return Double.compare(scores.pronunciation, pronunciation) == 0;
                }

                @Override
                public int hashCode() {
                    // Gives the same value as Double.hashCode(pronunciation), so for 1.0 it
                    // returns 1072693248.
                    long temp = Double.doubleToLongBits(pronunciation);
                    return (int) (temp ^ (temp >>> 32));
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    dest.writeDouble(this.pronunciation);
                }

                public Scores() {
                }

                protected Scores(Parcel in) {
                    this.pronunciation = in.readDouble();
                }

                public static final Parcelable.Creator<Scores> CREATOR = new Parcelable.Creator<Scores>() {
                    public Scores createFromParcel(Parcel source) {
                        return new Scores(source);
                    }

                    public Scores[] newArray(int size) {
                        return new Scores[size];
                    }
                };
            }

            /**
             * Phone-level stats: three ints only.
             */
            public static class Stats implements Serializable, Parcelable {

                private static final long serialVersionUID = 1L;
                private int start;
                private int end;
                private int post;

                public int getEnd() {
                    return end;
                }

                public int getPost() {
                    return post;
                }

                public int getStart() {
                    return start;
                }

                public void setEnd(int end) {
                    this.end = end;
                }

                public void setPost(int post) {
                    this.post = post;
                }

                public void setStart(int start) {
                    this.start = start;
                }

                @Override
                public boolean equals(Object o) {
                    if (this == o) {
                        return true;
                    }
                    if (o == null || getClass() != o.getClass()) {
                        return false;
                    }

                    Stats stats = (Stats) o;

                    if (start != stats.start) {
                        return false;
                    }
                    if (end != stats.end) {
                        return false;
                    }
                    // All three ints must match, so two stats with the same start and end but a
                    // different post are unequal.
                    return post == stats.post;
                }

                @Override
                public int hashCode() {
                    // Standard 31-multiplier hash: start 1, end 2 and post 3 give (1 * 31 + 2) *
                    // 31 + 3 = 1026.
                    int result = start;
                    result = 31 * result + end;
                    result = 31 * result + post;
                    return result;
                }

                @Override
                public int describeContents() {
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Wire order is start, end, post, matched by the constructor below.
                    dest.writeInt(this.start);
                    dest.writeInt(this.end);
                    dest.writeInt(this.post);
                }

                public Stats() {
                }

                protected Stats(Parcel in) {
                    this.start = in.readInt();
                    this.end = in.readInt();
                    this.post = in.readInt();
                }

                public static final Parcelable.Creator<Stats> CREATOR = new Parcelable.Creator<Stats>() {
                    public Stats createFromParcel(Parcel source) {
                        return new Stats(source);
                    }

                    public Stats[] newArray(int size) {
                        return new Stats[size];
                    }
                };
            }

            public String getIpa() {
                return ipa;
            }

            public String getLetters() {
                return letters;
            }

            public String getPhone() {
                return phone;
            }

            /**
             * Returned as is, so callers share the stored object, and changes they make show up in
             * this phone's equals and hashCode.
             */
            public Stats getRef_stats() {
                return ref_stats;
            }

            public Scores getScores() {
                return scores;
            }

            public Stats getStats() {
                return stats;
            }

            public void setIpa(String ipa) {
                this.ipa = ipa;
            }

            public void setLetters(String letters) {
                this.letters = letters;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }

            public void setRef_stats(Stats ref_stats) {
                this.ref_stats = ref_stats;
            }

            public void setScores(Scores scores) {
                this.scores = scores;
            }

            public void setStats(Stats stats) {
                this.stats = stats;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }

                // Renamed to phone1 because the field phone would otherwise be shadowed by the
                // local variable.
                Phone phone1 = (Phone) o;

                // Null-safe field comparison: two null fields count as equal, and exactly one null
                // makes the phones unequal; the same pattern repeats for each reference field.
                if (phone != null ? !phone.equals(phone1.phone) : phone1.phone != null) {
                    return false;
                }
                if (letters != null ? !letters.equals(phone1.letters) : phone1.letters != null) {
                    return false;
                }
                if (ipa != null ? !ipa.equals(phone1.ipa) : phone1.ipa != null) {
                    return false;
                }
                // Calls the phone-level Stats.equals, so the start, end and post values are
                // compared, not the object references.
                if (stats != null ? !stats.equals(phone1.stats) : phone1.stats != null) {
                    return false;
                }
                if (ref_stats != null ? !ref_stats.equals(phone1.ref_stats) : phone1.ref_stats != null) {
                    return false;
                }
                return scores != null ? scores.equals(phone1.scores) : phone1.scores == null;
            }

            @Override
            public int hashCode() {
                // Null fields contribute 0, so a phone with every field null hashes to 0, as does
                // any other all-null phone it equals.
                int result = phone != null ? phone.hashCode() : 0;
                result = 31 * result + (letters != null ? letters.hashCode() : 0);
                result = 31 * result + (ipa != null ? ipa.hashCode() : 0);
                result = 31 * result + (stats != null ? stats.hashCode() : 0);
                result = 31 * result + (ref_stats != null ? ref_stats.hashCode() : 0);
                result = 31 * result + (scores != null ? scores.hashCode() : 0);
                return result;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The three strings go first, in the order ipa, phone, letters; writeString
                // handles null, and readString returns it as null.
                dest.writeString(this.ipa);
                dest.writeString(this.phone);
                dest.writeString(this.letters);
                // writeParcelable stores the class name before the contents, or a null marker when
                // the field is null, so null stats survive the round trip as null; the 0 flag is
                // the usual default.
                dest.writeParcelable(this.stats, 0);
                dest.writeParcelable(this.ref_stats, 0);
                dest.writeParcelable(this.scores, 0);
            }

            public Phone() {
            }

            protected Phone(Parcel in) {
                // Reads strings then parcelables in exactly the order writeToParcel wrote them.
                this.ipa = in.readString();
                this.phone = in.readString();
                this.letters = in.readString();
                // The class loader lets readParcelable resolve the stored class name; here Stats
                // is the phone-level class because of shadowing inside Phone.
                this.stats = in.readParcelable(Stats.class.getClassLoader());
                this.ref_stats = in.readParcelable(Stats.class.getClassLoader());
                this.scores = in.readParcelable(Scores.class.getClassLoader());
            }

            /**
             * Needed so that a Syllable can rebuild its phones array with
             * createTypedArray(Phone.CREATOR).
             */
            public static final Parcelable.Creator<Phone> CREATOR = new Parcelable.Creator<Phone>() {
                public Phone createFromParcel(Parcel source) {
                    return new Phone(source);
                }

                public Phone[] newArray(int size) {
                    return new Phone[size];
                }
            };
        }

        /**
         * Syllable-level stats: start, end, energy and three pattern or level ints, all zero until
         * set.
         */
        public static class Stats implements Serializable, Parcelable {

            private static final long serialVersionUID = 1L;
            private int start;
            private int end;
            private double energy;
            private int stress_pattern;
            private int pitch_level;
            private int pitch_pattern;

            public int getEnd() {
                return end;
            }

            public double getEnergy() {
                return energy;
            }

            public int getPitch_level() {
                return pitch_level;
            }

            public int getPitch_pattern() {
                return pitch_pattern;
            }

            public int getStart() {
                return start;
            }

            public int getStress_pattern() {
                return stress_pattern;
            }

            public void setEnd(int end) {
                this.end = end;
            }

            public void setEnergy(double energy) {
                this.energy = energy;
            }

            public void setPitch_level(int pitch_level) {
                this.pitch_level = pitch_level;
            }

            public void setPitch_pattern(int pitch_pattern) {
                this.pitch_pattern = pitch_pattern;
            }

            public void setStart(int start) {
                this.start = start;
            }

            public void setStress_pattern(int stress_pattern) {
                this.stress_pattern = stress_pattern;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }

                Stats stats = (Stats) o;

                if (start != stats.start) {
                    return false;
                }
                if (end != stats.end) {
                    return false;
                }
                // energy is the only double and is compared with Double.compare; every other field
                // is an int compared with ==.
                if (Double.compare(stats.energy, energy) != 0) {
                    return false;
                }
                if (stress_pattern != stats.stress_pattern) {
                    return false;
                }
                if (pitch_level != stats.pitch_level) {
                    return false;
                }
                return pitch_pattern == stats.pitch_pattern;
            }

            @Override
            public int hashCode() {
                int result;
                long temp;
                // Hashes the six fields in declaration order, the same set equals compares.
                result = start;
                result = 31 * result + end;
                temp = Double.doubleToLongBits(energy);
                result = 31 * result + (int) (temp ^ (temp >>> 32));
                result = 31 * result + stress_pattern;
                result = 31 * result + pitch_level;
                result = 31 * result + pitch_pattern;
                return result;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Wire order matches declaration order here, and the constructor below reads it
                // back the same way.
                dest.writeInt(this.start);
                dest.writeInt(this.end);
                dest.writeDouble(this.energy);
                dest.writeInt(this.stress_pattern);
                dest.writeInt(this.pitch_level);
                dest.writeInt(this.pitch_pattern);
            }

            public Stats() {
            }

            protected Stats(Parcel in) {
                this.start = in.readInt();
                this.end = in.readInt();
                this.energy = in.readDouble();
                this.stress_pattern = in.readInt();
                this.pitch_level = in.readInt();
                this.pitch_pattern = in.readInt();
            }

            public static final Parcelable.Creator<Stats> CREATOR = new Parcelable.Creator<Stats>() {
                public Stats createFromParcel(Parcel source) {
                    return new Stats(source);
                }

                public Stats[] newArray(int size) {
                    return new Stats[size];
                }
            };
        }

        /**
         * Syllable-level scores: only stress and intonation.
         */
        public static class Scores implements Serializable, Parcelable {

            private static final long serialVersionUID = 1L;
            private double stress;
            private double intonation;

            public double getIntonation() {
                return intonation;
            }

            public double getStress() {
                return stress;
            }

            public void setIntonation(double intonation) {
                this.intonation = intonation;
            }

            public void setStress(double stress) {
                this.stress = stress;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) {
                    return true;
                }
                if (o == null || getClass() != o.getClass()) {
                    return false;
                }

                Scores scores = (Scores) o;

                // Both doubles must match under Double.compare for two syllable scores to be
                // equal.
                if (Double.compare(scores.stress, stress) != 0) {
                    return false;
                }
                return Double.compare(scores.intonation, intonation) == 0;
            }

            @Override
            public int hashCode() {
                // The first field's folded bits seed the result, and the second is mixed in with
                // the 31 multiplier; all-zero scores hash to 0.
                long temp = Double.doubleToLongBits(stress);
                int result = (int) (temp ^ (temp >>> 32));
                temp = Double.doubleToLongBits(intonation);
                result = 31 * result + (int) (temp ^ (temp >>> 32));
                return result;
            }

            @Override
            public int describeContents() {
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // stress is written before intonation, and the constructor reads them in that
                // order.
                dest.writeDouble(this.stress);
                dest.writeDouble(this.intonation);
            }

            public Scores() {
            }

            protected Scores(Parcel in) {
                this.stress = in.readDouble();
                this.intonation = in.readDouble();
            }

            public static final Parcelable.Creator<Scores> CREATOR = new Parcelable.Creator<Scores>() {
                public Scores createFromParcel(Parcel source) {
                    return new Scores(source);
                }

                public Scores[] newArray(int size) {
                    return new Scores[size];
                }
            };
        }

        /**
         * These fields use the syllable-level Stats and Scores declared above, not the word-level
         * classes with the same names.
         */
        private Stats stats;
        private Stats ref_stats;
        private Scores scores;
        /**
         * May be null or hold null elements; equals, hashCode and the parcel methods all accept a
         * null array.
         */
        private Phone[] phones;

        public Phone[] getPhones() {
            return phones;
        }

        public Stats getRef_stats() {
            return ref_stats;
        }

        public Scores getScores() {
            return scores;
        }

        public Stats getStats() {
            return stats;
        }

        /**
         * Stores the caller's array reference, so later changes to that array change this
         * syllable's equality and hash.
         */
        public void setPhones(Phone[] phones) {
            this.phones = phones;
        }

        public void setRef_stats(Stats ref_stats) {
            this.ref_stats = ref_stats;
        }

        public void setScores(Scores scores) {
            this.scores = scores;
        }

        public void setStats(Stats stats) {
            this.stats = stats;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (o == null || getClass() != o.getClass()) {
                return false;
            }

            Syllable syllable = (Syllable) o;

            // Same null-safe pattern as in Phone, applied to stats, ref_stats and scores in turn.
            if (stats != null ? !stats.equals(syllable.stats) : syllable.stats != null) {
                return false;
            }
            if (ref_stats != null ? !ref_stats.equals(syllable.ref_stats) : syllable.ref_stats != null) {
                return false;
            }
            if (scores != null ? !scores.equals(syllable.scores) : syllable.scores != null) {
                return false;
            }
            // Arrays.equals compares lengths and then each pair of phones with Phone.equals; two
            // null arrays are equal, and a null array never equals an empty one.
            return Arrays.equals(phones, syllable.phones);
        }

        @Override
        public int hashCode() {
            // Starts from scores rather than stats, which differs from the order equals checks;
            // the hash stays consistent because it still covers the same four fields.
            int result = scores != null ? scores.hashCode() : 0;
            result = 31 * result + (stats != null ? stats.hashCode() : 0);
            result = 31 * result + (ref_stats != null ? ref_stats.hashCode() : 0);
            // Arrays.hashCode returns 0 for a null array and otherwise combines each phone's
            // hashCode in order.
            result = 31 * result + Arrays.hashCode(phones);
            return result;
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Wire order is scores, stats, ref_stats, then phones; the constructor reads the same
            // sequence.
            dest.writeParcelable(this.scores, 0);
            dest.writeParcelable(this.stats, 0);
            dest.writeParcelable(this.ref_stats, 0);
            // writeTypedArray writes the length and then each element's contents without a class
            // name, so the reader has to supply Phone.CREATOR; a null array is written as length
            // -1.
            dest.writeTypedArray(this.phones, 0);
        }

        public Syllable() {
        }

        protected Syllable(Parcel in) {
            // Scores and Stats resolve to the syllable-level classes here, so the class loaders
            // match the objects written above.
            this.scores = in.readParcelable(Scores.class.getClassLoader());
            this.stats = in.readParcelable(Stats.class.getClassLoader());
            this.ref_stats = in.readParcelable(Stats.class.getClassLoader());
            // Rebuilds the phones array with Phone.CREATOR; a length of -1 on the wire gives back
            // a null array.
            this.phones = in.createTypedArray(Phone.CREATOR);
        }

        public static final Parcelable.Creator<Syllable> CREATOR = new Parcelable.Creator<Syllable>() {
            public Syllable createFromParcel(Parcel source) {
                return new Syllable(source);
            }

            public Syllable[] newArray(int size) {
                return new Syllable[size];
            }
        };
    }

    /**
     * Top-level fields use the word-level Stats and Scores declared at the start of this class.
     */
    private Stats stats;
    /**
     * Named reference_stats here, while the syllable and phone levels name the matching field
     * ref_stats; the getter and setter follow each name.
     */
    private Stats reference_stats;
    private Scores scores;
    /**
     * Same ownership rule as the nested arrays: the setter keeps the caller's array, and the
     * getter hands it back without copying.
     */
    private Syllable[] syllables;
    private String word;

    public Stats getReference_stats() {
        return reference_stats;
    }

    public Scores getScores() {
        return scores;
    }

    public Stats getStats() {
        return stats;
    }

    public Syllable[] getSyllables() {
        return syllables;
    }

    public String getWord() {
        return word;
    }

    public void setReference_stats(Stats reference_stats) {
        this.reference_stats = reference_stats;
    }

    public void setScores(Scores scores) {
        this.scores = scores;
    }

    public void setStats(Stats stats) {
        this.stats = stats;
    }

    public void setSyllables(Syllable[] syllables) {
        this.syllables = syllables;
    }

    public void setWord(String word) {
        this.word = word;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        WordInfo wordInfo = (WordInfo) o;

        // Compares word first, then scores, stats and reference_stats with the same null-safe
        // pattern, and the syllable arrays last.
        if (word != null ? !word.equals(wordInfo.word) : wordInfo.word != null) {
            return false;
        }
        if (scores != null ? !scores.equals(wordInfo.scores) : wordInfo.scores != null) {
            return false;
        }
        if (stats != null ? !stats.equals(wordInfo.stats) : wordInfo.stats != null) {
            return false;
        }
        if (reference_stats != null ? !reference_stats.equals(wordInfo.reference_stats) : wordInfo.reference_stats != null) {
            return false;
        }
        // Recurses element by element into Syllable.equals, which in turn compares each syllable's
        // phones, so two words are equal only if the whole tree matches.
        return Arrays.equals(syllables, wordInfo.syllables);
    }

    @Override
    public int hashCode() {
        // A null word contributes 0, and the remaining fields are mixed in with the 31 multiplier
        // in the same order equals checks them.
        int result = word != null ? word.hashCode() : 0;
        result = 31 * result + (scores != null ? scores.hashCode() : 0);
        result = 31 * result + (stats != null ? stats.hashCode() : 0);
        result = 31 * result + (reference_stats != null ? reference_stats.hashCode() : 0);
        // Pulls in every syllable's hash, and through it every phone's, so hashing a large tree
        // walks all of it.
        result = 31 * result + Arrays.hashCode(syllables);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Wire order is word, scores, stats, reference_stats, syllables; the Parcel constructor
        // reads exactly this sequence.
        dest.writeString(this.word);
        dest.writeParcelable(this.scores, 0);
        dest.writeParcelable(this.stats, 0);
        dest.writeParcelable(this.reference_stats, 0);
        // Each syllable in turn writes its own parcelables and phones array, so the entire tree is
        // flattened into this one parcel.
        dest.writeTypedArray(this.syllables, 0);
    }

    public WordInfo() {
    }

    /**
     * Protected so that only CREATOR and subclasses build instances from a parcel; each read
     * mirrors one write in writeToParcel.
     */
    protected WordInfo(Parcel in) {
        this.word = in.readString();
        this.scores = in.readParcelable(Scores.class.getClassLoader());
        this.stats = in.readParcelable(Stats.class.getClassLoader());
        this.reference_stats = in.readParcelable(Stats.class.getClassLoader());
        // Syllable.CREATOR rebuilds each syllable, which in turn uses Phone.CREATOR for its
        // phones.
        this.syllables = in.createTypedArray(Syllable.CREATOR);
    }

    /**
     * Entry point for Parcel and Bundle reads of a WordInfo; createFromParcel delegates to the
     * protected constructor.
     */
    public static final Parcelable.Creator<WordInfo> CREATOR = new Parcelable.Creator<WordInfo>() {
        public WordInfo createFromParcel(Parcel source) {
            return new WordInfo(source);
        }

        // Lets Parcel allocate a correctly typed WordInfo[] when a whole array of words is read
        // back.
        public WordInfo[] newArray(int size) {
            return new WordInfo[size];
        }
    };
}
