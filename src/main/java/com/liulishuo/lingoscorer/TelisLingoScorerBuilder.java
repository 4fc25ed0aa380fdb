/*
 * Builds a DeepLingoScorer from an Exercise holding a JSON description and an optional model file
 * path. create asks the Exercise for a ScorerRequest, which toLingoConfig derives by checking the
 * type, reading questionType and refText, loading the model file bytes when a path is given, and
 * choosing a scorer class by question type. Any failure along that path surfaces as a
 * RuntimeException from create.
 */
package com.liulishuo.lingoscorer;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.liulishuo.algorithm.speech.SpeechScorerProto;

import selvovo.ChooseAndReadScorer;
import selvovo.ErrorCorrectionScorer;
import selvovo.ParagraphCompletionScorer;
import selvovo.ScorerRequest;
import selvovo.SentenceCompletionScorer;
import selvovo.SentenceWordHuntScorer;
import selvovo.SequenceAndReadScorer;
import selvovo.TranslationScorer;

import java.io.File;

import kotlin.io.FilesKt;

import org.json.JSONObject;

public class TelisLingoScorerBuilder implements LingoScorerBuilder {
    /**
     * Static, so setLocale on any builder changes it for all of them, and it is not written to the
     * Parcel.
     */
    public static SpeechScorerProto.ScorerLocale.Kind locale = SpeechScorerProto.ScorerLocale.Kind.EN_US;
    private Exercise exercise;

    public TelisLingoScorerBuilder() {
    }

    public TelisLingoScorerBuilder setExercise(Exercise exercise) {
        this.exercise = exercise;
        return this;
    }

    public final TelisLingoScorerBuilder setLocale(SpeechScorerProto.ScorerLocale.Kind locale) {
        TelisLingoScorerBuilder.locale = locale;
        return this;
    }

    @Override
    public LingoScorer create() {
        // Requires setExercise to have been called; the RuntimeException from toLingoConfig
        // propagates to the caller.
        ScorerRequest config = this.exercise.toLingoConfig();
        return new DeepLingoScorer(config);

    }

    /**
     * Serializable exercise description: raw JSON text and an optional path to a model file read
     * at conversion time.
     */
    public static class Exercise implements Parcelable {
        private String json;

        private String modelFilePath;

        public Exercise() {
        }

        // Caller should catch exception
        public ScorerRequest   toLingoConfig() {
            try {
                // The JSON must have type "telis", an integer questionType and a string refText; a
                // missing key makes JSONObject throw, which the outer catch rewraps.
                JSONObject jExercise = new JSONObject(json);

                String type = jExercise.getString("type");
                if (!"telis".equals(type)) {
                    throw new RuntimeException("Illegal type:" + type);
                }

                int questionType = jExercise.getInt("questionType");

                String transcript = jExercise.getString("refText");

                // A missing or unreadable model file is only logged and leaves modelBytes null, so
                // the scorer constructors then receive null.
                byte[] modelBytes = null;
                if (modelFilePath != null) {
                    try {
                        modelBytes = FilesKt.readBytes(new File(modelFilePath));
                    } catch (Throwable t) {
                        LingoScorerLogger.INSTANCE.getLog().invoke("Could not read modelFilePath " + modelFilePath, t);
                    }
                }


                // Each supported question type maps to one scorer class given the model bytes and
                // transcript; questionType 10 also reads an integer ref_index, while a value such
                // as 7 reaches default and throws.
                switch (questionType) {
                    case 3:         return new SentenceWordHuntScorer(modelBytes, transcript);
                    case 5:         return new ParagraphCompletionScorer(modelBytes, transcript);
                    case 8:         return new SentenceCompletionScorer(modelBytes, transcript);
                    case 10:        return new ChooseAndReadScorer(modelBytes, transcript, jExercise.getInt("ref_index"));
                    case 11:        return new SequenceAndReadScorer(modelBytes, transcript);
                    case 14:        return new TranslationScorer(modelBytes, transcript);
                    case 15:        return new ErrorCorrectionScorer(modelBytes, transcript);

                    default:
                        throw new RuntimeException("Unsupported questionType:" + questionType);
                }
            } catch (Exception e) {
                // Every exception, including the illegal type and unsupported questionType thrown
                // above, is rewrapped with its message prefixed, e.g. "parse fail Illegal type:x",
                // and the original is not attached as the cause.
                throw new RuntimeException("parse fail " + e.getMessage());
            }

        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.json);
            dest.writeString(this.modelFilePath);
        }

        public Exercise(@NonNull String json, @Nullable String modelFilePath) {
            this.json = json;
            this.modelFilePath = modelFilePath;
        }

        protected Exercise(Parcel in) {
            // Reads json then modelFilePath, the order writeToParcel writes them.
            this.json = in.readString();
            this.modelFilePath = in.readString();
        }

        public static final Creator<Exercise> CREATOR = new Creator<Exercise>() {
            @Override
            public Exercise createFromParcel(Parcel source) {
                return new Exercise(source);
            }

            @Override
            public Exercise[] newArray(int size) {
                return new Exercise[size];
            }
        };
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the exercise is written; the static locale is not part of the parcel.
        dest.writeParcelable(this.exercise, flags);
    }

    protected TelisLingoScorerBuilder(Parcel in) {
        this.exercise = in.readParcelable(Exercise.class.getClassLoader());
    }

    public static final Creator<TelisLingoScorerBuilder> CREATOR = new Creator<TelisLingoScorerBuilder>() {
        @Override
        public TelisLingoScorerBuilder createFromParcel(Parcel source) {
            return new TelisLingoScorerBuilder(source);
        }

        @Override
        public TelisLingoScorerBuilder[] newArray(int size) {
            return new TelisLingoScorerBuilder[size];
        }
    };
}
