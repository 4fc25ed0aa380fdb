/*
 * Final, empty implementation of the notification plugin interface, adding no members.
 */
package com.liulishuo.lingochamp.notification;

import com.liulishuo.center.plugin.iml.INotificationPlugin;

public final class NotificationPlugin implements INotificationPlugin
{
}
