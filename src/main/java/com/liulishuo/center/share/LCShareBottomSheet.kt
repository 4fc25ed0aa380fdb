/*
 * Shows a chooser of apps that accept a send intent and shares the channel's content through the
 * app the user picks. The init block sets the intent type from the share data and lists the
 * matching activities. On a pick it dismisses the dialog, records analytics, resolves a channel
 * name from the package and hands a block to ShareManager.invokeCallback, which supplies the share
 * link. When a non-empty share URL can be built, the URL is first shortened through the short-link
 * API and the short URL is written back into the share data; otherwise the intent is sent at once.
 * In both paths a channel-specific hashtag is applied to the intent through ShareManager before
 * the chosen activity starts.
 */
package com.liulishuo.center.share

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.ResolveInfo
import androidx.lifecycle.LifecycleOwner
import app.analytics.LcEventTracker
import app.appcontext.AppContext
import app.config3.RxSchedulers
import app.res.UiLog
import res.ShareStrings
import app.util2.startActivitySafely
import com.liulishuo.center.api.ShortLinkApi
import com.liulishuo.center.model.CreateShortLinkReqModel
import com.liulishuo.center.model.CreateShortLinkResModel
import com.liulishuo.center.model.LinkSettingModel
import com.liulishuo.center.model.SocialShareChannelModel
import com.liulishuo.center.model.SocialShareResult
import com.liulishuo.center.utils.HashtagUtils
import com.liulishuo.center.utils.ShareUrlBuilder
import com.liulishuo.center.utils.disposeOnDestroy
import com.liulishuo.net.api.ApiExecutionType
import com.liulishuo.ui.subscriber.ProgressDialogTransformer
import com.liulishuo.ui.subscriber.ToastErrorObserver
import com.liulishuo.ui.widget.AppChooserDialog
import toast.ToastHelper
import network.ApiFactory

