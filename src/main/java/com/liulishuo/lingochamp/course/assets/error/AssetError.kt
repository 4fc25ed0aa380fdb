/*
 * Wraps an asset error code, the failing asset and optional extra info in an unchecked exception
 * with a fixed message.
 */
package com.liulishuo.lingochamp.course.assets.error

import app.asset.BaseAsset

class AssetError @JvmOverloads constructor(val errorCode: AssetErrorCode,
                 val asset: BaseAsset,
                 val info: Any? = null) : RuntimeException("AssetError") {
    override fun toString(): String {
        return "AssetError(errorCode=$errorCode, asset=$asset, info=$info?)"
    }
}
