/*
 * Stand-in for Firebase Cloud Messaging's service base (com.google.firebase:firebase-messaging, which no registry
 * here serves): a plain Service; no push reaches it on this host.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
