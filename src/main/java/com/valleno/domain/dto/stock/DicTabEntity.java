/*
 * Mutable holder for ten values, filled either all at once through the ten-argument constructor or
 * one by one through setters after the empty constructor. Every getter returns its stored field,
 * and every setter overwrites it without checks.
 */
package com.valleno.domain.dto.stock;

public class DicTabEntity {
    /**
     * Boxed Long, so unlike the primitive fields it can be null. It stays null after the
     * no-argument constructor until set_id is called.
     */
    private Long _id;
    private String stid;
    private String marketid;
    private String stcode;
    private String stpy;
    private String sttype;
    private String stname;
    /**
     * Stored as an int rather than a boolean, so nothing limits it to 0 and 1, and callers decide
     * which values count as set.
     */
    private int isDiagnosisStock;
    private int isZiXuan;//是否是自选
    /**
     * A double with no unit or range enforced here; the no-argument constructor leaves it at 0.0.
     */
    private double updateTime;

    /**
     * Arguments are assigned in field-declaration order. Swapping two of the six String arguments
     * at a call site still compiles and stores them in the wrong fields.
     */
    public DicTabEntity(Long _id, String stid, String marketid, String stcode, String stpy, String sttype, String stname, int isDiagnosisStock, int isZiXuan, double updateTime) {
        this._id = _id;
        this.stid = stid;
        this.marketid = marketid;
        this.stcode = stcode;
        this.stpy = stpy;
        this.sttype = sttype;
        this.stname = stname;
        this.isDiagnosisStock = isDiagnosisStock;
        this.isZiXuan = isZiXuan;
        this.updateTime = updateTime;
    }

    public DicTabEntity(){}

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getStid() {
        return stid;
    }

    public void setStid(String stid) {
        this.stid = stid;
    }

    public String getMarketid() {
        return marketid;
    }

    public void setMarketid(String marketid) {
        this.marketid = marketid;
    }

    public String getStcode() {
        return stcode;
    }

    public void setStcode(String stcode) {
        this.stcode = stcode;
    }

    public String getStpy() {
        return stpy;
    }

    public void setStpy(String stpy) {
        this.stpy = stpy;
    }

    public String getSttype() {
        return sttype;
    }

    public void setSttype(String sttype) {
        this.sttype = sttype;
    }

    public String getStname() {
        return stname;
    }

    public void setStname(String stname) {
        this.stname = stname;
    }

    public int getIsDiagnosisStock() {
        return isDiagnosisStock;
    }

    public void setIsDiagnosisStock(int isDiagnosisStock) {
        this.isDiagnosisStock = isDiagnosisStock;
    }

    public int getIsZiXuan() {
        return isZiXuan;
    }

    public void setIsZiXuan(int isZiXuan) {
        this.isZiXuan = isZiXuan;
    }

    public double getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(double updateTime) {
        this.updateTime = updateTime;
    }
}
