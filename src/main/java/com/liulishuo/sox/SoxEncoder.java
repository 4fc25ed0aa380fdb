/*
 * Wraps a native encoder that writes sample buffers of shorts to an output path. open validates
 * the path and calls native init, which returns an error code at index 0 and a handle at index 1.
 * It keeps the handle only when the code is zero and otherwise throws. writeSamples passes the
 * handle to native encode, and close releases it when it is nonzero.
 */
package com.liulishuo.sox;

public class SoxEncoder {
    static {
        System.loadLibrary("SoxEffect");
    }

    /**
     * Zero means no successful open, so close skips release.
     */
    private long nativeHandle = 0;
    private String outputPath;

    public SoxEncoder(String outPath) {
        outputPath = outPath;
    }

    private native long[] init(String output);
    private native void encode(long handle, short[] buffer, int size);
    private native void release(long handle);

    /**
     * Must follow a successful open; before that the handle passed to native code is 0.
     */
    public void writeSamples(short[] buffer, int size) {
        encode(nativeHandle, buffer, size);
    }

    public void open() throws SoxEncoderInitException {
        SoxInputValidator.validatePath(outputPath);

        long[] result = init(this.outputPath);

        if (result != null && result[0] == 0) {
            this.nativeHandle = result[1];
        }
        else if (result != null) {
            throw new SoxEncoderInitException(
                    String.format("sox encoder init output = %s fail error = %d", this.outputPath, result[0]));
        }
        else {
            throw new SoxEncoderInitException("sox encoder init fail output = " + this.outputPath);
        }
    }

    public void close() {
        if (this.nativeHandle != 0) {
            release(nativeHandle);
        }
    }
}
