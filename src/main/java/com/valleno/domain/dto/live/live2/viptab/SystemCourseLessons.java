/*
 * Adds no members to CourseLessons; it only gives SystemCourse its own lesson element type.
 */
package com.valleno.domain.dto.live.live2.viptab;

public class SystemCourseLessons extends CourseLessons{
}
