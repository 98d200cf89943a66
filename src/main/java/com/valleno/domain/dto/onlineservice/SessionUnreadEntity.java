/*
 * Holds unread state for three message categories, system, notify and cms. Each category has a
 * long count, a long latest time and a String latest content. The fields are filled by setters or
 * by the nine-argument constructor, and toString prints them.
 */
package com.valleno.domain.dto.onlineservice;

import java.io.Serializable;

/**
 * 
 * 会话未读实体
 * 
 */
public class SessionUnreadEntity implements Serializable {
	/**
	 * A fixed serialVersionUID lets serialized instances be read back after compatible field
	 * changes; altering the number makes earlier serialized forms fail to deserialize.
	 */
	private static final long serialVersionUID = 1374321082L;

	/**
	 * 财经词典，最新更新时间
	 */
	private long cms_time;

	/**
	 * 系统，最新通知内容
	 */
	private String system_value;

	/**
	 * 系统通知，未读总数
	 */
	private long notify;

	/**
	 * 系统通知，最新通知内容
	 */
	private String notify_value;

	/**
	 * 系统，最新更新时间
	 */
	private long system_time;

	/**
	 * 系统，未读总数
	 */
	private long system;

	/**
	 * 财经词典，未读总数
	 */
	private long cms;

	/**
	 * 财经词典，最新更新的内容
	 */
	private String cms_value;

	/**
	 * 系统通知，最新更新时间
	 */
	private long notify_time;

	public long getCms_time() {
		return cms_time;
	}

	public void setCms_time(long cms_time) {
		this.cms_time = cms_time;
	}

	public String getSystem_value() {
		return system_value;
	}

	public void setSystem_value(String system_value) {
		this.system_value = system_value;
	}

	public long getNotify() {
		return notify;
	}

	public void setNotify(long notify) {
		this.notify = notify;
	}

	public String getNotify_value() {
		return notify_value;
	}

	public void setNotify_value(String notify_value) {
		this.notify_value = notify_value;
	}

	public long getSystem_time() {
		return system_time;
	}

	public void setSystem_time(long system_time) {
		this.system_time = system_time;
	}

	public long getSystem() {
		return system;
	}

	public void setSystem(long system) {
		this.system = system;
	}

	public long getCms() {
		return cms;
	}

	public void setCms(long cms) {
		this.cms = cms;
	}

	public String getCms_value() {
		return cms_value;
	}

	public void setCms_value(String cms_value) {
		this.cms_value = cms_value;
	}

	public long getNotify_time() {
		return notify_time;
	}

	public void setNotify_time(long notify_time) {
		this.notify_time = notify_time;
	}

	/**
	 * Leaves all six long fields at 0 and all three Strings null.
	 */
	public SessionUnreadEntity() {
		super();
	}

	/**
	 * Parameters follow field declaration order rather than category, and six of them are longs,
	 * so swapping, say, cms and cms_time still compiles and silently mixes a count with a time.
	 */
	public SessionUnreadEntity(long cms_time, String system_value, long notify, String notify_value, long system_time,
			long system, long cms, String cms_value, long notify_time) {
		super();
		this.cms_time = cms_time;
		this.system_value = system_value;
		this.notify = notify;
		this.notify_value = notify_value;
		this.system_time = system_time;
		this.system = system;
		this.cms = cms;
		this.cms_value = cms_value;
		this.notify_time = notify_time;
	}

	@Override
	public String toString() {
		// Null Strings print as null; for example, a fresh instance shows system_value = null and
		// cms = 0.
		return "SessionUnreadEntity [cms_time = " + cms_time + ", system_value = " + system_value + ", notify = "
				+ notify + ", notify_value = " + notify_value + ", system_time = " + system_time + ", system = "
				+ system + ", cms = " + cms + ", cms_value = " + cms_value + ", notify_time = " + notify_time + "]";
	}

}
