/*
 * Captures PCM audio from the device microphone through Android's AudioRecord and counts the bytes
 * read so it can report elapsed recording time. The constructor maps the config's bit depth and
 * channel count to AudioRecord constants and accepts only 8 or 16 bits with 1 or 2 channels.
 * start() must run before read(), because it builds the AudioRecord with getBufferSize() and
 * resets the byte count; release() frees it afterwards.
 */
package app.audio.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

import androidx.annotation.NonNull;

import com.liulishuo.engzo.lingorecorder.recorder.exception.RecorderException;
import com.liulishuo.engzo.lingorecorder.recorder.exception.RecorderGetBufferSizeException;
import com.liulishuo.engzo.lingorecorder.recorder.exception.RecorderInitException;
import com.liulishuo.engzo.lingorecorder.recorder.exception.RecorderReadException;
import com.liulishuo.engzo.lingorecorder.recorder.exception.RecorderStartException;

import config.AudioConfig;

public class AudioRecordRecorder implements Recorder {
    private final AudioConfig config;

    private AudioRecord audioRecord;

    private int channelConfig;

    private int encoding;

    private long totalBytes;

    public AudioRecordRecorder(AudioConfig config) {
        this.config = config;

        if (config.getBitsPerSample() == 16) {
            encoding = AudioFormat.ENCODING_PCM_16BIT;
        } else if (config.getBitsPerSample() == 8) {
            encoding = AudioFormat.ENCODING_PCM_8BIT;
        } else {
            throw new RecorderException("unsupported bitsPerSample: " + config.getBitsPerSample());
        }

        if (config.getChannelCount() == 1) {
            channelConfig = AudioFormat.CHANNEL_IN_MONO;

        } else if (config.getChannelCount() == 2) {
            channelConfig = AudioFormat.CHANNEL_IN_STEREO;

        } else {
            throw new RecorderException("unsupported channel: " + config.getChannelCount());
        }
    }

    @Override
    public int read(@NonNull byte[] buffer, int len) throws Exception {
        int readCount = audioRecord.read(buffer, 0, len);

        // AudioRecord.read returns a negative error code on failure, so it is thrown here and
        // never added to totalBytes.
        if (readCount < 0) {
            throw new RecorderReadException(readCount);
        }

        totalBytes += readCount;
        return readCount;
    }

    @Override
    public int getBufferSize() {
        int minBufferSize = AudioRecord.getMinBufferSize(
                config.getSampleRate(), channelConfig, encoding);

        // getMinBufferSize returns a negative error code when the rate, channel and encoding
        // combination is unsupported; zero is rejected too.
        if (minBufferSize <= 0) {
            throw new RecorderGetBufferSizeException(minBufferSize);
        }

        // Doubles the minimum for headroom, e.g. a minimum of 1280 bytes gives 2560.
        return minBufferSize * 2;
    }

    @Override
    public AudioConfig getConfig() {
        return config;
    }

    @Override
    public long getDuration() {
        // Bytes become milliseconds, e.g. 32000 bytes at 16 bits, 16000 Hz, mono:
        // 32000*8*1000/16/16000/1 = 1000 ms.
        return (long)(totalBytes * 8.0 * 1000 / config.getBitsPerSample() / config.getSampleRate() / config.getChannelCount());
    }

    @Override
    public void start() throws Exception {
        int bufferSize = getBufferSize();
        audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC,
                config.getSampleRate(),
                channelConfig,
                encoding,
                bufferSize);

        // A construction that fails leaves the record uninitialized, and startRecording must not
        // be called on it.
        if (audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            throw new RecorderInitException();
        }

        // Reset before recording, so the duration covers only this session.
        totalBytes = 0;
        audioRecord.startRecording();

        // startRecording can return without an exception and still not be recording, so the state
        // is checked afterwards.
        if (audioRecord.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
            throw new RecorderStartException();
        }
    }

    @Override
    public void release() {
        // Null when start() never ran or failed before the AudioRecord was built.
        if (audioRecord != null) {
            audioRecord.release();
        }
    }
}
