// Stand-in for Flutter's engine API (io.flutter.*): runs an engine's Dart entrypoint and carries its
// messages. The Dart pages are not in the project, so nothing runs Dart here; getDartSide() is the
// end of the messenger that Dart code uses, through which a caller plays the Dart side (sends method
// calls to the platform's channels and answers the platform's calls).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;

public class DartExecutor implements BinaryMessenger {
    private final DartMessenger messenger = new DartMessenger();
    private DartEntrypoint entrypoint;

    public void executeDartEntrypoint(DartEntrypoint dartEntrypoint) {
        if (entrypoint != null) return;
        entrypoint = dartEntrypoint;
    }

    public boolean isExecutingDart() {
        return entrypoint != null;
    }

    public BinaryMessenger getBinaryMessenger() {
        return this;
    }

    /** The Dart end of this engine's messenger. */
    public BinaryMessenger getDartSide() {
        return messenger.dart;
    }

    @Override
    public void send(String channel, ByteBuffer message) {
        messenger.platform.send(channel, message);
    }

    @Override
    public void send(String channel, ByteBuffer message, BinaryReply callback) {
        messenger.platform.send(channel, message, callback);
    }

    @Override
    public void setMessageHandler(String channel, BinaryMessageHandler handler) {
        messenger.platform.setMessageHandler(channel, handler);
    }

    public void onDetachedFromJNI() {
        messenger.clear();
    }

    public static class DartEntrypoint {
        public final String dartEntrypointFunctionName;

        public DartEntrypoint(String dartEntrypointFunctionName) {
            this.dartEntrypointFunctionName = dartEntrypointFunctionName;
        }

        public static DartEntrypoint createDefault() {
            return new DartEntrypoint("main");
        }
    }
}
