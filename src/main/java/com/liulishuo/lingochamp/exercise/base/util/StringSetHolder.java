/*
 * Holds one static, mutable set of strings; getTags returns that same set object, so every caller
 * reads and changes it directly.
 */
package com.liulishuo.lingochamp.exercise.base.util;

import java.util.HashSet;

import org.jetbrains.annotations.NotNull;

public final class StringSetHolder {

    public static final StringSetHolder INSTANCE = new StringSetHolder();

    private StringSetHolder() {
    }

    private static HashSet<String> tags = new HashSet<>();

    @NotNull
    public final HashSet<String> getTags() {
        return tags;
    }
}
