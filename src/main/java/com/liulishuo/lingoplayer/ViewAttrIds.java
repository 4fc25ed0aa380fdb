/*
 * Holds integer index constants and int arrays of attribute identifiers laid out like styleable
 * tables. Each index constant names a position within one of the arrays, so reordering or
 * inserting an entry changes which value that index reads.
 */
package com.liulishuo.lingoplayer;

public final class ViewAttrIds {

  public static final int    kindZero         = 0;
  public static final int    kindOne          = 1;
  public static final int    kindTwo          = 2;
  public static final int    kindThree        = 3;
  /**
   * Both single-entry arrays have only index 0, so these two constants are equal.
   */
  public static final int    singleAttrIndex    = 0;
  public static final int    alternateAttrIndex = 0;
  public static final int    mediaAttrIndex0  = 0;
  public static final int    mediaAttrIndex1  = 1;
  public static final int    mediaAttrIndex3  = 3;
  public static final int    mediaAttrIndex4  = 4;
  public static final int    mediaAttrIndex6  = 6;
  public static final int    mediaAttrIndex7  = 7;
  public static final int    mediaAttrIndex8  = 8;
  public static final int    mediaAttrIndex9  = 9;
  /**
   * `mediaAttrIndex13` is the last valid position, since `attrsMedia` holds 14 entries.
   */
  public static final int    mediaAttrIndex11 = 11;
  public static final int    mediaAttrIndex12 = 12;
  public static final int    mediaAttrIndex13 = 13;
  public static final int    largeAttrIndex2  = 2;
  public static final int    largeAttrIndex4  = 4;
  public static final int    largeAttrIndex5  = 5;
  public static final int    largeAttrIndex6  = 6;
  public static final int    largeAttrIndex8  = 8;
  public static final int    largeAttrIndex9  = 9;
  public static final int    largeAttrIndex10 = 10;
  public static final int    largeAttrIndex11 = 11;
  /**
   * `largeAttrIndex12` is the last valid position, since `attrsLarge` holds 13 entries.
   */
  public static final int    largeAttrIndex12 = 12;
  public static final int[]  attrsSingle    = {
    2130969580
  };
  public static final int[]  attrsAlternate = {
    2130968900
  };
  public static final int[]  attrsMedia     = {
    2130968617,
    2130968618,
    2130968673,
    2130968674,
    2130968719,
    2130969515,
    2130969516,
    2130969642,
    2130969643,
    2130969644,
    2130969645,
    2130969646,
    2130969939,
    2130969958
  };
  public static final int[]  attrsLarge    = {
    2130968642,
    2130968900,
    2130968970,
    2130969064,
    2130969143,
    2130969517,
    2130969580,
    2130969582,
    2130969695,
    2130969717,
    2130969804,
    2130969963,
    2130969964
  };
  /**
   * All four values also appear in `attrsLarge`, but at different positions, so the large index
   * constants do not apply here.
   */
  public static final int[] attrsCommon    = {
    2130968900,
    2130969064,
    2130969582,
    2130969717
  };
}
