/*
 * Adds no methods beyond IPlugin, so it serves only as a distinct plugin type.
 */
package com.liulishuo.center.plugin.iml;

import plugin.IPlugin;

public interface INotificationPlugin extends IPlugin {
}
