/*
 * Hosts a Darwin lesson: it owns the AgentCenter that fragments reach through ExerciseContext,
 * downloads assets before dispatching activities, shows overall lesson progress and handles
 * pausing. The downloading flag is false while assets load and becomes true after a successful
 * fetch; from then on the back key and onPause call canPause. canPause starts the agent center and
 * shows the pause dialog once. Dismissing that dialog clears the paused flag and stops the agent
 * center, so pause and dismissal alternate. onDestroy releases agents, chains, assemblers, the
 * asset pool and sound effects.
 */
package com.liulishuo.lingochamp.exercise.base.ui

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.CallSuper
import asset.AssetPool
import app.event.EventBuilder
import app.event.EventAssembler as EventSink
import app.event2.ExerciseContext
import app.impl.ImplHolder
import com.liulishuo.lingochamp.cccore.agent.AgentCenter
import com.liulishuo.lingochamp.exercise.base.PauseableActivity
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager
import com.liulishuo.lingochamp.exercise.base.agent.NormalCountDownAgent
import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.exercise.base.entity.CountDownProgressController
import com.liulishuo.lingochamp.exercise.base.ui.view.dialog.AssetDownloadDialog
import com.liulishuo.lingochamp.ui.widget.AlertDialog2
import com.liulishuo.lingochamp.ui.widget.CircleCountDownView
import res.LayoutIds
import common.Logger
import res.ViewIds
import lookup.ExerciseLookup

