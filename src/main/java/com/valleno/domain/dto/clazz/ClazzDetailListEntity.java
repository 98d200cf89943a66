/*
 * Groups two separate lists of ClazzChaptorEntity chapters so one object can carry both kinds side
 * by side. ClazzDetailListResultEntity wraps it with a code.
 */
package com.valleno.domain.dto.clazz;

import java.io.Serializable;
import java.util.List;

/**
 * 课程详情课程列表
 */
public class ClazzDetailListEntity implements Serializable {

	private static final long serialVersionUID = 369184521L;

	private List<ClazzChaptorEntity> system_lessons; // 教练级系统课
	private List<ClazzChaptorEntity> action_lessons; // 教练行动课堂回放

	public List<ClazzChaptorEntity> getSystem_lessons() {

		return system_lessons;
	}

	public void setSystem_lessons(List<ClazzChaptorEntity> system_lessons) {

		this.system_lessons = system_lessons;
	}

	public List<ClazzChaptorEntity> getAction_lessons() {

		return action_lessons;
	}

	public void setAction_lessons(List<ClazzChaptorEntity> action_lessons) {

		this.action_lessons = action_lessons;
	}

	public ClazzDetailListEntity() {}

	/**
	 * Stores the given list references directly, so later changes the caller makes to those lists
	 * show through the getters. Either list may be null.
	 */
	public ClazzDetailListEntity(List<ClazzChaptorEntity> system_lessons, List<ClazzChaptorEntity> action_lessons) {

		super();
		this.system_lessons = system_lessons;
		this.action_lessons = action_lessons;
	}

	@Override
	public String toString() {

		return "ClazzDetailListEntity [system_lessons = " + system_lessons + ", action_lessons = " + action_lessons + "]";
	}

}
