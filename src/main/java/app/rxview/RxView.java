package app.rxview;

import android.view.View;

import androidx.annotation.CheckResult;

import io.reactivex.o;

import kotlin.t_2;

public final class RxView {


    /**
     * Lint flags any call whose returned observable is ignored.
     */
    @CheckResult
    public static final o<t_2> clicks(View view) {
        return ViewClicks.clicks(view);
    }

}
