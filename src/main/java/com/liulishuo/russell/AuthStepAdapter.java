package com.liulishuo.russell;

import kotlin.jvm.functions.Function4;

/**
 * Abstract class that uses Function4 raw and declares no members, so subclasses supply invoke.
 */
public abstract class AuthStepAdapter implements Function4 {
}
