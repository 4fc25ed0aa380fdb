package event

import com.liulishuo.lingochamp.cccore.agent.EventChainRouter

object StartGuideEvent : StartEvent(EventChainRouter.withPrefix("startGuide"))
