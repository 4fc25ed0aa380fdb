/*
 * Serializable holder for the fields of a level-test result post reply, read directly.
 */
package com.liulishuo.lingochamp.lt.model;

import java.io.Serializable;

public class LevelTestPostResultResponse implements Serializable {
    public boolean ok;
    public int scoreLevel;
    public int bestScoreLevel;
    public int bestScore;
    public long createdAt;
}
