/*
 * Returns a MessageDigest hash as lowercase hex, two digits per byte. Adding 0x100 keeps leading
 * zeros, so byte 10 gives "10a" and then "0a".
 */
package com.liulishuo.russell.internal

import java.security.MessageDigest

internal fun digest(algo: String, input: ByteArray): String {
  return MessageDigest.getInstance(algo).digest(input).joinToString("") {
    (it.toInt() and 0xff).let { value ->
      (value + 0x100).toString(16).substring(1)
    }
  }
}

internal fun sha1(input: String) = digest("SHA1", input.toByteArray())
