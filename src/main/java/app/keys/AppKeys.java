/*
 * Ten static getters share one pattern: they pass a byte array literal to LingoConstant.fetchValue
 * and build a String from the bytes it returns. initialize forwards an Android Context to
 * LingoConstant.init.
 */
package app.keys;

import android.content.Context;

import com.liulishuo.lingoconstant.LingoConstant;

/**
 * Decodes the app's built-in keys; each getter returns an empty string if decoding fails.
 */
public final class AppKeys {

  public static String getKeyA() {
    try {
      // new String(byte[]) decodes with the platform default charset, which is UTF-8 on Android,
      // rather than a charset named here.
      return new String(LingoConstant.fetchValue(new byte[]{}));
    } catch (Exception e) {

    }
    // Reached only when fetchValue or the String construction throws. The catch takes every
    // Exception subtype, including runtime ones, and neither logs nor rethrows, so callers see no
    // sign of the failure.
    return "";
  }


  /**
   * Same structure as getKeyA, including the swallowed exception and the fallback return.
   */
  public static String getKeyB() {
    try {
      return new String(LingoConstant.fetchValue(new byte[]{}));
    } catch (Exception e) {

    }
    return "";
  }

  public static String getKeyC() {
    try {
      return new String(LingoConstant.fetchValue(new byte[]{}));
    } catch (Exception e) {

    }
    return "";
  }

  public static String getKeyD() {
    try {
      return new String(LingoConstant.fetchValue(new byte[]{}));
    } catch (Exception e) {

    }
    return "";
  }

  public static String getKeyE() {
    try {
      return new String(LingoConstant.fetchValue(new byte[]{}));
    } catch (Exception e) {

    }
    return "";
  }

  public static String getKeyF() {
    try {
      return new String(LingoConstant.fetchValue(new byte[]{}));
    } catch (Exception e) {

    }
    return "";
  }

  public static String getKeyG() {
    try {
      return new String(LingoConstant.fetchValue(new byte[]{}));
    } catch (Exception e) {

    }
    return "";
  }

  public static String getKeyH() {
    try {
      return new String(LingoConstant.fetchValue(new byte[]{}));
    } catch (Exception e) {

    }
    return "";
  }

  public static String getKeyI() {
    try {
      return new String(LingoConstant.fetchValue(new byte[]{}));
    } catch (Exception e) {

    }
    return "";
  }

  public static String getKeyJ() {
    try {
      return new String(LingoConstant.fetchValue(new byte[]{}));
    } catch (Exception e) {

    }
    return "";
  }

  public static void initialize(Context context) {
    LingoConstant.init(context);
  }
}
