/*
 * Scores a retryable exercise result. Each result raises an attempt counter; a first-try success
 * with a positive pass score earns coins; a failure past the attempt limit costs a life; every
 * other case just ends output. onResultReady updates the streak and starts the coin or life
 * change. onAdditionDone later checks the same result and attempt count, so it takes the matching
 * branch to play that change or finish feedback. The counter lives as long as the agent, and
 * nothing here resets it.
 */
package com.liulishuo.lingochamp.exercise.base.agent;

import com.liulishuo.lingochamp.cccore.agent.chain.ResultFeedbackAgent;

import answer.model.Outcome;
import app.event2.StreakCounter;
import event.AwardOutputDoneEvent;

/**
 * 可指定正确输入计数得分
 * 可选指定错误输入扣除生命
 */

public abstract class RetryAgent<T> extends ResultFeedbackAgent<T> {

    private final int maxAttempts;
    private final int passScore;//首次答对时的得分
    /**
     * 当前进行的次数
     */
    private int attempts;

    public RetryAgent(int maxAttempts, int passScore) {
        this.maxAttempts = maxAttempts;
        this.passScore = passScore;
    }

    /**
     * 剩余的次数
     *
     * @return remainingAttempts
     */
    private int remainingAttempts() {
        // This can go negative: with maxAttempts 2, a third attempt gives 2 - 3 = -1.
        return maxAttempts - getAttempts();
    }

    /**
     * 增加次数
     */
    private void incrementAttempts() {
        attempts++;
    }

    private boolean isRetryState() {
        return getResult() instanceof Outcome.Success;
    }

    @Override
    public void onAdditionDone() {
        Outcome<T> outcome = getResult();

        if (outcome instanceof Outcome.Success) {

            if (getAttempts() == 1 && passScore >= 1) {//成功了 第一次,并且passScore 大于等于 1, 开始加币
                playCoinChange();
            } else {

                awardFeedbackDone();
            }
        } else if (outcome instanceof Outcome.Failure) {
//            如果 失败了, 查看是否才到尝试次数
            if (isAttemptLimitReached()) { //达到了
                playLoseLife();
            } else { //没有达到最大尝试次数,直接
                awardFeedbackDone();
            }
        } else {
            awardFeedbackDone();
        }
    }

    @Override
    public void onResultReady() {
        super.onResultReady();
        // The count rises before any test, so a first result already sees attempts equal to 1, and
        // the first-try checks below compare against 1.
        incrementAttempts();

        Outcome<T> outcome = getResult();

//        if 成功了
        if (outcome instanceof Outcome.Success) {
            if (getAttempts() == 1) {
                StreakCounter.onCorrect();//正确,连对数可用
            }

            if (getAttempts() == 1 && passScore >= 1) {//成功了 第一次,并且passscode大于等于1(可以加币)
                coinChange(StreakCounter.getStreak(), passScore, -110);
            } else {
                awardOutputDone();
            }
//    如果失败了
        } else if (outcome instanceof Outcome.Failure) {
            StreakCounter.onWrong();
            //            查看是否才到尝试次数
            if (isAttemptLimitReached()) {
                loseLife();
            } else {
                awardOutputDone();
            }
        } else {
            awardOutputDone();
        }
    }

    @Override
    public void awardOutputDone() {
        // The event carries the remaining attempts and the success flag, and is posted before the
        // parent finishes output.
        postEvent(new AwardOutputDoneEvent(remainingAttempts(), isRetryState()));
        super.awardOutputDone();
    }

    protected final int getAttempts() {
        return attempts;
    }

    protected final boolean isAttemptLimitReached() {
        // The test is strictly greater: with maxAttempts 2, the first two failures only end
        // output, and the third calls loseLife.
        return getAttempts() > maxAttempts;
    }
}
