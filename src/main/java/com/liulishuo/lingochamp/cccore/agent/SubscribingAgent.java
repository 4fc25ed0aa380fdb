/*
 * Base agent whose register builds one EventListener around itself and subscribes it to the shared
 * implementation, and whose unregister removes that same listener. Call register first, and have
 * getEventNames return the same names on both calls.
 */
package com.liulishuo.lingochamp.cccore.agent;

import app.content.EventListener;
import app.impl.ImplHolder;
import app.content.BaseEvent;

/**
 * Registers one subscriber under each of the names returned by {@link #getEventNames()}.
 */
public abstract class SubscribingAgent extends PausableCompletableManager implements EventListener.Listener {
    private EventListener listener;

    public abstract String[] getEventNames();

    public void register() {
        listener = new EventListener(this);
        for (String name : getEventNames()) {
            ImplHolder.INSTANCE.getImpl().register(name, listener);
        }
    }

    public void unregister() {
        for (String name : getEventNames()) {
            ImplHolder.INSTANCE.getImpl().unregister(name, listener);
        }
    }

    /**
     * The default ignores every event and returns false.
     */
    @Override
    public boolean handleEvent(BaseEvent event) {
        return false;
    }
}
