/*
 * Empty abstract type declaring no members, so any subclass defines all its own content.
 */
package com.liulishuo.lingochamp.scorer.model;

public abstract class LocalScorerReport {
}
