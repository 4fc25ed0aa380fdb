package com.liulishuo.sox;

public class SoxEncoderInitException extends Exception {
    public SoxEncoderInitException(String message) {
        super(message);
    }
}
