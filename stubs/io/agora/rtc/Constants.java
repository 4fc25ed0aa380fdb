// Stand-in for the Agora RTC SDK (io.agora.rtc), which no registry serves at this version: called
// members only. Real-time voice is a device-and-network service, not rebuilt here.
package io.agora.rtc;

public class Constants {
    public static final int CHANNEL_PROFILE_COMMUNICATION = 0;
    public static final int AUDIO_PROFILE_DEFAULT = 0;
}
