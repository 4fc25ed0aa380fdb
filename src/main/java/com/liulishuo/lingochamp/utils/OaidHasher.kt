/*
 * Makes a lowercase hex SHA-1 digest in two rounds: first over poolId followed by suffix, then
 * over poolSize followed by that first digest.
 */
package com.liulishuo.lingochamp.utils

import com.google.common.base.Charsets
import com.google.common.hash.Hashing

/**
 * 哈希计算工具类：
 * 先对 poolId 与数字拼接后的字符串取 sha1，
 * 再对前缀与该结果拼接后的字符串取 sha1，结果均为小写
 * */
class OaidHasher private constructor() {

    companion object {
        val instance = OaidHasher()
    }

    fun computeHash(poolId: String, suffix: Long, poolSize: String?): String {
        val hashFunctionForPoolId = Hashing.sha1()
        val hashFunctionForOaid = Hashing.sha1()
        // For example, poolId "p" and suffix 7 hash the text "p7"; a null poolSize is put in below
        // as the text "null".
        val poolIdStringHash = hashFunctionForPoolId.hashString(
            "$poolId$suffix", Charsets.UTF_8
        ).toString().lowercase()
        return hashFunctionForOaid
            .hashString("$poolSize$poolIdStringHash", Charsets.UTF_8)
            .toString().lowercase()
    }
}
