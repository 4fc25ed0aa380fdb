package event

import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

object StartShowEvent : StartEvent(EventChainRouter.withPrefix("startShow"))
