package event

import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

object FinishResignEvent : FinishEvent(EventChainRouter.withPrefix("finishResign"))
