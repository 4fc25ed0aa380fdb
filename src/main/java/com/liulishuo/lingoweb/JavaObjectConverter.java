package com.liulishuo.lingoweb;

/**
 * Java 对象转换为 Json
 */
public interface JavaObjectConverter<T> {
    public String convert(T src) throws Exception;
}
