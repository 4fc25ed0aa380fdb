package provider

import androidx.core.content.FileProvider
import app.appcontext.AppContext

/**
 * Serves shared files (the cache directories of res/xml/share_file_paths.xml) to other apps.
 */
class ShareFileProvider : FileProvider() {
    companion object {
        @JvmStatic
        val authority: String
            get() = AppContext.getContext().packageName + ".share.fileprovider"
    }
}
