/*
 * Holds one notice entry: an int date, a headline, an int id, a type string and a read flag. It
 * has constructors, accessors and toString, and no logic beyond storing values.
 */
package com.jalrovel.modal.local;

public class GongGao {

    /**
     * The date is an int and is never parsed or formatted here, so its layout is set by whoever
     * fills it.
     */
    private int nDeclardate  ;//公告日期
    private String szHeadline  ;//公告标题
    private int  nNoticeID   ;//公告ID
    private String szNoticeType   ;//公告类型
    /**
     * Per the field's own note, 1 means unread and 0 means read, but any int is accepted. The
     * no-argument constructor leaves it at 0, which reads as already read.
     */
    private int  nWhether ;//未读未阅读标志 1未阅读  0 已读

    public GongGao(int nDeclardate, String szHeadline, int nNoticeID, String szNoticeType, int nWhether) {
        this.nDeclardate = nDeclardate;
        this.szHeadline = szHeadline;
        this.nNoticeID = nNoticeID;
        this.szNoticeType = szNoticeType;
        this.nWhether = nWhether;
    }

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
