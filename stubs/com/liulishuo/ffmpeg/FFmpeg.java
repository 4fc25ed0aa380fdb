/*
 * Stand-in for the maker's FFmpeg wrapper (native video tools), which can't be had. The stand-ins
 * of this project carry media as 16-bit PCM WAV (the backend stand-in serves each course video as
 * one), so these tools work on that form, through the sox stand-in's WavAudio:
 * - mux(video, audio, out): the dubbed track replaces the video's sound; out holds the audio.
 * - encode(video, image, out): a one-second clip for the watermark image, silent, in the video's
 *   sample format (the image itself is not drawn).
 * - concat(inputs, out): the inputs one after the other (resampled to the first one's format).
 * Each returns 0 on success and a non-zero code when an input is missing or unreadable.
 */
package com.liulishuo.ffmpeg;

import com.liulishuo.sox.WavAudio;

import java.io.File;
import java.io.IOException;

public final class FFmpeg {

    private FFmpeg() {
    }

    public static int mux(String videoPath, String audioPath, String outPath) {
        try {
            WavAudio video = WavAudio.read(videoPath);
            WavAudio audio = WavAudio.read(audioPath);
            resample(audio, video.sampleRate).write(outPath);
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    public static int encode(String videoPath, String imagePath, String outPath) {
        if (imagePath == null || !new File(imagePath).exists()) return 2;
        try {
            WavAudio video = WavAudio.read(videoPath);
            new WavAudio(video.sampleRate, video.channels, new short[video.sampleRate * video.channels]).write(outPath);
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    public static int concat(String[] inputs, String outPath) {
        try {
            WavAudio first = WavAudio.read(inputs[0]);
            short[][] parts = new short[inputs.length][];
            int total = 0;
            for (int i = 0; i < inputs.length; i++) {
                parts[i] = resample(i == 0 ? first : WavAudio.read(inputs[i]), first.sampleRate).samples;
                total += parts[i].length;
            }
            short[] all = new short[total];
            int at = 0;
            for (short[] part : parts) {
                System.arraycopy(part, 0, all, at, part.length);
                at += part.length;
            }
            new WavAudio(first.sampleRate, first.channels, all).write(outPath);
            return 0;
        } catch (IOException e) {
            return 1;
        }
    }

    private static WavAudio resample(WavAudio audio, int rate) {
        if (audio.sampleRate == rate) return audio;
        int count = (int) ((long) audio.samples.length * rate / audio.sampleRate);
        short[] out = new short[count];
        for (int i = 0; i < count; i++) out[i] = audio.samples[(int) ((long) i * audio.sampleRate / rate)];
        return new WavAudio(rate, audio.channels, out);
    }
}
