/*
 * Creates an event under the fixed key "event.leveltest" and lists the actions a level-test event
 * can name.
 */
package com.liulishuo.lingochamp.lt.event;

import app.content.BaseEvent;

public class LevelTestEvent extends BaseEvent {
    public enum LevelTestAction {
        finishLevelTest,
        quit_for_start,
        quit_for_continue,
        update_certificate
    }

    public LevelTestEvent() {
        super("event.leveltest");
    }

    public void setAction(LevelTestAction action) {
    }
}
