// Stand-in for outside code that can't be had here: what it does is in the class comment below.
package com.liulishuo.deepscorer;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.liulishuo.algorithm.speech.ReadaloudProto;
import com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentMeta;
import com.liulishuo.algorithm.speech.SpeechScorerProto.AssessmentResult;
import com.liulishuo.algorithm.speech.SpeechScorerProto.Metrics;
import com.liulishuo.algorithm.speech.TelisProto;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the native deep scorer (libraries "delite" and "lingoscorer"), which can't be had:
 * a Robolectric shadow of DeepScorer's native methods (robolectric.properties lists it). It reads
 * the request (AssessmentMeta: reference text and scorer type), takes the 16-bit 16 kHz mono audio
 * it is given, and scores it plainly against the text: 20 ms frames louder than -36 dBFS count as
 * voiced; integrity is the voiced time against 0.4 s a word, fluency the voiced share of the
 * recording, pronunciation the loudness of the voiced frames (-40..-10 dBFS), and each word gets
 * the voiced share of its slice of the recording. The answer is an AssessmentResult (readaloud
 * score for READALOUD, telis score otherwise). No audio at all ends with error 1.
 */
@Implements(DeepScorer.class)
public class ShadowDeepScorer {
    private static final int RATE = 16000, FRAME = RATE / 50;
    private static final double VOICED_RMS = 32768 * Math.pow(10, -36 / 20.0);
    private static final Map<Long, Session> SESSIONS = new ConcurrentHashMap<>();
    private static long lastHandle;

    private static final class Session {
        final AssessmentMeta meta;
        final ByteArrayOutputStream audio = new ByteArrayOutputStream();
        final long started = System.currentTimeMillis();
        int errorCode;
        String errorMessage = "";

        Session(AssessmentMeta meta) {
            this.meta = meta;
        }
    }

    @Implementation
    protected long start(byte[] data, int size) {
        try {
            AssessmentMeta meta = AssessmentMeta.parseFrom(java.util.Arrays.copyOf(data, size));
            long handle;
            synchronized (SESSIONS) {
                handle = ++lastHandle;
            }
            SESSIONS.put(handle, new Session(meta));
            return handle;
        } catch (Exception e) {
            return 0;
        }
    }

    @Implementation
    protected byte[] process(long pointer, byte[] data, int size) {
        Session s = SESSIONS.get(pointer);
        if (s != null) s.audio.write(data, 0, size);
        return null;
    }

