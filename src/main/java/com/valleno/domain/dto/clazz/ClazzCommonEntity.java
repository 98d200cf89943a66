/*
 * Holds a shared course record: cover and video URLs, title, description, identifier, creation
 * time and an AdvisorEntity, each with a plain getter and setter. The eight-argument constructor
 * sets every field in declaration order, and toString lists them all. ClazzCommonListResultEntity
 * carries lists of these records.
 */
package com.valleno.domain.dto.clazz;

import com.valleno.domain.dto.AdvisorEntity;

import java.io.Serializable;

public class ClazzCommonEntity implements Serializable {

	private static final long serialVersionUID = 1960447126L;

	private String device_cover_url;

	private String description; // 描述

	private String title; // 标题

	/**
	 * Held by reference, so setAdvisor and getAdvisor share the same AdvisorEntity object with the
	 * caller rather than a separate copy.
	 */
	private AdvisorEntity advisor; // 投顾对象

	private String _id;
	/**
	 * Kept as long, unlike the int create_time in ClazzIntroEntity, so larger values fit.
	 */
	private long create_time; // 创建时间
	private String cover_url; // 封面图片 地址(非高清图)
	private String video_url;

	public String getDevice_cover_url() {

		return device_cover_url;
	}

	public void setDevice_cover_url(String device_cover_url) {

		this.device_cover_url = device_cover_url;
	}

	public String getDescription() {

		return description;
	}

	public void setDescription(String description) {

		this.description = description;
	}

	public String getTitle() {

		return title;
	}

	public void setTitle(String title) {

		this.title = title;
	}

	public AdvisorEntity getAdvisor() {

		return advisor;
	}

	public void setAdvisor(AdvisorEntity advisor) {

		this.advisor = advisor;
	}

	public String get_id() {

		return _id;
	}

	public void set_id(String _id) {

		this._id = _id;
	}

	public long getCreate_time() {

		return create_time;
	}

	public void setCreate_time(long create_time) {

		this.create_time = create_time;
	}

	public String getCover_url() {

		return cover_url;
	}

	public void setCover_url(String cover_url) {

		this.cover_url = cover_url;
	}

	public String getVideo_url() {

		return video_url;
	}

	public void setVideo_url(String video_url) {

		this.video_url = video_url;
	}

	/**
	 * Leaves the strings and advisor null and create_time 0 until setters run.
	 */
	public ClazzCommonEntity() {}

	public ClazzCommonEntity(String device_cover_url, String description, String title, AdvisorEntity advisor, String _id, long create_time, String cover_url, String video_url) {

		super();
		this.device_cover_url = device_cover_url;
		this.description = description;
		this.title = title;
		this.advisor = advisor;
		this._id = _id;
		this.create_time = create_time;
		this.cover_url = cover_url;
		this.video_url = video_url;
	}

	@Override
	public String toString() {

		// String concatenation turns null fields into the text null, and advisor is rendered by
		// AdvisorEntity's own toString.
		return "ClazzCommonEntity [device_cover_url = " + device_cover_url + ", description = " + description + ", title = " + title + ", advisor = " + advisor + ", _id = "
				+ _id + ", create_time = " + create_time + ", cover_url = " + cover_url + ", video_url = " + video_url + "]";
	}

}
