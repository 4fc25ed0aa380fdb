/*
 * Each constant carries a fixed id, UNKNOWN 0 through UNIVERSITY_STUDENT 4, returned by
 * getProfessionId.
 */
package com.liulishuo.model.user;

public enum Profession {
    UNKNOWN(0),
    SCHOOL_STUDENT(1),
    WORKER(2),
    FREELANCER(3),
    UNIVERSITY_STUDENT(4);

    private final int professionId;

    private Profession(int professionId) {
        this.professionId = professionId;
    }

    public final int getProfessionId() {
        return this.professionId;
    }
}
