/*
 * Reads a JSON string field and returns an empty string when the field is missing, unreadable or
 * the literal text null.
 */
package com.liulishuo.brick.util;

import org.json.JSONObject;

public class JsonUtil {
  public static String getStringSafely(JSONObject jo, String field) {
    String ret = "";

    try {
      ret = jo.getString(field);
    } catch (Exception e) {
      return ret;
    }

    try {
      if (0 == ret.compareTo("null")) {
        ret = "";
      }
    } catch (Exception e) {
    }

    return ret;
  }
}
