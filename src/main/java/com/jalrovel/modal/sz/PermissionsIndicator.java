/*
 * Holds a record of ten fields (two times, product and order ids, two names, a type, a member id
 * and two flags) that can travel through an Android Parcel. writeToParcel flattens the fields in a
 * fixed order. The protected Parcel constructor, reached through CREATOR, reads them back in that
 * same order, and that shared order is the only contract between the two halves. Other code can
 * also build instances directly, either with the full constructor or with the empty one followed
 * by setters.
 */
package com.jalrovel.modal.sz;

import android.os.Parcel;
import android.os.Parcelable;

public class PermissionsIndicator implements Parcelable {
    /**
     * 服务到期时间
     */
    private long serviceEndTime;
    /**
     * 产品id
     */
    private int productId;
    /**
     * 订单id
     */
    private int orderId;
    /**
     * 服务开始时间
     */
    private long serviceStartTime;
    /**
     * 商品名称
     */
    private String description;
    /**
     * 产品名称
     */
    private String productName;
    /**
     * 产品类型
     */
    private int productType;
    /**
     * 账户id
     */
    private long memberId;
    /**
     * 是否到期
     */
    private boolean whetherDue;
    /**
     * 当前付费方式
     */
    private boolean status;

    /**
     * Reads fields in exactly the order writeToParcel writes them: long, int, int, long, String,
     * String, int, long, byte, byte. Changing the order on one side only shifts every later read.
     * For example, swapping productId and orderId here would silently exchange their values.
     */
    protected PermissionsIndicator(Parcel in) {
        serviceEndTime = in.readLong();
        productId = in.readInt();
        orderId = in.readInt();
        serviceStartTime = in.readLong();
        description = in.readString();
        productName = in.readString();
        productType = in.readInt();
        memberId = in.readLong();
        // Each boolean travels as a single byte. Any nonzero byte becomes true, so the 1 written
        // for true and the 0 written for false both round-trip.
        whetherDue = in.readByte() != 0;
        status = in.readByte() != 0;
    }

    /**
     * Parcelable requires this public static CREATOR. createFromParcel delegates to the protected
     * constructor, and newArray only allocates an array of nulls of the requested length.
     */
    public static final Creator<PermissionsIndicator> CREATOR = new Creator<PermissionsIndicator>() {
        @Override
        public PermissionsIndicator createFromParcel(Parcel in) {
            return new PermissionsIndicator(in);
        }

        @Override
        public PermissionsIndicator[] newArray(int size) {
            return new PermissionsIndicator[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means no special contents such as file descriptors are included. That holds because
        // every field is a primitive or a String.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order defines the layout that the Parcel constructor depends on, so keep both
        // lists in step when adding a field.
        dest.writeLong(serviceEndTime);
        dest.writeInt(productId);
        dest.writeInt(orderId);
        dest.writeLong(serviceStartTime);
        dest.writeString(description);
        dest.writeString(productName);
        dest.writeInt(productType);
        dest.writeLong(memberId);
        // Each flag is stored as byte 1 or 0, matching the != 0 test on the read side.
        dest.writeByte((byte) (whetherDue ? 1 : 0));
        dest.writeByte((byte) (status ? 1 : 0));
    }

    /**
     * Leaves every field at its Java default (0, false or null), to be filled through setters.
     */
    public PermissionsIndicator() {
    }

    public PermissionsIndicator(long serviceEndTime, int productId, int orderId, long serviceStartTime, String description, String productName, int productType, long memberId, boolean whetherDue, boolean status) {
        this.serviceEndTime = serviceEndTime;
        this.productId = productId;
        this.orderId = orderId;
        this.serviceStartTime = serviceStartTime;
        this.description = description;
        this.productName = productName;
        this.productType = productType;
        this.memberId = memberId;
        this.whetherDue = whetherDue;
        this.status = status;
    }

    public long getServiceEndTime() {
        return serviceEndTime;
    }

    public void setServiceEndTime(long serviceEndTime) {
        this.serviceEndTime = serviceEndTime;
    }

    public int getProductId() {
        return productId;
    }

    public void setProductId(int productId) {
        this.productId = productId;
    }

    public int getOrderId() {
        return orderId;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public long getServiceStartTime() {
        return serviceStartTime;
    }

    public void setServiceStartTime(long serviceStartTime) {
        this.serviceStartTime = serviceStartTime;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public int getProductType() {
        return productType;
    }

    public void setProductType(int productType) {
        this.productType = productType;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public boolean isWhetherDue() {
        return whetherDue;
    }

    public void setWhetherDue(boolean whetherDue) {
        this.whetherDue = whetherDue;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    /**
     * Returns the same CREATOR instance that the public field holds.
     */
    public static Creator<PermissionsIndicator> getCREATOR() {
        return CREATOR;
    }

    @Override
    public String toString() {
        // Debug text that quotes the two String fields; a null String prints as null inside the
        // quotes.
        return "PermissionsIndicator{" +
                "serviceEndTime=" + serviceEndTime +
                ", productId=" + productId +
                ", orderId=" + orderId +
                ", serviceStartTime=" + serviceStartTime +
                ", description='" + description + '\'' +
                ", productName='" + productName + '\'' +
                ", productType=" + productType +
                ", memberId=" + memberId +
                ", whetherDue=" + whetherDue +
                ", status=" + status +
                '}';
    }
}
