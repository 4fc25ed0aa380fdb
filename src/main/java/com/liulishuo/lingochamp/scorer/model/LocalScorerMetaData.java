/*
 * Abstract base whose subclasses must turn themselves into a JSON string through toJsonStr.
 */
package com.liulishuo.lingochamp.scorer.model;

public abstract class LocalScorerMetaData {
    public abstract String toJsonStr();
}
