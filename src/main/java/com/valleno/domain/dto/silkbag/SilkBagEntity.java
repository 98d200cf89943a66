/*
 * Carries one SilkBag record: string ids and texts, an AdvisorEntity, several long time values,
 * pay and state ints, a double price and a float discount price. Values enter through either of
 * two all-field constructors or the setters and leave through getters. SilkBagResultEntity wraps
 * one instance together with an int code. Because serialVersionUID is fixed, adding or removing
 * fields does not by itself make previously serialized instances unreadable.
 */
package com.valleno.domain.dto.silkbag;

import com.valleno.domain.dto.AdvisorEntity;

import java.io.Serializable;

public class SilkBagEntity implements Serializable {
    /**
     * Changing this number makes instances serialized under the old value fail to deserialize with
     * an InvalidClassException.
     */
    private static final long serialVersionUID = 2052418654L;

    /**
     * Field names keep their underscored form and each accessor is named from it, such as get_id
     * and getBegin_time, so renaming a field also means renaming its accessors wherever the
     * properties are read by name.
     */
    private String _id;
    private AdvisorEntity advisor;
    private String apply_to;
    /**
     * begin_time, create_time, end_time, my_service_endtime, service_endtime, stopsell_time and
     * update_time are all longs that default to 0 when not given; nothing in this class checks
     * their order, for example that begin_time comes before end_time.
     */
    private long begin_time;
    private String category_id;
    private long create_time;
    private String channel_id;
    private String description;
    private long end_time;
    /**
     * is_pay and permit_continue_pay are plain ints with no range check, and the no-argument
     * constructor leaves both at 0.
     */
    private int is_pay;
    private int permit_continue_pay;
    private long my_service_endtime;
    /**
     * price is a double while discount_price is a float, so storing 19.99 in both and comparing
     * price == discount_price gives false, because the float widens to 19.989999771118164.
     */
    private double price;
    private String risk_tip;
    private String risk_level;
    private long service_endtime;
    /**
     * Held as an int, unlike the long end-time fields, and no code here relates it to
     * service_endtime.
     */
    private int service_period;
    private String specialty;
    /**
     * state and state_v2 are separate ints; setting one never updates the other.
     */
    private int state;
    private int state_v2;
    private long stopsell_time;
    private String title;
    private long update_time;
    /**
     * Only the second constructor and setDiscount_price assign this field; the first constructor
     * leaves it at 0.0.
     */
    private float discount_price;

    public SilkBagEntity() {
    }

    /**
     * Sets every field except discount_price, which stays 0.0. Several same-typed parameters sit
     * next to each other, such as risk_tip and risk_level or state and state_v2, so swapping them
     * compiles without error.
     */
    public SilkBagEntity(String _id, AdvisorEntity advisor, String apply_to, long begin_time, String category_id,
                         long create_time, String channel_id, String description, long end_time, int is_pay,
                         int permit_continue_pay, long my_service_endtime, double price, String risk_tip,
                         String risk_level, long service_endtime, int service_period, String specialty, int state,
                         int state_v2, long stopsell_time, String title, long update_time) {
        this._id = _id;
        this.advisor = advisor;
        this.apply_to = apply_to;
        this.begin_time = begin_time;
        this.category_id = category_id;
        this.create_time = create_time;
        this.channel_id = channel_id;
        this.description = description;
        this.end_time = end_time;
        this.is_pay = is_pay;
        this.permit_continue_pay = permit_continue_pay;
        this.my_service_endtime = my_service_endtime;
        this.price = price;
        this.risk_tip = risk_tip;
        this.risk_level = risk_level;
        this.service_endtime = service_endtime;
        this.service_period = service_period;
        this.specialty = specialty;
        this.state = state;
        this.state_v2 = state_v2;
        this.stopsell_time = stopsell_time;
        this.title = title;
        this.update_time = update_time;
    }

    /**
     * Same as the previous constructor plus a trailing float discount_price; a double argument
     * will not compile here, so 9.9 must be passed as 9.9f.
     */
    public SilkBagEntity(String _id, AdvisorEntity advisor, String apply_to, long begin_time, String category_id,
                         long create_time, String channel_id, String description, long end_time, int is_pay,
                         int permit_continue_pay, long my_service_endtime, double price, String risk_tip,
                         String risk_level, long service_endtime, int service_period, String specialty, int state,
                         int state_v2, long stopsell_time, String title, long update_time, float discount_price) {
        this._id = _id;
        this.advisor = advisor;
        this.apply_to = apply_to;
        this.begin_time = begin_time;
        this.category_id = category_id;
        this.create_time = create_time;
        this.channel_id = channel_id;
        this.description = description;
        this.end_time = end_time;
        this.is_pay = is_pay;
        this.permit_continue_pay = permit_continue_pay;
        this.my_service_endtime = my_service_endtime;
        this.price = price;
        this.risk_tip = risk_tip;
        this.risk_level = risk_level;
        this.service_endtime = service_endtime;
        this.service_period = service_period;
        this.specialty = specialty;
        this.state = state;
        this.state_v2 = state_v2;
        this.stopsell_time = stopsell_time;
        this.title = title;
        this.update_time = update_time;
        this.discount_price = discount_price;
    }

