/*
 * Adds no members to CourseLessons; it only gives PracticalCourse its own lesson element type.
 */
package com.valleno.domain.dto.live.live2.viptab;

public class PracticalCourseLessons extends CourseLessons{
}
