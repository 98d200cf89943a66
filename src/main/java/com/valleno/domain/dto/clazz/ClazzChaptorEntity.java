/*
 * Holds one chapter record: timing, counts, title, identifier and several cover and media URLs,
 * each in a private field with a plain getter and setter, plus a public isFirst flag. The
 * 14-argument constructor fills every field except live_status, device_cover_thumb_url and
 * isFirst, which stay 0, null and false until set. The class is Serializable with a fixed
 * serialVersionUID. ClazzChaptorListResultEntity, ClazzChaptorResultEntity and
 * ClazzDetailListEntity hold instances of it.
 */
package com.valleno.domain.dto.clazz;

import java.io.Serializable;

public class ClazzChaptorEntity implements Serializable {

	/**
	 * Fixed stream identifier: Java serialization rejects a stored instance whose UID differs, so
	 * keep this value unless data serialized earlier should stop loading.
	 */
	private static final long serialVersionUID = 1106611366L;

	private int live_status;
	private long update_time;// 修改时间
	private String device_cover_url;
	private long play_count; // 播放数
	private String video_url;
	private long online_count; // 在线人数
	private String live_flv_url;
	private String cover_url; // 封面图片 地址(非高清图)
	private String title; // 标题
	private long assort;
	private long live_duration;// 总时长
	private String _id;
	private String live_hls_url;
	private long live_time;// 直播开始时间
	private String live_rtmp_url;
	private String device_cover_thumb_url; // 设备封面图
	/**
	 * Public and mutable, with no accessor and no constructor argument. It starts false and, not
	 * being transient, is written with the other fields when the object is serialized.
	 */
	public boolean isFirst;


	public int getLive_status() {

		return live_status;
	}

	public void setLive_status(int live_status) {

		this.live_status = live_status;
	}

	public long getUpdate_time() {

		return update_time;
	}

	public void setUpdate_time(long update_time) {

		this.update_time = update_time;
	}

	public String getDevice_cover_url() {

		return device_cover_url;
	}

	public void setDevice_cover_url(String device_cover_url) {

		this.device_cover_url = device_cover_url;
	}

	public long getPlay_count() {

		return play_count;
	}

	public void setPlay_count(long play_count) {

		this.play_count = play_count;
	}

	public String getVideo_url() {

		return video_url;
	}

	public void setVideo_url(String video_url) {

		this.video_url = video_url;
	}

	public long getOnline_count() {

		return online_count;
	}

	public void setOnline_count(long online_count) {

		this.online_count = online_count;
	}

	public String getLive_flv_url() {

		return live_flv_url;
	}

	public void setLive_flv_url(String live_flv_url) {

		this.live_flv_url = live_flv_url;
	}

	public String getCover_url() {

		return cover_url;
	}

	public void setCover_url(String cover_url) {

		this.cover_url = cover_url;
	}

	public String getTitle() {

		return title;
	}

	public void setTitle(String title) {

		this.title = title;
	}

	public long getAssort() {

		return assort;
	}

	public void setAssort(long assort) {

		this.assort = assort;
	}

	public long getLive_duration() {

		return live_duration;
	}

	public void setLive_duration(long live_duration) {

		this.live_duration = live_duration;
	}

	public String get_id() {

		return _id;
	}

	public void set_id(String _id) {

		this._id = _id;
	}

	public String getLive_hls_url() {

		return live_hls_url;
	}

	public void setLive_hls_url(String live_hls_url) {

		this.live_hls_url = live_hls_url;
	}

	public long getLive_time() {

		return live_time;
	}

	public void setLive_time(long live_time) {

		this.live_time = live_time;
	}

	public String getLive_rtmp_url() {

		return live_rtmp_url;
	}

	public void setLive_rtmp_url(String live_rtmp_url) {

		this.live_rtmp_url = live_rtmp_url;
	}

	/**
	 * Leaves every field at its default (0, null or false) for callers that fill the object
	 * through setters.
	 */
	public ClazzChaptorEntity() {}

	/**
	 * Arguments map one-to-one onto the fields of the same name. live_status and
	 * device_cover_thumb_url have no parameter here, so an object built this way reports
	 * getLive_status() as 0 until setLive_status is called.
	 */
	public ClazzChaptorEntity(long update_time, String device_cover_url, long play_count, String video_url, long online_count, String live_flv_url, String cover_url,
			String title, long assort, long live_duration, String _id, String live_hls_url, long live_time, String live_rtmp_url) {

		super();
		this.update_time = update_time;
		this.device_cover_url = device_cover_url;
		this.play_count = play_count;
		this.video_url = video_url;
		this.online_count = online_count;
		this.live_flv_url = live_flv_url;
		this.cover_url = cover_url;
		this.title = title;
		this.assort = assort;
		this.live_duration = live_duration;
		this._id = _id;
		this.live_hls_url = live_hls_url;
		this.live_time = live_time;
		this.live_rtmp_url = live_rtmp_url;
	}

	public String getDevice_cover_thumb_url() {

		return device_cover_thumb_url;
	}

	public void setDevice_cover_thumb_url(String device_cover_thumb_url) {

		this.device_cover_thumb_url = device_cover_thumb_url;
	}
}
