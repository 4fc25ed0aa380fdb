/*
 * Marks an authentication flow as idle, loading or done.
 */
package com.liulishuo.russell.ui

internal sealed class AuthState {
    object Idle : AuthState()
    object Loading : AuthState()
    object Done : AuthState()
}
