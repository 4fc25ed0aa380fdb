/*
 * Exposes app features to page JavaScript: each @WebMethod name is a call the page can make, and
 * nearly every method forwards its converted argument to LingoJsHandler. The bridge passes itself
 * to the handler when results must go back to the page. For events the page subscribes to
 * (on.active, on.close, on.suspend, onClose, onInterest, on.socket), the bridge stores a callback
 * in the handler that evaluates the page's listener through evaluateJavascript when the handler
 * fires it. The off.* and offInterest calls clear those callbacks. Load-success reports go to
 * PageLoadTracker instead of the handler.
 */
package com.liulishuo.lingochamp.web.jsbridge

import com.liulishuo.brick.util.JsonUtil
import com.liulishuo.center.model.AppsFlyerModel
import com.liulishuo.center.model.PurchaseModel
import com.liulishuo.center.model.RestorePurchaseModel
import com.liulishuo.center.model.SkuParamsModel
import com.liulishuo.center.model.UserTripartiteModel
import com.liulishuo.lingochamp.web.model.AuthDataModel
import com.liulishuo.lingochamp.web.model.CloseWebViewParamsModel
import com.liulishuo.lingochamp.web.model.ConfigNavbarParamsModel
import com.liulishuo.lingochamp.web.model.DownloadModel
import com.liulishuo.lingochamp.web.model.GetRegisterTimeModel
import com.liulishuo.lingochamp.web.model.NavigateModel
import com.liulishuo.lingochamp.web.model.OnEventParamsModel
import com.liulishuo.lingochamp.web.model.OpenWebViewModel
import com.liulishuo.lingochamp.web.model.PlayVoiceModel
import com.liulishuo.lingochamp.web.model.PreviewImageModel
import com.liulishuo.lingochamp.web.model.ShareActivityModel
import com.liulishuo.lingochamp.web.model.ShareCommonModel
import com.liulishuo.lingochamp.web.model.ShareModel
import com.liulishuo.lingochamp.web.model.StartLessonModel
import com.liulishuo.lingochamp.web.model.StartRecordModel
import com.liulishuo.lingochamp.web.model.StopLessonModel
import com.liulishuo.lingochamp.web.model.SuccessModel
import com.liulishuo.lingochamp.web.model.ToggleNavigationModel
import com.liulishuo.alix.model.TokenInvalidModel
import com.liulishuo.lingochamp.web.model.ZendeskFeedbackModel
import com.liulishuo.lingochamp.web.utils.PageLoadTracker
import com.liulishuo.lingoweb.JsBridge
import com.liulishuo.lingoweb.WebMethod
import com.liulishuo.lingoweb.gson.GsonConvertFactory
import org.json.JSONException
import org.json.JSONObject
import util.isWithinInterval

