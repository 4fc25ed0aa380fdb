/*
 * Immutable boolean holder whose value is fixed at construction.
 */
package common.flag;

public final class Flag {
    private final boolean value;

    public Flag(boolean value) {
        this.value = value;
    }

    public final boolean getValue() {
        return value;
    }
}
