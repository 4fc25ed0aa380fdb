/*
 * Plugin contract for setting up an admin panel and opening or closing it.
 */
package com.liulishuo.center.plugin.iml;

import plugin.IPlugin;

public interface IAdminPlugin extends IPlugin {
    void closeAdminPanel();

    void initAdmin();

    void openAdminPanel();
}
