package event

import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

object StartAnswerEvent : StartEvent(EventChainRouter.withPrefix("startAnswer"))
