/*
 * Lists seven API version names as enum constants, with no fields or behavior.
 */
package com.liulishuo.lingochamp.pay.api;

public enum ApiVersion {
    NEO,
    NEO_V1,
    JUDT,
    JUDT_V1,
    JUDT_V2,
    ANTHEM,
    TRADE
}
