// Stand-in for the Agora RTM SDK (io.agora.rtm), which no registry serves at this version: called
// members only. Real-time messaging is a network service, not rebuilt here.
package io.agora.rtm;

public interface ResultCallback<T> {
    default void onSuccess(T result) {
    }

    default void onFailure(ErrorInfo errorInfo) {
    }
}
