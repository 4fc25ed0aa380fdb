/*
 * Runs a social share from a chosen channel through to the target app, the clipboard or the
 * gallery, and records analytics when a share starts and when it ends. share attaches image and
 * video URIs to the share data, logs the start, then passes control to clickShare. clickShare
 * picks a path by the channel string: copy the link, show a bottom sheet, save the image after a
 * storage-permission check, or for app channels request a short link and then call dispatchShare.
 * dispatchShare checks that the app is installed, fills the clipboard and sends an ACTION_SEND
 * intent through shareToPackage and setIntentContent. The object keeps the share type, the channel
 * model and a weak activity reference as shared state. clickShare writes that state and later
 * steps read it, so a new share overwrites what an unfinished earlier share is still using.
 */
package com.liulishuo.center.share

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.provider.Settings
import androidx.core.content.FileProvider
import androidx.lifecycle.LifecycleOwner
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import com.liulishuo.brick.util.FileUtils
import com.liulishuo.center.api.ShortLinkApi
import com.liulishuo.center.model.CreateShortLinkReqModel
import com.liulishuo.center.model.CreateShortLinkResModel
import com.liulishuo.center.model.LinkSettingModel
import com.liulishuo.center.model.SocialShareChannelModel
import com.liulishuo.center.model.SocialShareDataModel
import com.liulishuo.center.model.SocialShareMetaModel
import com.liulishuo.center.model.SocialShareResult
import com.liulishuo.center.model.SocialShareType
import com.liulishuo.center.utils.HashtagUtils
import com.liulishuo.center.utils.MarketUtils
import com.liulishuo.center.utils.ShareUrlBuilder
import com.liulishuo.center.utils.disposeOnDestroy
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.ui.dialog.progress.ProgressDialog
import com.liulishuo.ui.subscriber.ProgressDialogTransformer
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.ui.utils.tryShow
import app.analytics.LcEventTracker
import app.analytics.UmsManager
import logging.AppLogger
import res.ShareStrings
import app.appcontext.AppContext
import app.config3.RxSchedulers
import app.lifecycle.ActivityTracker
import navigation.AppNavigator
import network.ApiFactory
import app.storage2.StoragePaths
import toast.ToastHelper
import app.util2.AppInfoUtils
import app.util2.GalleryImageSaver
import app.util2.startActivitySafely
import java.io.File
import java.lang.ref.WeakReference

object ShareManager {

    /**
     * Set by share and read by reportResult and getShareType, so it always reflects the most
     * recent call to share.
     */
    private var shareType: SocialShareType? = null
    private var channelModel: SocialShareChannelModel? = null
    /**
     * A weak reference does not stop the activity from being garbage collected. Every step that
     * uses it has to handle get() returning null, and those steps then quietly do nothing.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * Written by openSharePage before it launches the share page.
     */
    var metaModel: SocialShareMetaModel? = null

    /**
     * When activity is null, the last visible activity is used. mChannelModel's shareData is
     * changed in place: its URIs and, later, its linkUrl are rewritten.
     */
    fun share(
        activity: Activity? = null,
        mChannelModel: SocialShareChannelModel,
        shareCallback: ((SocialShareResult) -> Unit)? = null
    ) {
        // The URI is written back onto the share data so that setIntentContent can find it later.
        // When the result is null, any existing imgUri is left as it is.
        val imageUri = buildImageUri(mChannelModel.shareData)
        imageUri?.let {
            mChannelModel.shareData?.imgUri = it
        }

        val videoUri = buildVideoUri(mChannelModel.shareData)
        videoUri?.let {
            mChannelModel.shareData?.videoUri = it
        }

        // Stored before start_share is recorded so that this event and every later reportResult
        // carry the same type.
        shareType = mChannelModel.shareType

        UmsManager.recordAction(
            "start_share",
            mutableMapOf(
                "channel_name" to mChannelModel.shareChannel,
                "source" to "${mChannelModel.shareSource?.name}",
                "type" to "${shareType?.name}"
            )
        )
        // "more_share" is left out of ShareChannelClick. A channel picked from the sheet that
        // opens comes back through share and is tracked then.
        if (mChannelModel.shareChannel != "more_share") {
            // share_style is "popup" only when the ums map has a non-null "from_popup" entry;
            // otherwise it is "embedded". The channel is sent as a one-element list.
            LcEventTracker.trackEvent(
                "ShareChannelClick",
                mapOf(
                    "share_channel" to listOf(mChannelModel.shareChannel),
                    "share_campaign" to (mChannelModel.shareCampaign?.value ?: ""),
                    "share_style" to if (mChannelModel.shareData?.ums?.get("from_popup") == null) "embedded" else "popup",
                    "share_source" to "${mChannelModel.shareSource?.name}",
                    "share_type" to "${shareType?.name}"
                )
            )
        }

        // The resolved activity can still be null. Each branch then depends on whatever
        // activityRef already holds.
        clickShare(
            activity ?: ActivityTracker.findLastVisibleActivity(),
            mChannelModel.shareData?.copyTip,
            mChannelModel,
            shareCallback
        )
    }

