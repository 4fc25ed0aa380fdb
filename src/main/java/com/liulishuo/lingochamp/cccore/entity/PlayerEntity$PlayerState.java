package com.liulishuo.lingochamp.cccore.entity;

public enum PlayerEntity$PlayerState {
    /**
     * Declared order matches the ints, so ordinal() equals the passed value.
     */
    PLAYING(0), PAUSING(1), IDLE(2);

    PlayerEntity$PlayerState(int value) {}
}
