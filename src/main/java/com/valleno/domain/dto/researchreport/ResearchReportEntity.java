/*
 * Holds one research report as a mutable bean of identity, advisor, timing, pricing, risk,
 * subscription and service-period values. Jackson 1.x annotations bind snake_case JSON keys to the
 * camelCase fields. The other fields already carry their JSON names, either plainly or through
 * underscore-style getters and setters. Implementing Serializable and IRecyclerData lets the same
 * instance be serialized and handed to code that expects IRecyclerData. Values come either from
 * the long positional constructor or from setters after the empty constructor.
 */
package com.valleno.domain.dto.researchreport;

import com.valleno.baseplatform.coreui.recyclerview.IRecyclerData;
import com.valleno.domain.dto.AdvisorEntity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

public class ResearchReportEntity implements Serializable,IRecyclerData {
    /**
     * Stored as a float, while price is a double, so the two prices keep different precision and
     * should be compared with that in mind.
     */
    private float discount_price;

    @JsonProperty("_id")
    private String Id;
    /**
     * A nested AdvisorEntity read from the matching JSON object; it stays null when the key is
     * absent or the empty constructor is used alone.
     */
    private AdvisorEntity advisor;

    @JsonProperty("apply_to")
    private String applyTo;

    /**
     * beginTime, createTime, endTime and updateTime are longs whose unit this class does not fix;
     * each is 0 when not supplied.
     */
    @JsonProperty("begin_time")
    private long beginTime;

    @JsonProperty("create_time")
    private long createTime;

    @JsonProperty("category_id")
    private String categoryId;

    @JsonProperty("end_time")
    private long endTime;
    private String description;

    /**
     * isPay, isNotify and isSubscribe are kept as int rather than boolean, so callers compare them
     * against numbers; this class gives no meaning to particular values.
     */
    @JsonProperty("is_pay")
    private int isPay;

    @JsonProperty("is_notify")
    private int isNotify;

    @JsonProperty("is_subscribe")
    private int isSubscribe;

    @JsonProperty("order_total")
    private int orderTotal;
    /**
     * A double, unlike discount_price, which is a float.
     */
    private double price;

    @JsonProperty("risk_tip")
    private String riskTip;

    /**
     * riskLevel is a number, while riskTip holds text; the two are set independently and nothing
     * ties one to the other.
     */
    @JsonProperty("risk_level")
    private int riskLevel;
    private String specialty;
    private int state;
    private String title;

    @JsonProperty("update_time")
    private long updateTime;


    /**
     * subscribes and type have no annotation, so their JSON names are simply the field names.
     */
    private int subscribes;
    private int type;

    /**
     * These snake_case fields need no annotation because their getters, such as getService_period,
     * already yield the same underscore names as JSON properties.
     */
    private int service_period;//服务期

    private int permit_continue_pay;//是否允许续费

    private long my_service_endtime;//累积服务到期时间

    private int state_v2;//是否下架

    private long stopsell_time;//停售时间

    public float getDiscount_price() {
        return discount_price;
    }

    public void setDiscount_price(float discount_price) {
        this.discount_price = discount_price;
    }

    public int getPermit_continue_pay() {
        return permit_continue_pay;
    }

    public void setPermit_continue_pay(int permit_continue_pay) {
        this.permit_continue_pay = permit_continue_pay;
    }

    public int getService_period() {
        return service_period;
    }

    public void setService_period(int service_period) {
        this.service_period = service_period;
    }

    public long getMy_service_endtime() {
        return my_service_endtime;
    }

