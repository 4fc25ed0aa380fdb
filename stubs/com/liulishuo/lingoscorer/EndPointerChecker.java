// Stand-in for the end-pointer of the native scorer library ("lingoscorer", which can't be had): it decides from
// the loudness of the 16 kHz 16-bit PCM it is fed whether the speaker is done. Each 20 ms frame whose RMS is over
// a threshold counts as speech; the end-point is reached when no speech has come for beginSilence seconds from the
// start, or when endSilence seconds of silence follow speech. Handles index the sessions; 0 is returned for success.
package com.liulishuo.lingoscorer;

import com.liulishuo.algorithm.speech.SpeechScorerProto;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public class EndPointerChecker {

    private static final int SAMPLE_RATE = 16000;
    private static final int FRAME_SAMPLES = SAMPLE_RATE / 50;
    private static final double SPEECH_RMS = 500;
    private static final float DEFAULT_BEGIN_SILENCE = 5f;
    private static final float DEFAULT_END_SILENCE = 2f;

    private static final AtomicLong nextHandle = new AtomicLong(1);
    private static final Map<Long, Session> sessions = new ConcurrentHashMap<>();

    private static final class Session {
        final float beginSilence;
        final float endSilence;
        long frameEnergy;
        int frameFill;
        int frames;
        int lastSpeechFrame = -1;

        Session(float beginSilence, float endSilence) {
            this.beginSilence = beginSilence;
            this.endSilence = endSilence;
        }

        boolean ended() {
            double seconds = frames / 50.0;
            if (lastSpeechFrame < 0) {
                return seconds >= beginSilence;
            }
            return (frames - 1 - lastSpeechFrame) / 50.0 >= endSilence;
        }
    }

    public long[] start() {
        return open(DEFAULT_BEGIN_SILENCE, DEFAULT_END_SILENCE);
    }

    public long[] startWithConfig(byte[] config) {
        try {
            SpeechScorerProto.EndpointOptions options = SpeechScorerProto.EndpointOptions.parseFrom(config);
            return open(options.getBeginSilenceSec(), options.getEndSilenceSec());
        } catch (Exception e) {
            return new long[]{-1, 0};
        }
    }

    private long[] open(float beginSilence, float endSilence) {
        long handle = nextHandle.getAndIncrement();
        sessions.put(handle, new Session(beginSilence, endSilence));
        return new long[]{0, handle};
    }

    /** bytes holds little-endian 16-bit samples. */
    public int process(long handle, byte[] bytes, int count) {
        Session session = sessions.get(handle);
        if (session == null) {
            return -1;
        }
        for (int i = 0; i + 1 < count; i += 2) {
            int sample = (short) ((bytes[i] & 0xff) | (bytes[i + 1] << 8));
            session.frameEnergy += (long) sample * sample;
            if (++session.frameFill == FRAME_SAMPLES) {
                double rms = Math.sqrt(session.frameEnergy / (double) FRAME_SAMPLES);
                if (rms >= SPEECH_RMS) {
                    session.lastSpeechFrame = session.frames;
                }
                session.frames++;
                session.frameEnergy = 0;
                session.frameFill = 0;
            }
        }
        return 0;
    }

    /** 1 once the end-point is reached, 0 before. */
    public int getStatus(long handle) {
        Session session = sessions.get(handle);
        return session != null && session.ended() ? 1 : 0;
    }

    public int end(long handle) {
        return sessions.containsKey(handle) ? 0 : -1;
    }

    public void release(long handle) {
        sessions.remove(handle);
    }
}