    private fun clickShare(
        activity: Activity?,
        copyTip: String?,
        mChannelModel: SocialShareChannelModel,
        shareCallback: ((SocialShareResult) -> Unit)?
    ) {
        AppLogger.d("ShareManager", "clickShare: ${activity?.localClassName})")
        // The home activity is never stored. When it is the caller, the reference from an earlier
        // share, or null, stays in use.
        if (activity != null && activity.javaClass != AppNavigator.getHomePlugin().getHomeActivityClass()) {
            activityRef = WeakReference(activity)
        }
        // Stored before the branch so that reportResult, showBottomSheet and setIntentContent all
        // see this channel.
        channelModel = mChannelModel
        when (mChannelModel.shareChannel) {
            "save_link" -> {
                // The elvis operator binds tighter than the comparison, so a null or empty linkUrl
                // copies nothing. This branch reports no result and invokes no callback.
                if (mChannelModel.shareData?.linkUrl?.length ?: 0 > 0) {
                    activityRef?.get()?.let {
                        (it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                            ClipData.newPlainText(
                                "Sharely",
                                "${mChannelModel.shareData?.linkUrl}"
                            )
                        )
                        ToastHelper.showToast(it, copyTip)
                    }
                }
            }
            "more_share" -> {
                // The callback is handed to the sheet rather than invoked here. SUCCESS is
                // recorded as soon as the sheet is requested.
                showBottomSheet(shareCallback)
                reportResult(SocialShareResult.SUCCESS)
            }
            "more_8_share" -> {
                showBottomSheet(shareCallback)
                reportResult(SocialShareResult.SUCCESS)
            }
            "save_pic", "save_snapshot" -> {
                // Runs only when imgPath is non-null. If activityRef is empty,
                // requestStoragePermission reports FAILURE to the callback.
                mChannelModel.shareData?.imgPath?.run {
                    requestStoragePermission(activityRef?.get(), mChannelModel.shareData?.imgPath, shareCallback)
                }
            }
            "twitter",
            "facebook",
            "facebook_story", "whatsapp",
            "instagram_story", "instagram", "line" -> invokeCallback { url ->
                val shareUrl = ShareUrlBuilder.buildShareUrl(mChannelModel, url)
                // invokeCallback always passes a null url, so ShareUrlBuilder builds from the
                // channel model alone. An empty result skips the network call and shares the
                // existing linkUrl.
                if (shareUrl.isNotEmpty()) {
                    // Requests a short link on the io scheduler while a progress dialog is shown
                    // over the stored activity.
                    val subscription = ApiFactory.client()
                        .create(ShortLinkApi::class.java, ApiExecutionType.RxJava2)
                        .createShortLink(CreateShortLinkReqModel(arrayListOf(LinkSettingModel(shareUrl))))
                        .subscribeOn(RxSchedulers.io())
                        .compose(
                            ProgressDialogTransformer(
                                activityRef?.get(),
                                loadingStyle = ProgressDialog.Style.DARK_BG
                            )
                        )
                        .subscribeWith(object : ToastErrorObserver<CreateShortLinkResModel>() {
                            override fun onSuccess(t: CreateShortLinkResModel) {
                                // The first returned short URL replaces linkUrl. An empty links
                                // list sets linkUrl to null, and dispatchShare then shares the
                                // title without a link.
                                mChannelModel.shareData?.let { data ->
                                    data.linkUrl =
                                        t.links.firstOrNull()?.shortUrl
                                }
                                dispatchShare(mChannelModel, copyTip, shareCallback)
                                AppLogger.d(
                                    "share",
                                    "link: ${mChannelModel.shareData?.linkUrl}"
                                )
                            }

                            // The share is abandoned: no intent is sent, and both the caller and
                            // analytics get FAILURE.
                            override fun onError(e: Throwable) {
                                AppLogger.error("share", e, "onError")
                                ToastHelper.showToastRes(
                                    AppContext.appContext(),
                                    ShareStrings.shortLinkFailure
                                )
                                shareCallback?.invoke(SocialShareResult.FAILURE)
                                reportResult(SocialShareResult.FAILURE)
                            }
                        })
                    // When a stored activity exists, the request is tied to its lifecycle, so it
                    // ends with that activity.
                    (activityRef?.get() as? LifecycleOwner)?.let { subscription.disposeOnDestroy(it) }
                } else {
                    // With no URL to shorten, the share goes straight out using the data as it is.
                    dispatchShare(mChannelModel, copyTip, shareCallback)
                }
            }
            else -> {}
        }
    }

