/*
 * Starts downloads requested by Flutter and reports back by invoking onProgress and onComplete on
 * the same MethodChannel, tagged with the request id. download turns each item into a file path
 * under the resource directory and hands the list to the shared asset downloader.
 * downloadScorerResource reports completion at once when the scorer resources for the language
 * exist. Otherwise it installs a status callback, clears it when the activity is destroyed, and
 * starts the scorer asset download. Both methods reply success right after starting, so real
 * outcomes reach Flutter only through the later channel calls.
 */
package com.liulishuo.flutter_center.channel.impl

import android.net.Uri
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import asset.AssetDownloaderHolder
import app.flutter.log.FlutterLogger
import app.storage2.StoragePaths
import com.liulishuo.center.scorer.DownloadStatus
import com.liulishuo.center.scorer.LCDeliteAssetIniter
import com.liulishuo.center.scorer.ResourceDownloader
import com.liulishuo.center.scorer.toScorerKind
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.model.DownloadContentModel
import com.liulishuo.flutter_center.model.DownloadProgressModel
import com.liulishuo.flutter_center.model.ScorerDownloadParamModel
import com.liulishuo.lingochamp.course.assets.DownloadType
import com.liulishuo.ui.fragment.BaseActivity
import download.DownloadAsset
import io.flutter.plugin.common.MethodChannel
import java.lang.ref.WeakReference

class DownloaderBridge(
    methodChannel: MethodChannel,
    activity: BaseActivity?
): FlutterMethodBridge(methodChannel){
    companion object {
        const val BRIDGE_NAME = "com.lingochamp/downloader"
        private const val METHOD_DOWNLOAD = "download"
        private const val METHOD_ON_PROGRESS ="onProgress"
        private const val METHOD_ON_COMPLETE="onComplete"
    }

    /**
     * Used only to attach the destroy observer in downloadScorerResource; if the activity is
     * already gone, no observer is added and the callback is never cleared.
     */
    var activityRef: WeakReference<BaseActivity> = WeakReference(activity)

    @FlutterFunction(name = METHOD_DOWNLOAD)
    fun download(result: MethodChannel.Result, downloadModel: DownloadContentModel) {
        val downloadAssetList = arrayListOf<DownloadAsset>()
        downloadModel.items.forEach {
            // Items with an empty fileName are skipped, so progress totals count only the items
            // actually queued.
            if (it.fileName.isEmpty()) {
                FlutterLogger.logDebug(
                    "DownloaderBridget",
                    "download skip, fileName is empty: id=${downloadModel.id}, dir=${downloadModel.destinationDir}, link=${it.link}"
                )
            } else {
                // Segments are joined as given, without re-encoding: resourceDirPath "/r",
                // destinationDir "c", id "42", fileName "a.mp3" yields "/r/c/42/a.mp3".
                val path = Uri.Builder().encodedPath(StoragePaths.resourceDirPath)
                    .appendEncodedPath(downloadModel.destinationDir)
                    .appendEncodedPath(downloadModel.id)
                    .appendEncodedPath(it.fileName)
                    .toString()
                downloadAssetList.add(DownloadAsset(path, it.link))
            }
        }
        // The progress callback reports the sizes of its two lists. The third callback is only
        // logged. The last one reports success against success plus failed, e.g. 5 succeeded and 2
        // failed gives onComplete(id, 5, 7).
        AssetDownloaderHolder.instance.downloader.download(downloadAssetList, { success, total ->
            this.methodChannel.invokeMethod(
                METHOD_ON_PROGRESS, converter.convert(
                    DownloadProgressModel(
                        downloadModel.id, success.size,
                        total.size
                    )
                )
            )
        }, {
            FlutterLogger.logDebug("DownloaderBridget", it.toString())
        }, { success, failed ->
            this.methodChannel.invokeMethod(
                METHOD_ON_COMPLETE, converter.convert(
                    DownloadProgressModel(
                        downloadModel.id, success.size,
                        success.size + failed.size
                    )
                )
            )
        }, DownloadType.BE)
        // Replies before any download finishes; Flutter must wait for onComplete to learn the
        // outcome.
        result.success(null)
    }

    @FlutterFunction(name = "downloadScorerResource")
    fun downloadScorerResource(result: MethodChannel.Result, params: ScorerDownloadParamModel) {
        // The language is mapped to a scorer kind, which keys both the resource check and the
        // callback.
        val assets =params.lang.toScorerKind()
       if (!LCDeliteAssetIniter.hasResource(assets)){
           ResourceDownloader.setCallback(assets){
               // Pending sends nothing. Failed sends onComplete with 0 done of the total, so
               // Flutter tells failure from success only by the counts.
               when(it){
                   is DownloadStatus.Downloading -> methodChannel.invokeMethod(METHOD_ON_PROGRESS, converter.convert(
                       DownloadProgressModel(params.id, it.current,it.total)))
                   is DownloadStatus.Failed ->this.methodChannel.invokeMethod(
                       METHOD_ON_COMPLETE, converter.convert(
                           DownloadProgressModel(
                               params.id, 0,
                               it.total
                           )
                       ))
                   DownloadStatus.Pending -> {}
                   is DownloadStatus.Success -> this.methodChannel.invokeMethod(
                       METHOD_ON_COMPLETE, converter.convert(
                           DownloadProgressModel(
                               params.id, it.current,
                               it.total
                           )
                       )
                   )
               }
           }
           // Clearing the callback on destroy stops status updates from invoking the channel after
           // the activity ends.
           activityRef.get()?.lifecycle?.addObserver(object:LifecycleObserver{
               @OnLifecycleEvent(value = Lifecycle.Event.ON_DESTROY)
               fun onDestory(){
                   ResourceDownloader.setCallback(assets, null)
               }
           })
           // Called with no kind argument, after the callback and observer are in place.
           LCDeliteAssetIniter.downloadAssets()
       }else{
           // Resources already present: completion is reported with a fixed 100 of 100 instead of
           // real counts.
           this.methodChannel.invokeMethod(
               METHOD_ON_COMPLETE, converter.convert(
                   DownloadProgressModel(
                       params.id, 100,
                       100
                   )
               ))
       }
        result.success(null)

    }
}
