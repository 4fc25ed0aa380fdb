package event

import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

object FinishTeacherResponseEvent : FinishEvent(EventChainRouter.withPrefix("finishTeacherResponse"))
