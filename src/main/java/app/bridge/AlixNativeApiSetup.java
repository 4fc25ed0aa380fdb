/*
 * Connects five Flutter message channels to an AlixNativeApi implementation so that Dart calls
 * reach native code. setUpAlixNativeApi creates one BasicMessageChannel per operation, each using
 * StandardMessageCodec, and registers a handler that forwards to the matching static on* method.
 * Each on* method decodes the incoming map when the call takes an argument, invokes the api, and
 * replies with a map holding either a null "result" or an "error" built by
 * AlixMessages.errorToMap. Passing a null api clears the handlers on all five channels.
 */
package app.bridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public final class AlixNativeApiSetup {
    /**
     * Casts the raw message to a map and decodes it with AlixUrlMessage.fromMap. A message that is
     * not a map throws ClassCastException, which is a RuntimeException, so it comes back as an
     * error reply instead of escaping the handler.
     */
    public static void onJumpAlix(AlixMessages.AlixNativeApi api, Object message, BasicMessageChannel.Reply callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            AlixMessages.AlixUrlMessage input = AlixMessages.AlixUrlMessage.fromMap((Map<String, Object>) message);
            api.jumpAlix(input);
            // A success reply still carries the "result" key mapped to null, so success and
            // failure differ by which key is present, not by a value.
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", AlixMessages.errorToMap(exception));
        }
        // The reply is sent after the try block, so the success map and the error map both go back
        // through the same callback.
        callback.reply(wrapped);
    }

    /**
     * Does not read the message because jumpTrialAlix takes no argument, so any payload that
     * arrives is ignored. The reply format matches onJumpAlix.
     */
    public static void onJumpTrialAlix(AlixMessages.AlixNativeApi api, Object message, BasicMessageChannel.Reply callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            api.jumpTrialAlix();
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", AlixMessages.errorToMap(exception));
        }
        callback.reply(wrapped);
    }

    /**
     * Like onJumpTrialAlix, this handler ignores the payload and only reports success or the
     * caught error.
     */
    public static void onJumpMainAlix(AlixMessages.AlixNativeApi api, Object message, BasicMessageChannel.Reply callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            api.jumpMainAlix();
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", AlixMessages.errorToMap(exception));
        }
        callback.reply(wrapped);
    }

    /**
     * Decodes the payload as an AlixLessonMessage. onJumpAlixBeLesson uses the same decoding and
     * differs only in which api method receives the lesson.
     */
    public static void onJumpAlixLesson(AlixMessages.AlixNativeApi api, Object message, BasicMessageChannel.Reply callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            AlixMessages.AlixLessonMessage lesson = AlixMessages.AlixLessonMessage.fromMap((Map<String, Object>) message);
            api.jumpAlixLesson(lesson);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", AlixMessages.errorToMap(exception));
        }
        callback.reply(wrapped);
    }

    public static void onJumpAlixBeLesson(AlixMessages.AlixNativeApi api, Object message, BasicMessageChannel.Reply callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            AlixMessages.AlixLessonMessage lesson = AlixMessages.AlixLessonMessage.fromMap((Map<String, Object>) message);
            api.jumpAlixBeLesson(lesson);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", AlixMessages.errorToMap(exception));
        }
        callback.reply(wrapped);
    }

    /**
     * Sets up an instance of `AlixNativeApi` to handle messages through the `binaryMessenger`.
     */
    @SuppressWarnings("unchecked")
    public static void setUpAlixNativeApi(BinaryMessenger binaryMessenger, AlixMessages.AlixNativeApi api) {
        {
            // Channel names follow dev.flutter.pigeon.AlixNativeApi.<method>, and a message
            // reaches this handler only when it is sent on the identical name.
            BasicMessageChannel channel =
                    new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.AlixNativeApi.jumpAlix", new StandardMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> onJumpAlix(api, message, reply));
            } else {
                // Setting a null handler removes any handler registered earlier under this name,
                // so calling setup again with a null api detaches the previous implementation.
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel channel =
                    new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.AlixNativeApi.jumpTrialAlix", new StandardMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> onJumpTrialAlix(api, message, reply));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel channel =
                    new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.AlixNativeApi.jumpMainAlix", new StandardMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> onJumpMainAlix(api, message, reply));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel channel =
                    new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.AlixNativeApi.jumpAlixLesson", new StandardMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> onJumpAlixLesson(api, message, reply));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel channel =
                    new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.AlixNativeApi.jumpAlixBeLesson", new StandardMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> onJumpAlixBeLesson(api, message, reply));
            } else {
                channel.setMessageHandler(null);
            }
        }
    }
}
