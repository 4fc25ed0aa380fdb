/*
 * Six link-language constants, each named by a two-letter code, with no behavior.
 */
package com.liulishuo.center.router;

public enum LinkLanguage {
    EN,
    ES,
    DE,
    FR,
    JA,
    KO;
}
