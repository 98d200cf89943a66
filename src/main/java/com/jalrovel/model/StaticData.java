/*
 * Carries one record of 29 values as mutable state: 12 int fields, 15 long fields and two Strings.
 * It is built in one of two ways: in one positional call to the 29-argument constructor, or step
 * by step through the no-argument constructor and the setters. It is read back through matching
 * getters. No method computes or validates anything, and toString prints every field in
 * declaration order. Unlike the other model classes here, it does not implement Serializable, so
 * Java object serialization rejects an instance with NotSerializableException.
 */
package com.jalrovel.model;

public class StaticData {
    private int nSID;
    /**
     * Both String fields hold the exact references passed in; empty and null are both accepted.
     */
    private String szSType;
    private String szStatus;
    private int nListDate;
    private int nDelistDate;
    private long llCircuShare;
    private long llTotalShare;
    /**
     * llLast5Volume (long) and llLast5Volum (int, declared further down) are two separate fields
     * with their own constructor slots and accessors; setting one never changes the other.
     */
    private long llLast5Volume;
    private int nEPS;
    private long llTotalProperty;
    /**
     * The n and ll prefixes do not track the Java type in this class. nAVPS, nFlowLiab and the
     * four n-prefixed fields right after nEUndisProfit are long, while llLast5Volum is int, so
     * check the declaration before choosing an argument type.
     */
    private long nAVPS;
    private long llMainIncoming;
    private long llMainProfit;
    private long llTotalProfit;
    private long llNetProfit;
    private int nHolders;
    private int nReportDate;
    /**
     * nEUndisProfit is int although the fields around it are long, so it holds at most
     * 2,147,483,647. A larger long has to be cast by the caller, which keeps only its low 32 bits.
     */
    private int nEUndisProfit;
    private long nTotalLiabilities;
    private long nTotalHolderEquity;
    private long nCapitalReserve;
    private long nIncomeInvestments;
    private int nLastTrate;
    private int llLast5Volum;
    private int nEP;
    private long llFlowProperty;
    private int nCurrentRation;
    private int nQuickMovingRatio;
    private long nFlowLiab;

    /**
     * Arguments bind by position in field-declaration order, and int arguments widen silently into
     * long parameters. Swapping two neighbours such as nEP and llFlowProperty therefore still
     * compiles whenever both values are int expressions, and each lands in the other's field.
     */
    public StaticData(int nSID, String szSType, String szStatus, int nListDate, int nDelistDate, long llCircuShare, long llTotalShare, long llLast5Volume, int nEPS, long llTotalProperty, long nAVPS, long llMainIncoming, long llMainProfit, long llTotalProfit, long llNetProfit, int nHolders, int nReportDate, int nEUndisProfit, long nTotalLiabilities, long nTotalHolderEquity, long nCapitalReserve, long nIncomeInvestments, int nLastTrate, int llLast5Volum, int nEP, long llFlowProperty, int nCurrentRation, int nQuickMovingRatio, long nFlowLiab) {
        this.nSID = nSID;
        this.szSType = szSType;
        this.szStatus = szStatus;
        this.nListDate = nListDate;
        this.nDelistDate = nDelistDate;
        this.llCircuShare = llCircuShare;
        this.llTotalShare = llTotalShare;
        this.llLast5Volume = llLast5Volume;
        this.nEPS = nEPS;
        this.llTotalProperty = llTotalProperty;
        this.nAVPS = nAVPS;
        this.llMainIncoming = llMainIncoming;
        this.llMainProfit = llMainProfit;
        this.llTotalProfit = llTotalProfit;
        this.llNetProfit = llNetProfit;
        this.nHolders = nHolders;
        this.nReportDate = nReportDate;
        this.nEUndisProfit = nEUndisProfit;
        this.nTotalLiabilities = nTotalLiabilities;
        this.nTotalHolderEquity = nTotalHolderEquity;
        this.nCapitalReserve = nCapitalReserve;
        this.nIncomeInvestments = nIncomeInvestments;
        this.nLastTrate = nLastTrate;
        this.llLast5Volum = llLast5Volum;
        this.nEP = nEP;
        this.llFlowProperty = llFlowProperty;
        this.nCurrentRation = nCurrentRation;
        this.nQuickMovingRatio = nQuickMovingRatio;
        this.nFlowLiab = nFlowLiab;
    }

