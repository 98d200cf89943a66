/*
 * Serializable holder of USER_ID, OPEN_DATE, COMPANY_NAME, USER_ID_CLS and COMPANY_ID; the fields
 * are public, so they can be read or written directly as well as through the getters and setters.
 */
package com.valleno.common.nniu.domain;

import java.io.Serializable;

public class TradeIfoResult implements Serializable {
	public String USER_ID;
	public String OPEN_DATE;
	public String COMPANY_NAME;
	public String USER_ID_CLS;
	/**
	 * The only non-string field, so it defaults to 0 rather than null.
	 */
	public int COMPANY_ID;

	public String getUSER_ID() {
		return USER_ID;
	}
	public void setUSER_ID(String uSER_ID) {
		USER_ID = uSER_ID;
	}
	public String getOPEN_DATE() {
		return OPEN_DATE;
	}
	public void setOPEN_DATE(String oPEN_DATE) {
		OPEN_DATE = oPEN_DATE;
	}
	public String getCOMPANY_NAME() {
		return COMPANY_NAME;
	}
	public void setCOMPANY_NAME(String cOMPANY_NAME) {
		COMPANY_NAME = cOMPANY_NAME;
	}
	public String getUSER_ID_CLS() {
		return USER_ID_CLS;
	}
	public void setUSER_ID_CLS(String uSER_ID_CLS) {
		USER_ID_CLS = uSER_ID_CLS;
	}
	public int getCOMPANY_ID() {
		return COMPANY_ID;
	}
	public void setCOMPANY_ID(int cOMPANY_ID) {
		COMPANY_ID = cOMPANY_ID;
	}

}
