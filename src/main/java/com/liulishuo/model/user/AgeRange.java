/*
 * Age buckets, from UNKNOWN_AGE through A0_17 up to A55_LG.
 */
package com.liulishuo.model.user;

public enum AgeRange {
    UNKNOWN_AGE,
    A0_17,
    A18_24,
    A25_34,
    A35_44,
    A45_54,
    A55_LG
}
