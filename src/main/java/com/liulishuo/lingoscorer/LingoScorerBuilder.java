/*
 * A Parcelable recipe that can be handed between Android components and later creates a
 * LingoScorer.
 */
package com.liulishuo.lingoscorer;

import android.os.Parcelable;

import java.io.IOException;

public interface LingoScorerBuilder extends Parcelable {
    LingoScorer create() throws IOException;
}
