/*
 * Holds fixed names for a temporary image directory and a file provider authority.
 */
package app.util2;

import app.config3.AppConfig2;

public final class TempDirs {
    private TempDirs() {}

    private static final String dirName = "img_tmps";
    private static final String providerAuthority;

    static {
        // The package name is read once at class load, so AppConfig2.INSTANCE must be ready before
        // TempDirs is first used.
        providerAuthority = AppConfig2.INSTANCE.getPackageName();
    }

    public static final TempDirs INSTANCE = new TempDirs();

    public final String getProviderAuthority() {
        return providerAuthority;
    }

    public final String getDirName() {
        return dirName;
    }

}
