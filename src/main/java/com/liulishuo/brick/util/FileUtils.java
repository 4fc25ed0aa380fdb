package com.liulishuo.brick.util;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Plain file helpers on paths.
 */
public class FileUtils {

  /**
   * Deletes a file, or a directory with everything in it. A missing path is left alone.
   */
  public static void delete(String path) {
    if (TextUtils.isEmpty(path)) {
      return;
    }
    deleteRecursively(new File(path));
  }

  public static void delete(File file) {
    if (file != null) {
      deleteRecursively(file);
    }
  }

  private static void deleteRecursively(File file) {
    File[] children = file.listFiles();
    if (children != null) {
      for (File child : children) {
        deleteRecursively(child);
      }
    }
    file.delete();
  }

  /**
   * Copies src to dst, creating dst's folder; false when the copy fails.
   */
  public static boolean copyFile(String src, String dst) {
    File target = new File(dst);
    File parent = target.getParentFile();
    if (parent != null && !parent.exists()) {
      parent.mkdirs();
    }
    try (InputStream in = new FileInputStream(src); OutputStream out = new FileOutputStream(target)) {
      byte[] buffer = new byte[8192];
      int read;
      while ((read = in.read(buffer)) != -1) {
        out.write(buffer, 0, read);
      }
      return true;
    } catch (IOException e) {
      return false;
    }
  }

  public static byte[] readBytes(String path) throws IOException {
    File file = new File(path);
    byte[] bytes = new byte[(int) file.length()];
    try (InputStream in = new FileInputStream(file)) {
      int offset = 0;
      while (offset < bytes.length) {
        int read = in.read(bytes, offset, bytes.length - offset);
        if (read == -1) {
          break;
        }
        offset += read;
      }
    }
    return bytes;
  }

  /**
   * The text after the last dot of the last path segment, without query or fragment; "" when
   * there is none.
   */
  public static String getFileExtension(String path) {
    if (path == null) {
      return "";
    }
    int end = path.length();
    int query = path.indexOf('?');
    if (query >= 0) {
      end = query;
    }
    int fragment = path.indexOf('#');
    if (fragment >= 0 && fragment < end) {
      end = fragment;
    }
    String name = path.substring(path.lastIndexOf('/', end - 1) + 1, end);
    int dot = name.lastIndexOf('.');
    return dot >= 0 ? name.substring(dot + 1) : "";
  }
}