    @Implementation
    protected byte[] end(long pointer) {
        Session s = SESSIONS.get(pointer);
        if (s == null) return null;
        byte[] pcm = s.audio.toByteArray();
        int frames = pcm.length / 2 / FRAME;
        if (frames == 0) {
            s.errorCode = 1;
            s.errorMessage = "no audio";
            return null;
        }
        boolean[] voiced = new boolean[frames];
        int voicedCount = 0;
        double voicedLevel = 0;
        for (int f = 0; f < frames; f++) {
            double sum = 0;
            for (int i = 0; i < FRAME; i++) {
                int at = (f * FRAME + i) * 2;
                short v = (short) ((pcm[at] & 0xff) | (pcm[at + 1] << 8));
                sum += (double) v * v;
            }
            double rms = Math.sqrt(sum / FRAME);
            if (rms >= VOICED_RMS) {
                voiced[f] = true;
                voicedCount++;
                voicedLevel += 20 * Math.log10(rms / 32768);
            }
        }
        String[] words = s.meta.getRefText().trim().isEmpty() ? new String[0] : s.meta.getRefText().trim().split("\\s+");
        double voicedSeconds = voicedCount * 0.02;
        int integrity = clamp(words.length == 0 ? (voicedCount > 0 ? 100 : 0) : voicedSeconds / (0.4 * words.length) * 100);
        int fluency = clamp(voicedCount * 100.0 / frames * 1.25);
        int pronunciation = voicedCount == 0 ? 0 : clamp((voicedLevel / voicedCount + 40) / 30 * 100);
        int overall = clamp(0.4 * integrity + 0.3 * fluency + 0.3 * pronunciation);
        List<Integer> wordScores = new ArrayList<>();
        for (int w = 0; w < words.length; w++) {
            int from = w * frames / words.length, to = Math.max(from + 1, (w + 1) * frames / words.length);
            int n = 0;
            for (int f = from; f < to && f < frames; f++) if (voiced[f]) n++;
            wordScores.add(clamp(n * 100.0 / (to - from) * 1.25));
        }
        AssessmentResult.Builder result = AssessmentResult.newBuilder().setMetrics(Metrics.newBuilder()
                .setEngineVersion("stand-in").setResVersion("stand-in")
                .setStats(Metrics.Stats.newBuilder().setAudioLengthMsec(frames * 20f)
                        .setLatencyMsec(System.currentTimeMillis() - s.started)));
        if (s.meta.getScorerType() == AssessmentMeta.ScorerType.READALOUD) {
            ReadaloudProto.Score.Builder sentence = ReadaloudProto.Score.newBuilder()
                    .setGranularity(ReadaloudProto.Score.Granularity.SENTENCE).setContent(s.meta.getRefText())
                    .addAspect(aspect(ReadaloudProto.Aspect.Name.GENERAL, overall))
                    .addAspect(aspect(ReadaloudProto.Aspect.Name.PRONUNCIATION, pronunciation))
                    .addAspect(aspect(ReadaloudProto.Aspect.Name.FLUENCY, fluency))
                    .addAspect(aspect(ReadaloudProto.Aspect.Name.INTEGRITY, integrity))
                    .addAspect(aspect(ReadaloudProto.Aspect.Name.TEMPO, fluency));
            for (int w = 0; w < words.length; w++) {
                int score = wordScores.get(w);
                sentence.addSubScore(ReadaloudProto.Score.newBuilder()
                        .setGranularity(ReadaloudProto.Score.Granularity.WORD).setContent(words[w])
                        .addAspect(aspect(ReadaloudProto.Aspect.Name.GENERAL, score))
                        .addAspect(aspect(ReadaloudProto.Aspect.Name.PRONUNCIATION, score))
                        .addSubScore(ReadaloudProto.Score.newBuilder()
                                .setGranularity(ReadaloudProto.Score.Granularity.PHONEME).setContent(words[w])
                                .addAspect(aspect(ReadaloudProto.Aspect.Name.PRONUNCIATION, score))));
            }
            result.setReadaloudScore(sentence);
        } else {
            TelisProto.SubScore.Builder sub = TelisProto.SubScore.newBuilder().setOverall(overall)
                    .setIntegrity(integrity).setFluency(fluency).setConfidence(pronunciation)
                    .setPronunciation(pronunciation).setDecodedText(s.meta.getRefText());
            for (int w = 0; w < words.length; w++) {
                sub.addWordScore(TelisProto.WordScore.newBuilder().setWord(words[w]).setScore(wordScores.get(w)));
            }
            result.setTelisScore(TelisProto.Score.newBuilder().addSubScore(sub).setVersion("stand-in"));
        }
        return result.build().toByteArray();
    }

    @Implementation
    protected void release(long pointer) {
        SESSIONS.remove(pointer);
    }

    @Implementation
    protected int getErrorCode(long pointer) {
        Session s = SESSIONS.get(pointer);
        return s == null ? 0 : s.errorCode;
    }

    @Implementation
    protected String getErrorMessage(long pointer) {
        Session s = SESSIONS.get(pointer);
        return s == null ? "" : s.errorMessage;
    }

    private static ReadaloudProto.Aspect aspect(ReadaloudProto.Aspect.Name name, int score) {
        return ReadaloudProto.Aspect.newBuilder().setName(name).setScore(score).build();
    }

    private static int clamp(double v) {
        return (int) Math.max(0, Math.min(100, Math.round(v)));
    }
}
