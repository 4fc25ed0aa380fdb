/*
 * Function0 that passes its stored stage to ChainStage.dispatch when invoked.
 */
package com.liulishuo.lingochamp.cccore.agent.chain

internal class StageDispatchAction(private val stage: ChainStage) : Function0<Unit> {
    override operator fun invoke() {
        ChainStage.dispatch(stage)
    }
}
