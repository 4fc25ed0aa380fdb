/*
 * BiConsumer of LoginPhoneInfo and Throwable whose accept ignores both arguments. It holds no
 * state, so the shared INSTANCE can be reused anywhere.
 */
package com.liulishuo.russell.ui.phone_auth.ali;

final class IgnoreErrorConsumer<T1, T2> implements io.reactivex.functions.BiConsumer<LoginPhoneInfo, Throwable> {
    @Override
    public final void accept(LoginPhoneInfo data, Throwable error) {
    }

    IgnoreErrorConsumer() {
    }

    public static final IgnoreErrorConsumer INSTANCE = new IgnoreErrorConsumer();
}
