package com.liulishuo.sox;

public class SoxEffect {

    static {
        // Loads the native library on first use of the class. A load failure stops class
        // initialization.
        System.loadLibrary("SoxEffect");
    }

    /**
     * Each wrapper checks one path before the native call. concat and convertWithTempo check dest,
     * and mix checks dest. Returns the native result code.
     */
    public static int concat(String[] src, String dest) {
        SoxInputValidator.validatePath(dest);
        return internalConcat(src, dest);
    }

    public static int convertWithTempo(String src, String dest, String tempo) {
        SoxInputValidator.validatePath(dest);
        return internalConvertWithTempo(src, dest, tempo);
    }

    public static int mix(String bgmPath, String dest, String[] src, double[] delay, double[] pad) {
        SoxInputValidator.validatePath(dest);
        return internalMix(bgmPath, dest, src, delay, pad);
    }

    private static native int internalConcat(String[] src, String dest);

    public static native int internalConvertWithTempo(String src, String dest, String tempo);

    public static native int internalMix(String bgmPath, String dest, String[] src, double[] delay, double[] pad);

}
