@file:JvmName("ViewClicks")

package app.rxview

import android.view.View
import androidx.annotation.CheckResult
import io.reactivex.Observable

/**
 * 将一个 View 的点击事件转成 Observable。
 *
 * 当点击事件发生时，订阅者将会收到通知。
 *
 * @return 点击事件的 Observable。
 */
@CheckResult fun View.clicks(): Observable<Unit> = ClickObservable(this)