    /**
     * Results are reported here only for NOAPP. Other results come from shareToPackage.
     */
    private fun dispatchShare(
        channelModel: SocialShareChannelModel?,
        tipMsg: String?,
        shareCallback: ((SocialShareResult) -> Unit)?
    ) {
        // SharePackageMapper turns the channel name into a package. A missing app shows the
        // install dialog, reports NOAPP and stops before the clipboard is touched.
        if (!checkAppInstalled(SharePackageMapper.packageFromChannel(channelModel?.shareChannel))) {
            SocialShareResult.NOAPP.also {
                reportResult(it)
                shareCallback?.invoke(it)
            }
            return
        }

        val tip = channelModel?.shareData?.linkTitle
        val linkUrl = channelModel?.shareData?.linkUrl
        var tipAndLink = if (linkUrl.isNullOrEmpty()) {
            tip
        } else {
            "$tip$linkUrl"
        }
        // The localized hashtag is computed for every channel but used only for twitter, both here
        // and as the intent hashtag.
        val shareTag = HashtagUtils.localizedHashtag(channelModel?.shareData?.linkHashtag)
        if (channelModel?.shareChannel == "twitter") {
            tipAndLink += shareTag
        }

        // Three cases on tipMsg: non-blank copies the text and shows it as a toast, blank but
        // non-null (for example "") copies without a toast, and null copies nothing.
        if (!tipMsg.isNullOrBlank()) {
            activityRef?.get()?.let {
                (it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                    ClipData.newPlainText(
                        "Label",
                        "$tipAndLink"
                    )
                )
                ToastHelper.showToast(it, tipMsg)
            }
        } else {
            if (tipMsg != null) {
                activityRef?.get()?.let {
                    (it.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).setPrimaryClip(
                        ClipData.newPlainText(
                            "Label",
                            "$tipAndLink"
                        )
                    )
                }
            }
        }

        // facebook and facebook_story do nothing beyond the clipboard step. The other channels
        // each map to one fixed package, and only twitter passes a hashtag.
        when (channelModel?.shareChannel) {
            "facebook_story" -> {
            }
            "facebook" -> {
            }
            "instagram_story" -> shareToPackage(
                "com.instagram.android",
                "",
                shareCallback
            )
            "instagram" -> shareToPackage(
                "com.instagram.android",
                "",
                shareCallback
            )
            "whatsapp" -> shareToPackage(
                "com.whatsapp",
                "",
                shareCallback
            )
            "line" -> shareToPackage(
                "jp.naver.line.android",
                "",
                shareCallback
            )
            "twitter" -> shareToPackage(
                "com.twitter.android",
                shareTag,
                shareCallback
            )
        }
    }

