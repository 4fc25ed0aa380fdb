/*
 * Small UTF-8 text file helpers that never throw: failures end in a null result or an unwritten
 * file.
 */
package com.liulishuo.thanossdk.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class FileUtils {

  /**
   * The last path segment: "/a/b/c.log" gives "c.log".
   */
  public static String getFileName(String path) {
    return new File(path).getName();
  }

  /**
   * Returns null in three cases: the file is missing, its first line is empty, or reading fails.
   * Callers therefore cannot tell "no content" from an error.
   */
  public static String readFirstLine(File file) {
    if (!file.exists()) {
      return null;
    }

    BufferedReader reader = null;
    String content = null;
    try {
      FileInputStream inputStream = new FileInputStream(file);
      reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));

      content = reader.readLine();
      // An empty first line, such as a file starting with a newline, is reported as null rather
      // than "".
      if (content != null && content.length() == 0) {
        content = null;
      }
    } catch (FileNotFoundException e) {
    } catch (IOException e) {
    } finally {
      if (reader != null) {
        try {
          reader.close();
        } catch (IOException e) {
        }
      }
    }
    return content;
  }

  /**
   * Writes content as the whole file body, creating the file first if needed. If creation fails,
   * it logs and writes nothing.
   */
  public static void writeFile(File file, String content) {
    OutputStreamWriter writer = null;
    try {
      if (!file.exists()) {// 创建文件
        boolean isSucc = file.createNewFile();
        if (!isSucc) {
          ThanosSelfLog.INSTANCE.debug("LogXBroadcastReceiver", "create info file failed!");
          return;
        }
      }
      // The false flag truncates, so earlier content is replaced rather than appended to.
      writer = new OutputStreamWriter(new FileOutputStream(file, false), "UTF-8");

      writer.write(content);
    } catch (FileNotFoundException e) {
    } catch (IOException e) {
    } finally {
      if (writer != null) {
        try {
          writer.close();
        } catch (IOException e) {
        }
      }
    }
  }

}
