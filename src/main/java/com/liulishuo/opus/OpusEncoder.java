/*
 * Wraps a native Opus encoder: the static block loads the native libraries, init or createFile
 * gets two native handles from a returned status array, writeData and flush pass the stream handle
 * to native code, and release frees both handles. Bytes given to onDataAvailable reach the
 * listener set by init.
 */
package com.liulishuo.opus;

public class OpusEncoder {
	/**
	 * Both handles stay -1 until a native call reports a zero status; release tests for this
	 * sentinel.
	 */
	private long streamHandle = -1;
	private long stateHandle = -1;
	private OnDataListener listener;

	static {
		System.loadLibrary("speexdsp");
		System.loadLibrary("opuscore");
		System.loadLibrary("opusenc");
	}

	public interface OnDataListener {
		public void onData(byte[] data);
	}

	public long init(final OnDataListener listener, int streamCount, int channels,
                     int degfSamles) {
		// The result array holds {status, stream handle, state handle}; the handles and listener
		// are kept only when the status is 0, and the status is returned either way.
		long[] ret = nativeInit(streamCount, channels, degfSamles);
		if (ret[0] == 0) {
			streamHandle = ret[1];
			stateHandle = ret[2];
			this.listener = listener;
		}
		return ret[0];
	}

	public void release() {
		if (streamHandle != -1 && stateHandle != -1) {
			nativeRelease(streamHandle, stateHandle);
		}
	}

	public long createFile(String path, int streamCount, int channels,
                           int sampleRate) {
		long[] ret = nativeCreateFile(path, streamCount, channels, sampleRate);
		if (ret[0] == 0) {
			streamHandle = ret[1];
			stateHandle = ret[2];
		}
		return ret[0];
	}

	public void writeData(short[] wav, int length) {
		nativeWriteData(streamHandle, wav, length);
	}

	public void flush() {
		nativeFlush(streamHandle);
	}

	public void onDataAvailable(byte[] data) {
		if (listener != null) {
			listener.onData(data);
		}
	}

	private native long[] nativeInit(int streamCount, int channels, int degfSamples);

	private native void nativeRelease(long streamHandle, long stateHandle);

	private native long[] nativeCreateFile(String path, int streamCount, int channels, int degfSamples);

	private native void nativeWriteData(long streamHandle, short[] wav, int length);

	private native void nativeFlush(long streamHandle);
}
