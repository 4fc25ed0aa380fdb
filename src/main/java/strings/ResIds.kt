package strings

import com.liulishuo.lingochamp.R

object ResIds {
    const val clearCacheMessage = R.string.flutterweb_clear_cache_message
    const val clearCacheConfirm = R.string.flutterweb_clear_cache_confirm
    const val clearCacheCancel = R.string.flutterweb_clear_cache_cancel
}
