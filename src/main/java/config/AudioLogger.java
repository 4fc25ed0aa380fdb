package config;

import common.Logger;

/** The recorders' log. */
public final class AudioLogger {
    private AudioLogger() {
    }

    public static void log(String message) {
        Logger.d("Audio", message);
    }
}
