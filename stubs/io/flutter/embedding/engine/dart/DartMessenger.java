// Stand-in for Flutter's engine API (io.flutter.*): the two ends of one engine's messenger. What one
// end sends reaches the handler that the other end registered under the channel's name, on the main
// thread, and the handler's reply goes back to the sender. With no handler on the platform end the
// sender gets an empty reply; messages to a Dart channel with no listener yet wait, one per channel,
// until Dart listens (as Dart's channel buffers do).
package io.flutter.embedding.engine.dart;

import android.os.Handler;
import android.os.Looper;

import io.flutter.plugin.common.BinaryMessenger;

import java.nio.ByteBuffer;
import java.util.HashMap;
import java.util.Map;

final class DartMessenger {
    final End platform = new End(false);
    final End dart = new End(true);

    void clear() {
        platform.handlers.clear();
        dart.handlers.clear();
        dart.pending.clear();
    }

    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) runnable.run();
        else new Handler(Looper.getMainLooper()).post(runnable);
    }

    final class End implements BinaryMessenger {
        private final boolean buffers;
        final Map<String, BinaryMessageHandler> handlers = new HashMap<>();
        final Map<String, Runnable> pending = new HashMap<>();

        End(boolean buffers) {
            this.buffers = buffers;
        }

        private End other() {
            return this == platform ? dart : platform;
        }

        @Override
        public void send(String channel, ByteBuffer message) {
            send(channel, message, null);
        }

        @Override
        public void send(final String channel, final ByteBuffer message, final BinaryReply callback) {
            final End receiver = other();
            Runnable delivery = () -> {
                BinaryMessageHandler handler = receiver.handlers.get(channel);
                if (handler == null) {
                    if (callback != null) callback.reply(null);
                    return;
                }
                handler.onMessage(message, reply -> {
                    if (callback != null) callback.reply(reply);
                });
            };
            if (receiver.buffers && !receiver.handlers.containsKey(channel)) {
                receiver.pending.put(channel, delivery);
            } else {
                onMainThread(delivery);
            }
        }

        @Override
        public void setMessageHandler(String channel, BinaryMessageHandler handler) {
            if (handler == null) {
                handlers.remove(channel);
                return;
            }
            handlers.put(channel, handler);
            Runnable waiting = pending.remove(channel);
            if (waiting != null) onMainThread(waiting);
        }
    }
}
