/*
 * Names three execution styles, RxJava2, CommonType and RxJava1, with no attached data.
 */
package com.liulishuo.net.api;

public enum ApiExecutionType {
    RxJava2,
    CommonType,
    RxJava1
}
