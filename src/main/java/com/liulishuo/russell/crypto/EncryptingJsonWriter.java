/*
 * A Gson JsonWriter built on LiftingJsonWriter. Before each array start, object start, null and
 * non-string value, it calls flushPendingName and then defers to the parent. value(String),
 * value(double) and name are not overridden here, so they go to the parent unchanged.
 */
package com.liulishuo.russell.crypto;

import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Writer;

import kotlin.jvm.functions.Function1;

import kotlin.Pair;

public class EncryptingJsonWriter extends com.liulishuo.russell.crypto.LiftingJsonWriter {
    /**
     * lift is passed through to the parent as given; it maps a String to a function from String to
     * a pair of Strings.
     */
    public EncryptingJsonWriter(Writer out, Function1<? super String, ? extends Function1<? super String, Pair<String, String>>> lift) {
        super(out, lift);
    }

    @Override
    public JsonWriter beginArray() throws IOException {
        // The flush must come before super's call so that whatever it writes lands ahead of the
        // token; every override below keeps this same order.
        this.flushPendingName();
        return super.beginArray();
    }

    @Override
    public JsonWriter beginObject() throws IOException {
        this.flushPendingName();
        return super.beginObject();
    }

    @Override
    public JsonWriter nullValue() throws IOException {
        this.flushPendingName();
        return super.nullValue();
    }

    @Override
    public JsonWriter value(long value) throws IOException {
        this.flushPendingName();
        return super.value(value);
    }

    @Override
    public JsonWriter value(Boolean value) throws IOException {
        this.flushPendingName();
        return super.value(value);
    }

    @Override
    public JsonWriter value(Number value) throws IOException {
        this.flushPendingName();
        return super.value(value);
    }

    @Override
    public JsonWriter value(boolean value) throws IOException {
        this.flushPendingName();
        return super.value(value);
    }
}
