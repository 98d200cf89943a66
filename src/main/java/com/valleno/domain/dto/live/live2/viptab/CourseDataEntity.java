/*
 * Pairs an advisor name with a list of the base CourseLessons type. The no-argument constructor
 * leaves both fields null until the setters run, while the two-argument constructor sets both at
 * once.
 */
package com.valleno.domain.dto.live.live2.viptab;

import java.io.Serializable;
import java.util.List;

public class CourseDataEntity implements Serializable {
    private String AdvisorName;
    private List<CourseLessons> course_lessons;

    public CourseDataEntity() {
    }

    public CourseDataEntity(String AdvisorName, List<CourseLessons> course_lessons) {
        this.AdvisorName = AdvisorName;
        this.course_lessons = course_lessons;
    }

    public void setAdvisorName(String AdvisorName) {
        this.AdvisorName = AdvisorName;
    }

    public String getAdvisorName() {
        return AdvisorName;
    }

    public void setCourse_lessons(List<CourseLessons> course_lessons) {
        this.course_lessons = course_lessons;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's edits change this object.
     */
    public List<CourseLessons> getCourse_lessons() {
        return course_lessons;
    }
}
