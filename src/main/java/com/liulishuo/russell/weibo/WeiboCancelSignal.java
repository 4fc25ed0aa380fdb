/*
 * Empty marker interface; its implementors, such as WbCancelled, are recognised by an instanceof
 * check.
 */
package com.liulishuo.russell.weibo;

public interface WeiboCancelSignal{}
