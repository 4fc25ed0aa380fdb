/*
 * Each constant carries a fixed int code, from UNKNOWN at 0 to UNIVERSITY_STUDENT at 4, read
 * through getFertilityStatus.
 */
package com.liulishuo.model.user;

public enum FertilityStatus {
    UNKNOWN(0),
    SCHOOL_STUDENT(1),
    WORKER(2),
    FREELANCER(3),
    UNIVERSITY_STUDENT(4);

    private final int fertilityStatus;

    private FertilityStatus(int fertilityStatus) {
        this.fertilityStatus = fertilityStatus;
    }

    public final int getFertilityStatus() {
        return this.fertilityStatus;
    }
}
