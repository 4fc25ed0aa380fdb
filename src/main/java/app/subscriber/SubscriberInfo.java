/*
 * Reports a subscriber class, its SubscriberMethod array and its superclass's subscriber info.
 */
package app.subscriber;

import org.greenrobot.eventbus.SubscriberMethod;

public interface SubscriberInfo {
    Class<?> getSubscriberClass();

    SubscriberMethod[] getSubscriberMethods();

    SubscriberInfo getSuperSubscriberInfo();
}
