/*
 * Caches typefaces from the app's font asset folder by asset name, so each font is created once
 * and reused on later calls.
 */
package com.liulishuo.brick.util;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

public class TypefaceCache {

 public static Map<String, Typeface> typefaces = new HashMap<>();

  public static Typeface loadTypeface(String assetName, Context context) {
    if (typefaces.containsKey(assetName)) return typefaces.get(assetName);

    // The asset path is font/ plus the name, so Bold.ttf becomes font/Bold.ttf.
    Typeface tf = Typeface.createFromAsset(context.getAssets(), "font/" + assetName);
    typefaces.put(assetName, tf);
    return tf;
  }
}
