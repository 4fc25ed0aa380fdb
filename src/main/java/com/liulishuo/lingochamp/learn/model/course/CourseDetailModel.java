/*
 * Mutable pair of a course and its unit list; setters store the given references as they are, and
 * getters return null until set.
 */
package com.liulishuo.lingochamp.learn.model.course;

import com.liulishuo.model.course.CourseModel;

import java.util.List;

public final class CourseDetailModel {
    private CourseModel course;
    private List<UnitModel> units;

    public final void setCourse(CourseModel course) {
        this.course = course;
    }

    public final CourseModel getCourse() {
        return this.course;
    }

    public final void setUnits(List<UnitModel> units) {
        this.units = units;
    }

    public final List<UnitModel> getUnits() {
        return this.units;
    }
}
