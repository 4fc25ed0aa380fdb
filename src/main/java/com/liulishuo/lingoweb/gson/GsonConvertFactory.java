/*
 * Supplies Gson-backed converters between JSON text and Java objects for a runtime Type. Both
 * factory methods build the same GsonConvert, which holds a TypeAdapter looked up from the
 * factory's single Gson instance. Either returned converter can therefore convert in both
 * directions.
 */
package com.liulishuo.lingoweb.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;
import com.liulishuo.lingoweb.ConvertFactory;
import com.liulishuo.lingoweb.JavaObjectConverter;
import com.liulishuo.lingoweb.JsonConverter;

import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

public class GsonConvertFactory extends ConvertFactory {
    /**
     * One Gson per factory, so every converter it makes shares this instance's adapter lookup.
     */
    private Gson gson = new Gson();

    @Override
    public JavaObjectConverter javaObjectConverter(Type type) {
        // Type is only known at runtime, so the converter is returned as a raw type.
        return new GsonConvert<>(gson.getAdapter(TypeToken.get(type)), gson);
    }

    @Override
    public JsonConverter jsonConverter(Type type) {
        return new GsonConvert<>(gson.getAdapter(TypeToken.get(type)), gson);
    }

    static class GsonConvert<T> implements JsonConverter<T>, JavaObjectConverter<T> {
        private TypeAdapter<T> typeAdapter;
        private Gson gson;

        GsonConvert(TypeAdapter<T> typeAdapter, Gson gson) {
            this.typeAdapter = typeAdapter;
            this.gson = gson;
        }

        @Override
        public T convert(String json) throws Exception {
            // Reads one JSON value with the adapter directly through a reader configured by this
            // Gson; malformed JSON makes read throw.
            return typeAdapter.read(gson.newJsonReader(new StringReader(json)));
        }

        @Override
        public String convert(T object) throws Exception {
            StringWriter stringWriter = new StringWriter();
            JsonWriter jsonWriter = gson.newJsonWriter(stringWriter);
            typeAdapter.write(jsonWriter, object);
            // close completes the document and throws if it is incomplete. Only after that is the
            // StringWriter buffer returned as the whole JSON text.
            jsonWriter.close();
            return stringWriter.getBuffer().toString();
        }
    }

}
