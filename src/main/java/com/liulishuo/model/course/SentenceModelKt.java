/*
 * Holds a single private constant, -1, for an unknown role type.
 */
package com.liulishuo.model.course;

public final class SentenceModelKt {
    private final static int ROLE_TYPE_UNKNOWN = -1;
}
