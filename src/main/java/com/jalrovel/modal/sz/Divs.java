/*
 * One dividend or distribution record: ex-date and registration date as strings, plus dividend,
 * plan and per-ten-share figures as doubles. No field is validated or converted, so the string
 * dates keep whatever format the source supplies.
 */
package com.jalrovel.modal.sz;

public class Divs {
    private String date;  //除权除息日
    private double dividend;  //分红
    private double pro;  //分配方案
    private double tranAddRt;  //每10股送
    private double bonusRt;  //每10股派
    private String regDate;  //股权登记日

    /**
     * Argument order is ex-date, dividend, pro, tranAddRt, bonusRt, then registration date; the
     * four doubles sit side by side, so a swapped pair still compiles and only shows up as wrong
     * values.
     */
    public Divs(String date, double dividend, double pro, double tranAddRt, double bonusRt, String regDate) {
        this.date = date;
        this.dividend = dividend;
        this.pro = pro;
        this.tranAddRt = tranAddRt;
        this.bonusRt = bonusRt;
        this.regDate = regDate;
    }

    /**
     * Leaves every double at 0.0 and both dates null until the setters run.
     */
    public Divs() {

    }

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
