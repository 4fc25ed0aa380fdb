// Stand-in for the Agora RTC SDK (io.agora.rtc): a voice engine that keeps its settings and joins no
// channel (no voice service here).
package io.agora.rtc;

import android.content.Context;

public class RtcEngine {
    private static RtcEngine instance;

    private final String appId;
    private int channelProfile;
    private int audioProfile;
    private int audioScenario;
    private String logFile;

    private RtcEngine(String appId) {
        this.appId = appId;
    }

    public static synchronized RtcEngine create(Context context, String appId, IRtcEngineEventHandler handler) {
        if (appId == null || appId.isEmpty()) throw new IllegalArgumentException("appId is empty");
        if (instance == null) instance = new RtcEngine(appId);
        return instance;
    }

    public static synchronized void destroy() {
        instance = null;
    }

    public int setChannelProfile(int profile) {
        channelProfile = profile;
        return 0;
    }

    public int setAudioProfile(int profile, int scenario) {
        audioProfile = profile;
        audioScenario = scenario;
        return 0;
    }

    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    public int leaveChannel() {
        return 0;
    }
}
