/*
 * Stateless singleton action that routes to the chat hall deep link with source set to dubbing.
 * Because it holds no state, one instance serves every caller.
 */
package com.liulishuo.lingochamp.videocourse.fragment

import com.liulishuo.center.router.LCRouter
import com.liulishuo.center.router.LinkUrlBuilder
import com.liulishuo.center.router.LingochampLink

object OpenChatHallAction : () -> Unit {
    override fun invoke() {
        LCRouter.routeDeepLink(
            LinkUrlBuilder.buildUrl(
                LingochampLink.ChatHall.uri,
                mapOf(
                    "source" to "dubbing"
                )
            )
        )
    }
}
