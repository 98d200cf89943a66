/*
 * Holds one banner entry: title, intro, two image URLs, a link URL with two integer type codes, an
 * order, a position string and a creation time. It is Serializable, so the whole object can be
 * written to an object stream or put in a Bundle. Every getter and setter only reads or writes its
 * field with no checks, so null strings and zero numbers pass through unchanged.
 */
package com.valleno.baseplatform.coreui.banner;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;

import java.io.Serializable;

/**
 * 一张轮播图/广告：图片地址、标题、简介和点击后的跳转（link_type、ref_type、link_url）
 */
public class BannerData implements Serializable, IRecyclerData {

    /**
     * An explicit UID keeps older serialized data readable after edits to the class that keep
     * field names and types; changing a field's type still breaks older streams.
     */
    private static final long serialVersionUID = 1L;

    private String _id;
    private String title;
    private String intro;
    private String image_url;
    private String device_image_url;
    private String link_url;
    private int link_type;
    private int ref_type;
    private int order;
    private String position;
    /**
     * Stored exactly as given; nothing here fixes its unit.
     */
    private long create_time;

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getDevice_image_url() {
        return device_image_url;
    }

    public void setDevice_image_url(String device_image_url) {
        this.device_image_url = device_image_url;
    }

    public String getLink_url() {
        return link_url;
    }

    public void setLink_url(String link_url) {
        this.link_url = link_url;
    }

    public int getLink_type() {
        return link_type;
    }

    public void setLink_type(int link_type) {
        this.link_type = link_type;
    }

    public int getRef_type() {
        return ref_type;
    }

    public void setRef_type(int ref_type) {
        this.ref_type = ref_type;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }
}
