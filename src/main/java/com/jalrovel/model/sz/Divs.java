/*
 * Records one dividend event: a date, a cash dividend, ratios for rights issue, conversion and
 * bonus shares, and a registration date. Dates are kept as strings and amounts as doubles, both
 * stored without conversion.
 */
package com.jalrovel.model.sz;

public class Divs {

    private String date ;
    private double dividend; //分红
    /**
     * The ratio fields count per ten shares, as noted on each field, so a value of 3 means 0.3 per
     * share held; divide by 10 before applying a ratio to a single share.
     */
    private double pro; //配股(配股数/10)
    private double tranAddRt; // 转增(/10)
    private double bonusRt; // 送股(/10)
    private String regDate;

    /**
     * The argument order is date, dividend, pro, tranAddRt, bonusRt, regDate. The two Strings or
     * any of the four doubles can be swapped without a compile error, and the event would then be
     * silently wrong.
     */
    public Divs(String date, double dividend, double pro, double tranAddRt, double bonusRt, String regDate) {
        this.date = date;
        this.dividend = dividend;
        this.pro = pro;
        this.tranAddRt = tranAddRt;
        this.bonusRt = bonusRt;
        this.regDate = regDate;
    }

    public Divs() { }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public double getDividend() {
        return dividend;
    }

    public void setDividend(double dividend) {
        this.dividend = dividend;
    }

    public double getPro() {
        return pro;
    }

    public void setPro(double pro) {
        this.pro = pro;
    }

    public double getTranAddRt() {
        return tranAddRt;
    }

    public void setTranAddRt(double tranAddRt) {
        this.tranAddRt = tranAddRt;
    }

    public double getBonusRt() {
        return bonusRt;
    }

    public void setBonusRt(double bonusRt) {
        this.bonusRt = bonusRt;
    }

    public String getRegDate() {
        return regDate;
    }

    public void setRegDate(String regDate) {
        this.regDate = regDate;
    }

    @Override
    public String toString() {
        return "Divs{" +
                "date='" + date + '\'' +
                ", dividend=" + dividend +
                ", pro=" + pro +
                ", tranAddRt=" + tranAddRt +
                ", bonusRt=" + bonusRt +
                ", regDate='" + regDate + '\'' +
                '}';
    }
}
