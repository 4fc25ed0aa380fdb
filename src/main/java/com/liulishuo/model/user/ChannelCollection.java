/*
 * Channel categories, with UNKNOWN first and OTHER as the last catch-all value.
 */
package com.liulishuo.model.user;

//注册渠道

public enum ChannelCollection {
    UNKNOWN,
    SEARCH_EXPLORE,
    SOCIAL_MEDIAADS,
    INFLUENCERS_RECOMMEND,
    FRIEND_RECOMMEND,
    OTHER
}
