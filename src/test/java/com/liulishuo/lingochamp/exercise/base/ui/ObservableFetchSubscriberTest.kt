package com.liulishuo.lingochamp.exercise.base.ui

import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.asset.BaseAsset
import com.liulishuo.lingochamp.exercise.base.ui.view.dialog.AssetDownloadDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import res.ExerciseStrings
import rx.Observable

/** The download dialog's list fetch: a failed fetch shows itself as failed, not as still downloading. */
@RunWith(RobolectricTestRunner::class)
class ObservableFetchSubscriberTest {

    @Test
    fun aFailedFetchShowsTheFailureAndStopsTheProgress() {
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val progress = ProgressBar(screen)
        val text = TextView(screen)
        val errors = mutableListOf<String>()
        Observable.error<List<BaseAsset>>(RuntimeException("no list")).subscribe(
            ObservableFetchSubscriber(ImageView(screen), text, AssetDownloadDialog.create(screen), progress,
                object : BaseDownloadDialog.FetchListener {
                    override fun onSuccess() {}
                    override fun onError(error: String) { errors.add(error) }
                }))
        assertEquals(listOf("no list"), errors)
        assertEquals(View.INVISIBLE, progress.visibility)
        assertEquals(screen.getString(ExerciseStrings.DOWNLOAD_FAILED), text.text.toString())
    }
}
