package event

import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

object StartReadQuestionEvent : StartEvent(EventChainRouter.withPrefix("startReadQuestion"))