    /**
     * Leaves every number at 0 and both Strings null; no default is applied, so callers using the
     * setters must fill each field they need.
     */
    public StaticData() {
    }

    public int getnSID() {
        return nSID;
    }

    /**
     * No setter checks one field against another; values are stored independently, so any
     * combination, including negatives, is accepted.
     */
    public void setnSID(int nSID) {
        this.nSID = nSID;
    }

    public String getSzSType() {
        return szSType;
    }

    public void setSzSType(String szSType) {
        this.szSType = szSType;
    }

    public String getSzStatus() {
        return szStatus;
    }

    public void setSzStatus(String szStatus) {
        this.szStatus = szStatus;
    }

    public int getnListDate() {
        return nListDate;
    }

    public void setnListDate(int nListDate) {
        this.nListDate = nListDate;
    }

    public int getnDelistDate() {
        return nDelistDate;
    }

    public void setnDelistDate(int nDelistDate) {
        this.nDelistDate = nDelistDate;
    }

    public long getLlCircuShare() {
        return llCircuShare;
    }

    public void setLlCircuShare(long llCircuShare) {
        this.llCircuShare = llCircuShare;
    }

    public long getLlTotalShare() {
        return llTotalShare;
    }

    public void setLlTotalShare(long llTotalShare) {
        this.llTotalShare = llTotalShare;
    }

    public long getLlLast5Volume() {
        return llLast5Volume;
    }

    public void setLlLast5Volume(long llLast5Volume) {
        this.llLast5Volume = llLast5Volume;
    }

    public int getnEPS() {
        return nEPS;
    }

    public void setnEPS(int nEPS) {
        this.nEPS = nEPS;
    }

    public long getLlTotalProperty() {
        return llTotalProperty;
    }

    public void setLlTotalProperty(long llTotalProperty) {
        this.llTotalProperty = llTotalProperty;
    }

    /**
     * Returns long even though the name starts with n; assigning the result to an int needs a
     * cast, which drops the high 32 bits.
     */
    public long getnAVPS() {
        return nAVPS;
    }

    public void setnAVPS(long nAVPS) {
        this.nAVPS = nAVPS;
    }

    public long getLlMainIncoming() {
        return llMainIncoming;
    }

    public void setLlMainIncoming(long llMainIncoming) {
        this.llMainIncoming = llMainIncoming;
    }

    public long getLlMainProfit() {
        return llMainProfit;
    }

    public void setLlMainProfit(long llMainProfit) {
        this.llMainProfit = llMainProfit;
    }

    public long getLlTotalProfit() {
        return llTotalProfit;
    }

    public void setLlTotalProfit(long llTotalProfit) {
        this.llTotalProfit = llTotalProfit;
    }

    public long getLlNetProfit() {
        return llNetProfit;
    }

    public void setLlNetProfit(long llNetProfit) {
        this.llNetProfit = llNetProfit;
    }

    public int getnHolders() {
        return nHolders;
    }

    public void setnHolders(int nHolders) {
        this.nHolders = nHolders;
    }

    public int getnReportDate() {
        return nReportDate;
    }

    public void setnReportDate(int nReportDate) {
        this.nReportDate = nReportDate;
    }

    public int getnEUndisProfit() {
        return nEUndisProfit;
    }

    public void setnEUndisProfit(int nEUndisProfit) {
        this.nEUndisProfit = nEUndisProfit;
    }

    public long getnTotalLiabilities() {
        return nTotalLiabilities;
    }

    public void setnTotalLiabilities(long nTotalLiabilities) {
        this.nTotalLiabilities = nTotalLiabilities;
    }

