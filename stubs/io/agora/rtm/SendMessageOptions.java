// Stand-in for the Agora RTM SDK (io.agora.rtm): options of one peer message.
package io.agora.rtm;

public class SendMessageOptions {
}
