/*
 * Holds one shared instance whose superclass is built with the key "lc.account".
 */
package account;

public final class LcAccount extends UserTaggedPrefs {

    private LcAccount() {
        super("lc.account");
    }

    public static final LcAccount instance = new LcAccount();
}
