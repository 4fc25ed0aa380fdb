/*
 * Holds one shared count limit, set to 10 in a static initializer.
 */
package app.common2;

public class Limits {

  public static final int MAX_COUNT;

  static {
    MAX_COUNT = 10;
  }
}
