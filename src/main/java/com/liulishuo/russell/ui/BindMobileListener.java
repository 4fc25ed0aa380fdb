/*
 * Listener for a mobile-binding flow that is handed the BindMobileSession, told when the session
 * starts, and given the response or error. showSelector lets it supply the region-code chooser.
 */
package com.liulishuo.russell.ui;

import android.content.Context;

import com.liulishuo.russell.BindFinal;
import com.liulishuo.russell.BindMobileSession;

import java.util.List;

import kotlin.Unit;

public interface BindMobileListener {

    void onSessionReady(BindMobileSession session);

    void onSessionStart();

    void onBindResponse(BindFinal.Response response);

    void onError(Throwable e);

    kotlin.jvm.functions.Function0<Unit> showSelector(Context context, List<RegionCode> codes, RegionCode selected, kotlin.jvm.functions.Function1<? super RegionCode, Unit> selectedCallback);
}
