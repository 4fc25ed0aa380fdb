package com.liulishuo.russell.weibo;

import android.content.Context;

import com.liulishuo.russell.AuthContext;
import com.liulishuo.russell.Envelope;
import com.liulishuo.russell.internal.Either;

import kotlin.Unit;

import functions.Callback2;
import functions.Combiner;
import functions.Function0;

/**
 * Same Combiner shape as the login handler: its callback receives a Throwable or an Envelope.
 */
public final class WeiboLogoutHandler implements Combiner<Envelope<Object>, AuthContext, Context, Callback2<? super Either<? extends Throwable, ? extends Envelope<Object>>, ? extends Unit>, Function0<? extends Unit>>{}
