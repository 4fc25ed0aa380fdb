package com.liulishuo.center.plugin.iml;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import app.model.BindingInfo;

import kotlin.coroutines.Continuation;

import plugin.IPlugin;

public interface ILoginPlugin extends IPlugin {
    /**
     * Kotlin suspend convention: the BindingInfo goes to the Continuation, and the return value is
     * either the result or the suspension marker.
     */
    Object loginAndFetchUser(AppCompatActivity activity, Continuation<? super BindingInfo> continuation);

    void clearLoginSession(Context context);

    void dismissLogin();

    void loginByPhone(AppCompatActivity activity, String phone);

    void onLoginResult(Object result);

    void openLoginPage(Context context);

    void showLoginDialog(AppCompatActivity activity);

    void showRegisterPage(AppCompatActivity activity);

    void startLoginFlow(AppCompatActivity activity);
}
