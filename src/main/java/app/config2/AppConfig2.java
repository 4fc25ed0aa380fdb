/*
 * Republishes StoragePaths.tmpDirPath as a config constant, read when this class initializes.
 */
package app.config2;

import app.storage2.StoragePaths;

public class AppConfig2 {
    public static final String tmpDirPath = StoragePaths.tmpDirPath;
}
