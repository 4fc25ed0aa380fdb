/*
 * Shows the entry screen for one level of a level test and hands off to LevelTestActivity. Launch
 * extras are read into fields when data binding sets the content view. fromPart2 is then derived
 * from TestActivityCache for that level. initView uses fromPart2 and levelStatus to pick the
 * subtitle, the tips and the start-button style; for status 4, 6 or 10 it first fetches a result
 * from LevelTestApi. A tap on the start button asks for recorder permission, then forwards status,
 * index, star count, level id and fromPart2 to LevelTestActivity and closes this screen.
 */
package com.liulishuo.lingochamp.lt.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import api.LevelTestApi
import app.appcontext.AppContext
import com.liulishuo.center.recorder.DefaultRecorderPermissionRequester
import com.liulishuo.lingochamp.center.base.LightStatusBarActivity
import com.liulishuo.lingochamp.lt.data.LTEnterViewModel
import com.liulishuo.lingochamp.lt.model.LevelTestResultModel
import app.binding.EnterBinding
import lt.R
import network.ApiFactory
import rx.android.schedulers.AndroidSchedulers
import app.modal.ModalSubscriber
import app.testcache.TestActivityCache
import ums.UmsParam
import ums.UmsParam2
import app.util2.setThrottledClickListener

class LevelTestEnterActivity : LightStatusBarActivity() {
    /**
     * Read from the "level_status" extra, default 0. Neither starter below puts that extra, so a
     * launch through them leaves it at 0, and initView takes the plain start-button branch unless
     * fromPart2 is true.
     */
    private var levelStatus: Int = 0
    private var starCount: Int = 0
    private var mLevelIndex: Int = 0
    /**
     * True when TestActivityCache reports saved test activities for this level. It switches the
     * screen to the continue wording and makes the click track click_continue.
     */
    private var fromPart2: Boolean = false
    private lateinit var mBinding: EnterBinding

    companion object {
        /**
         * Both starters put the same three extras. levelId is not used here except to be copied
         * unchanged into LevelTestActivity's extras in startLevelTest.
         */
        fun startForResult(activity: Activity, levelIndex: Int, requestCode: Int, levelId: String, starCount: Int) {
            val intent = Intent(activity, LevelTestEnterActivity::class.java)
            intent.putExtra("level_index", levelIndex)
            intent.putExtra("level_id", levelId)
            intent.putExtra("star_count", starCount)
            activity.startActivityForResult(intent, requestCode)
        }

        fun start(activity: Activity, levelIndex: Int, levelId: String = "", starCount: Int = 0) {
            val intent = Intent(activity, LevelTestEnterActivity::class.java)
            intent.putExtra("level_index", levelIndex)
            intent.putExtra("level_id", levelId)
            intent.putExtra("star_count", starCount)
            activity.startActivity(intent)
        }
    }

    /**
     * Returns 0 because the content view is set through DataBindingUtil in initDataBinding
     * instead.
     */
    override fun getLayoutId(): Int = 0

    override fun initDataBinding() {
        super.initDataBinding()
        mBinding = DataBindingUtil.setContentView(this, R.layout.lt_activity_entrance)
        // Extras are read here, so mLevelIndex holds the launch value only once initDataBinding
        // has run; anything reading it earlier sees the field's initial 0.
        readIntentExtras()
    }

    override fun initView() {
        super.initView()
        initStartButton()
        mBinding.setOnOkClickListener { onCloseClick(it) }
        mBinding.setViewModel(LTEnterViewModel(mLevelIndex))

        val levelStr: String
        // Part 2 shows only two tips: the row holding tip3 is hidden rather than filled.
        if (fromPart2) {
            levelStr = AppContext.getString(R.string.lt_enter_sub_title_part2)
            findViewById<TextView>(R.id.tv_tip1).setText(R.string.lt_enter_tip1_part2)
            findViewById<TextView>(R.id.tv_tip2).setText(R.string.lt_enter_tip2_part2)
            (findViewById<TextView>(R.id.tv_tip3).parent as View).visibility = View.GONE
        } else {
            // The subtitle shows a one-based level number, e.g. mLevelIndex 2 gives 3.
            levelStr = AppContext.getString(R.string.lt_enter_sub_title, mLevelIndex + 1)
            findViewById<TextView>(R.id.tv_tip1).setText(R.string.lt_enter_tip1)
            findViewById<TextView>(R.id.tv_tip2).setText(R.string.lt_enter_tip2)
            findViewById<TextView>(R.id.tv_tip3).setText(R.string.lt_enter_tip3)
        }
        findViewById<TextView>(R.id.tv_sub_title).text = levelStr

        if (fromPart2) {
            setupContinueButton()
        } else {
            when (levelStatus) {
                // These statuses fetch the level's result first; the button is then styled only
                // when the request answers, in showResult.
                4, 6, 10 -> loadLevelTestResult()
                else -> setupStartButton()
            }
        }
    }

