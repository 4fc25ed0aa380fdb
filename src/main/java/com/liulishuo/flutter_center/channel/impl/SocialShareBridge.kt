/*
 * Serves Flutter's social share calls through a single process-wide bridge. setShareMeta replaces
 * the share metadata held by ShareManager, and getShareMeta returns it. shareTo looks up the
 * requested channel in that metadata, fills its gaps from the metadata's defaults and shares
 * through ShareManager. Every shareTo call is answered with a SocialShareResultModel, either from
 * the share callback or with FAILURE at once when no usable channel matches.
 */
package com.liulishuo.flutter_center.channel.impl

import com.liulishuo.center.model.SocialShareChannelModel
import com.liulishuo.center.model.SocialShareMetaModel
import com.liulishuo.center.model.SocialShareResult
import com.liulishuo.center.model.SocialShareResultModel
import com.liulishuo.center.model.SocialShareType
import com.liulishuo.center.share.ShareManager
import com.liulishuo.flutter_center.channel.FlutterFunction
import com.liulishuo.flutter_center.channel.FlutterMethodBridge
import com.liulishuo.flutter_center.channel.result.SingleFlutterBridgeModel
import io.flutter.plugin.common.MethodChannel

/**
 * 分享bridge
 */
class SocialShareBridge(methodChannel: MethodChannel) :
    FlutterMethodBridge(methodChannel) {
    /**
     * Holds the bridge instance; setInstance(null) clears it.
     */
    companion object {
        private var instance: SocialShareBridge? = null

        fun getInstance(): SocialShareBridge? {
            return instance
        }

        /**
         * If an instance already exists, the methodChannel argument is ignored and the existing
         * bridge is returned.
         */
        fun getOrCreate(methodChannel: MethodChannel): SocialShareBridge {
            if (getInstance() == null) {
                setInstance(SocialShareBridge(methodChannel))
            }
            return getInstance()!!
        }

        fun setInstance(socialShareBridge: SocialShareBridge?) {
            SocialShareBridge.instance = socialShareBridge
        }

        /**
         * Channel name and method names that Flutter uses to reach this bridge.
         */
        const val BRIDGE_NAME = "com.lingochamp/social_share"
        const val METHOD_GET_SHARE = "getShareMeta"
        const val METHOD_SET_SHARE = "setShareMeta"
        const val METHOD_SHARE = "shareTo"
    }

    /**
     * 用分享基础数据填充 ChannelModel 中为空的字段
     * @param mChannelModel 原 SocialShareChannelModel
     * @return 填充后的 SocialShareChannelModel，分享类型不匹配时为 null
     */
    private fun buildModel(mChannelModel: SocialShareChannelModel): SocialShareChannelModel? {
        // The matched item is an element of ShareManager's own channel list. The fields filled
        // below are written into the shared metadata, not into a copy.
        val meta = ShareManager.metaModel
        // Channel names match ignoring case. No matching channel, or a null meta or channel
        // list, gives null.
        val item = meta?.shareChannels?.firstOrNull { shareItem ->
            shareItem.shareChannel.equals(mChannelModel.shareChannel, true)
        }
        // Items with a null type or of type MIX are rejected. Example: metadata IMAGE with item
        // IMAGE is filled, metadata MIX with item LINK is filled, and metadata IMAGE with item
        // LINK returns null.
        if (item?.shareType != null && item.shareType != SocialShareType.MIX) {
            when {
                item.shareType == ShareManager.metaModel?.shareType ||
                        ShareManager.metaModel?.shareType == SocialShareType.MIX -> {
                    // Each field is filled only when null, so values the item already has take
                    // priority over the metadata defaults.
                    item.shareSource = item.shareSource ?: ShareManager.metaModel?.shareSource
                    item.shareCampaign =
                        item.shareCampaign ?: ShareManager.metaModel?.shareCampaign
                    item.shareData = item.shareData ?: ShareManager.metaModel?.shareData
                    return item
                }
                else -> return null
            }
        }
        return null
    }

    @FlutterFunction(name = SocialShareBridge.METHOD_GET_SHARE)
    fun getShareMeta(result: MethodChannel.Result) {
        // 返回分享基础数据
        result.success(ShareManager.metaModel)
    }

    /**
     * Replaces the whole metadata object, discarding any fields filled earlier by buildModel.
     */
    @FlutterFunction(name = SocialShareBridge.METHOD_SET_SHARE)
    fun setShareMeta(
        result: MethodChannel.Result,
        mMeta: SocialShareMetaModel,
    ) {
        // 更新分享基础数据
        ShareManager.metaModel = mMeta
        result.success(SingleFlutterBridgeModel(true))
    }

    /**
     * The incoming model is used only for its channel name, and the stored item is what gets
     * shared.
     */
    @FlutterFunction(name = SocialShareBridge.METHOD_SHARE)
    fun shareTo(
        result: MethodChannel.Result,
        mChannelModel: SocialShareChannelModel,
    ) {
        // 获取单个分享渠道
        buildModel(mChannelModel)?.run {
            ShareManager.share(
                mChannelModel = this
            ) { shareResult ->
                result.success(SocialShareResultModel(shareResult))
            }
        } ?: result.success(SocialShareResultModel(SocialShareResult.FAILURE))
    }
}
