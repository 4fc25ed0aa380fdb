package com.liulishuo.lingoweb;

/**
 * Json 转换为 Java 对象
 */
public interface JsonConverter<T> {
    public T convert(String src) throws Exception;
}