    private fun onCloseClick(v: View?) {
        finish()
    }

    private fun initStartButton() {
        // A tap does not start the test directly; it first goes through the recorder permission
        // request in onStartClick.
        findViewById<TextView>(R.id.btn_start).setThrottledClickListener { onStartClick(findViewById(R.id.btn_start)) }
    }

    private fun setupStartButton() {
        findViewById<TextView>(R.id.btn_start).setText(R.string.lt_start)
        findViewById<TextView>(R.id.btn_start).setBackgroundResource(R.drawable.bg_btn_start)
    }

    private fun setupContinueButton() {
        findViewById<TextView>(R.id.btn_start).setText(R.string.lt_continue)
        findViewById<TextView>(R.id.btn_start).setBackgroundResource(R.drawable.bg_btn_continue)
    }

    private fun onStartClick(v: View?) {
        // startLevelTest runs from the callback given to requestPermission, not from the click
        // itself.
        DefaultRecorderPermissionRequester(this, findViewById<TextView>(R.id.btn_start)).requestPermission { onRecorderPermissionGranted() }
    }

    private fun onRecorderPermissionGranted() {
        startLevelTest()
    }

    private fun startLevelTest() {
        trackStartClick()
        val bundle = Bundle()
        bundle.putInt("level_status", levelStatus)
        bundle.putInt("level_index", mLevelIndex)
        bundle.putInt("star_count", starCount)
        // Here intent is still the activity's own launch intent, because the local val of the same
        // name is declared below. level_id is null if the launcher did not put it.
        bundle.putString("level_id", intent.getStringExtra("level_id"))
        bundle.putBoolean("from_part2", fromPart2)
        val intent = Intent(this, LevelTestActivity::class.java)
        intent.putExtras(bundle)
        // Request code 1 is the value onActivityResult checks for.
        startActivityForResult(intent, 1)
        finish()
    }

    private fun trackStartClick() {
        if (fromPart2) {
            doUmsAction("click_continue")
        } else {
            doUmsAction("click_start")
        }
    }

    private fun readIntentExtras() {
        intent.apply {
            levelStatus = getIntExtra("level_status", 0)
            mLevelIndex = getIntExtra("level_index", 0)
            starCount = getIntExtra("star_count", 0)
        }
    }

    private fun loadLevelTestResult() {
        // The subscription is registered with addSubscription and observed on the main thread, so
        // showResult updates views on the UI thread.
        addSubscription(ApiFactory.getClient().create(LevelTestApi::class.java)
                .getLevelTestResult(mLevelIndex).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : ModalSubscriber<LevelTestResultModel>(this) {
                    override fun onNext(levelTestResult: LevelTestResultModel) {
                        super.onNext(levelTestResult)
                        showResult(levelTestResult)
                    }

                    override fun onError(e: Throwable) {
                        super.onError(e)
                        // A failed fetch falls back to the normal start button through
                        // showResult(null).
                        showResult(null)
                    }
                }))
    }

    /**
     * With a result, only the text changes to lt_start and the background stays as the layout set
     * it. With null, the start background is applied as well.
     */
    fun showResult(levelTestResultModel: LevelTestResultModel?) {
        if (levelTestResultModel == null) {
            setupStartButton()
        } else {
            findViewById<TextView>(R.id.btn_start).setText(R.string.lt_start)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 1, sent by startLevelTest, closes this screen; the result code and
        // data are ignored.
        if (requestCode == 1)
            finish()
    }

    override fun initData(savedInstanceState: Bundle?, extras: Bundle?) {
        super.initData(savedInstanceState, extras)
        // Depends on mLevelIndex having already been read from extras in initDataBinding.
        fromPart2 = TestActivityCache(mLevelIndex).hasTestActivities()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // at_level is reported one-based, e.g. index 0 sends "1".
        initUmsContext("premium_lt", "lt_home_page",
                UmsParam2("at_level", (mLevelIndex + 1).toString()))
    }
}