    /**
     * Static, so it returns the same constant for every instance and can be called without one.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    /**
     * Returns the stored reference, which is null until a constructor or setAdvisor supplies one.
     */
    public AdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }

    public String getApply_to() {
        return apply_to;
    }

    public void setApply_to(String apply_to) {
        this.apply_to = apply_to;
    }

    public long getBegin_time() {
        return begin_time;
    }

    public void setBegin_time(long begin_time) {
        this.begin_time = begin_time;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public long getCreate_time() {
        return create_time;
    }

    public void setCreate_time(long create_time) {
        this.create_time = create_time;
    }

    public String getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(String channel_id) {
        this.channel_id = channel_id;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public long getEnd_time() {
        return end_time;
    }

    public void setEnd_time(long end_time) {
        this.end_time = end_time;
    }

    public int getIs_pay() {
        return is_pay;
    }

    public void setIs_pay(int is_pay) {
        this.is_pay = is_pay;
    }

    public int getPermit_continue_pay() {
        return permit_continue_pay;
    }

    public void setPermit_continue_pay(int permit_continue_pay) {
        this.permit_continue_pay = permit_continue_pay;
    }

    public long getMy_service_endtime() {
        return my_service_endtime;
    }

    public void setMy_service_endtime(long my_service_endtime) {
        this.my_service_endtime = my_service_endtime;
    }

    public double getPrice() {
        return price;
    }

    /**
     * Stores the value without rounding, so a price computed as 0.1 + 0.2 is kept as
     * 0.30000000000000004.
     */
    public void setPrice(double price) {
        this.price = price;
    }

    public String getRisk_tip() {
        return risk_tip;
    }

    public void setRisk_tip(String risk_tip) {
        this.risk_tip = risk_tip;
    }

    public String getRisk_level() {
        return risk_level;
    }

    public void setRisk_level(String risk_level) {
        this.risk_level = risk_level;
    }

    public long getService_endtime() {
        return service_endtime;
    }

    public void setService_endtime(long service_endtime) {
        this.service_endtime = service_endtime;
    }

    public int getService_period() {
        return service_period;
    }

    public void setService_period(int service_period) {
        this.service_period = service_period;
    }

    public String getSpecialty() {
        return specialty;
    }

    public void setSpecialty(String specialty) {
        this.specialty = specialty;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getState_v2() {
        return state_v2;
    }

    public void setState_v2(int state_v2) {
        this.state_v2 = state_v2;
    }

    public long getStopsell_time() {
        return stopsell_time;
    }

    public void setStopsell_time(long stopsell_time) {
        this.stopsell_time = stopsell_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(long update_time) {
        this.update_time = update_time;
    }

    public float getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(float discount_price) {
        this.discount_price = discount_price;
    }

    @Override
    public String toString() {
        // Each String field is wrapped in single quotes and each number is printed as Java formats
        // it, so a default instance shows entries such as _id='null' and price=0.0, while the
        // advisor entry uses AdvisorEntity's own toString.
        return "SilkBagEntity{" +
                "_id='" + _id + '\'' +
                ", advisor=" + advisor +
                ", apply_to='" + apply_to + '\'' +
                ", begin_time=" + begin_time +
                ", category_id='" + category_id + '\'' +
                ", create_time=" + create_time +
                ", channel_id='" + channel_id + '\'' +
                ", description='" + description + '\'' +
                ", end_time=" + end_time +
                ", is_pay=" + is_pay +
                ", permit_continue_pay=" + permit_continue_pay +
                ", my_service_endtime=" + my_service_endtime +
                ", price=" + price +
                ", risk_tip='" + risk_tip + '\'' +
                ", risk_level='" + risk_level + '\'' +
                ", service_endtime=" + service_endtime +
                ", service_period=" + service_period +
                ", specialty='" + specialty + '\'' +
                ", state=" + state +
                ", state_v2=" + state_v2 +
                ", stopsell_time=" + stopsell_time +
                ", title='" + title + '\'' +
                ", update_time=" + update_time +
                '}';
    }
}