    public void setMy_service_endtime(long my_service_endtime) {
        this.my_service_endtime = my_service_endtime;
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

    public int getSubscribes() {
        return subscribes;
    }

    public void setSubscribes(int subscribes) {
        this.subscribes = subscribes;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Jackson needs this no-argument constructor to create the bean before calling setters; every
     * field then starts at its Java default of 0 or null.
     */
    public ResearchReportEntity() {
    }

    /**
     * Takes 26 values in the same order the fields are declared, from Id to stopsell_time. It
     * leaves out only discount_price, which keeps 0.0f until setDiscount_price is called. Many
     * adjacent parameters share the types int or long, so swapping two of them still compiles;
     * check the order when calling.
     */
    public ResearchReportEntity(String id,
                                AdvisorEntity advisor,
                                String applyTo,
                                long beginTime,
                                long createTime,
                                String categoryId,
                                long endTime,
                                String description,
                                int isPay,
                                int isNotify, int isSubscribe, int orderTotal, double price, String riskTip, int riskLevel, String specialty, int state, String title, long updateTime,
                                int subscribes,
                                int type,
                                int service_period,
                                int permit_continue_pay,
                                long my_service_endtime,
                                int state_v2,
                                long stopsell_time
                                ) {
        // No this. prefix is needed here because the field is named Id and the parameter id, which
        // Java treats as different names.
        Id = id;
        this.advisor = advisor;
        this.applyTo = applyTo;
        this.beginTime = beginTime;
        this.createTime = createTime;
        this.categoryId = categoryId;
        this.endTime = endTime;
        this.description = description;
        this.isPay = isPay;
        this.isNotify = isNotify;
        this.isSubscribe = isSubscribe;
        this.orderTotal = orderTotal;
        this.price = price;
        this.riskTip = riskTip;
        this.riskLevel = riskLevel;
        this.specialty = specialty;
        this.state = state;
        this.title = title;
        this.updateTime = updateTime;

        this.subscribes = subscribes;
        this.type = type;

        this.service_period = service_period;
        this.permit_continue_pay = permit_continue_pay;
        this.my_service_endtime = my_service_endtime;
        this.state_v2 = state_v2;
        this.stopsell_time = stopsell_time;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        // Same case difference as in the constructor: Id is the field and id the parameter.
        Id = id;
    }

    public AdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }

    public String getApplyTo() {
        return applyTo;
    }

    public void setApplyTo(String applyTo) {
        this.applyTo = applyTo;
    }

    public long getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getCategoryId() {
        return categoryId;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getIsPay() {
        return isPay;
    }

    public void setIsPay(int isPay) {
        this.isPay = isPay;
    }

    public int getIsNotify() {
        return isNotify;
    }

    public void setIsNotify(int isNotify) {
        this.isNotify = isNotify;
    }

    public int getIsSubscribe() {
        return isSubscribe;
    }

    public void setIsSubscribe(int isSubscribe) {
        this.isSubscribe = isSubscribe;
    }

    public int getOrderTotal() {
        return orderTotal;
    }

    public void setOrderTotal(int orderTotal) {
        this.orderTotal = orderTotal;
    }

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getRiskTip() {
        return riskTip;
    }

    public void setRiskTip(String riskTip) {
        this.riskTip = riskTip;
    }

    public int getRiskLevel() {
        return riskLevel;
    }

    public void setRiskLevel(int riskLevel) {
        this.riskLevel = riskLevel;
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

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    @Override
    public String toString() {
        // Prints every field except discount_price and permit_continue_pay, so those two never
        // show up in text built from this method; advisor prints through its own toString.
        return "ResearchReportEntity{" +
                "Id='" + Id + '\'' +
                ", advisor=" + advisor +
                ", applyTo='" + applyTo + '\'' +
                ", beginTime=" + beginTime +
                ", createTime=" + createTime +
                ", categoryId='" + categoryId + '\'' +
                ", endTime=" + endTime +
                ", description='" + description + '\'' +
                ", isPay=" + isPay +
                ", isNotify=" + isNotify +
                ", isSubscribe=" + isSubscribe +
                ", orderTotal=" + orderTotal +
                ", price=" + price +
                ", riskTip='" + riskTip + '\'' +
                ", riskLevel=" + riskLevel +
                ", specialty='" + specialty + '\'' +
                ", state=" + state +
                ", title='" + title + '\'' +
                ", updateTime=" + updateTime +
                ", subscribes=" + subscribes +
                ", type=" + type +
                ", service_period=" + service_period +
                ", my_service_endtime=" + my_service_endtime +
                ", state_v2=" + state_v2 +
                ", stopsell_time=" + stopsell_time +
                '}';
    }
}
