/*
 * Each constant carries a fixed int code, UNKNOWN 0 through UNIVERSITY_STUDENT 4, read through
 * getMaritalStatus.
 */
package com.liulishuo.model.user;

public enum MaritalStatus {
    UNKNOWN(0),
    SCHOOL_STUDENT(1),
    WORKER(2),
    FREELANCER(3),
    UNIVERSITY_STUDENT(4);

    private final int maritalStatus;

    private MaritalStatus(int maritalStatus) {
        this.maritalStatus = maritalStatus;
    }

    public final int getMaritalStatus() {
        return this.maritalStatus;
    }
}
