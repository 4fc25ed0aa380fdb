/*
 * Immutable answer value that records which option id the learner chose, and compares and hashes
 * by that id alone.
 */
package com.liulishuo.lingochamp.exercise.base.agent;

import answer.model.AnswerState;

/**
 * An answer for option.
 * 选择的Option
 */

public final class OptionAnswer extends AnswerState.BaseAnswer {

    private final int optionId;

    public OptionAnswer(int optionId) {
        this.optionId = optionId;
    }

    public int getOptionId() {
        return optionId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof test also rejects null, so equals(null) returns false without a separate
        // null check.
        if (!(o instanceof OptionAnswer)) {
            return false;
        }

        OptionAnswer that = (OptionAnswer) o;
        return optionId == that.optionId;

    }

    @Override
    public int hashCode() {
        // Returning the id itself keeps hashCode consistent with equals, because answers that are
        // equal always share the same id.
        return optionId;
    }

    @Override
    public String toString() {
        return "OptionAnswer(optionId=" + optionId + ")";
    }
}
