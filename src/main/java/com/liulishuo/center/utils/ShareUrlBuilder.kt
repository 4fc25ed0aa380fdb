/*
 * Builds the URL to share for a social share, choosing the LCAppConfig.ApiUrls builder by share
 * campaign. Most campaigns pass the login name plus either the share id or the caller's url, and
 * some also pass the share channel. Campaigns without a branch return an empty string, not an
 * error.
 */
package com.liulishuo.center.utils

import com.liulishuo.center.helper.UserHelper
import com.liulishuo.center.model.SocialShareCampaign
import com.liulishuo.center.model.SocialShareChannelModel
import com.liulishuo.center.model.SocialShareSource
import com.liulishuo.sdk.config.LCAppConfig

object ShareUrlBuilder {
    fun buildShareUrl(metaModel: SocialShareChannelModel, url: String?): String {

        // A null share data or a null share id becomes an empty id, which is still passed to the
        // builders.
        val shareId = metaModel.shareData?.shareId ?: ""
        val shareCampaign = metaModel.shareCampaign
        return when (shareCampaign) {
            SocialShareCampaign.EVERYDAY_SENTENCE -> {
                LCAppConfig.ApiUrls.getShareEverydaySentenceUrl(
                    UserHelper.getLoginName(),
                    shareId,
                    "more_share",
                    metaModel.shareData?.platformCoverUrl.orEmpty()
                )
            }
            SocialShareCampaign.Invite_friend -> {
                LCAppConfig.ApiUrls.getInviteFriendsUrl(
                    UserHelper.getLoginName(),
                    url,
                    metaModel.shareChannel
                )
            }
            SocialShareCampaign.SCHOLARSHIP_DAILY -> {
                LCAppConfig.ApiUrls.getScholarshipDailyUrl(
                    UserHelper.getLoginName(),
                    shareId,
                    "more_share"
                )
            }
            SocialShareCampaign.STUDY_DAILY -> {
                LCAppConfig.ApiUrls.getStudyDailyUrl(UserHelper.getLoginName(), shareId, "more_share")
            }
            SocialShareCampaign.Speaking_report -> {
                // The channel is appended by string concatenation. For example, a channel of
                // wechat adds &from_source=wechat to the end of the report URL.
                LCAppConfig.ApiUrls.getPronReportUrl(
                    UserHelper.getLoginName(),
                    shareId
                ) + "&from_source=${metaModel.shareChannel}"
            }
            SocialShareCampaign.Lingovideo_report -> {
                val source = metaModel.shareSource
                // Lingovideo shares branch on source. Report preview, video work and report
                // publish get a video work URL with the share id, the six listing sources get the
                // invite-friends URL, and any other source gives an empty string.
                when {
                    source == SocialShareSource.LINGOVIDEO_REPORT_PREVIEW.model
                            || source == SocialShareSource.LINGOVIDEO_VIDEO_WORK.model
                            || source == SocialShareSource.LINGOVIDEO_REPORT_PUBLISH.model -> {
                        LCAppConfig.ApiUrls.getVideoWorkUrl(
                            UserHelper.getLoginName(),
                            shareId,
                            metaModel.shareChannel,
                            url
                        )
                    }
                    source == SocialShareSource.LINGOVIDEO_SEE_ALL.model
                            || source == SocialShareSource.LINGOVIDEO_FOR_U.model
                            || source == SocialShareSource.LINGOVIDEO_COMPLETED.model
                            || source == SocialShareSource.LINGOVIDEO_BULK_ADD.model
                            || source == SocialShareSource.LINGOVIDEO_LEARNING.model
                            || source == SocialShareSource.LINGOVIDEO_REC.model
                    -> {
                        if (source != SocialShareSource.LINGOVIDEO_INFO.model) {
                            LCAppConfig.ApiUrls.getInviteFriendsUrl(
                                UserHelper.getLoginName(),
                                url,
                                metaModel.shareChannel
                            )
                        } else {
                            ""
                        }
                    }
                    else -> ""
                }
            }
            // These two campaigns return fixed URLs that carry no user or share data.
            SocialShareCampaign.PREMIUM_CODE -> {
                LCAppConfig.ApiUrls.productDetailsUrl
            }
            SocialShareCampaign.PT_INVITE_FRIEND -> {
                LCAppConfig.ApiUrls.ptEntryUrl
            }
            SocialShareCampaign.AI_MATE -> {
                // Same inputs as the invite-friends URL, plus the user's study language.
                LCAppConfig.ApiUrls.getAIMateShareUrl(
                    UserHelper.getLoginName(),
                    url,
                    metaModel.shareChannel, UserHelper.getUser().studyLanguage
                )
            }
            else -> ""
        }
    }
}
