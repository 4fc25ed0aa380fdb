/*
 * Extracts each zip entry into a target folder and creates parent directories as needed. Entries
 * whose canonical path falls outside that folder are skipped. The thread's interrupt flag is
 * checked before each entry and after each 1 KB chunk read, and a partly written file is removed
 * on an exception or an interruption.
 */
package com.liulishuo.sdk.helper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import com.liulishuo.brick.util.FileUtils;

import logging.AppLogger;

public class ZipUtils {
    private static final String TAG = "XZip";

    /**
     * Returns false only when interrupted, after deleting the target folder. I/O errors propagate
     * as exceptions; otherwise the result is true.
     */
    public static boolean unzip(String sourceZip, String targetFolder) throws Exception {
        AppLogger.e(TAG, "unZipFolder(%s, %s)", sourceZip, targetFolder);
        String outPathString = targetFolder;
        ZipFile zipFile = new ZipFile(sourceZip);
        boolean result = true;
        // the file being written; removed if its extraction fails or is interrupted
        File file = null;
        try {
            File outFileFolder = new File(targetFolder);
            if (!outFileFolder.exists()) {
                outFileFolder.mkdirs();
            }
            // The trailing separator keeps a sibling like /data/out2 from matching target
            // /data/out. For that target, entry ../x resolves to /data/x, which lacks the prefix
            // /data/out/ and is skipped.
            String folderPrefix = outFileFolder.getCanonicalPath() + File.separator;
            Enumeration en = zipFile.entries();
            ZipEntry zipEntry = null;
            while (en.hasMoreElements()) {
                zipEntry = (ZipEntry) en.nextElement();
                if (Thread.currentThread().isInterrupted()) {
                    // Deletes the whole target folder, including entries already extracted, not
                    // just the current file.
                    FileUtils.delete(outPathString);
                    return false;
                }
                String abc = zipEntry.getName();
                // skip entries that would end up outside the target folder
                if (!new File(outPathString + File.separator + abc).getCanonicalPath().startsWith(folderPrefix)) {
                    continue;
                }
                if (zipEntry.isDirectory()) {
                    // Drops the trailing slash that directory entry names end with.
                    abc = abc.substring(0, abc.length() - 1);
                    new File(outPathString + File.separator + abc).mkdirs();
                } else {
                    // create directory
                    int index = (outPathString + File.separator + abc).lastIndexOf('/');
                    // The parent is everything before the last '/', so a file entry gets its
                    // folders even when no directory entry came before it.
                    File folder = new File((outPathString + File.separator + abc).substring(0, index));
                    if (!folder.exists()) {
                        folder.mkdirs();
                    }
                    // create file
                    file = new File(outPathString + File.separator + abc);
                    file.createNewFile();
                    FileOutputStream out = new FileOutputStream(file);
                    try {
                    int c;
                    byte[] by = new byte[1024];
                    InputStream in = zipFile.getInputStream(zipEntry);
                    while ((c = in.read(by)) != -1) {
                        if (Thread.currentThread().isInterrupted()) {
                            FileUtils.delete(outPathString);
                            return false;
                        }
                        out.write(by, 0, c);
                        out.flush();
                    }
                    } finally {
                        out.close();
                    }
                    // Clearing the reference marks this file as complete, so the finally block
                    // keeps it.
                    file = null;

                }
            }
        } finally {
            zipFile.close();
            // Still set only if an exception or interruption hit mid-file; that partial file is
            // deleted.
            if (file != null && file.exists()) {
                file.delete();
            }
        }
        return result;
    }
}
