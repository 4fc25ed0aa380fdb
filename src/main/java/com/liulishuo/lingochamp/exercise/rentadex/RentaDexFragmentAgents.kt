/*
 * Maps each agent slot of the exercise chain to a spot-the-error agent or a shared agent. All of
 * them share the one presenter. The agents that need retry counts, coins, trackers, sound effects
 * or the activity read these from the fragment at the moment the getter is called.
 */
package com.liulishuo.lingochamp.exercise.rentadex

import com.liulishuo.lingochamp.cccore.agent.AgentFactory
import com.liulishuo.lingochamp.exercise.base.agent.CommonRollbackAgent
import com.liulishuo.lingochamp.exercise.base.agent.GuideAgent
import app.rentadex.presenter.RentaDexPresenter

class RentaDexFragmentAgents(
    private val presenter: RentaDexPresenter,
    private val fragment: RentaDexFragment
) : AgentFactory() {

    /**
     * Every getter builds a new agent, so calling one twice gives two instances. Each
     * RentaDexAnswerAgent also binds the presenter's result callback again in its init.
     */
    override fun getMediaAgent(): RentaDexAnswerAgent {
        return RentaDexAnswerAgent(presenter)
    }

    override fun getNextAgent(): GuideAgent {
        return  GuideAgent(presenter, "RentaDex")
    }

    override fun getResultFeedbackAgent(): RentaDexResultFeedbackAgent {
        return RentaDexResultFeedbackAgent(
            presenter,
            fragment.activityConfig.retryCount, fragment.activityConfig.coinCount, fragment.primaryTracker
        )
    }

    override fun getPlayerAgent(): RentaDexRocketAgent {
        return RentaDexRocketAgent(fragment.data, fragment.requireActivity())
    }

    override fun getDownloadAgent(): CommonRollbackAgent {
        return CommonRollbackAgent(
            presenter,
            fragment.exerciseContext.soundEffectManager, fragment.activityConfig.retryCount
        )
    }

    override fun getChainAgent(): RentaDexShowAgent {
        return RentaDexShowAgent(presenter, fragment.secondaryTracker)
    }
}
