/*
 * A Kotlin reflection property reference to the config property of one BindMobilePromptFragment,
 * held as the receiver; get and set cast that receiver and read or write config directly.
 */
package com.liulishuo.russell.ui.real_name

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

internal class BindMobilePromptConfigReference(fragment: BindMobilePromptFragment) : MutablePropertyReference0(fragment) {

    override fun getOwner(): KDeclarationContainer = Reflection.getOrCreateKotlinClass(BindMobilePromptFragment::class.java)

    override val name: String get() = "config"

    /**
     * JVM getter descriptor of config, whose type is the fragment's nested Config class.
     */
    override fun getSignature(): String = "getConfig()Lcom/liulishuo/russell/ui/real_name/BindMobilePromptFragment\$Config;"

    override fun get(): Any? {
        return (receiver as BindMobilePromptFragment).config
    }

    /**
     * The value is cast to Config, so any other type throws ClassCastException.
     */
    override fun set(value: Any?) {
        (receiver as BindMobilePromptFragment).config = value as BindMobilePromptFragment.Config
    }
}
