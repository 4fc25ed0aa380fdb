package com.liulishuo.center.recorder.base;

import com.liulishuo.center.utils.JsonExtKt;

import app.config4.AdminConfigHolder;

/**
 * 录音生命周期跟记录
 */
public final class RecordActionTracker {
    /**
     * Single shared instance; the constructor is private.
     */
    public static final RecordActionTracker INSTANCE = new RecordActionTracker();

    private RecordActionTracker(){

    }

    /**
     * Called on every record start. Stores a true flag under the converted key.
     */
    public final void markRecordAction() {
        AdminConfigHolder.INSTANCE.put(JsonExtKt.toUserHelperValue("flutter.bool.has_record_action"), Boolean.TRUE);
    }
}
