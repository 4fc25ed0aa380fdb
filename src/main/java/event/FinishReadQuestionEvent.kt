package event

import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

object FinishReadQuestionEvent : FinishEvent(EventChainRouter.withPrefix("finishReadQuestion"))
