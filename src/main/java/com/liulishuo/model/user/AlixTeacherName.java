/*
 * A singleton created once in the static initializer, whose two getters return the fixed lowercase
 * strings held in its private constants.
 */
package com.liulishuo.model.user;

public final class AlixTeacherName {
    public static final AlixTeacherName INSTANCE;
    private static final String ALIX = "alix";
    private static final String BELLA = "bella";

    private AlixTeacherName() {
    }

    public final String getALIX() {
        return ALIX;
    }

    static {
        INSTANCE = new AlixTeacherName();
    }

    public final String getBELLA() {
        return BELLA;
    }
}
