package event

import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

object StartResignEvent : StartEvent(EventChainRouter.withPrefix("startResign"))
