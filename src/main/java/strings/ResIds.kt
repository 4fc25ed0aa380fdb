package strings

import com.liulishuo.lingochamp.R

object ResIds {
    const val clearCacheMessage = R.string.flutterweb_clear_cache_message
    const val clearCacheConfirm = R.string.flutterweb_clear_cache_confirm
    const val clearCacheCancel = R.string.flutterweb_clear_cache_cancel
    const val permissionTitle = R.string.flutterbase_premium_title
    const val permissionMessage = R.string.flutterbase_premium_message
    const val permissionConfirm = R.string.flutterbase_premium_confirm
}
