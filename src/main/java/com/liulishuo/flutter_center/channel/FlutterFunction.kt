package com.liulishuo.flutter_center.channel

/**
 * Flutter Bridge方法声明
 *
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class FlutterFunction(
    // Kept at runtime, so reflection can read this name from the annotated method.
    val name: String
)
