package com.liulishuo.lingochamp.exercise.base.entity;

/**
 * A common callback.
 */
public interface ActionCallback {
    /**
     * Takes no arguments and returns nothing, so any result has to go through captured state.
     */
    void execute();
}
