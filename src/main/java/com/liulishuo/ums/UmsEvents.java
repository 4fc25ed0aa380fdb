/*
 * Static entry points that turn app calls into analytics events. Most methods return at once when
 * UmsAgent.isStop is set, capture their data on the caller's thread and post a Runnable to the
 * UmsAgent handler, so the real post methods run later on that handler's thread. A single static
 * PageRecord carries the page last shown: sendPageView reports the previous page and its duration
 * while recording the new one, and sendClientSleep reports and clears it. Issues go out as event
 * "10"; actions, sign-in and sign-out go out as event "5".
 */
package com.liulishuo.ums;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

import ums.UmsParam;
import ums.UmsParam2;
import umsutil.UmsUtils;

/**
 * 用于手动收集统计数据的静态入口。
 */
public class UmsEvents {
    private static final PageRecord pageRecord = new PageRecord();
    /**
     * 手动调用收集数据：用户退到后台
     */

    public static void sendClientSleep() {
        if (UmsAgent.isStop) {
            return;
        }

        int read_time = 0;
        // Stays 0 when no page has been recorded since the last clear, so a sleep with no prior
        // page view reports duration 0.
        if (pageRecord.getStartTime() != 0) {
            read_time = UmsUtils.getDuration(pageRecord.getStartTime(), System.currentTimeMillis());
        }

        // Copied into finals before clear, since the Runnable runs later on the handler and would
        // otherwise see the emptied record.
        final String pageName = pageRecord.getPageName();
        final String category = pageRecord.getCategory();
        final int duration = read_time;
        pageRecord.clear();

        Runnable r = new Runnable() {
            @Override
            public void run() {
                Log.d("UmsEvent", "onClientSleep");
                UmsAgent.getInstance().postClientSleep(pageName, duration, category);
            }
        };
        UmsAgent.getInstance().getHandler().post(r);
    }

    /**
     * 手动调用收集数据：当前用户从后台进入前台会话
     */
    public static void sendClientWakeUp() {
        if (UmsAgent.isStop) {
            return;
        }

        Runnable r = new Runnable() {
            @Override
            public void run() {
                Log.d("UmsEvent", "onClientWakeUp");
                UmsAgent.getInstance().postClientWakeup();
            }
        };

        UmsAgent.getInstance().getHandler().post(r);
    }

    /**
     * 统计事件上报到服务端
     *
     * @param event  事件类型
     * @param params 事件参数
     */
    private static void sendEvent(String event, Map<String, String> params) {
        // Plain events carry neither the login nor the logout flag.
        dispatchEvent(event, params, false, false);
    }

    /**
     * 统计事件上报到服务端，在 UmsAgent 的 Handler 上执行
     */
    private static void dispatchEvent(final String eventName, final Map<String, String> params, final boolean isUserLogin, final boolean isUserLogout) {
        if (UmsAgent.isStop) {
            return;
        }
        Runnable r = new Runnable() {
            @Override
            public void run() {
                UmsAgent.getInstance().postEvent(eventName, params, isUserLogin, isUserLogout);
            }
        };
        UmsAgent.getInstance().getHandler().post(r);
    }

    /**
     * 手动调用收集数据：软件出现问题。
     *
     * @param issue  错误类型
     * @param params 错误参数
     */
    public static void sendIssue(String issue, Map<String, String> params) {
        // A null params map or a null or empty issue drops the event; otherwise the caller's map
        // gains an issue key before it is sent.
        if (params == null || issue == null || TextUtils.isEmpty(issue)) return;
        params.put("issue", issue);
        sendEvent("10", params);
    }

    /**
     * 手动调用收集数据：页面 onPause。
     *
     * @param context Activity
     */
    public static void sendOnPause(Context context) {
        // Unlike the other senders, this and sendOnResume skip the isStop check and call UmsAgent
        // directly on the caller's thread.
        UmsAgent.getInstance().postOnPause(context);
    }

    /**
     * 手动调用收集数据：页面 onResume。
     *
     * @param context Activity
     */
    public static void sendOnResume(Context context) {
        UmsAgent.getInstance().postOnResume(context);
    }