    /**
     * channelModel!! relies on clickShare having set it just before this call. Without an
     * activity, the sheet is not shown.
     */
    private fun showBottomSheet(shareCallback: ((SocialShareResult) -> Unit)?) {
        activityRef?.get()?.let {
            LCShareBottomSheet(it, channelModel!!, shareCallback).show()
        }
    }

    /**
     * Returns null when there is no imgPath or the copy fails. An imgUri that is already present
     * is returned unchanged, so a repeated share does not copy the file again.
     */
    private fun buildImageUri(model: SocialShareDataModel?): Uri? {
        model?.imgPath ?: return null
        model.imgUri?.let {
            return it
        }
        // From API 24 (N), the copy goes to the tmp directory and is shared through FileProvider.
        // Earlier versions use the pictures directory. The file name is generated and ends in
        // ".png".
        val imageFilePath: String = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StoragePaths.tmpDirPath + "/" + GalleryImageSaver.generateImageName() + ".png"
        } else {
            StoragePaths.picturesDirPath + "/" + GalleryImageSaver.generateImageName() + ".png"
        })
        if (!FileUtils.copyFile(
                model.imgPath,
                imageFilePath
            )
        ) {
            return null
        }
        // The FileProvider authority is the app's package name, so a provider has to be declared
        // with that authority. Both !! throw when no activity is visible. Before N, the file URI
        // points at the original imgPath, not at the copy.
        val imageUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            FileProvider.getUriForFile(
                ActivityTracker.findLastVisibleActivity()!!,
                ActivityTracker.findLastVisibleActivity()?.packageName!!,
                File(imageFilePath)
            )
        } else {
            Uri.parse("file://" + model.imgPath)
        }
        return imageUri
    }

    /**
     * Unlike images, the video is not copied. The URI points straight at videoPath, and a null
     * path gives null.
     */
    private fun buildVideoUri(model: SocialShareDataModel?): Uri? {
        model?.videoPath?.let { videoPath ->
            return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                FileProvider.getUriForFile(
                    ActivityTracker.findLastVisibleActivity()!!,
                    ActivityTracker.findLastVisibleActivity()?.packageName!!,
                    File(videoPath)
                )
            } else {
                Uri.parse("file://" + videoPath)
            }
        }
        return null
    }

    /**
     * Dexter checks WRITE_EXTERNAL_STORAGE and StoragePermissionListener handles the outcome. With
     * no activity, the callback gets FAILURE at once and no request is made.
     */
    fun requestStoragePermission(
        activity: Activity?,
        path: String?,
        callback: ((SocialShareResult) -> Unit)?
    ) {
        if (activity != null) {
            Dexter.withActivity(activity)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(StoragePermissionListener(activity, path, callback))
                .check()
        } else {
            callback?.invoke(SocialShareResult.FAILURE)
        }
    }

    /**
     * Sends an ACTION_SEND intent limited to one package. The outcome reaches analytics and the
     * callback only when an activity is available; otherwise nothing is launched or reported.
     */
    private fun shareToPackage(
        pkg: String,
        tip: String,
        shareCallback: ((SocialShareResult) -> Unit)?
    ) {
        val intent = Intent()
        intent.action = Intent.ACTION_SEND
        intent.setPackage(pkg)
        intent.putExtra(Intent.EXTRA_TITLE, "Sharely")
        // Assigning flags replaces them all. This grant lets the target app read the content URI
        // placed in EXTRA_STREAM.
        intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
        // setIntentContent reads the shared channelModel, not the arguments, for the text, the
        // stream and the MIME type.
        setIntentContent(intent, tip)
        activityRef?.get()?.let {
            val result = if (it.startActivitySafely(intent)) {
                SocialShareResult.SUCCESS
            } else {
                SocialShareResult.FAILURE
            }
            reportResult(result)
            shareCallback?.invoke(result)
        }
    }

    /**
     * Records the permission outcome, saves the image on grant and always invokes the callback
     * exactly once. It does not call reportResult.
     */
    class StoragePermissionListener constructor(
        private val activity: Activity,
        private val path: String?,
        private val callback: ((SocialShareResult) -> Unit)?
    ) : PermissionListener {

        override fun onPermissionGranted(response: PermissionGrantedResponse?) {
            UmsManager.recordAction(
                "share_user_storage_result",
                mutableMapOf("result" to "1"),
                "photo_permission",
                "sharely"
            )
            // A null return from insertImage means the save failed. It drives both the failure
            // toast and the FAILURE result.
            val url = GalleryImageSaver.insertImage(activity, path)
            ToastHelper.showToastRes(
                AppContext.appContext(),
                if (url != null)
                    ShareStrings.saveImageSuccess
                else
                    ShareStrings.saveImageFailure
            )
            callback?.invoke(
                if (url != null)
                    SocialShareResult.SUCCESS
                else
                    SocialShareResult.FAILURE
            )
        }

        override fun onPermissionDenied(response: PermissionDeniedResponse?) {
            UmsManager.recordAction(
                "share_user_storage_result",
                mutableMapOf("result" to "0"),
                "photo_permission",
                "sharely"
            )
            // When the user has chosen never to be asked again, a dialog offers the app's system
            // settings page. Otherwise a toast explains the denial. Both cases end with FAILURE.
            if (response?.isPermanentlyDenied == true) {
                AlertDialog.Builder(activity)
                    .setTitle(ShareStrings.storagePermissionTitle)
                    .setMessage(ShareStrings.storagePermissionMessage)
                    .setPositiveButton(
                        ShareStrings.storagePermissionSettings
                    ) { di: DialogInterface, _: Int ->
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.fromParts("package", activity.packageName, null)
                        activity.startActivity(intent)
                        di.dismiss()
                    }
                    .setNegativeButton(
                        ShareStrings.storagePermissionCancel
                    ) { di: DialogInterface, _: Int -> di.dismiss() }
                    .show()
            } else {
                ToastHelper.showToastRes(
                    AppContext.appContext(),
                    ShareStrings.storagePermissionDenied
                )
            }
            callback?.invoke(SocialShareResult.FAILURE)
        }

        override fun onPermissionRationaleShouldBeShown(
            request: PermissionRequest?,
            token: PermissionToken?
        ) {
            UmsManager.recordPermissionRationale(
                "photo_permission",
                "sharely"
            )
            // Continues straight to the system prompt without showing any custom rationale UI.
            token?.continuePermissionRequest()
        }
    }

    /**
     * 主动判断社交媒体应用是否已安装
     * @param pkgName 应用包名
     */
    private fun checkAppInstalled(pkgName: String): Boolean {
        // Returns false whenever the package is missing, even when no activity is available to
        // show the dialog. The positive button opens the app market page for that package.
        if (!AppInfoUtils.isPackageInstalled(pkgName)) {
            activityRef?.get()?.let { activity ->
                val builder = AlertDialog.Builder(activity)
                builder.setTitle(ShareStrings.appNotInstalledTitle)
                builder.setMessage(ShareStrings.appNotInstalledMessage)
                builder.setPositiveButton(ShareStrings.appNotInstalledConfirm) { di, _ ->
                    MarketUtils.openAppMarket(activity, pkgName)
                    di.dismiss()
                }
                builder.setNegativeButton(ShareStrings.appNotInstalledCancel) { di, _ ->
                    di.dismiss()
                }
                builder.setCancelable(true)
                builder.create().tryShow(activity)
            }
            return false
        }
        return true
    }

    /**
     * Sends two analytics events for one result. The channel's ums entries are merged last with
     * putAll, so a ums key such as "source" overwrites the value built here.
     */
    fun reportResult(result: SocialShareResult) {
        UmsManager.recordAction(
            "click_channel",
            mutableMapOf(
                "channel_name" to "${channelModel?.shareChannel ?: ""}",
                "result" to "${result.value}",
                "source" to "${channelModel?.shareSource?.name ?: ""}",
                "type" to "${shareType?.name}"
            ).apply {
                channelModel?.shareData?.ums?.run {
                    this@apply.putAll(this)
                }
            }
        )
        // The key is "ShareSuccess", but share_result carries result.name, so failures are sent
        // under it too. click_channel uses result.value instead.
        LcEventTracker.trackEvent(
            "ShareSuccess",
            mapOf(
                "share_result" to "${result.name}",
                "share_channel" to listOf(channelModel?.shareChannel ?: ""),
                "share_campaign" to (channelModel?.shareCampaign?.value ?: ""),
                "share_style" to if (channelModel?.shareData?.ums?.get("from_popup") == null) "embedded" else "popup",
                "share_source" to "${channelModel?.shareSource?.name ?: ""}",
                "share_type" to (shareType?.name ?: "")
            )
        )
    }

    fun getChannelModel() = channelModel

    /**
     * Finds the first entry whose name matches and copies the meta's campaign, data and source
     * onto it. That entry inside the meta is changed in place. With no match, nothing happens.
     */
    fun selectChannel(mMeta: SocialShareMetaModel, channel: String) {
        mMeta.shareChannels.firstOrNull { it.shareChannel == channel }?.apply {
            this.shareCampaign = mMeta.shareCampaign
            this.shareData = mMeta.shareData
            this.shareSource = mMeta.shareSource
            this.shareChannel = channel
        }?.let {
            share(mChannelModel = it)
        }
    }

    /**
     * Stores the meta for the page to read, then opens the share route with a transparent theme.
     * The !! throws when no activity is visible.
     */
    fun openSharePage(mMeta: SocialShareMetaModel) {
        ShareManager.metaModel = mMeta
        val pagePath = "share_v2_page"
        AppNavigator.getFlutterCenterPlugin().launchFlutterActivity(
            ActivityTracker.findLastVisibleActivity()!!,
            "$pagePath?theme=transparent", true
        )
    }

    fun getActivityRef() = activityRef

    fun getShareType() = shareType

    /**
     * EXTRA_TEXT is set only when the title is non-empty. For example, title "Hi", link "u" and
     * hashtag "#t" give "Hi\nu\n#t"; with no link, the result is "Hi\n#t".
     */
    fun setIntentContent(intent: Intent, hashtag: String) {
        val linkUrl = channelModel?.shareData?.linkUrl
        val title = channelModel?.shareData?.linkTitle
        if (!title.isNullOrEmpty()) {
            val msg = if (linkUrl.isNullOrEmpty()) {
                "${channelModel?.shareData?.linkTitle}\n$hashtag"
            } else {
                "${channelModel?.shareData?.linkTitle}\n$linkUrl\n$hashtag"
            }
            intent.putExtra(Intent.EXTRA_TEXT, msg)
        }
        val type = when (channelModel?.shareType) {
            SocialShareType.IMAGE -> {
                channelModel?.shareData?.imgUri?.run {
                    // From N, the FileProvider URI is attached. Earlier versions insert imgPath
                    // into MediaStore and attach the URI string it returns.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        intent.putExtra(Intent.EXTRA_STREAM, channelModel?.shareData?.imgUri)
                    } else {
                        intent.putExtra(
                            Intent.EXTRA_STREAM,
                            Uri.parse(
                                MediaStore.Images.Media.insertImage(
                                    activityRef?.get()?.contentResolver,
                                    channelModel?.shareData?.imgPath,
                                    GalleryImageSaver.generateImageName(),
                                    ""
                                )
                            )
                        )
                    }
                    "image/png"
                } ?: "*/*"
            }
            SocialShareType.LINK -> {
                "text/plain"
            }
            // The video URI from buildVideoUri is attached as an mp4 stream.
            SocialShareType.VIDEO -> {
                channelModel?.shareData?.videoUri?.run {
                    intent.putExtra(Intent.EXTRA_STREAM, channelModel?.shareData?.videoUri)
                    "video/mp4"
                } ?: "*/*"
            }
            else -> "*/*"
        }
        intent.type = type
    }

    /**
     * Runs the block right away on the calling thread, always with a null URL.
     */
    fun invokeCallback(callBack: ((String?) -> Unit)) {
        callBack.invoke(null)
    }
}
