package com.liulishuo.lingoweb;

import java.lang.reflect.Type;

/**
 * 参数转化工厂：不支持的类型返回 null，由下一个工厂处理
 */
public abstract class ConvertFactory {
    public JsonConverter jsonConverter(Type type) {
        return null;
    }

    public JavaObjectConverter javaObjectConverter(Type type) {
        return null;
    }
}
