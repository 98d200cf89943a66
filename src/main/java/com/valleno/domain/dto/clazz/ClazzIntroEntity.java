/*
 * Describes one course's introduction: identity, title, pricing, purchase state, schedule, text
 * sections, advisor, video and status values, each in a private field with a getter and setter. It
 * is Serializable but declares no serialVersionUID, so Java derives one from the class structure,
 * and adding, removing or retyping members changes it. There are two constructors: an empty one
 * and a 20-argument one that sets every field. ClazzIntroResultEntity wraps an instance with a
 * code.
 */
package com.valleno.domain.dto.clazz;

import com.valleno.domain.dto.AdvisorEntity;

import java.io.Serializable;

public class ClazzIntroEntity implements Serializable {

    private String _id;
    private String title;
    private int buy_count;
    /**
     * create_time, begin_time and end_time are int, so values above 2147483647 cannot be stored.
     * The chapter and common entities use long for their times.
     */
    private int create_time;
    private String cover_url;
    private String device_cover_url;
    private String description;
    /**
     * price is a double while discount_price is a float, so a value such as 0.1 keeps fewer
     * significant digits in discount_price than in price. Take this into account when comparing
     * the two.
     */
    private double price;
    /**
     * Exposed as getIs_pay and setIs_pay. CourseListData names its matching getter is_pay()
     * instead.
     */
    private boolean is_pay;
    private int begin_time;
    private int end_time;
    private String apply_to;
    private String risk_tip;
    private String system_content;
    private String action_content;
    private AdvisorEntity advisor;
    private String video_url;
    /**
     * state and state_v2 are separate int values with no link between them in this class; setting
     * one leaves the other unchanged.
     */
    private int state;
    private  int state_v2;
    private float discount_price; // 当前售价

    /**
     * Parameters follow the field declaration order and end with state, state_v2 and
     * discount_price. Because discount_price is a float, a literal such as 9.9 must be written
     * 9.9f for the last argument, or the call will not compile.
     */
    public ClazzIntroEntity(String _id, String title, int buy_count, int create_time, String cover_url, String device_cover_url, String description, double price, boolean is_pay, int begin_time, int end_time, String apply_to, String risk_tip, String system_content, String action_content, AdvisorEntity advisor, String video_url, int state,int state_v2,float discount_price) {
        this._id = _id;
        this.title = title;
        this.buy_count = buy_count;
        this.create_time = create_time;
        this.cover_url = cover_url;
        this.device_cover_url = device_cover_url;
        this.description = description;
        this.price = price;
        this.is_pay = is_pay;
        this.begin_time = begin_time;
        this.end_time = end_time;
        this.apply_to = apply_to;
        this.risk_tip = risk_tip;
        this.system_content = system_content;
        this.action_content = action_content;
        this.advisor = advisor;
        this.video_url = video_url;
        this.state = state;
        this.state_v2 = state_v2;
        this.discount_price = discount_price;
    }

    /**
     * The state_v2 and discount_price accessors come before the others but work the same way,
     * storing and returning the field unchanged.
     */
    public int getState_v2() {
        return state_v2;
    }

    public void setState_v2(int state_v2) {
        this.state_v2 = state_v2;
    }

    public float getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(float discount_price) {
        this.discount_price = discount_price;
    }

    /**
     * Leaves every field at its default: null strings and advisor, 0 for numbers and false for
     * is_pay.
     */
    public ClazzIntroEntity() {
    }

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

    public int getBuy_count() {
        return buy_count;
    }

    public void setBuy_count(int buy_count) {
        this.buy_count = buy_count;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }

    public String getCover_url() {
        return cover_url;
    }

    public void setCover_url(String cover_url) {
        this.cover_url = cover_url;
    }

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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public boolean getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(boolean is_pay) {
        this.is_pay = is_pay;
    }

    public int getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(int begin_time) {
        this.begin_time = begin_time;
    }

    public int getEnd_time() {
        return end_time;
    }

    public void setEnd_time(int end_time) {
        this.end_time = end_time;
    }

    public String getApply_to() {
        return apply_to;
    }

    public void setApply_to(String apply_to) {
        this.apply_to = apply_to;
    }

    public String getRisk_tip() {
        return risk_tip;
    }

    public void setRisk_tip(String risk_tip) {
        this.risk_tip = risk_tip;
    }

    public String getSystem_content() {
        return system_content;
    }

    public void setSystem_content(String system_content) {
        this.system_content = system_content;
    }

    public String getAction_content() {
        return action_content;
    }

    public void setAction_content(String action_content) {
        this.action_content = action_content;
    }

    public AdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }

    public String getVideo_url() {
        return video_url;
    }

    public void setVideo_url(String video_url) {
        this.video_url = video_url;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
