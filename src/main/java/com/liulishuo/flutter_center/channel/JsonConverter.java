/*
 * Declares generic serialize and deserialize hooks for JSON strings; convert is a default that
 * just delegates to serialize.
 */
package com.liulishuo.flutter_center.channel;

import java.lang.reflect.Type;

/**
 * Flutter Bridge Json转换器接口
 *
 */
public interface JsonConverter {
    <T> String serialize(T object);
    <T> T deserialize(String json, Type type);

    default <T> String convert(T object) {
        return serialize(object);
    }
}
