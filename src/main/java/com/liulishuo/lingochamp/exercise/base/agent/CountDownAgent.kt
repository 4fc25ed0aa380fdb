/*
 * A NormalCountDownAgent whose finish event is overridden to do nothing, so reaching the end of
 * the countdown triggers no action here.
 */
package com.liulishuo.lingochamp.exercise.base.agent

import com.liulishuo.lingochamp.exercise.base.entity.CountDownProgressController

class CountDownAgent(countDownEntity: CountDownProgressController)
    : NormalCountDownAgent(countDownEntity) {

    override fun onFinishEvent() {
        // do nothing
    }
}