    public long getnTotalHolderEquity() {
        return nTotalHolderEquity;
    }

    public void setnTotalHolderEquity(long nTotalHolderEquity) {
        this.nTotalHolderEquity = nTotalHolderEquity;
    }

    public long getnCapitalReserve() {
        return nCapitalReserve;
    }

    public void setnCapitalReserve(long nCapitalReserve) {
        this.nCapitalReserve = nCapitalReserve;
    }

    public long getnIncomeInvestments() {
        return nIncomeInvestments;
    }

    public void setnIncomeInvestments(long nIncomeInvestments) {
        this.nIncomeInvestments = nIncomeInvestments;
    }

    public int getnLastTrate() {
        return nLastTrate;
    }

    public void setnLastTrate(int nLastTrate) {
        this.nLastTrate = nLastTrate;
    }

    /**
     * Returns the int field, not llLast5Volume; the two getters differ only by a final e.
     */
    public int getLlLast5Volum() {
        return llLast5Volum;
    }

    /**
     * Takes an int, so a caller holding a long must narrow it first. For example, (int)
     * 3_000_000_000L is -1,294,967,296, and that negative number is what gets stored and printed.
     */
    public void setLlLast5Volum(int llLast5Volum) {
        this.llLast5Volum = llLast5Volum;
    }

    public int getnEP() {
        return nEP;
    }

    public void setnEP(int nEP) {
        this.nEP = nEP;
    }

    public long getLlFlowProperty() {
        return llFlowProperty;
    }

    public void setLlFlowProperty(long llFlowProperty) {
        this.llFlowProperty = llFlowProperty;
    }

    public int getnCurrentRation() {
        return nCurrentRation;
    }

    public void setnCurrentRation(int nCurrentRation) {
        this.nCurrentRation = nCurrentRation;
    }

    public int getnQuickMovingRatio() {
        return nQuickMovingRatio;
    }

    public void setnQuickMovingRatio(int nQuickMovingRatio) {
        this.nQuickMovingRatio = nQuickMovingRatio;
    }

    public long getnFlowLiab() {
        return nFlowLiab;
    }

    public void setnFlowLiab(long nFlowLiab) {
        this.nFlowLiab = nFlowLiab;
    }

    @Override
    public String toString() {
        // Concatenation wraps the two Strings in single quotes, so a null prints as 'null' and
        // cannot be told apart from the four-letter string null. All numbers print in plain
        // decimal with no scaling, in declaration order.
        return "StaticData{" +
                "nSID=" + nSID +
                ", szSType='" + szSType + '\'' +
                ", szStatus='" + szStatus + '\'' +
                ", nListDate=" + nListDate +
                ", nDelistDate=" + nDelistDate +
                ", llCircuShare=" + llCircuShare +
                ", llTotalShare=" + llTotalShare +
                ", llLast5Volume=" + llLast5Volume +
                ", nEPS=" + nEPS +
                ", llTotalProperty=" + llTotalProperty +
                ", nAVPS=" + nAVPS +
                ", llMainIncoming=" + llMainIncoming +
                ", llMainProfit=" + llMainProfit +
                ", llTotalProfit=" + llTotalProfit +
                ", llNetProfit=" + llNetProfit +
                ", nHolders=" + nHolders +
                ", nReportDate=" + nReportDate +
                ", nEUndisProfit=" + nEUndisProfit +
                ", nTotalLiabilities=" + nTotalLiabilities +
                ", nTotalHolderEquity=" + nTotalHolderEquity +
                ", nCapitalReserve=" + nCapitalReserve +
                ", nIncomeInvestments=" + nIncomeInvestments +
                ", nLastTrate=" + nLastTrate +
                ", llLast5Volum=" + llLast5Volum +
                ", nEP=" + nEP +
                ", llFlowProperty=" + llFlowProperty +
                ", nCurrentRation=" + nCurrentRation +
                ", nQuickMovingRatio=" + nQuickMovingRatio +
                ", nFlowLiab=" + nFlowLiab +
                '}';
    }
}
