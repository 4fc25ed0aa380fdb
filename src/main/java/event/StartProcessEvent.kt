package event

import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

object StartProcessEvent : StartEvent(EventChainRouter.withPrefix("startProcess"))