    /**
     * 手动调用收集数据：在显示某一页面时调用。
     * <p>
     * 事件定义：页面被显示，同时上报上一个页面的名称、类目和停留时长。
     *
     * @param name       页面名称
     * @param categoryId 类目名称
     * @param params     参数
     */
    public static void sendPageView(String name, String categoryId, Map<String, String> params) {
        if (UmsAgent.getInstance().isDebug()) {
            String str = String.format("UmsAgent.isStop = %s pageview name = %s category = %s params = %s", UmsAgent.isStop, name, categoryId, params);
            Log.d("LLS_UMS_LOG", str);
        }
        if (UmsAgent.isStop) {
            return;
        }

        // The first page view after start or after a sleep finds an empty record and reports an
        // empty previous name with duration 0. Later calls report the previous page's time,
        // measured by getDuration up to now.
        int read_time = 0;
        if (pageRecord.getStartTime() != 0) {
            read_time = UmsUtils.getDuration(pageRecord.getStartTime(), System.currentTimeMillis());
        }

        final String pageName = pageRecord.getPageName();
        final String category = pageRecord.getCategory();
        final int duration = read_time;

        // The new page is recorded at once on the caller's thread, so the next call measures from
        // this moment.
        pageRecord.setPageName(name);
        pageRecord.setStartTime(System.currentTimeMillis());
        pageRecord.setCategory(categoryId);

        Runnable r = new Runnable() {
            @Override
            public void run() {
                Log.d("UmsEvent", "onRoute");
                UmsAgent.getInstance().postPageView(name, pageName, categoryId, category, duration, params);
            }
        };
        UmsAgent.getInstance().getHandler().post(r);
    }

    /**
     * 手动调用收集数据：在某个页面中需要收集事件时使用。
     *
     * @param action 行为唯一标识
     * @param params 行为参数列表
     */
    public static void sendAction(String action, Map<String, String> params) {
        // A null params map drops the action. isStop is checked later in dispatchEvent, so the
        // caller's map gains the action key even when the agent is stopped.
        if (params == null) return;
        params.put("action", action);
        sendEvent("5", params);
        if (UmsAgent.getInstance().isDebug()) {
            Log.d("LLS_UMS_LOG", String.format("action = %s params = %s", action, params));
        }
    }

    /**
     * 手动调用收集数据：用户登录成功后调用。
     *
     * @param userId 用户的ID
     * @param params 登录成功事件参数
     */
    public static void sendUserLogin(String userId, UmsParam2... params) {
        if (UmsAgent.isStop) {
            return;
        }

        if (TextUtils.isEmpty(userId)) {
            return;
        }
        Log.d("UmsEvent", "onUserLogin");

        // The previous id is the temporary id held in config, read before setUserId replaces the
        // current user.
        String oldUserId = UmsAgent.getInstance().getOnLineAction().getConfig().getTempUserId();
        UmsAgent.getInstance().setUserId(userId);
        Map<String, String> paramMap = new HashMap<>();
        if (params != null) {
            for (UmsParam param : params) {
                // Each value is cast to String, so a non-string value throws ClassCastException
                // here.
                paramMap.put(param.getKey(), (String) param.getValue());
            }
        }
        // Written after the caller's params, so these three keys overwrite any caller entries with
        // the same names.
        paramMap.put("action", "signin_success");
        paramMap.put("old_user_id", oldUserId);
        paramMap.put("user_id", userId);

        dispatchEvent("5", paramMap, true, true);
    }


    /**
     * 手动调用收集数据：用户注销成功后调用。
     * <p>
     * 注销后使用新的临时 ID 作为用户标识。
     */
    public static void sendUserLogout() {
        if (UmsAgent.isStop) {
            return;
        }

        Log.d("UmsEvent", "onUserLogout");

        String oldUserId = UmsAgent.getInstance().getUserId();
        // The replacement id from getOrCreateTempUserId becomes the current user before the event
        // is posted, and the old id goes out as old_user_id.
        String newUserId = UmsAgent.getInstance().getOnLineAction().getConfig().getOrCreateTempUserId(true);
        UmsAgent.getInstance().setUserId(newUserId);
        Map<String, String> params = new HashMap<>();

        params.put("action", "signout_success");
        params.put("old_user_id", oldUserId);
        params.put("user_id", newUserId);
        dispatchEvent("5", params, true, true);
    }
}
