// Stand-in for the Agora RTM SDK (io.agora.rtm): receives the messaging client's events.
package io.agora.rtm;

public interface RtmClientListener {
}
