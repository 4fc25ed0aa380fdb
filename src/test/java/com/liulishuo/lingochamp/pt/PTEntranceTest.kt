package com.liulishuo.lingochamp.pt

import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.telteno.TelteNoAdapter
import app.telviza.PtEntranceBinding
import backend.signInAtFreshBackend
import com.liulishuo.flutter_center.base.CommonFlutterActivity
import com.liulishuo.lingochamp.pt.activity.PTEntranceActivity
import com.liulishuo.lingochamp.pt.activity.TelteNoActivity
import com.liulishuo.lingochamp.pt.exercise.PTExerciseActivity
import com.liulishuo.lingochamp.pt.model.PTNextRequestModel
import com.liulishuo.lingochamp.pt.model.PTNextResponseModel
import com.liulishuo.lingochamp.pt.model.PTStartRequestModel
import navigation.AppNavigator
import network.ApiFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowNetworkInfo
import pt.api.PtService
import java.util.concurrent.TimeUnit

/** The placement-test entrance shows the tests left and starts one; its history lists the results and opens their report. */
@RunWith(RobolectricTestRunner::class)
class PTEntranceTest {
    private val app = RuntimeEnvironment.getApplication()

    private fun <T> waitFor(name: String, what: () -> T?): T {
        val until = System.currentTimeMillis() + 180_000
        while (System.currentTimeMillis() < until) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            what()?.let { return it }
            Thread.sleep(20)
        }
        return what() ?: throw AssertionError("$name never came (waited 3 min)")
    }

    @Before
    fun signIn() {
        signInAtFreshBackend()
    }

    private fun openEntrance(): Pair<PTEntranceActivity, PtEntranceBinding> {
        AppNavigator.getPtPlugin().openPtEntrance(app, false, "test")
        val entrance = Robolectric.buildActivity(PTEntranceActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        return entrance to DataBindingUtil.getBinding(entrance.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!
    }

    @Test
    fun entranceShowsTheTestsLeftAndStartsAFirstTest() {
        // on Wi-Fi the test starts without the mobile-data warning
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED))
        val (entrance, binding) = openEntrance()
        waitFor("the count of three tests left") { binding.tvCount.text.toString().takeIf { it.endsWith(": 3") } }

        binding.ivIcon.performClick()
        val started = shadowOf(entrance).nextStartedActivity
        assertEquals(PTExerciseActivity::class.java.name, started.component!!.className)
        assertTrue(started.getBooleanExtra("pt_for_first_time", false))
    }

    @Test
    fun historyListsTheFinishedTestAndOpensItsReport() {
        // a test run through to its end without answers: the lowest level
        val service = ApiFactory.getDefault().create(PtService::class.java)
        val timestamp = service.startPt(false, PTStartRequestModel()).blockingGet().ptTimestampUsec
        for (part in 0..3) {
            val request = PTNextRequestModel(timestamp).apply { cbParam = PTNextResponseModel.CbParamsEntity().apply { previousPart = part; warmed = part == 0 } }
            service.putNext(request).blockingFirst()
        }

        val (entrance, binding) = openEntrance()
        waitFor("the count of two tests left") { binding.tvCount.text.toString().takeIf { it.endsWith(": 2") } }
        binding.tvTitle.performClick()
        val history = Robolectric.buildActivity(TelteNoActivity::class.java, shadowOf(entrance).nextStartedActivity).setup().get()
        val list = history.findViewById<RecyclerView>(res.ViewIds.rvRepos)
        val row = waitFor("the history's first row") { list.layoutManager!!.findViewByPosition(0) }
        // the only result is the highest level: it gets the highlighted row
        assertTrue(list.getChildViewHolder(row) is TelteNoAdapter.PTResultAltHolder)

        row.performClick()
        val report = shadowOf(history).nextStartedActivity
        assertEquals(CommonFlutterActivity::class.java.name, report.component!!.className)
        assertTrue(report.getStringExtra("BUNDLE_PAGE_ROUTE")!!.startsWith("/pt_report?ptTimestampUsec=$timestamp"))
    }
}
