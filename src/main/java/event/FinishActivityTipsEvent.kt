package event

import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

object FinishActivityTipsEvent : FinishEvent(EventChainRouter.withPrefix("finishActivityTips"))
