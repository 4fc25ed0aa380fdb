package com.liulishuo.russell;

import kotlin.jvm.functions.Function4;

/**
 * Empty abstract Function4 subclass, raw-typed; concrete steps must implement invoke themselves.
 */
public abstract class AuthStepWrapper implements Function4 {

}
