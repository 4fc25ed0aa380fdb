package event

import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

object FinishGuideEvent : FinishEvent(EventChainRouter.withPrefix("finishGuide"))
