/*
 * Plugin contract with one method, which takes a host Activity and an order-info string and
 * returns nothing.
 */
package com.liulishuo.center.plugin.iml;

import android.app.Activity;

import plugin.IPlugin;

public interface IAlixPlugin extends IPlugin {
    void launchAlixPay(Activity activity, String orderInfo);
}
