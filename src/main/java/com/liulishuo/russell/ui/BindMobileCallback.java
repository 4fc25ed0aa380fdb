/*
 * Callbacks for a mobile-binding flow: start, result, error, cancel and finish, each passed the
 * BindMobileFragment involved. showSelector takes the region codes, the current selection and a
 * selection callback, and returns a Function0<Unit>.
 */
package com.liulishuo.russell.ui;

import android.content.Context;

import com.liulishuo.russell.BindFinal;

import java.util.List;

import kotlin.Unit;

public interface BindMobileCallback {

    void onBindStart(BindMobileFragment fragment);

    void onBindResult(BindMobileFragment fragment, BindFinal.Response response);

    void onBindError(BindMobileFragment fragment, Throwable e);

    void onBindCancel(BindMobileFragment fragment);

    void onBindFinish(BindMobileFragment fragment);

    kotlin.jvm.functions.Function0<Unit> showSelector(Context context, List<RegionCode> codes, RegionCode selected, kotlin.jvm.functions.Function1<? super RegionCode, Unit> selectedCallback);

}
