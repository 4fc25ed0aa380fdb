// Stand-in for outside code that can't be had here: what it does is in the class comment below.
package com.liulishuo.lingochamp

import com.liulishuo.center.plugin.iml.IAdminPlugin

/**
 * Stand-in for the developer panels (the DoKit debug toolkit), which can't be had: the admin plugin
 * that the app's start initialises and that debug and dev builds open. It holds no panel, so
 * opening and closing show nothing.
 */
class AdminPlugin : IAdminPlugin {
    override fun initAdmin() {}

    override fun openAdminPanel() {}

    override fun closeAdminPanel() {}
}
