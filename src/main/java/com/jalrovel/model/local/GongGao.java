/*
 * Holds one entry of the list that GongGaoRoot carries: three int fields and two strings. They are
 * set through the five-argument constructor or the no-argument one plus setters, and no field is
 * validated. toString quotes only the string fields.
 */
package com.jalrovel.model.local;

public class GongGao {

    private int nDeclardate;
    private String szHeadline;
    private int nNoticeID;
    private String szNoticeType;
    private int nWhether;

    /**
     * Parameters alternate int and String, so swapping nDeclardate with nNoticeID or nWhether
     * still compiles; keep the declared order.
     */
    public GongGao(int nDeclardate, String szHeadline, int nNoticeID, String szNoticeType, int nWhether) {
        this.nDeclardate = nDeclardate;
        this.szHeadline = szHeadline;
        this.nNoticeID = nNoticeID;
        this.szNoticeType = szNoticeType;
        this.nWhether = nWhether;
    }

    /**
     * Leaves the strings null and the ints 0; toString then prints the text null inside quotes.
     */
    public GongGao() {
    }

    public int getnDeclardate() {
        return nDeclardate;
    }

    public void setnDeclardate(int nDeclardate) {
        this.nDeclardate = nDeclardate;
    }

    public String getSzHeadline() {
        return szHeadline;
    }

    public void setSzHeadline(String szHeadline) {
        this.szHeadline = szHeadline;
    }

    public int getnNoticeID() {
        return nNoticeID;
    }

    public void setnNoticeID(int nNoticeID) {
        this.nNoticeID = nNoticeID;
    }

    public String getSzNoticeType() {
        return szNoticeType;
    }

    public void setSzNoticeType(String szNoticeType) {
        this.szNoticeType = szNoticeType;
    }

    public int getnWhether() {
        return nWhether;
    }

    public void setnWhether(int nWhether) {
        this.nWhether = nWhether;
    }

    @Override
    public String toString() {
        return "GongGao{" +
                "nDeclardate=" + nDeclardate +
                ", szHeadline='" + szHeadline + '\'' +
                ", nNoticeID=" + nNoticeID +
                ", szNoticeType='" + szNoticeType + '\'' +
                ", nWhether=" + nWhether +
                '}';
    }
}
