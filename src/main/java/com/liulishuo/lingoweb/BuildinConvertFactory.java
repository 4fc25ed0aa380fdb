package com.liulishuo.lingoweb;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * 内置的参数转化：String、基本类型、JSONObject、JSONArray 与 {@link WebError}
 */
class BuildinConvertFactory extends ConvertFactory {

    @Override
    public JsonConverter jsonConverter(Type type) {
        if (type == String.class) return src -> src;
        if (type == JSONObject.class) return JSONObject::new;
        if (type == JSONArray.class) return JSONArray::new;
        return null;
    }

    @Override
    public JavaObjectConverter javaObjectConverter(Type type) {
        if (type == String.class) return src -> JSONObject.quote((String) src);
        if (type == Boolean.class || type == Integer.class || type == Long.class
                || type == Double.class || type == Float.class || type == JSONObject.class
                || type == JSONArray.class) {
            return String::valueOf;
        }
        if (type == WebError.class) return src -> ((WebError) src).toJSON().toString();
        return null;
    }
}
