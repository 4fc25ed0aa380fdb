package com.liulishuo.sdk.algorithm;

import java.io.IOException;

/**
 * Thrown when there's an error decoding a hex string.
 */
public class Hex$HexDecodeException extends IOException{
    /**
     * Extends IOException, so callers catching IOException also catch hex decode failures.
     */
    public Hex$HexDecodeException(String message) {
        super(message);
    }
}
