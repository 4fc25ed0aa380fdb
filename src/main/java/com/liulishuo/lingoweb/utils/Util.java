/*
 * Static helpers for closing streams quietly, emptying a directory tree of files, computing hex
 * MD5 digests of a file or a string, and saving or loading one object with Java serialization.
 * Failures are printed and turned into a null result or a silent no-op rather than thrown, so
 * callers must check for null. The stream-based methods release their stream through close in a
 * finally block.
 */
package com.liulishuo.lingoweb.utils;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Util {

    /**
     * Null is accepted and ignored, and an IOException from closing is only printed, so this can
     * run in finally blocks without masking an earlier exception.
     */
    public static void close(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Only regular files are deleted; subdirectories are recursed into but kept, leaving an empty
     * directory tree. listFiles returns null when dir is not a directory or cannot be read, and
     * then nothing happens.
     */
    public static void cleanDir(File dir) {
        final File[] cacheFiles = dir.listFiles();
        if (cacheFiles != null) {
            for (File file : cacheFiles) {
                if (file.isDirectory()) {
                    cleanDir(file);
                } else {
                    file.delete();
                }
            }
        }
    }

    /**
     * The file is read in 8 KB chunks into the digest. A file that cannot be opened or read yields
     * null instead of an exception.
     */
    public static String md5(File file) {
        FileInputStream fis = null;
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            try {
                fis = new FileInputStream(file);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            byte[] dataBytes = new byte[8 * 1024];
            int nread;
            while ((nread = fis.read(dataBytes)) > 0) {
                messageDigest.update(dataBytes, 0, nread);
            }

            byte[] mdBytes = messageDigest.digest();
            BigInteger bi = new BigInteger(1, mdBytes);
            // toString(16) drops leading zero digits, so a digest starting with byte 0x0a gives 31
            // hex characters; %32s pads it with a space on the left, which replace turns into '0'.
            return String.format("%32s", bi.toString(16)).replace(' ', '0');
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        } finally {
            close(fis);
        }
    }

    /**
     * Same hex formatting as the file variant, applied to the string's bytes in the platform
     * default charset.
     */
    public static String md5(String string) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] messageDigest = md.digest(string.getBytes());
            BigInteger number = new BigInteger(1, messageDigest);

            return String.format("%32s", number.toString(16)).replace(' ', '0');
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parent directories are created first so the output stream can be opened; any failure is
     * printed and the file may be left missing or partial.
     */
    public static <T> void saveObject(T t, String filePath) {
        FileOutputStream fos = null;
        try {
            File file = new File(filePath);
            file.getParentFile().mkdirs();
            fos = new FileOutputStream(filePath);
            final ObjectOutputStream out = new ObjectOutputStream(fos);
            out.writeObject(t);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(fos);
        }
    }

    /**
     * The cast is unchecked, so a stored object of another type fails later at the caller. Null is
     * returned on any read or class error.
     */
    public static <T> T loadObject(String filePath) {
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(filePath);
            ObjectInputStream ois = new ObjectInputStream(fis);
            final T o = (T) ois.readObject();
            return o;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            close(fis);
        }
        return null;
    }

}
