/*
 * Serializable bean carrying a level number, a part number and a string payload through plain
 * getters and setters. The fields stay 0 or null until they are set.
 */
package com.liulishuo.lingochamp.lt.model;

import java.io.Serializable;

public class LevelTestModel implements Serializable {
    private int level;
    private int part;
    private String pbString;

    public int getLevel() {
        return level;
    }

    public int getPart() {
        return part;
    }

    public String getPbString() {
        return pbString;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setPart(int part) {
        this.part = part;
    }

    public void setPbString(String pbString) {
        this.pbString = pbString;
    }

}
