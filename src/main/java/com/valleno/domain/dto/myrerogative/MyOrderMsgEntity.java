/*
 * Models one order row: the order id, batch number, payment method and time, status, prices, an
 * AdvisorEntity, the ordered product's id, name, description, specialty, validity window and
 * states, and a reference id and type. Most fields carry Jackson 1 @JsonProperty names in
 * snake_case while their Java names are camelCase, so the JSON and Java spellings differ.
 * product_specialty and product_state_v2 have no annotation and keep snake_case Java names.
 * Objects are filled either by the no-argument constructor with setters or by the all-field
 * constructor.
 */
package com.valleno.domain.dto.myrerogative;

import com.valleno.domain.dto.AdvisorEntity;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonProperty;

/**
 * 他的订单实体
 *
 */
public class MyOrderMsgEntity implements Serializable {

    /**
     * Maps the JSON key _id onto this field.
     */
    @JsonProperty("_id")
    private String Id;

    private AdvisorEntity advisor;

    @JsonProperty("batch_no")
    private String batchNo;

    /**
     * createTime, paymentTime, productBeginTime and productExpireTime are primitive longs, so a
     * key missing from the JSON leaves them at 0.
     */
    @JsonProperty("create_time")
    private long createTime;

    @JsonProperty("pay_method")
    private int payMethod;

   @JsonProperty("payment_time")
    private long paymentTime;

    private int status;

    /**
     * price and productPrice are separate ints. Nothing here derives one from the other or checks
     * that they agree.
     */
    private int price;

    @JsonProperty("product_id")
    private String productId;

    @JsonProperty("product_begin_time")
    private long productBeginTime;

    @JsonProperty("product_description")
    private String productDescription;

   private  String product_specialty;

    public String getProduct_specialty() {
        return product_specialty;
    }

    public void setProduct_specialty(String product_specialty) {
        this.product_specialty = product_specialty;
    }

    public int getProduct_state_v2() {
        return product_state_v2;
    }

    public void setProduct_state_v2(int product_state_v2) {
        this.product_state_v2 = product_state_v2;
    }

    /**
     * The blank line below does not detach this annotation; it still applies to productExpireTime.
     */
    @JsonProperty("product_expire_time")

    private  long productExpireTime;

    @JsonProperty("product_name")
    private String productName;

    @JsonProperty("product_price")
    private  int productPrice;

    @JsonProperty("product_state")
    private int productState;

    /**
     * Unannotated, like product_specialty, and its accessors sit above near product_specialty's.
     * It is independent of productState, and nothing here keeps the two in step.
     */
    private  int product_state_v2;

    @JsonProperty("ref_id")
    private String refId;

    @JsonProperty("ref_type")
    private int refType;

    /**
     * Jackson 1 builds instances through this no-argument constructor before setting fields from
     * JSON.
     */
    public MyOrderMsgEntity() {
    }

    /**
     * Takes all 19 fields in declaration order. Neighbouring arguments share types (long
     * createTime, int payMethod, long paymentTime, int status, int price), so a swapped argument
     * compiles silently and fills the wrong field.
     */
    public MyOrderMsgEntity(String id, AdvisorEntity advisor, String batchNo, long createTime, int payMethod, long paymentTime, int status, int price, String productId, long productBeginTime, String productDescription, String product_specialty, long productExpireTime, String productName, int productPrice, int productState, int product_state_v2, String refId, int refType) {

        this.Id = id;
        this.advisor = advisor;
        this.batchNo = batchNo;
        this.createTime = createTime;
        this.payMethod = payMethod;
        this.paymentTime = paymentTime;
        this.status = status;
        this.price = price;
        this.productId = productId;
        this.productBeginTime = productBeginTime;
        this.productDescription = productDescription;
        this.product_specialty = product_specialty;
        this.productExpireTime = productExpireTime;
        this.productName = productName;
        this.productPrice = productPrice;
        this.productState = productState;
        this.product_state_v2 = product_state_v2;
        this.refId = refId;
        this.refType = refType;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        // Assigns without this. because the parameter id and the field Id differ in case, so one
        // does not shadow the other.
        Id = id;
    }

    public AdvisorEntity getAdvisor() {
        return advisor;
    }

    public void setAdvisor(AdvisorEntity advisor) {
        this.advisor = advisor;
    }

    public String getBatchNo() {
        return batchNo;
    }

    public void setBatchNo(String batchNo) {
        this.batchNo = batchNo;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(int payMethod) {
        this.payMethod = payMethod;
    }

    public long getPaymentTime() {
        return paymentTime;
    }

    public void setPaymentTime(long paymentTime) {
        this.paymentTime = paymentTime;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public long getProductBeginTime() {
        return productBeginTime;
    }

    public void setProductBeginTime(long productBeginTime) {
        this.productBeginTime = productBeginTime;
    }

    public String getProductDescription() {
        return productDescription;
    }

    public void setProductDescription(String productDescription) {
        this.productDescription = productDescription;
    }


    public long getProductExpireTime() {
        return productExpireTime;
    }

    public void setProductExpireTime(long productExpireTime) {
        this.productExpireTime = productExpireTime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductPrice() {
        return productPrice;
    }

    public void setProductPrice(int productPrice) {
        this.productPrice = productPrice;
    }

    public int getProductState() {
        return productState;
    }

    public void setProductState(int productState) {
        this.productState = productState;
    }

    public String getRefId() {
        return refId;
    }

    public void setRefId(String refId) {
        this.refId = refId;
    }

    public int getRefType() {
        return refType;
    }

    public void setRefType(int refType) {
        this.refType = refType;
    }

    @Override
    public String toString() {
        // Lists every field except product_specialty and product_state_v2, so those two do not
        // appear in this text. String fields are quoted; numbers and the advisor are not.
        return "MyOrderMsgEntity{" +
                "Id='" + Id + '\'' +
                ", advisor=" + advisor +
                ", batchNo='" + batchNo + '\'' +
                ", createTime=" + createTime +
                ", payMethod=" + payMethod +
                ", paymentTime=" + paymentTime +
                ", status=" + status +
                ", price=" + price +
                ", productId='" + productId + '\'' +
                ", productBeginTime=" + productBeginTime +
                ", productDescription='" + productDescription + '\'' +
                ", productExpireTime=" + productExpireTime +
                ", productName='" + productName + '\'' +
                ", productPrice=" + productPrice +
                ", productState=" + productState +
                ", refId='" + refId + '\'' +
                ", refType=" + refType +
                '}';
    }
}
