/*
 * Carries one advertisement's data as a serializable bean: timestamps, app name and type,
 * per-platform image and video URLs, title, rotation time, link type and URL, status and id. Each
 * field has a plain getter and setter, and the full constructor takes every field in declaration
 * order, so positional callers must match that order exactly. The nested constant interface gives
 * the numeric codes stored in ad_type.
 */
package com.valleno.domain.dto.ad;

import java.io.Serializable;

public class AdEntity implements Serializable{
	/**
	 * Kept fixed so serialized instances stay readable after the class changes; AdResultEntity
	 * uses the same number.
	 */
	private static final long serialVersionUID = 398914471L;
	
	private long update_time;//最后一次更新时间
	private long create_time;//创建时间
	private String application_name;//应用名称
	/**
	 * Holds one of the AdTypeEum codes; those constants are int, so comparing them with this long
	 * widens them without loss.
	 */
	private long ad_type;//广告类型
	private String image_url_ios;//ios图片
	private String  image_url_android;//android图片
	private String title;//广告标题
	private long application_type;//应用类型
	private String video_download_url_android;//视频下载路径--android
	private String video_download_url_ios;//视频下载路径--ios
	private long show_time;//广告轮播时间
	private long link_type;//链接类型
	private long status;
	/**
	 * Starts as an empty string when built by the no-argument constructor, unlike the other String
	 * fields, which start null; the full constructor and the setter can still store null here.
	 */
	private String link_url = "";//链接路径
	private long id;
	
	


	

	public String getVideo_download_url_android() {
		return video_download_url_android;
	}

	public void setVideo_download_url_android(String video_download_url_android) {
		this.video_download_url_android = video_download_url_android;
	}

	public String getVideo_download_url_ios() {
		return video_download_url_ios;
	}

	public void setVideo_download_url_ios(String video_download_url_ios) {
		this.video_download_url_ios = video_download_url_ios;
	}

	public long getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(long update_time) {
		this.update_time = update_time;
	}

	public long getCreate_time() {
		return create_time;
	}

	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}

	public String getApplication_name() {
		return application_name;
	}

	public void setApplication_name(String application_name) {
		this.application_name = application_name;
	}

	public long getAd_type() {
		return ad_type;
	}

	public void setAd_type(long ad_type) {
		this.ad_type = ad_type;
	}

	public String getImage_url_ios() {
		return image_url_ios;
	}

	public void setImage_url_ios(String image_url_ios) {
		this.image_url_ios = image_url_ios;
	}

	public String getImage_url_android() {
		return image_url_android;
	}

	public void setImage_url_android(String image_url_android) {
		this.image_url_android = image_url_android;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public long getApplication_type() {
		return application_type;
	}

	public void setApplication_type(long application_type) {
		this.application_type = application_type;
	}

	public long getShow_time() {
		return show_time;
	}

	public void setShow_time(long show_time) {
		this.show_time = show_time;
	}

	public long getLink_type() {
		return link_type;
	}

	public void setLink_type(long link_type) {
		this.link_type = link_type;
	}

	public long getStatus() {
		return status;
	}

	public void setStatus(long status) {
		this.status = status;
	}

	public String getLink_url() {
		return link_url;
	}

	public void setLink_url(String link_url) {
		this.link_url = link_url;
	}

	public long getId() {
		return id;
	}

	public void setId(long id) {
		this.id = id;
	}

	/**
	 * Parameters follow field declaration order, and many neighbours share a type, such as the two
	 * image URLs or show_time, link_type and status, so swapped arguments compile without error.
	 */
	public AdEntity(long update_time, long create_time, String application_name, long ad_type, 
			String image_url_ios,String image_url_android, String title, long application_type,
			String video_download_url_android,String video_download_url_ios, long show_time, long link_type,
			long status, String link_url, long id) {
		super();
		this.update_time = update_time;
		this.create_time = create_time;
		this.application_name = application_name;
		this.ad_type = ad_type;
		this.image_url_ios = image_url_ios;
		this.image_url_android = image_url_android;
		this.title = title;
		this.application_type = application_type;
		this.video_download_url_android = video_download_url_android;
		this.video_download_url_ios = video_download_url_ios;
		this.show_time = show_time;
		this.link_type = link_type;
		this.status = status;
		this.link_url = link_url;
		this.id = id;
	}

	/**
	 * Leaves numbers at 0 and strings null except link_url, which stays empty; the remaining
	 * fields are then filled through the setters.
	 */
	public AdEntity() {
		super();
	}
	
	
	@Override
	public String toString() {
		// Leaves out the two video download URLs, so they never appear in text built by this
		// method.
		return "AdEntity [update_time = " + update_time + ", create_time = " + create_time + ", application_name = "
				+ application_name + ", ad_type = " + ad_type + ", image_url_ios = " + image_url_ios
				+ ", image_url_android = " + image_url_android + ", title = " + title + ", application_type = " + application_type
				+ ", show_time = " + show_time + ", link_type = " + link_type + ", status = " + status + ", link_url = "
				+ link_url + ", id = " + id + "]";
	}

	//广告类型，1=图片,2= 视频
	public interface AdTypeEum {
		/**
		 * Image ads use code 1 and video ads code 2; any other ad_type value matches neither
		 * constant.
		 */
		public final static int IMAGE_TYPE = 1;
		public final static int VIDEO_TYPE = 2;
	}

	
}
