/*
 * Stateless singleton () -> Unit whose invoke does nothing when called.
 */
package com.liulishuo.asset.delite

private object DownloadAndUseAssetNoOp : () -> Unit {
    override fun invoke() {}
}
