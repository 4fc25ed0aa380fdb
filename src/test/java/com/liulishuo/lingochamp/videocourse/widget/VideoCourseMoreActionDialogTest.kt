package com.liulishuo.lingochamp.videocourse.widget

import android.app.Dialog
import android.content.DialogInterface
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import backend.signInAtFreshBackend
import com.liulishuo.center.model.SocialShareSource
import com.liulishuo.center.report.MoreReportActivity
import com.liulishuo.center.report.MoreSource
import com.liulishuo.center.share.ShareManager
import com.liulishuo.lingochamp.videocourse.R
import com.liulishuo.lingochamp.videocourse.api.VideoCourseApi
import navigation.AppNavigator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/** The video course "more" menu: share a course, delete a work, report a dubbing problem. */
@RunWith(RobolectricTestRunner::class)
class VideoCourseMoreActionDialogTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    private fun clickAction(dialog: Dialog, position: Int) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        dialog.findViewById<RecyclerView>(R.id.vc_recycler_view).findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    private fun waitFor(name: String, what: () -> Boolean) {
        val until = System.currentTimeMillis() + 180_000
        while (!what()) {
            if (System.currentTimeMillis() > until) throw AssertionError("$name never came (waited 3 min)")
            Thread.sleep(20); ShadowLooper.idleMainLooper()
        }
    }

    @Test
    fun shareFromCourseDetailOpensTheSharePageWithTheBackendsShareId() {
        signInAtFreshBackend()
        ShareManager.metaModel = null
        val dialog = VideoCourseMoreActionDialog(activity, HashMap(), "v-201", MoreSource.VC_COURSE_DETAIL, SocialShareSource.LINGOVIDEO_INFO)
        dialog.show()
        clickAction(dialog, 0)
        waitFor("the share's data from the backend") { ShareManager.metaModel != null }

        val data = ShareManager.metaModel!!.shareData
        assertTrue(data.shareId!!, data.shareId!!.startsWith("sh-"))
        assertEquals(SocialShareSource.LINGOVIDEO_INFO.model, ShareManager.metaModel!!.shareSource)
        assertTrue(shadowOf(activity).nextStartedActivity.toUri(0).contains("share_v2_page"))
    }

    @Test
    fun deleteOnASubmittedWorkRemovesItAtTheBackend() {
        signInAtFreshBackend()
        val work = VideoCourseApi.impl.getUserVideoWorks(1, 10).blockingGet().workVideos.single()
        AppNavigator.getVideoCoursePlugin().submitVideoWork(activity, HashMap(), work)
        clickAction(ShadowDialog.getLatestDialog(), 1)
        ShadowLooper.idleMainLooper()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()

        waitFor("the work's removal at the backend") { VideoCourseApi.impl.getUserVideoWorks(1, 10).blockingGet().total == 0 }
        assertEquals(0, VideoCourseApi.impl.getUserVideoWorks(1, 10).blockingGet().total)
    }

    @Test
    fun deleteDialogsDeleteButtonIsTheOneThatDeletes() {
        signInAtFreshBackend()
        val work = VideoCourseApi.impl.getUserVideoWorks(1, 10).blockingGet().workVideos.single()
        AppNavigator.getVideoCoursePlugin().submitVideoWork(activity, HashMap(), work)
        clickAction(ShadowDialog.getLatestDialog(), 1)
        ShadowLooper.idleMainLooper()
        val confirm = ShadowDialog.getLatestDialog() as AlertDialog

        // the negative button deletes (deleteOnASubmittedWorkRemovesItAtTheBackend), so it is the one labelled delete
        assertEquals(activity.getString(R.string.deleteConfirm), confirm.getButton(DialogInterface.BUTTON_NEGATIVE).text.toString())
        assertEquals(activity.getString(R.string.cancel), confirm.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }

    @Test
    fun reportWhileDubbingOffersTheDubbingReasonsAndSubmits() {
        val dialog = VideoCourseMoreActionDialog(activity, HashMap(), "v-201", MoreSource.VC_COURSE_PROCESS, SocialShareSource.LINGOVIDEO_INFO)
        dialog.show()
        clickAction(dialog, 0)
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(MoreReportActivity::class.java.name, started.component!!.className)

        val page = Robolectric.buildActivity(MoreReportActivity::class.java, started).setup().get()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val options = page.findViewById<RadioGroup>(R.id.radioGroup)
        val reasons = (0 until options.childCount).map { (options.getChildAt(it) as RadioButton).text.toString() }
        assertEquals(page.resources.getStringArray(R.array.vc_report_reason).toList(), reasons)
        options.check(0)
        page.findViewById<android.view.View>(R.id.tv_submit).performClick()
        assertTrue(page.isFinishing)
    }
}
