package com.liulishuo.flutter_center.channel;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Flutter Bridge方法声明
 *
 */
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface FlutterFunction {

    // Kept at runtime, so reflection can read this name from the annotated method.
    String name();
}
