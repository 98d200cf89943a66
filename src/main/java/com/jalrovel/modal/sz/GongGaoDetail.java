/*
 * Describes one announcement entry: an event id, a declaration date packed into an int, headline,
 * announcement id string, notice type, read flag and event type. The accessors store and return
 * values unchanged, so the date stays in yyyyMMdd form and the read flag stays a plain int.
 */
package com.jalrovel.modal.sz;

public class GongGaoDetail {
    /**
     *  ID
     */
    private int nHiseventID;

    /**
     * 通知日期，yyyyMMdd
     */
    private int nDeclardate;

    /**
     * 标题
     */
    private String szHeadline;

    /**
     * 公告ID
     */
    private String szWebtake;

    /**
     * 公告类型
     */
    private String szNoticeType;

    /**
     * 1已读 ， 0未读
     */
    private int nWhether;

    /**
     * 重大事件类型
     */
    private String szAcsyType;

    public GongGaoDetail() {
    }

    /**
     * Arguments run id, date, headline, announcement id, notice type, read flag, event type; the
     * two leading ints and the four strings can be swapped without a compile error, so callers
     * must keep this order.
     */
    public GongGaoDetail(int nHiseventID, int nDeclardate, String szHeadline, String szWebtake, String szNoticeType, int nWhether, String szAcsyType) {
        this.nHiseventID = nHiseventID;
        this.nDeclardate = nDeclardate;
        this.szHeadline = szHeadline;
        this.szWebtake = szWebtake;
        this.szNoticeType = szNoticeType;
        this.nWhether = nWhether;
        this.szAcsyType = szAcsyType;
    }

    public int getnHiseventID() {
        return nHiseventID;
    }

    public void setnHiseventID(int nHiseventID) {
        this.nHiseventID = nHiseventID;
    }

    /**
     * The yyyyMMdd int equals year times 10000 plus month times 100 plus day, so comparing two of
     * these ints orders the dates chronologically without parsing.
     */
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

    public String getSzWebtake() {
        return szWebtake;
    }

    public void setSzWebtake(String szWebtake) {
        this.szWebtake = szWebtake;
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

    /**
     * Accepts any int; only 1 and 0 carry the documented read and unread meaning, and nothing here
     * rejects other values.
     */
    public void setnWhether(int nWhether) {
        this.nWhether = nWhether;
    }

    public String getSzAcsyType() {
        return szAcsyType;
    }

    public void setSzAcsyType(String szAcsyType) {
        this.szAcsyType = szAcsyType;
    }

    @Override
    public String toString() {
        return "GongGaoDetail{" +
                "nHiseventID=" + nHiseventID +
                ", nDeclardate=" + nDeclardate +
                ", szHeadline='" + szHeadline + '\'' +
                ", szWebtake='" + szWebtake + '\'' +
                ", szNoticeType='" + szNoticeType + '\'' +
                ", nWhether=" + nWhether +
                ", szAcsyType='" + szAcsyType + '\'' +
                '}';
    }
}
