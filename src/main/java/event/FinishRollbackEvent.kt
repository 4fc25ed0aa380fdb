package event

import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

object FinishRollbackEvent : FinishEvent(EventChainRouter.withPrefix("finishRollback"))
