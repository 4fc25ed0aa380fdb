package event

import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

object StartRollbackEvent : StartEvent(EventChainRouter.withPrefix("startRollback"))
