/*
 * Static entry point whose clicks(View) returns the Observable of Unit built by ViewClicks.clicks.
 */
package app.rxview;

import android.view.View;

import androidx.annotation.CheckResult;

import io.reactivex.Observable;

import kotlin.Unit;

public final class RxView {


    @CheckResult
    public static final Observable<Unit> clicks(View view) {
        return ViewClicks.clicks(view);
    }

}
