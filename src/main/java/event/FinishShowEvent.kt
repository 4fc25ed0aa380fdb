package event

import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

object FinishShowEvent : FinishEvent(EventChainRouter.withPrefix("finishShow"))