class LingoJsBridge(
        jsEvaluator: JsBridge.JsEvaluator,
        private val handler: LingoJsHandler,
        private val tracker: PageLoadTracker
) : JsBridge(jsEvaluator) {

    /**
     * The converter factory is registered during construction, so it is in place before the bridge
     * dispatches any call.
     */
    init {
        addConvertFactory(GsonConvertFactory())
    }

    var lastClickTime: Long = 0

    /**
     * 开始录音
     */
    @WebMethod("startRecord")
    fun startRecord(startRecordModel: StartRecordModel) {
        // The bridge is passed along so the handler can report recording results back to the page.
        handler.startRecord(this, startRecordModel)
    }

    /**
     * 开始录音
     */
    @WebMethod("startRecordBySocket")
    fun startRecordBySocket(startRecordModel: StartRecordModel) {
        handler.startRecordBySocket(this, startRecordModel)
    }

    /**
     * 取消录音
     */
    @WebMethod("cancelRecord")
    fun cancelRecord() {
        handler.cancelRecord()
    }

    /**
     * 停止录音
     */
    @WebMethod("stopRecord")
    fun stopRecord() {
        handler.stopRecord()
    }

    /**
     * 收到socket数据
     */
    @WebMethod("on.socket")
    fun onSocket(param: OnEventParamsModel) {
        // Each opus string the handler delivers is sent to the page's listener wrapped in
        // CompleteParams; returning true tells the handler the callback took it.
        handler.setOnLibraSocketCallback(object : LingoJsHandler.SocketCallback {
            override fun callback(opus: String): Boolean {
                evaluateJavascript(param.listener, null, StartRecordModel.CompleteParams(opus = opus))
                return true
            }
        })
    }

    /**
     * 播放语音
     */
    @WebMethod("playVoice")
    fun playVoice(palyVoiceModel: PlayVoiceModel) {
        handler.playVoice(this, palyVoiceModel)
    }

    /**
     * 停止播放
     */
    @WebMethod("stopVoice")
    fun stopVoice() {
        handler.stopAudioPlayer()
    }

    /**
     * 购买商品
     */
    @WebMethod("purchase")
    fun purchase(param: PurchaseModel) {
        handler.purchase(this, param)
    }

    /**
     * token失效
     */
    @WebMethod("tokenInvalid")
    fun tokenInvalid(param: TokenInvalidModel) {
        // A callback is built only when the page supplied a success listener; otherwise the
        // handler receives null.
        handler.invokeTokenCallback(param, if (param.success != null) object : LingoJsHandler.Callback {
            override fun callback(): Boolean {
                evaluateJavascript(param.success)
                return true
            }
        } else null)
    }

    /**
     * 获取商品信息
     */
    @WebMethod("getSkuProducts")
    fun getSkuProducts(param: SkuParamsModel) {
        handler.fetchSkuDetail(this, param)
    }

    /**
     * 获取用户信息
     */
    @WebMethod("getUserInfo")
    fun getUserInfo(params: SuccessModel) {
        handler.sendUserInfo(this, params)
    }

    /**
     * 获取用户授权相关信息
     */
    @WebMethod("getAuthData")
    fun getAuthData(): AuthDataModel {
        return handler.getAuthData()
    }

    /**
     * 获取注册时间
     */
    @WebMethod("getRegisterTime")
    fun getUserRegisterTime(params: GetRegisterTimeModel) {
        handler.sendRegisterTime(this, params)
    }

    /**
     * 获取接入方三方类型
     */
    @WebMethod("getTripartites")
    fun getTripartites(model: UserTripartiteModel) {
        handler.fetchTripartites(this, model)
    }

    /**
     * 恢复内购
     */
    @WebMethod("restorePurchase")
    fun restorePurchase(param: RestorePurchaseModel) {
        handler.restorePurchase(this, param)
    }

    /**
     * 下载图片
     */
    @WebMethod("downloadImage")
    fun downloadImage(params: DownloadModel) {
        handler.downloadImage(this, params)
    }

    /**
     * 绑定on.active回调
     */
    @WebMethod("on.active")
    fun bindActive(param: OnEventParamsModel) {

        // The resume callback only evaluates the listener the page named here. It stays in the
        // handler until off.active clears it.
        handler.setOnResumeCallback(object : LingoJsHandler.Callback {
            override fun callback(): Boolean {
                evaluateJavascript(param.listener)
                return true
            }

        })
    }

    /**
     * 将on.active解绑
     */
    @WebMethod("off.active")
    fun unBindActive() {
        handler.clearResumeCallback()
    }

    /**
     * 绑定on.close回调
     */
    @WebMethod("on.close")
    fun bindClose(param: OnEventParamsModel) {

        // Back presses fire this callback, which evaluates the page's listener and returns true.
        handler.setOnBackPressCallback(object : LingoJsHandler.Callback {
            override fun callback(): Boolean {
                evaluateJavascript(param.listener)
                return true
            }
        })

    }

    /**
     * 将on.close解绑
     */
    @WebMethod("off.close")
    fun unBindClose() {
        handler.clearBackPressCallback()
    }

    /**
     * 绑定on.suspend回调
     */
    @WebMethod("on.suspend")
    fun bindSuspend(param: OnEventParamsModel) {
        // Dismiss events fire this callback, which evaluates the page's suspend listener.
        handler.setOnDismissCallback(object : LingoJsHandler.Callback {
            override fun callback(): Boolean {
                evaluateJavascript(param.listener)
                return true
            }
        })
    }

    /**
     * 将on.suspend解绑
     */
    @WebMethod("off.suspend")
    fun unBindSuspend() {
        handler.clearDismissCallback()
    }


    /**
     * 关闭当前页面
     */
    @WebMethod("closePtPresaleWebview")
    fun closePtPresaleWebview() {
        handler.closeActivity()
    }


    /**
     * 关闭当前页面
     */
    @WebMethod("closeWebview")
    fun closeWebView(param: CloseWebViewParamsModel) {
        // The CLOSE_PT_RESULT signal adds a doNothing call first; the activity is finished for
        // every signal.
        if (param.signal == CloseWebViewParamsModel.CLOSE_PT_RESULT) {
            handler.doNothing()
        }

        handler.finishActivity()
    }

    /**
     * 打开一个webpage
     */
    @WebMethod("openWebview")
    fun openWebview(model: OpenWebViewModel?) {
        // A null model or null url does nothing.
        model?.url?.let { handler.openWebPage(it) }
    }

    /**
     * 控制导航栏
     */
    @WebMethod("toggleNavbar")
    fun toggleNavbar(model: ToggleNavigationModel?) {
        // A missing model or visible value counts as false, so the navigation bar is hidden.
        handler.setNavBarVisible(model?.visible ?: false)
    }

    /**
     * 配置导航栏
     */
    @WebMethod("configNavbar")
    fun configNavbar(param: ConfigNavbarParamsModel) {
        handler.configNavbar(param)
    }

    /**
     * 加入奖学金
     */
    @WebMethod("joinScholarship")
    fun joinScholarship() {
        handler.requestStoragePermission()
    }

    /**
     * 导航到相关页面
     */
    @WebMethod("navigate")
    fun navigate(param: NavigateModel) {
        handler.navigate(param)
    }

    /**
     * 通知兴趣已变化
     */
    @WebMethod("notifyInterestsChanged")
    fun notifyInterestsChanged() {
        handler.resetPremiumState()
    }

    /**
     * 绑定onClose回调
     */
    @WebMethod("onClose")
    fun onClose(param: OnEventParamsModel) {
        // Events from the handler fire this callback, which evaluates the page's listener.
        handler.setOnEventCallback(object : LingoJsHandler.Callback {
            override fun callback(): Boolean {
                evaluateJavascript(param.listener)
                return true
            }

        })
    }

    /**
     * 绑定onInterest回调
     */
    @WebMethod("onInterest")
    fun onInterest(param: OnEventParamsModel) {
        // The handler's ready callback evaluates the page's onInterest listener until offInterest
        // clears it.
        handler.setOnReadyCallback(object : LingoJsHandler.Callback {
            override fun callback(): Boolean {
                evaluateJavascript(param.listener)
                return true
            }

        })
    }

    /**
     * 页面加载完成
     */
    @WebMethod("pageLoaded")
    fun pageLoaded() {
        handler.postRefreshEvent()
    }

    /**
     * 开启计时器
     */
    @WebMethod("startLibra")
    fun startLibra(lessonModel: StartLessonModel) {
        handler.startLessonTimer(lessonModel)
    }

    /**
     * 关闭计时器
     */
    @WebMethod("stopLibra")
    fun stopLibra(lessonModel: StopLessonModel) {
        handler.stopLibra(this, lessonModel)
    }

    /**
     * 暂停计时器
     */
    @WebMethod("pauseStudyLibra")
    fun pauseStudyLibra() {
        handler.markSuspendStart()
    }

    /**
     * 恢复计时器
     */
    @WebMethod("recoverStudyLibra")
    fun recoverStudyLibra() {
        handler.markSuspendEnd()
    }

    /**
     * 将onInterest解绑
     */
    @WebMethod("offInterest")
    fun offInterest() {
        handler.clearReadyCallback()
    }

    /**
     * 分享活动
     */
    @WebMethod("shareActivity")
    fun shareActivity(params: ShareActivityModel) {
        // Calls that arrive while isWithinInterval() is true are dropped, and the page gets no
        // reply.
        if (isWithinInterval()) {
            return
        }

        handler.downloadShareImage(this, params)
    }

    /**
     * 进行日志上报
     */
    @WebMethod("doAction")
    @Throws(JSONException::class)
    fun doAction(param: JSONObject) {
        // Builds a flat string map from the optional params object. For example,
        // {"action":"click","params":{"id":3,"ok":true}} gives action "click" and data
        // {"id":"3","ok":"true"}. A missing or JSON-null params gives an empty map. A params value
        // that is not an object makes getJSONObject throw JSONException.
        val action = JsonUtil.getStringSafely(param, "action")
        val data = mutableMapOf<String, String?>()
        if (!param.isNull("params")) {
            val paramsObj = param.getJSONObject("params")
            for (key in paramsObj.keys()) {
                data[key] = paramsObj.optString(key)
            }
        }

        handler.doUmsAction(action, data)
    }

    /**
     * 进行日志上报
     */
    @WebMethod("doPage")
    @Throws(JSONException::class)
    fun doPage(param: JSONObject) {
        // Uses the same params flattening as doAction. For example,
        // {"pageName":"home","category":"vip"} calls doPageAction("home", "vip", {}).
        val name = JsonUtil.getStringSafely(param, "pageName")
        val params = JsonUtil.getStringSafely(param, "category")
        val data = mutableMapOf<String, String?>()
        if (!param.isNull("params")) {
            val paramsObj = param.getJSONObject("params")
            for (key in paramsObj.keys()) {
                data[key] = paramsObj.optString(key)
            }
        }
        handler.doPageAction(name, params, data)
    }

    /**
     * appsflyer的事件上报
     */
    @WebMethod("appsFlyerEvent")
    fun appsFlyerEvent(eventModel: AppsFlyerModel) {
    }

    /**
     * 预览图片
     */
    @WebMethod("previewImage")
    fun previewImage(imagesModel: PreviewImageModel) {
        handler.previewImage(imagesModel)
    }

    /**
     * 上报页面加载成功
     */
    @WebMethod("trackLoadingSuccess")
    fun trackLoadingSuccess(param: Map<String, Any>) {
        // The page's map is passed to the tracker as received, with no conversion to a model.
        tracker.reportFrontSuccess(param)
    }

    /**
     * 分享
     */
    @WebMethod("shareV2")
    fun shareV2(params: ShareCommonModel) {
        // The bridge is passed so the handler can answer the page after sharing.
        handler.shareToChannel(this, params)
    }

    /**
     * 分享
     */
    @WebMethod("share")
    fun share(params: ShareModel) {

    }

    /**
     * 反馈给zendesk
     */
    @WebMethod("sendFeedback")
    fun sendFeedback(params: ZendeskFeedbackModel) {
        handler.handleZendeskFeedback(params)
    }
}
