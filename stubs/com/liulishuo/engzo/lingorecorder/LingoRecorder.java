// Stand-in for the recorder library (the maker's own, not taken from a registry). It runs one recording at a time
// with the app's own recorder pieces: the device microphone (app.audio.recorder.AudioRecordRecorder); beginSession
// starts a recording for the processors, keeping the raw take as a WAV at the path given. Each buffer goes to the output WAV (WavFileSink)
// and to every processor put under an id; a processor that reaches its limit ends the recording. After stop, the
// processors end on the worker thread, and both listeners are called on the main thread.
package com.liulishuo.engzo.lingorecorder;

import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;

import app.audio.AudioSink;
import app.audio.WavFileSink;
import app.audio.recorder.AudioRecordRecorder;
import app.audio.recorder.Recorder;
import app.recorder.AudioFormat;
import config.AudioConfig;
import volume.VolumeCalculator;
import volume.VolumeCallback;
import volume.VolumeListener;

public class LingoRecorder {

  private static final int IDLE = 0;
  private static final int RECORDING = 1;
  private static final int PROCESSING = 2;

  private final Handler main = new Handler(Looper.getMainLooper());
  private final AudioConfig config;
  private final Map<String, AudioSink> processors = new LinkedHashMap<>();
  private OnRecordStopListener recordStopListener;
  private OnProcessStopListener processStopListener;
  private VolumeCallback volumeCallback;
  private VolumeListener volumeListener;
  private VolumeCalculator volumeCalculator;
  private volatile int state = IDLE;
  private volatile boolean stopRequested;
  private volatile boolean cancelRequested;

  public LingoRecorder() {
    this(new AudioConfig());
  }

  public LingoRecorder(AudioConfig config) {
    this.config = config;
  }

  /** The format this recorder captures in. */
  public AudioConfig getRecordConfig() {
    return config;
  }

  public void put(String id, AudioSink processor) {
    processors.put(id, processor);
  }

  public void setOnRecordStopListener(OnRecordStopListener listener) {
    recordStopListener = listener;
  }

  public void setOnProcessStopListener(OnProcessStopListener listener) {
    processStopListener = listener;
  }

  public void setOnVolumeListener(VolumeCallback callback) {
    volumeCallback = callback;
  }

  public void setOnVolumeListener(VolumeListener listener, VolumeCalculator calculator) {
    volumeListener = listener;
    volumeCalculator = calculator;
  }

  /**
   * Starts a recording for the processors, keeping the raw take as a WAV at this path (null: none); false, and
   * nothing started, while another recording runs.
   */
  public boolean beginSession(String sourceFilePath) {
    if (!isAvailable()) {
      return false;
    }
    start(sourceFilePath);
    return true;
  }

  public boolean beginSession() {
    return beginSession(null);
  }

  public boolean isAvailable() {
    return state == IDLE;
  }

  public boolean isRecording() {
    return state == RECORDING;
  }

  public boolean isProcessing() {
    return state == PROCESSING;
  }

  /** Records until stop, cancel, the end of the source file or a processor's limit; writes a WAV to outputFilePath. */
  public void start(final String outputFilePath) {
    if (state != IDLE) {
      return;
    }
    state = RECORDING;
    stopRequested = false;
    cancelRequested = false;
    final Recorder recorder = new AudioRecordRecorder(config);
    final Map<String, AudioSink> sinks = new LinkedHashMap<>(processors);
    Thread worker = new Thread(new Runnable() {
      @Override
      public void run() {
        record(recorder, outputFilePath, sinks);
      }
    }, "LingoRecorder");
    worker.start();
  }

  public void stop() {
    stopRequested = true;
  }

  /** Stops, and ends processing with a CancelProcessingException. */
  public void cancel() {
    cancelRequested = true;
    stopRequested = true;
  }

  private void record(Recorder recorder, String outputFilePath, Map<String, AudioSink> sinks) {
    Throwable recordError = null;
    WavFileSink wav = outputFilePath == null ? null : new WavFileSink(outputFilePath,
        new AudioFormat(config.getSampleRate(), config.getChannelCount(), config.getBitsPerSample()));
    try {
      recorder.start();
      if (wav != null) {
        wav.start();
      }
      for (AudioSink sink : sinks.values()) {
        sink.start();
      }
      byte[] buffer = new byte[recorder.getBufferSize()];
      while (!stopRequested) {
        int count = recorder.read(buffer, buffer.length);
        if (count <= 0) {
          break;
        }
        if (wav != null) {
          wav.write(buffer, count);
        }
        boolean limitReached = false;
        for (AudioSink sink : sinks.values()) {
          sink.write(buffer, count);
          limitReached |= sink.isLimitReached();
        }
        reportVolume(buffer, count);
        if (limitReached) {
          break;
        }
      }
      if (wav != null) {
        wav.end();
      }
    } catch (Throwable t) {
      recordError = t;
    } finally {
      recorder.release();
      if (wav != null) {
        wav.release();
      }
    }
    final Throwable stopError = recordError;
    final OnRecordStopListener.Result result =
        new OnRecordStopListener.Result(recorder.getDuration(), outputFilePath);
    state = PROCESSING;
    main.post(new Runnable() {
      @Override
      public void run() {
        if (recordStopListener != null) {
          recordStopListener.onRecordStop(stopError, result);
        }
      }
    });

    Throwable processError = recordError;
    if (cancelRequested) {
      processError = new CancelProcessingException();
    } else if (processError == null) {
      try {
        for (AudioSink sink : sinks.values()) {
          sink.end();
        }
      } catch (Throwable t) {
        processError = t;
      }
    }
    for (AudioSink sink : sinks.values()) {
      sink.release();
    }
    final Throwable endError = processError;
    main.post(new Runnable() {
      @Override
      public void run() {
        state = IDLE;
        if (processStopListener != null) {
          processStopListener.onProcessStop(endError, sinks);
        }
      }
    });
  }

  private void reportVolume(byte[] buffer, int count) {
    final double volume = volumeCalculator != null
        ? volumeCalculator.getVolume(buffer, count, config.getChannelCount()) : 0;
    final double decibel = decibel(buffer, count);
    main.post(new Runnable() {
      @Override
      public void run() {
        if (volumeCallback != null) {
          volumeCallback.onVolume(decibel);
        }
        if (volumeListener != null) {
          volumeListener.onVolumeChanged(volume);
        }
      }
    });
  }

  /** The loudness of 16-bit little-endian PCM: 10 * log10 of the mean square, 0 for silence. */
  private static double decibel(byte[] buffer, int count) {
    long sum = 0;
    int samples = count / 2;
    for (int i = 0; i < samples; i++) {
      int sample = (short) ((buffer[2 * i] & 0xff) | (buffer[2 * i + 1] << 8));
      sum += (long) sample * sample;
    }
    return samples == 0 || sum == 0 ? 0 : 10 * Math.log10((double) sum / samples);
  }

  public interface OnRecordStopListener {
    void onRecordStop(Throwable error, Result result);

    class Result {
      private final long durationInMills;
      private final String outputFilePath;

      public Result(long durationInMills, String outputFilePath) {
        this.durationInMills = durationInMills;
        this.outputFilePath = outputFilePath;
      }

      public long getDurationInMills() {
        return durationInMills;
      }

      public String getOutputFilePath() {
        return outputFilePath;
      }
    }
  }

  public interface OnProcessStopListener {
    void onProcessStop(Throwable error, Map<String, AudioSink> result);
  }

  /** The error that processing ends with after cancel. */
  public static class CancelProcessingException extends Exception {
    public CancelProcessingException() {
      super("processing canceled");
    }
  }
}
