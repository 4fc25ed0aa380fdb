package com.liulishuo.russell;

/**
 * Single no-argument callback; completion carries no result and no error.
 */
public interface AuthCallback {
   void onComplete();
}
