/*
 * Defines a cache key: implementations need value-based equals and hashCode and write their
 * identity into a MessageDigest.
 */
package app.option;

import androidx.annotation.NonNull;

import java.nio.charset.Charset;
import java.security.MessageDigest;

public interface Key {

  Charset CHARSET = Charset.forName("UTF-8");

  // 所有子类必须覆写 equals
  @Override
  boolean equals(Object o);

  // 所有子类必须覆写 hashCode
  @Override
  int hashCode();

  void updateDiskCacheKey(@NonNull MessageDigest messageDigest);

}
