/*
 * Holds the full detail of one announcement: its ID, declaration date, headline, body text, two
 * category strings and a read flag. All values are stored as received. The class adds nothing
 * beyond accessors and a toString that prints every field, including the whole body text.
 */
package com.jalrovel.model.sz;

/**
 * GongGaoDetail
 */
public class GongGaoDetail {

    // 新闻ID
    private int  nHiseventID    ;
    // 公告日期
    private int  nDeclardate    ;
    // 新闻标题
    private String szHeadline     ;
    // 新闻正文
    private String szWebtake      ;
    // 公告类别
    private String  szNoticeType    ;
    // 最新提醒:0-未阅读/1-已阅读
    private int  nWhether        ;
    // 公告类别    ACSY_TYPE
    private String szAcsyType    ;

    public GongGaoDetail() {
    }

    /**
     * The seven arguments follow the field order. szHeadline, szWebtake, szNoticeType and
     * szAcsyType are all Strings, so swapping two of them compiles and silently mislabels the
     * data.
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
     * The date is a bare int, and the class neither checks nor converts its format.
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

    /**
     * Returns the read flag as stored; nothing keeps it to the 0 and 1 values given on the field.
     */
    public int getnWhether() {
        return nWhether;
    }

    public void setnWhether(int nWhether) {
        this.nWhether = nWhether;
    }

    public String getSzAcsyType() {
        return szAcsyType;
    }

    public void setSzAcsyType(String szAcsyType) {
        this.szAcsyType = szAcsyType;
    }

    /**
     * The output includes szWebtake, so logging this object writes the whole announcement body
     * into the log.
     */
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
