package com.liulishuo.center.plugin.iml

import android.content.Context

import androidx.appcompat.app.AppCompatActivity

import app.model.BindingInfo

import plugin.IPlugin

interface ILoginPlugin : IPlugin {
    suspend fun loginAndFetchUser(activity: AppCompatActivity): BindingInfo

    fun clearLoginSession(context: Context)

    fun dismissLogin()

    fun loginByPhone(activity: AppCompatActivity, phone: String)

    fun onLoginResult(result: Any)

    fun openLoginPage(context: Context)

    fun showLoginDialog(activity: AppCompatActivity)

    fun showRegisterPage(activity: AppCompatActivity)

    fun startLoginFlow(activity: AppCompatActivity)
}
