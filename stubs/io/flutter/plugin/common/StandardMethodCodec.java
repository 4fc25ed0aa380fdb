// Stand-in for Flutter's engine API (io.flutter.*): encodes method calls and their answers
// (success or error envelopes) with a StandardMessageCodec; a Throwable given as an error's details
// is written as its stack trace text, as the engine's codec does.
package io.flutter.plugin.common;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.List;

public final class StandardMethodCodec {
    public static final StandardMethodCodec INSTANCE = new StandardMethodCodec(StandardMessageCodec.INSTANCE);

    private final StandardMessageCodec messageCodec;

    public StandardMethodCodec(StandardMessageCodec messageCodec) {
        this.messageCodec = messageCodec;
    }

    public ByteBuffer encodeMethodCall(MethodCall call) {
        return messageCodec.encodeMessage(Arrays.asList(call.method, call.arguments));
    }

    public MethodCall decodeMethodCall(ByteBuffer message) {
        Object decoded = messageCodec.decodeMessage(message);
        if (decoded instanceof List && ((List<?>) decoded).size() == 2 && ((List<?>) decoded).get(0) instanceof String) {
            return new MethodCall((String) ((List<?>) decoded).get(0), ((List<?>) decoded).get(1));
        }
        throw new IllegalArgumentException("Method call corrupted");
    }

    public ByteBuffer encodeSuccessEnvelope(Object result) {
        return messageCodec.encodeMessage(Arrays.asList(result));
    }

    public ByteBuffer encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        if (errorDetails instanceof Throwable) {
            StringWriter trace = new StringWriter();
            ((Throwable) errorDetails).printStackTrace(new PrintWriter(trace));
            errorDetails = trace.toString();
        }
        return messageCodec.encodeMessage(Arrays.asList(errorCode, errorMessage, errorDetails));
    }

    /** The result of a success envelope; an error envelope is thrown as a FlutterException. */
    public Object decodeEnvelope(ByteBuffer envelope) {
        List<?> decoded = (List<?>) messageCodec.decodeMessage(envelope);
        if (decoded.size() == 1) return decoded.get(0);
        throw new FlutterException((String) decoded.get(0), (String) decoded.get(1), decoded.get(2));
    }
}
