package com.liulishuo.lingochamp.cccore.entity;

import rx.Completable;

/**
 * A player an exercise drives: each call completes once the player has done it.
 */
public interface PlayerEntity {
    Completable play();

    Completable pause();

    Completable stop();

    PlayerState getPlayerState();

    enum PlayerState {
    /**
     * Declared order matches the ints, so ordinal() equals the passed value.
     */
    PLAYING(0), PAUSING(1), IDLE(2);

    PlayerState(int value) {}
    }
}
