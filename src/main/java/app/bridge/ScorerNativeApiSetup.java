/*
 * Connects seven Flutter message channels to a ScorerNativeApi implementation so that Dart calls
 * reach the native scorer api. setUpScorerNativeApi registers one handler per channel, and each
 * handler forwards to a static on* method. The four start handlers decode a request map into a
 * typed message before calling the api, while stop and cancel take no argument. onIsRecording is
 * the only handler that returns data, and it replies with the state message converted by toMap.
 * Every reply is a map with either "result" or "error", and a null api removes all seven handlers.
 */
package app.bridge;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

public final class ScorerNativeApiSetup {
    /**
     * Decodes the payload as a DeliteScoreRequestMessage and passes it to startRecordWithScorer. A
     * message that is not a map fails the cast, and the failure is returned as an error reply.
     */
    public static void onStartRecordWithScorer(ScorerMessages.ScorerNativeApi api, Object message, BasicMessageChannel.Reply callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            ScorerMessages.DeliteScoreRequestMessage params = ScorerMessages.DeliteScoreRequestMessage.fromMap((Map<String, Object>) message);
            api.startRecordWithScorer(params);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", ScorerMessages.errorToMap(exception));
        }
        callback.reply(wrapped);
    }

    /**
     * Decodes a WordScoreRequestMessage, then follows the same call, wrap and reply sequence as
     * the other start handlers.
     */
    public static void onStartRecordWithWordScorer(ScorerMessages.ScorerNativeApi api, Object message, BasicMessageChannel.Reply callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            ScorerMessages.WordScoreRequestMessage params = ScorerMessages.WordScoreRequestMessage.fromMap((Map<String, Object>) message);
            api.startRecordWithWordScorer(params);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", ScorerMessages.errorToMap(exception));
        }
        callback.reply(wrapped);
    }

    /**
     * Decodes a ScoreRequestMessage and hands it to startRecordWithDeliteScorer.
     */
    public static void onStartRecordWithDeliteScorer(ScorerMessages.ScorerNativeApi api, Object message, BasicMessageChannel.Reply callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            ScorerMessages.ScoreRequestMessage params = ScorerMessages.ScoreRequestMessage.fromMap((Map<String, Object>) message);
            api.startRecordWithDeliteScorer(params);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", ScorerMessages.errorToMap(exception));
        }
        callback.reply(wrapped);
    }

    /**
     * Decodes an AnalysisConfigMessage, which is the argument type of the plain startRecord call.
     */
    public static void onStartRecord(ScorerMessages.ScorerNativeApi api, Object message, BasicMessageChannel.Reply callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            ScorerMessages.AnalysisConfigMessage params = ScorerMessages.AnalysisConfigMessage.fromMap((Map<String, Object>) message);
            api.startRecord(params);
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", ScorerMessages.errorToMap(exception));
        }
        callback.reply(wrapped);
    }

    /**
     * Does not read the message, because stopRecord takes no argument, so any payload sent on this
     * channel is ignored.
     */
    public static void onStopRecord(ScorerMessages.ScorerNativeApi api, Object message, BasicMessageChannel.Reply callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            api.stopRecord();
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", ScorerMessages.errorToMap(exception));
        }
        callback.reply(wrapped);
    }

    /**
     * Same shape as onStopRecord: there is no decoding, and the reply reports only success or the
     * caught error.
     */
    public static void onCancelRecord(ScorerMessages.ScorerNativeApi api, Object message, BasicMessageChannel.Reply callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            api.cancelRecord();
            wrapped.put("result", null);
        } catch (Error | RuntimeException exception) {
            wrapped.put("error", ScorerMessages.errorToMap(exception));
        }
        callback.reply(wrapped);
    }

    public static void onIsRecording(ScorerMessages.ScorerNativeApi api, Object message, BasicMessageChannel.Reply callback) {
        Map<String, Object> wrapped = new HashMap<>();
        try {
            ScorerMessages.RecordingStateMessage output = api.isRecording();
            // toMap turns the state object into a map that StandardMessageCodec can encode. If
            // isRecording returned null, this call would throw NullPointerException, and the catch
            // below would turn it into an error reply.
            wrapped.put("result", output.toMap());
        } catch (Error | RuntimeException exception) {
            // errorToMap builds the encodable form of the throwable, so the failure is reported
            // over the channel instead of propagating out of the handler.
            wrapped.put("error", ScorerMessages.errorToMap(exception));
        }
        callback.reply(wrapped);
    }

    /**
     * Sets up an instance of `ScorerNativeApi` to handle messages through the `binaryMessenger`.
     */
    @SuppressWarnings("unchecked")
    public static void setUpScorerNativeApi(BinaryMessenger binaryMessenger, ScorerMessages.ScorerNativeApi api) {
        {
            // Each channel gets its own StandardMessageCodec instance, which encodes both the
            // incoming request map and the reply map.
            BasicMessageChannel channel =
                    new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.ScorerNativeApi.startRecordWithScorer", new StandardMessageCodec());
            if (api != null) {
                // The lambda captures this api instance, so later messages on this name reach it
                // until another handler is set for the same name.
                channel.setMessageHandler(
                        (message, reply) -> onStartRecordWithScorer(api, message, reply));
            } else {
                // Passing null removes any handler previously registered under this name.
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel channel =
                    new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.ScorerNativeApi.startRecordWithWordScorer", new StandardMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> onStartRecordWithWordScorer(api, message, reply));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel channel =
                    new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.ScorerNativeApi.startRecordWithDeliteScorer", new StandardMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> onStartRecordWithDeliteScorer(api, message, reply));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel channel =
                    new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.ScorerNativeApi.startRecord", new StandardMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> onStartRecord(api, message, reply));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel channel =
                    new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.ScorerNativeApi.stopRecord", new StandardMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> onStopRecord(api, message, reply));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            BasicMessageChannel channel =
                    new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.ScorerNativeApi.cancelRecord", new StandardMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> onCancelRecord(api, message, reply));
            } else {
                channel.setMessageHandler(null);
            }
        }
        {
            // isRecording is the only channel here whose success reply carries a non-null result.
            BasicMessageChannel channel =
                    new BasicMessageChannel<>(binaryMessenger, "dev.flutter.pigeon.ScorerNativeApi.isRecording", new StandardMessageCodec());
            if (api != null) {
                channel.setMessageHandler(
                        (message, reply) -> onIsRecording(api, message, reply));
            } else {
                channel.setMessageHandler(null);
            }
        }
    }
}
