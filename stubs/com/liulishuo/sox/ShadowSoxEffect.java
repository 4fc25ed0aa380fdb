// Stand-in for outside code that can't be had here: what it does is in the class comment below.
package com.liulishuo.sox;

import android.media.MediaMetadataRetriever;
import android.net.Uri;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.util.DataSource;

/**
 * Stand-in for the native library "SoxEffect" (sox), which can't be had: a Robolectric shadow of
 * SoxEffect's native methods (robolectric.properties lists it). It works on 16-bit PCM WAV files
 * (see WavAudio): concatenation, tempo change by linear resampling, and mixing clips into a
 * background track. Returns 0 on success, 1 when a file can't be read or written, as sox would.
 */
@Implements(SoxEffect.class)
public class ShadowSoxEffect {

    @Implementation
    protected static int internalConcat(String[] src, String dest) {
        try {
            WavAudio first = null;
            int total = 0;
            WavAudio[] parts = new WavAudio[src.length];
            for (int i = 0; i < src.length; i++) {
                parts[i] = WavAudio.read(src[i]);
                if (first == null) first = parts[i];
                total += parts[i].samples.length;
            }
            if (first == null) return 1;
            short[] out = new short[total];
            int pos = 0;
            for (WavAudio p : parts) {
                System.arraycopy(p.samples, 0, out, pos, p.samples.length);
                pos += p.samples.length;
            }
            new WavAudio(first.sampleRate, first.channels, out).write(dest);
            // A device reads the length back from the file; Robolectric's metadata reader is told it.
            ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(Uri.parse(dest).toString()),
                    MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(total * 1000L / first.sampleRate / first.channels));
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }

    @Implementation
    public static int internalConvertWithTempo(String src, String dest, String tempo) {
        try {
            double factor = Double.parseDouble(tempo);
            if (factor <= 0) return 1;
            WavAudio in = WavAudio.read(src);
            int frames = in.samples.length / in.channels;
            int outFrames = (int) (frames / factor);
            short[] out = new short[outFrames * in.channels];
            for (int i = 0; i < outFrames; i++) {
                double at = i * factor;
                int j = (int) at;
                double f = at - j;
                for (int c = 0; c < in.channels; c++) {
                    int a = in.samples[Math.min(j, frames - 1) * in.channels + c];
                    int b = in.samples[Math.min(j + 1, frames - 1) * in.channels + c];
                    out[i * in.channels + c] = (short) Math.round(a + (b - a) * f);
                }
            }
            new WavAudio(in.sampleRate, in.channels, out).write(dest);
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }

    /** Mixes src[i] into the background bgmPath from delay[i] seconds until pad[i] seconds (when later), into dest. */
    @Implementation
    public static int internalMix(String bgmPath, String dest, String[] src, double[] delay, double[] pad) {
        try {
            WavAudio bgm = WavAudio.read(bgmPath);
            int ch = bgm.channels;
            WavAudio[] clips = new WavAudio[src.length];
            int length = bgm.samples.length;
            for (int i = 0; i < src.length; i++) {
                clips[i] = WavAudio.read(src[i]);
                length = Math.max(length, (int) (delay[i] * bgm.sampleRate) * ch + clips[i].samples.length);
            }
            int[] mix = new int[length];
            for (int i = 0; i < bgm.samples.length; i++) mix[i] = bgm.samples[i];
            for (int i = 0; i < clips.length; i++) {
                int from = (int) (delay[i] * bgm.sampleRate) * ch;
                int until = pad[i] > delay[i] ? (int) (pad[i] * bgm.sampleRate) * ch : Integer.MAX_VALUE;
                for (int k = 0; k < clips[i].samples.length && from + k < until; k++) mix[from + k] += clips[i].samples[k];
            }
            short[] out = new short[length];
            for (int i = 0; i < length; i++) out[i] = (short) Math.max(Short.MIN_VALUE, Math.min(Short.MAX_VALUE, mix[i]));
            new WavAudio(bgm.sampleRate, ch, out).write(dest);
            return 0;
        } catch (Exception e) {
            return 1;
        }
    }
}
