/*
 * Pairs a file with its resource hash, with data-class equality over both.
 */
package com.liulishuo.asset.delite

import java.io.File

internal data class HashedFile(val file: File, val resourceHash: String)
