/*
 * Holds one eagerly created instance; the private constructor blocks any other.
 */
package com.liulishuo.asset.delite;

public final class DeliteSingleton {
  public static final DeliteSingleton INSTANCE = new DeliteSingleton();

  private DeliteSingleton() {
  }

}