abstract class BaseDarwinActivity : PauseableActivity(),
    ExerciseLookup, NormalProgressAgent.ProgressListener, EventSink<EventBuilder>, ExerciseContext {
    /**
     * There is one center per activity instance; fragments take this same object in their
     * onAttach.
     */
    override val agentCenter: AgentCenter = AgentCenter()
    private lateinit var lessonProgressView: ProgressBar
    // Set to true once the lesson assets are downloaded; from then on the back key and onPause pause the lesson
    open var downloading = false

    /**
     * When false, canPause still starts the agent center and marks the lesson paused, but no
     * dialog appears.
     */
    protected var pauseDialogEnabled = true

    /**
     * Stops a second canPause call from showing another dialog until the first is dismissed.
     */
    private var paused = false

    protected lateinit var countDownAgent: NormalCountDownAgent
    protected lateinit var progressAgent: NormalProgressAgent
    override lateinit var soundEffectManager: SoundEffectManager

    //====================== Agent Start =========================
    protected val exerciseActivityData: ActivityData?
        get() {
            // Null when no dispatch agent is registered or it is not a BaseDispatchAgent.
            return agentCenter.getAgent("ExerciseDispatch")?.let {
                if (it is BaseDispatchAgent) it.getCurrentActivity() else null
            }
        }
    //====================== Agent End =========================

    //====================== Param Start =========================

    fun isDownloadingNow() = downloading

    /** A word looked up during an activity is looked up from that activity. */
    override fun getLessonId(): String = exerciseActivityData?.activityId ?: ""


    fun showDownloadDialog(
        activityData: ActivityData,
        arg: Runnable? = null,
        dismiss: Runnable? = null
    ) {
        // On the dialog, back key-up runs the dismiss callback and then exits. Both key-down and
        // key-up return true, so the dialog never handles back on its own.
        val assetDownloadDialog = AssetDownloadDialog.create(this).apply {
            setOnKeyListener { dialogInterface, keyCode, event ->
                when (keyCode) {
                    KeyEvent.KEYCODE_BACK -> {
                        if (event.action == KeyEvent.ACTION_UP) {
                            dismiss?.run()
                            exitActivity()
                        }
                        true
                    }
                    else -> false
                }
            }
        }
        CommonDialogFragment(assetDownloadDialog).showDialog(supportFragmentManager)
        // Cleared before fetching, so back and onPause do not pause while the download is running.
        downloading = false
        // toSet keeps first-seen order, so duplicate assets are fetched once and in their listed
        // order.
        assetDownloadDialog.fetchAssets(activityData.assets.toSet().toList(), object : AssetDownloadDialog.FetchListener {
            override fun onSuccess() {
                Logger.d("BaseDarwinActivity", "onSuccess,successCallback:$arg")
                downloading = true
                // A given callback replaces the default step; without one, the dispatcher
                // re-dispatches its current index.
                if (arg != null) arg.run()
                else {
                    Logger.d("BaseDarwinActivity", "onSuccess dispatchTo")
                    val dispatchAgent = this@BaseDarwinActivity.agentCenter.getAgent("ExerciseDispatch")
                    if (dispatchAgent is BaseDispatchAgent) {
                        dispatchAgent.dispatchTo(dispatchAgent.index)
                    }
                }
            }

            // On failure only an analytics action is recorded, and downloading stays false.
            override fun onFailure() { doUmsAction("extra_download_failed") }
        })
        doUmsAction("extra_download")
    }


    /**
     * Overrides must call super so the paused flag resets and the agent center stops.
     */
    @CallSuper
    protected open fun onPauseDialogCancelled() {
        paused = false
        agentCenter.stop()
    }

    fun getSoundEffects(): SoundEffectManager {
        return soundEffectManager
    }

    /**
     * Finished lessons add their version to completed, every lesson adds it to total, and progress
     * is added in the same units. For example, versions 10, 20 and 30 at index 1 with progress 5
     * give (10+5)/60*100 = 25. Entries with a null lesson are skipped.
     */
    override fun onProgressChanged(progress: Int) {
        val dispatchAgent = agentCenter.getAgent("ExerciseDispatch")
        if (dispatchAgent is BaseDispatchAgent) {
            var completedVersion = 0
            var totalVersion = 0
            dispatchAgent.activityList.forEachIndexed { index, activityData ->
                activityData.lesson?.run {
                    val lessonVersion = getVersion()
                    if (index < dispatchAgent.index) {
                        completedVersion += lessonVersion
                    }

                    totalVersion += lessonVersion
                }
            }

            completedVersion += progress
            lessonProgressView.progress =
                (completedVersion.toFloat() / totalVersion * 100).toInt()
        }
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (downloading) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_BACK -> {
                    // Only key-up is consumed here; key-down and other keys go to super.
                    if (event.action == KeyEvent.ACTION_UP) {
                        canPause()
                        return true
                    }
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    //====================== Param End =========================

    //==================== Action Start========================
    override fun getLayoutId() = LayoutIds.activity_darwin

    /**
     * Closing pauses the lesson instead of exiting.
     */
    override fun onCloseRequested() {
        canPause()
    }

    private fun onCloseClick(view: View) =
        onCloseRequested()

    private fun onPauseDialogDismiss(dialog: DialogInterface) {
        onPauseDialogCancelled()
    }
    //==================== Action End========================

    override fun initView() {
        lessonProgressView = findViewById<ProgressBar>(ViewIds.lesson_progress)
        // close
        findViewById<View>(ViewIds.close).setOnClickListener { onCloseClick(it) }
        val countDownView = findViewById<CircleCountDownView>(ViewIds.count_down)
        val progressTextView = findViewById<TextView>(ViewIds.tv_percent)
        // createCountDownAgent is the hook subclasses override to supply their own countdown
        // agent.
        countDownAgent = createCountDownAgent(CountDownProgressController(countDownView, progressTextView))
        progressAgent = NormalProgressAgent()
        // Progress comes back through onProgressChanged, which needs lessonProgressView, so
        // initView must run first.
        progressAgent.setProgressListener(this)
    }

    open fun onExitRequested() = exitActivity()

    //====================== API Start================================
    override fun setExitEnabled(enabled: Boolean) {
        pauseDialogEnabled = enabled
    }

    override fun canPause(): Boolean {
        Logger.d("BaseDarwinActivity", "pauseActivity")
        // Returns false, and does nothing, when the lesson is already paused.
        return if (!paused) {
            agentCenter.start()
            if (pauseDialogEnabled) showPauseDialog()
            paused = true
            true
        } else false
    }
    //====================== API End ================================

    //====================== Life Cycle Start================================
    override fun onCreate(savedInstanceState: Bundle?) {
        // The soft input mode is set before super.onCreate.
        window?.also { it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE) }

        super.onCreate(savedInstanceState)

        soundEffectManager = SoundEffectManager().also { it.init(this, lifecycle) }
        // Earlier assemblers are cleared, then the activity registers itself as the only assembler
        // until fragments add theirs.
        agentCenter.clearAssemblers()
        agentCenter.removeUmsAction(this)
        this@BaseDarwinActivity.agentCenter.addAssembler(this@BaseDarwinActivity)
    }

    override fun onDestroy() {
        super.onDestroy()
        ImplHolder.resetImpl()
        // Agents are released, then chains cleared, then assemblers stopped, all before the asset
        // pool and sound effects are released.
        this@BaseDarwinActivity.agentCenter.releaseAgents()
        this@BaseDarwinActivity.agentCenter.clearChains()
        agentCenter.stopAssemblers()
        Logger.d("BaseDarwinActivity", "onDestroy")
        AssetPool.release()
        soundEffectManager.release()
    }

    override fun onPause() {
        super.onPause()
        if(this@BaseDarwinActivity.downloading) {
            canPause()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Dropping the fragment manager's saved-state keys means fragments are not restored
        // automatically when the activity is recreated.
        outState.remove("android:support:fragments")
        outState.remove("android:fragments")
    }
    //==================== Life Cycle End================================

    open fun createCountDownAgent(countDownEntity: CountDownProgressController): NormalCountDownAgent {
        return NormalCountDownAgent(countDownEntity)
    }


    open fun createPauseDialog(): Dialog {
        return AlertDialog2.create(this)
    }

    open fun onPauseDialogDismissed() {
        onPauseDialogCancelled()
    }

    protected open fun showPauseDialog() {
        Logger.d("BaseDarwinActivity", "showPauseDialog")
        val pauseDialogFragment = CommonDialogFragment(createPauseDialog())
        // Dismissing the dialog routes to onPauseDialogCancelled, which ends the pause.
        pauseDialogFragment.setListeners({ dialog ->
            this@BaseDarwinActivity.onPauseDialogDismiss(
                dialog
            )
        })
        pauseDialogFragment.showDialog(supportFragmentManager)
    }

    //====================== EventSink Start =====================
    override fun onUmsAction(action: String, umsMap: MutableMap<String, String>, builder: EventBuilder?) {
        // do nothing
    }
    //====================== EventSink End =====================


    //====================== Assemble Start=========================
    protected fun getCenter() = agentCenter

    //====================== Assemble End=========================

    protected fun getCurrentBlockIndex(): String {
        val agent = agentCenter.getAgent("ExerciseDispatch")
        // Same 1-based numbering as BaseCCFragment, with "0" when no dispatch agent exists.
        return if (agent is BaseDispatchAgent) {
            (agent.index + 1).toString()
        } else {
            "0"
        }
    }

    open fun exitActivity() {
        // The default onExitRequested and the download dialog's back key both end here.
        finish()
    }

    class DuplicateSetupPreBlockException : Exception()
}
