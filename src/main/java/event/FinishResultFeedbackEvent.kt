package event

import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

object FinishResultFeedbackEvent : FinishEvent(EventChainRouter.withPrefix("finishResultFeedback"))
