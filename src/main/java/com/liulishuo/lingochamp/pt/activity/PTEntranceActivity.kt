/*
 * Shows the placement-test landing screen, loads the user's test status and any cached progress,
 * and routes the user to the exercise, help page or history. onCreate starts a status request and
 * a zip of the cached state with the cached next activities. The status result fills the shared
 * ptStatus field and the left-times count. The cached progress decides whether the start button
 * reads start or continue. That label, together with ptStatus, is read back on click to choose
 * between a confirm dialog, a direct launch or the no-wifi path, and every exit to the exercise
 * finishes this activity.
 */
package com.liulishuo.lingochamp.pt.activity

import android.animation.ObjectAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProviders

import app.resourceids.ColorIds
import res.LayoutIds
import app.resourceids.StringIds
import res.ViewIds

import app.appcontext.AppContext
import app.config3.RxSchedulers
import app.config4.FlutterPreferences
import app.telviza.PtEntranceBinding
import app.util2.isTaipei
import app.util2.isTokyo

import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.router.LCRouter
import com.liulishuo.center.router.LingochampLink
import com.liulishuo.center.utils.PtUtils
import com.liulishuo.lingochamp.center.base.BaseActivity
import com.liulishuo.lingochamp.center.base.LoggingSubscriber
import com.liulishuo.lingochamp.exercise.base.data.ActivityData
import com.liulishuo.lingochamp.pt.data.PTEntranceViewModel
import com.liulishuo.lingochamp.pt.exercise.PTData
import com.liulishuo.lingochamp.pt.exercise.PTExerciseActivity
import com.liulishuo.lingochamp.pt.exercise.PTRepository
import com.liulishuo.lingochamp.pt.exercise.PTState
import com.liulishuo.lingochamp.pt.exercise.canResume
import com.liulishuo.lingochamp.pt.model.PTNextActivityBundleModel
import com.liulishuo.model.pt.PTStatusResponseModel
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.sdk.config.LCAppConfig
import com.liulishuo.ui.dialog.progress.ProgressDialog
import com.liulishuo.ui.subscriber.ProgressDialogTransformer
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.ui.utils.ResourceUtils
import com.liulishuo.ui.widget.ShadowTextView

import dialog.NetworkDialogs
import dialog.PtResponseHelper

import ums.UmsParam2

import toast.ToastHelper

import pt.api.PtService

import rx.Observable

import rx.android.schedulers.AndroidSchedulers

import network.ApiFactory

import java.util.TimeZone

/**
 * Entrance activity for PT
 *
 * 入口页
 */
class PTEntranceActivity : BaseActivity() {

    /**
     * Memo of findViewById results keyed by view id, filled only by getCachedView.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Scoped to this activity, so the observers and the binding share one instance; the first
     * access happens in initDataBinding.
     */
    private val viewModel by lazy { ViewModelProviders.of(this).get(PTEntranceViewModel::class.java) }
    private var binding: PtEntranceBinding? = null
    /**
     * Stays null until the status request succeeds; every reader treats a null status as never
     * done.
     */
    private var ptStatus: PTStatusResponseModel? = null
    private var animator: ObjectAnimator? = null
    /**
     * Captured once in onCreate, before the persisted flag is cleared, so it is true only on the
     * first visit ever.
     */
    private var firstEnter: Boolean = false
    /**
     * Copied from the intent extra; it forces the start label and is passed on to the exercise.
     */
    private var restart: Boolean = false

    companion object Launcher {
        /**
         * NEW_TASK lets a non-activity context start this screen, and CLEAR_TOP with SINGLE_TOP
         * bring an instance already in the task to the top instead of stacking another copy.
         */
        fun launch(context: Context, unlimited: Boolean, restart: Boolean, enterFrom: String) {
            val intent = Intent(context, PTEntranceActivity::class.java)
            intent.putExtra(Extras.extraPTUnlimited, unlimited)
            intent.putExtra(Extras.extraPTRestart, restart)
            intent.putExtra(Extras.extraPTEntranceFrom, enterFrom)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
            context.startActivity(intent)
        }

        /**
         * Intent keys written by launch and read back in initDataBinding, onCreate and
         * launchExercise.
         */
        interface Extras {

            companion object {
                const val extraPTUnlimited = "extra_pt_unlimited"
                const val extraPTRestart: String = "extra_pt_restart"
                const val extraPTEntranceFrom: String = "extra_pt_entrance_from"
            }
        }
    }

