/*
 * Plain mutable record of one SNList row: a nullable Long id, four ints (nSID, nMarket,
 * isDiagnosisStock, isZiXuan), eleven String fields and a double updateTime. Values arrive either
 * all at once through the seventeen-argument constructor or one by one through setters after the
 * no-argument constructor. No method validates or derives anything.
 */
package com.valleno.domain.dto.quation;

public class SNList {
    /**
     * Boxed Long, so unlike the primitive fields it can be null, which is its value after the
     * no-argument constructor.
     */
    private Long id;
    private int nSID;
    private int nMarket;
    private String szSType;
    private String szStatus;
    private String szSCode;
    private String szSymbol;
    private String szISIN;
    private String szSName;
    private String szSCName;
    private String szDESC;
    private String szPhonetic;
    private String szCUR;
    private String szIndusCode;
    private int isDiagnosisStock;
    private int isZiXuan;
    private double updateTime;

    /**
     * The eleven String parameters sit side by side in declaration order, so passing, for example,
     * szSName and szSCName in swapped positions still compiles and stores each in the other field.
     */
    public SNList(Long id, int nSID, int nMarket, String szSType, String szStatus, String szSCode, String szSymbol, String szISIN, String szSName, String szSCName, String szDESC, String szPhonetic, String szCUR, String szIndusCode, int isDiagnosisStock, int isZiXuan, double updateTime) {
        this.id = id;
        this.nSID = nSID;
        this.nMarket = nMarket;
        this.szSType = szSType;
        this.szStatus = szStatus;
        this.szSCode = szSCode;
        this.szSymbol = szSymbol;
        this.szISIN = szISIN;
        this.szSName = szSName;
        this.szSCName = szSCName;
        this.szDESC = szDESC;
        this.szPhonetic = szPhonetic;
        this.szCUR = szCUR;
        this.szIndusCode = szIndusCode;
        this.isDiagnosisStock = isDiagnosisStock;
        this.isZiXuan = isZiXuan;
        this.updateTime = updateTime;
    }

    /**
     * Leaves id null, the four ints at 0, updateTime at 0.0 and every String null.
     */
    public SNList() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    /**
     * Accessor names capitalise the field's first letter, so nSID is read by getNSID and written
     * by setNSID, and likewise for nMarket.
     */
    public int getNSID() {
        return this.nSID;
    }

    public void setNSID(int nSID) {
        this.nSID = nSID;
    }

    public int getNMarket() {
        return this.nMarket;
    }

    public void setNMarket(int nMarket) {
        this.nMarket = nMarket;
    }

    public String getSzSType() {
        return this.szSType;
    }

    public void setSzSType(String szSType) {
        this.szSType = szSType;
    }

    public String getSzStatus() {
        return this.szStatus;
    }

    public void setSzStatus(String szStatus) {
        this.szStatus = szStatus;
    }

    public String getSzSCode() {
        return this.szSCode;
    }

    public void setSzSCode(String szSCode) {
        this.szSCode = szSCode;
    }

    public String getSzSymbol() {
        return this.szSymbol;
    }

    public void setSzSymbol(String szSymbol) {
        this.szSymbol = szSymbol;
    }

    public String getSzISIN() {
        return this.szISIN;
    }

    public void setSzISIN(String szISIN) {
        this.szISIN = szISIN;
    }

    public String getSzSName() {
        return this.szSName;
    }

    public void setSzSName(String szSName) {
        this.szSName = szSName;
    }

    public String getSzSCName() {
        return this.szSCName;
    }

    public void setSzSCName(String szSCName) {
        this.szSCName = szSCName;
    }

    public String getSzDESC() {
        return this.szDESC;
    }

    public void setSzDESC(String szDESC) {
        this.szDESC = szDESC;
    }

    public String getSzPhonetic() {
        return this.szPhonetic;
    }

    public void setSzPhonetic(String szPhonetic) {
        this.szPhonetic = szPhonetic;
    }

    public String getSzCUR() {
        return this.szCUR;
    }

    public void setSzCUR(String szCUR) {
        this.szCUR = szCUR;
    }

    public String getSzIndusCode() {
        return this.szIndusCode;
    }

    public void setSzIndusCode(String szIndusCode) {
        this.szIndusCode = szIndusCode;
    }

    /**
     * isDiagnosisStock and isZiXuan are ints rather than booleans, so their getters are
     * getIsDiagnosisStock and getIsZiXuan, and any int value, not just 0 or 1, can be stored.
     */
    public int getIsDiagnosisStock() {
        return this.isDiagnosisStock;
    }

    public void setIsDiagnosisStock(int isDiagnosisStock) {
        this.isDiagnosisStock = isDiagnosisStock;
    }

    public int getIsZiXuan() {
        return this.isZiXuan;
    }

    public void setIsZiXuan(int isZiXuan) {
        this.isZiXuan = isZiXuan;
    }

    public double getUpdateTime() {
        return this.updateTime;
    }

    /**
     * A long passed here widens to double and loses exactness above 2^53.
     */
    public void setUpdateTime(double updateTime) {
        this.updateTime = updateTime;
    }
}
