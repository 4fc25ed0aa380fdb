package com.liulishuo.model.user

import enums.Lang

/**
 * This needs the exact constant name, so any other string, including one in a different case,
 * returns unknownValue.
 */
fun String.toLangEnum(unknownValue: Lang.Enum = Lang.Enum.EN): Lang.Enum {
    return try {
        Lang.Enum.valueOf(this)
    } catch (e: Exception) {
        unknownValue
    }
}