    override fun initDataBinding() {
        super.initDataBinding()

        // The layout is inflated here through data binding, which is why getLayoutId returns 0.
        val dataBinding = DataBindingUtil.setContentView<PtEntranceBinding>(this, LayoutIds.pt_entrance_activity_layout)
        binding = dataBinding

        // count
        dataBinding?.tvCount?.text = AppContext.formatString(StringIds.pt_left_times, 0)

        dataBinding?.lifecycleOwner = mContext
        // Binding slots map to other actions: share closes the page, skip runs the start flow,
        // start opens help and retry opens history.
        dataBinding?.setOnShareClick(View.OnClickListener { onCloseClicked(it) })
        dataBinding?.setOnSkipClick(onStartClick)
        dataBinding?.setOnStartClick(onHelpClick)
        dataBinding?.setOnRetryClick(onHistoryClick)

        // Seeds the view model before binding: loading is true, the count is 0 and unlimited comes
        // from the extra, defaulting to false.
        if (dataBinding != null) {
            viewModel.also {
                it.isLoading.value = true
                it.leftTimes.value = 0
                it.isPtUnlimited.value = intent.getBooleanExtra(Extras.extraPTUnlimited, false)
                dataBinding.setViewModel(it)
            }
        }

        // Each change re-renders the count with its number highlighted.
        viewModel.leftTimes.observe(this, {
            updateLeftTimes(it)
        })
        viewModel.canDoPt.observe(this, {
            updateStartShadow(it)
        })

        // The third tip line is picked by the device's default time zone: Tokyo, then Taipei,
        // otherwise the cn text.
        val countryTips = when {
            TimeZone.getDefault().isTokyo() -> AppContext.getString(StringIds.pt_tip_jp)
            TimeZone.getDefault().isTaipei() -> AppContext.getString(StringIds.pt_tip_tw)
            else -> AppContext.getString(StringIds.pt_tip_cn)
        }
        binding?.tvTip?.text = String.format("%s\n%s\n%s", AppContext.getString(StringIds.pt_tip_1), AppContext.getString(StringIds.pt_tip_2), countryTips)
    }

    /**
     * Property initializers run at construction, so these listeners already exist when the
     * lifecycle calls initDataBinding.
     */
    private val onStartClick = View.OnClickListener { onStartClicked(it) }
    private var onHelpClick = View.OnClickListener { openHelpPage(it) }
    private val onHistoryClick = View.OnClickListener { openHistory(it) }

    override fun getLayoutId(): Int {
        return 0
    }

    override val statusBarColor: Int?
        get() = ResourceUtils.getColor(ColorIds.firstColor)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Reads the flag and then clears it, so later entries log first_enter as false.
        firstEnter = PtUtils.isFirstEnterEntrance()
        PtUtils.setFirstEnterEntrance(false)
        restart = intent.getBooleanExtra(Extras.extraPTRestart, false)

        // Both loads run concurrently, and neither waits for the other.
        loadPtStatus()
        loadNextActivities()

        val enterFrom = intent.getStringExtra(Extras.extraPTEntranceFrom)
        // A missing enter_from extra is logged as an empty string.
        initUmsContext("pt", "landing_page", UmsParam2("enter_from", enterFrom ?: ""))

        // Posted so the scroll runs after layout, when the content height is known.
        binding?.scrollView?.post {
            scrollToBottom()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        animator?.cancel()
    }

    private fun onCloseClicked(view: View) {
        doUmsAction("close_page_pt")
        finish()
    }

