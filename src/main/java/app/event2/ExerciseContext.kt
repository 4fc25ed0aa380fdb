package app.event2

import com.liulishuo.lingochamp.cccore.agent.AgentCenter
import com.liulishuo.lingochamp.exercise.base.SoundEffectManager

/**
 * What an exercise fragment takes from its host activity: the host's agent center, which runs
 * the fragment's agent chains, and the host's sound effects.
 */
interface ExerciseContext {
    val agentCenter: AgentCenter

    val soundEffectManager: SoundEffectManager
}
