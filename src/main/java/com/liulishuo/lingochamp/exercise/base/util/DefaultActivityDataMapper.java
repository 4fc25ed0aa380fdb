/*
 * Shares one BaseActivityDataMapper instance; the private constructor stops other classes from
 * creating more.
 */
package com.liulishuo.lingochamp.exercise.base.util;

public final class DefaultActivityDataMapper extends BaseActivityDataMapper {

    public static final DefaultActivityDataMapper INSTANCE = new DefaultActivityDataMapper();

    private DefaultActivityDataMapper() {
    }

}