    private fun updateLeftTimes(times: Int?) {
        // For times 3, raw is "3", and the span colors the characters from the first index of "3"
        // in the formatted text for raw.length characters; a null count renders as "null".
        val raw = times.toString()
        val template = AppContext.formatString(StringIds.pt_left_times, raw)
        val start = template.indexOf(raw)
        binding?.tvCount?.text = SpannableString(template).apply {
            setSpan(ForegroundColorSpan(Color.parseColor("#FFC31E")), start, start + raw.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
    }

    private fun updateStartShadow(enable: Boolean) {
        binding?.btnStart?.setShadowEnable(enable)
    }

    private fun loadPtStatus() {
        val service = ApiFactory.getInstance().create(PtService::class.java, ApiExecutionType.RxJava2).getStatus()

        viewModel.isLoading.value = true

        // get invite numbers
        viewModel.inviteNums.value = FlutterPreferences.getLong("int.invite_num", 0L)

        // The status request runs off the main thread behind a dark progress dialog; its answer
        // is observed on the main thread, where the view model and the dialog live. Errors show a
        // toast built from the throwable. Success stores the status, then updates the count and
        // clears loading.
        addDisposable(service.observeOn(RxSchedulers.main())
                .compose(ProgressDialogTransformer(
                        mContext, loadingStyle = ProgressDialog.Style.DARK_BG))
                .subscribeWith(object : ToastErrorObserver<PTStatusResponseModel>(false) {
                    override fun onError(e: Throwable) {
                        super.onError(e)

                        ToastHelper.show(AppContext.getContext(), PtResponseHelper.errorMessage(e))
                    }

                    // The status is stored before the count is set; isLoading is cleared only on
                    // this success path.
                    override fun onSuccess(ptStatus: PTStatusResponseModel) {

                        onPtStatusResponse(ptStatus)
                        viewModel.leftTimes.value = ptStatus.ptRemainTimes
                        viewModel.isLoading.value = false
                    }

                }))
    }

    /**
     * load next ids and pt state
     */
    private fun loadNextActivities() {
        // zip pairs each cached state with each cached next response. A null next response gives a
        // null activity list, and the state may also be null.
        val repository = PTRepository()
        Observable.zip(repository.getCachedPtState(), repository.getCachedNextResponse().map { it?.let { PTNextActivityBundleModel.from(it) } })
        { state: PTState?, activitiesModel: PTNextActivityBundleModel? ->
            PTData(activityDataList = activitiesModel?.let { filterActivities(it) }, state = state)
        }.observeOn(AndroidSchedulers.mainThread()).subscribe(object : LoggingSubscriber<PTData>() {

            // intentionally skips the default start handling
            override fun onStart() {}

            // The label set here is what onStartClicked later compares. A restart or non-resumable
            // data shows start. Otherwise it shows continue, and unlimited is only ever set to
            // true here, never reset.
            override fun onNext(data: PTData) {
                super.onNext(data)

                if (restart || !data.canResume()) {
                    getCachedView(ViewIds.startButton).let {
                        (it as ShadowTextView).setText(getString(StringIds.pt_start))
                    }
                } else {
                    if (data.state?.ptUnlimited == true) {
                        viewModel.isPtUnlimited.value = true
                    }
                    getCachedView(ViewIds.startButton).let {
                        (it as ShadowTextView).setText(getString(StringIds.pt_continue))
                    }
                }
            }
        })
    }

    /**
     * Warm-up responses keep every activity; otherwise only suggested ids are kept. For example,
     * suggested [2, 5] over ids 1, 2, 3 leaves only 2. A null suggestion list yields null.
     */
    private fun filterActivities(model: PTNextActivityBundleModel): List<ActivityData>? {
        return if (model.response.isWarmup) {
            model.activityDataList
        } else {
            model.response.suggestedActivityId?.let { ids ->
                val wantedActivities = ids.toSet()
                model.activityDataList.filter { activity ->
                    wantedActivities.contains(activity.activityId)
                }
            }
        }
    }

    private fun onPtStatusResponse(ptStatus: PTStatusResponseModel) {
        this.ptStatus = ptStatus
    }

    private fun openHistory(view: View) {
        val status = ptStatus
        // Passes the status as it stands, which is null if the request has not succeeded.
        TelteNoActivity.LAUNCHER.launch(mContext, status)
    }

    private fun openHelpPage(view: View) {
        val tz = TimeZone.getDefault()
        // Builds the in-app web view link with the refer URL and the user's study language as
        // query parameters, then hands it to the router.
        val uri = Uri.parse(LingochampLink.WebView.uri).buildUpon()
                .appendQueryParameter("url", LCAppConfig.ApiUrls.userReferUrl)
                .appendQueryParameter("study_language", UserHelper.getUser().studyLanguage)
                .build()
        LCRouter.route(uri)
    }

    private fun onStartClicked(view: View) {
        // When the check returns true, the flow continues in this block. The lambda serves as the
        // warning dialog's button handler and leads to startAfterPermission.
        if (NetworkDialogs.checkWifiOrWarn(
                        this,
                        StringIds.dialog_no_wifi_start_title,
                        StringIds.dialog_no_wifi_start_message
                ) { dialog, which -> startAfterPermission(dialog, which) }) {

            // True when the button currently reads continue; logged as the text parameter.
            val text = getCachedView(ViewIds.startButton).let { v ->
                (v as ShadowTextView).text.toString() == getString(StringIds.pt_continue)
            }

            doUmsAction("start_pt",
                    UmsParam2("pt_times", viewModel.leftTimes.value.toString()),
                    UmsParam2("first_enter", firstEnter.toString()),
                    UmsParam2("text", if (text) "continue" else "start"))

            // A confirm dialog appears only when the test was done before and the label says
            // start. For example, everDone true with the start label asks first, while the
            // continue label or a null status launches directly.
            if (ptStatus?.everDone == true && getCachedView(ViewIds.startButton).let { (it as ShadowTextView).text.toString() == getString(StringIds.pt_start) }) {
                showConfirmDialog()
            } else {
                launchExercise()
            }
        }
    }

    /**
     * Continues after the no-wifi warning. It logs the same start event, skips the confirm dialog,
     * passes false for the second argument and "me" as the source, then closes this screen.
     */
    private fun startAfterPermission(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        val text = getCachedView(ViewIds.startButton).let { v ->
            (v as ShadowTextView).text.toString() == getString(StringIds.pt_continue)
        }

        doUmsAction("start_pt",
                UmsParam2("pt_times", viewModel.leftTimes.value.toString()),
                UmsParam2("first_enter", firstEnter.toString()),
                UmsParam2("text", if (text) "continue" else "start"))

        val unlimited = viewModel.isPtUnlimited.value ?: false
        PTExerciseActivity.start(this, false, unlimited, restart, "me")
        finish()
    }

    private fun launchExercise() {
        val enterFrom = intent.getStringExtra(Extras.extraPTEntranceFrom)
        // True only when a status is loaded and everDone is false; a null status gives false.
        val firstDone = ptStatus?.everDone == false
        val unlimited = viewModel.isPtUnlimited.value ?: false
        // A missing entrance extra is passed as "unknown", and this screen finishes once the
        // exercise is started.
        PTExerciseActivity.start(this, firstDone, unlimited, restart, enterFrom ?: "unknown")
        finish()
    }

    private fun scrollToBottom() {
        binding?.scrollView?.fullScroll(View.FOCUS_DOWN)
    }

    /**
     * Show dialog to confirm starting PT again when it has been done before
     */
    private fun showConfirmDialog() {
        // Positive starts the exercise, while negative dismisses the dialog and stays on this
        // page.
        val builder = AlertDialog.Builder(this)
        builder.setMessage(StringIds.pt_reset_confirm)
        builder.setPositiveButton(StringIds.ok) { dialog, which -> onConfirmPositive(dialog, which) }
        builder.setNegativeButton(StringIds.cancel) { dialog, which -> onConfirmNegative(dialog, which) }
        builder.show()
    }

    private fun onConfirmPositive(dialog: DialogInterface, which: Int) {
        // The launch finishes this activity, but the log call after it still runs within this
        // callback.
        launchExercise()

        doUmsAction("dialog_start", mapOf("pt_times" to viewModel.leftTimes.value.toString()))
    }

    private fun onConfirmNegative(dialog: DialogInterface, which: Int) {
        dialog.dismiss()

        doUmsAction("dialog_cancel")
    }

    /**
     * Only non-null lookups are cached, so an id that was missing is searched again on the next
     * call.
     */
    fun getCachedView(id: Int): View? = viewCache[id] ?: findViewById<View>(id)?.also {
        viewCache[id] = it
    }
}
