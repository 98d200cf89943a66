/*
 * Same shape as CourseDataEntity and SystemCourse: an advisor name plus a lesson list. Here the
 * list is typed to PracticalCourseLessons, so a List<CourseLessons> cannot be passed to the
 * constructor or setter even though the element classes have the same fields.
 */
package com.valleno.domain.dto.live.live2.viptab;

import java.io.Serializable;
import java.util.List;

public class PracticalCourse implements Serializable {
    private String AdvisorName;
    private List<PracticalCourseLessons>  course_lessons;

    public PracticalCourse() {
    }

    public PracticalCourse(String AdvisorName, List<PracticalCourseLessons> course_lessons) {
        this.AdvisorName = AdvisorName;
        this.course_lessons = course_lessons;
    }

    public void setAdvisorName(String AdvisorName) {
        this.AdvisorName = AdvisorName;
    }

    public String getAdvisorName() {
        return AdvisorName;
    }

    public void setCourse_lessons(List<PracticalCourseLessons> course_lessons) {
        this.course_lessons = course_lessons;
    }

    public List<PracticalCourseLessons> getCourse_lessons() {
        return course_lessons;
    }
}
