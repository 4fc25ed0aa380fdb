/*
 * Creates a provider icon, adds it and a spacer after it to the row, and sends its clicks to
 * NextClickConsumer. Clicks pass only as the first within any three-second window and are observed
 * on the main thread. The subscription goes into outer.disposable, so it ends with that set, not
 * with the view.
 */
package com.liulishuo.russell.ui.real_name

import android.view.View
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import com.jakewharton.rxbinding3.view.clicks
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt

internal class NextButtonFactory(
    private val layout: LinearLayout,
    private val spacer: SpacerViewFactory,
    val outer: LoginInvoke,
    val eulaCb: CheckBox,
    val huaweiClicked: PublishSubject<Unit>,
    val eulaDialog: EulaDialogFactory
) {
    operator fun invoke(@DrawableRes drawableRes: Int, nextType: Login.NextType): View = ImageView(layout.context)
            .apply {
                setImageResource(drawableRes)
                // The 44.17 dp side is converted to pixels and rounded; at a density of 3 that is
                // 132.51, so 133 px square.
                layoutParams = context
                        .resources
                        .run {
                            LinearLayout.LayoutParams(
                                        dpToPx(44.17f).roundToInt(),
                                        dpToPx(44.17f).roundToInt()
                            )
                        }
            }
            .also {
                layout.addView(it)
            }
            .also {
                // Each icon is followed by its own weighted spacer, so icons are spread out across
                // the row.
                spacer()
            }
            .also {
                // throttleFirst means a double tap within three seconds triggers only one action.
                it.clicks()
                        .throttleFirst(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(NextClickConsumer(this, nextType))
                        .also { disposable ->
                            outer.disposable.add(disposable)
                        }
            }
}