class LCShareBottomSheet(
    context: Context,
    var shareChannel: SocialShareChannelModel,
    var callback: ((SocialShareResult) -> Unit)?
) : AppChooserDialog(context) {

    /**
     * The intent serves as a shared template: ShareManager.setIntentContent receives it before
     * each launch, and startShareActivity launches a copy of it.
     */
    private val shareIntent = Intent().apply {
        action = Intent.ACTION_SEND
        putExtra(Intent.EXTRA_TEXT, "ExampleApp")
        type = "text/plain"
    }

    init {
        // An image URI takes precedence over a link URL; with neither, the type stays text/plain
        // from the initializer.
        if (shareChannel.shareData?.imgUri != null) {
            shareIntent.type = "image/png"
        } else if (shareChannel.shareData?.linkUrl != null) {
            shareIntent.type = "text/plain"
        }

        // The app list is queried once, at construction, so it matches the type chosen just above.
        showApps(queryActivities(shareIntent))
        setItemClickListener { dialog, _, info ->
            dialog.dismiss()
            val activityInfo = info.activityInfo
            val component = ComponentName(
                activityInfo.packageName,
                activityInfo.targetActivity ?: activityInfo.name
            )
            trackChannelClick(info)
            // 拿到渠道标识，如: twitter/facebook/..
            val channel = SharePackageMapper.channelFromPackage(component.packageName)
            UiLog.logDebug(this, "On channel selected $channel")
            // Sharing continues only when ShareManager.invokeCallback runs this block with
            // shareLink.
            ShareManager.invokeCallback { shareLink ->
                // If there is link to share, create a short link first, then set the hashtag.
                val shareContentText = ShareUrlBuilder.buildShareUrl(shareChannel, shareLink)
                // An empty result means there is nothing to shorten, so the else branch shares
                // directly.
                if (shareContentText.isNotEmpty()) {
                    val socialRequestSingle = ApiFactory.provider()
                        .createService(
                            ShortLinkApi::class.java,
                            ApiExecutionType.RxJava2
                        )
                        .createShortLink(
                            CreateShortLinkReqModel(
                                settings = arrayListOf(
                                    LinkSettingModel(
                                        longUrl = shareContentText
                                    )
                                )
                            )
                        )
                        .observeOn(RxSchedulers.mainThread())
                    socialRequestSingle
                        .compose(
                            ProgressDialogTransformer(
                                ShareManager.getActivityRef()?.get()

                            )
                        )
                        .subscribeWith(object : ToastErrorObserver<CreateShortLinkResModel>(
                            false
                        ) {
                            override fun onSuccess(body: CreateShortLinkResModel) {
                                super.onSuccess(body)
                                // The share data's link becomes the first short URL returned, or
                                // null when the response has no links.
                                shareChannel.shareData?.linkUrl = body.links.firstOrNull()?.shortUrl
                                // Facebook and facebook_story use the raw hashtag, or an empty
                                // string if it is missing; twitter uses a localized hashtag; any
                                // other channel, such as "whatsapp", gets an empty string.
                                val hashtag = if (channel == "facebook"
                                    || channel == "facebook_story"
                                ) {
                                    shareChannel.shareData?.linkHashtag.orEmpty()
                                } else if (channel == "twitter") {
                                    HashtagUtils.localizedHashtag(shareChannel.shareData?.linkHashtag)
                                } else {
                                    ""
                                }
                                ShareManager.setIntentContent(
                                    shareIntent,
                                    hashtag
                                )
                                startShareActivity(component)
                                // SUCCESS is passed right after the launch attempt, whatever that
                                // attempt's outcome.
                                callback?.invoke(SocialShareResult.SUCCESS)
                            }

                            override fun onError(ex: Throwable) {
                                super.onError(ex)
                                ToastHelper.show(AppContext.applicationContext(), ShareStrings.shareFailed)
                                // A failure shows a toast and is reported both to ShareManager and
                                // to this sheet's callback.
                                ShareManager.reportResult(SocialShareResult.FAILURE)
                                callback?.invoke(SocialShareResult.FAILURE)
                            }
                        }).let { request ->
                            (ShareManager.getActivityRef()?.get() as? LifecycleOwner)?.let { request.disposeOnDestroy(it) }
                        }
                } else {
                    // Applies the same per-channel hashtag rule as the short-link path, with the
                    // link left as it is.
                    val hashtag = if (channel == "facebook"
                        || channel == "facebook_story"
                    ) {
                        shareChannel.shareData?.linkHashtag.orEmpty()
                    } else if (channel == "twitter") {
                        HashtagUtils.localizedHashtag(shareChannel.shareData?.linkHashtag)
                    } else {
                        ""
                    }
                    ShareManager.setIntentContent(
                        shareIntent,
                        hashtag
                    )
                    startShareActivity(component)
                }
            }
        }
    }


    /**
     * Any exception while reading the app label or tracking is caught and logged, so the share
     * itself goes on.
     */
    private fun trackChannelClick(info: ResolveInfo) {
        try {
            val context = AppContext.applicationContext()
            val pm = context.packageManager
            val appName = info.activityInfo.loadLabel(pm)
            LcEventTracker.trackEvent(
                "ShareChannelClick",
                mapOf(
                    "share_channel" to listOf(appName),
                    "share_campaign" to (shareChannel.shareCampaign?.value ?: ""),
                    "share_style" to if (ShareManager.getChannelModel()?.shareData?.ums?.get("from_popup") != null) "popup" else "embedded",
                    "share_source" to shareChannel.shareSource?.name.toString(),
                    "share_type" to ShareManager.getShareType()?.name.toString()
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            UiLog.logError(this, e, "moreItemClickTrack error:" + e.message)
        }
    }

    private fun startShareActivity(com: ComponentName) {
        // The component and flags are set on a copy, so the shared template keeps neither between
        // launches.
        val intent = Intent(shareIntent)
        intent.component = com
        // NEW_DOCUMENT together with MULTIPLE_TASK opens the target in a new document task on each
        // launch rather than reusing an existing one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
        intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
        if (!context.startActivitySafely(intent)) {
            // When startActivitySafely returns false for the exact component, the intent is
            // retried with only the package set, so any matching activity in that app can take it.
            intent.setComponent(null)
            intent.setPackage(com.packageName)
            context.startActivitySafely(intent)
        } else {
            UiLog.logError(this, null, "Start to share activity failed")
        }
    }

}
