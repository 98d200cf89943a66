package com.valleno.nniu.domain.home;

import java.io.Serializable;

public class TradeIfoResult implements Serializable {

    public String USER_ID;
    public String OPEN_DATE;
    public String COMPANY_NAME;
    public String USER_ID_CLS;
    public int COMPANY_ID;

    public String getUSER_ID() {
        return USER_ID;
    }

    public void setUSER_ID(String USER_ID) {
        this.USER_ID = USER_ID;
    }

    public String getOPEN_DATE() {
        return OPEN_DATE;
    }

    public void setOPEN_DATE(String OPEN_DATE) {
        this.OPEN_DATE = OPEN_DATE;
    }

    public String getCOMPANY_NAME() {
        return COMPANY_NAME;
    }

    public void setCOMPANY_NAME(String COMPANY_NAME) {
        this.COMPANY_NAME = COMPANY_NAME;
    }

    public String getUSER_ID_CLS() {
        return USER_ID_CLS;
    }

    public void setUSER_ID_CLS(String USER_ID_CLS) {
        this.USER_ID_CLS = USER_ID_CLS;
    }

    public int getCOMPANY_ID() {
        return COMPANY_ID;
    }

    public void setCOMPANY_ID(int COMPANY_ID) {
        this.COMPANY_ID = COMPANY_ID;
    }
}
