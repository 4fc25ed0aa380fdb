/*
 * Declares a Firebase Cloud Messaging service subclass that overrides no callbacks, so inherited
 * behavior applies.
 */
package com.liulishuo.calrivan.fcm;

import com.google.firebase.messaging.FirebaseMessagingService;

public class FcmService extends FirebaseMessagingService {

}
