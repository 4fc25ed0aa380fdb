/*
 * Describes one social share option as a fixed share type plus a channel and optional data,
 * campaign and source.
 */
package com.liulishuo.center.model

/**
 * Channel, data, campaign and source can be reassigned after construction, while type, icon and
 * title cannot.
 */
data class SocialShareChannelModel(val shareType: SocialShareType,
                                   var shareChannel: String,
                                   var shareData: SocialShareDataModel? = null,
                                   var shareCampaign: SocialShareCampaign? = null,
                                   var shareSource: SocialShareShareSourceModel? = null,
                                   val icon: String? = null,
                                   val title: String? = null)
