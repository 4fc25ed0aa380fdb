package umsutil;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;
import java.util.ArrayList;

/**
 * File and time helpers of the analytics agent.
 */
public final class UmsUtils {
    private UmsUtils() {
    }

    /**
     * Whole seconds from startMillis to endMillis.
     */
    public static int getDuration(long startMillis, long endMillis) {
        return (int) ((endMillis - startMillis) / 1000);
    }

    /**
     * Absolute paths of the files in dir, or null when dir does not exist.
     */
    public static ArrayList<String> listFiles(String dir) {
        File[] files = new File(dir).listFiles();
        if (files == null) {
            return null;
        }
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            if (file.isFile()) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    public static String readFile(Context context, String path) throws IOException {
        StringBuilder builder = new StringBuilder();
        try (InputStream in = new FileInputStream(path);
             Reader reader = new InputStreamReader(in, Charset.defaultCharset())) {
            char[] buffer = new char[4096];
            int read;
            while ((read = reader.read(buffer)) != -1) {
                builder.append(buffer, 0, read);
            }
        }
        return builder.toString();
    }
}
