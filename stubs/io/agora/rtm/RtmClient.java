// Stand-in for the Agora RTM SDK (io.agora.rtm): a messaging client with no service behind it. It
// signs a user in and out, and refuses to send while no user is signed in.
package io.agora.rtm;

import android.content.Context;

public class RtmClient {
    private String userId;
    private String logFile;

    private RtmClient() {
    }

    public static RtmClient createInstance(Context context, String appId, RtmClientListener listener) throws Exception {
        if (appId == null || appId.isEmpty()) throw new Exception("appId is empty");
        return new RtmClient();
    }

    public int setLogFile(String filePath) {
        logFile = filePath;
        return 0;
    }

    public RtmMessage createMessage() {
        return new RtmMessage();
    }

    public void login(String token, String userId, ResultCallback<Void> callback) {
        this.userId = userId;
        if (callback != null) callback.onSuccess(null);
    }

    public void logout(ResultCallback<Void> callback) {
        userId = null;
        if (callback != null) callback.onSuccess(null);
    }

    public void sendMessageToPeer(String peerId, RtmMessage message, SendMessageOptions options, ResultCallback<Void> callback) {
        if (callback == null) return;
        if (userId == null) callback.onFailure(new ErrorInfo(102, "not logged in"));
        else callback.onSuccess(null);
    }

    public void release() {
        userId = null;
    }
}
