/*
 * Serializable pair of an activity id and its score.
 */
package com.liulishuo.lingochamp.lt.model;

import java.io.Serializable;

public class TestActivity implements Serializable {
    public String activityId;
    public int score;
}
