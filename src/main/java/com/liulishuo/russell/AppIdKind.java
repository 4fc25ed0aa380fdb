/*
 * Gives each app identity a fixed integer code, read back through getKind.
 */
package com.liulishuo.russell;

public enum AppIdKind {
    INVALID(0),
    LLS(1),
    DARWIN(2),
    PT_SDK(3),
    SPROUT_YOUNG(4),
    SPROUT_SECONDARY(5),
    LINGOCHAMP(6),
    VIRA(7),
    SPROUT(8),
    NOVA(9),
    KION_STUDENT(10),
    KION_TEACHER(11),
    TELIS(12),
    OVERLORD(13),
    GRAPE(25),
    RUSSELL(50),
    ROSA(51);

    private final int kind;

    private AppIdKind(int kind) {
        this.kind = kind;
    }

    /**
     * Returns the declared code, not ordinal(); GRAPE has ordinal 14 but code 25.
     */
    public final int getKind() {
        return this.kind;
    }
}
