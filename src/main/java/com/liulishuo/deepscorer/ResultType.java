/*
 * A two-constant enum carrying Kotlin class metadata; declaration order fixes ordinals 0 and 1.
 */
package com.liulishuo.deepscorer;

import kotlin.Metadata;

@Metadata
public enum ResultType {
  Readaloud,

  Telis,
}
