/*
 * Bundles one share request: its type, campaign, source, content and the list of channels offered.
 */
package com.liulishuo.center.model

data class SocialShareMetaModel(
    val shareType: SocialShareType,
    val shareCampaign: SocialShareCampaign,
    val shareSource: SocialShareShareSourceModel,
    val shareData: SocialShareDataModel,
    val shareChannels: List<SocialShareChannelModel>
)
