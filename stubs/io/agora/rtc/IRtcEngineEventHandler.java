// Stand-in for the Agora RTC SDK (io.agora.rtc): receives the voice engine's events.
package io.agora.rtc;

public abstract class IRtcEngineEventHandler {
}
