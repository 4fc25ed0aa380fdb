/*
 * Shows the passage button only when there is passage text, and opens that text in a dialog that a
 * touch outside closes. The button starts transparent. show and dismiss fade it to 1 or 0 with a
 * spring when subscribed, and complete once fadeTo returns, without emitting a value.
 */
package com.liulishuo.lingochamp.exercise.base.entity

import android.view.View
import animation.SpringViews
import com.liulishuo.lingochamp.exercise.base.util.PassageDialog
import app.core.contract.OptionController
import rx.Completable
import rx.Observable

/**
 * Button that opens the passage in a dialog
 */
class PassageButtonEntity(
    passage:String?,
    private val passageBtn:View
): OptionController {

    init {
        passageBtn.visibility = if (passage.isNullOrEmpty()) {
            View.GONE
        } else {
            View.VISIBLE
        }
        passageBtn.alpha = 0f

        passage?.let {
            passageBtn.setOnClickListener { clickView ->
                PassageDialog(clickView.context, passage).let { dialog ->
                    dialog.setCanceledOnTouchOutside(true)
                    dialog.show()
                }
            }
        }
    }

    override fun dismiss(): Observable<Boolean> {
        return Completable.fromCallable {
            SpringViews.fadeTo(passageBtn, SpringViews.getSpringSystem(), 0f)
        }.toObservable()
    }

    override fun show(): Observable<Boolean> {
        return Completable.fromCallable {
            SpringViews.fadeTo(passageBtn, SpringViews.getSpringSystem(), 1f)
        }.toObservable()
    }

}
