/*
 * Mutable record of one broker: numeric id, name, logo and trade URL strings, and two further
 * string fields. The manager reads only TRADE_URL.
 */
package com.brirovo.trade.entity;

public class SecuUrlEntity {
	public int COMPANY_ID;
	public String COMPANY_NAME;
	public String LOGO_URL;
	public String USER_ID_CLS;
	public String TRADE_URL;
	public String IS_NATIVE_LIST;
	
	@Override
	public String toString() {
		return "SecuUrlEntity [COMPANY_ID=" + COMPANY_ID + ", COMPANY_NAME="
				+ COMPANY_NAME + ", LOGO_URL=" + LOGO_URL + ", USER_ID_CLS="
				+ USER_ID_CLS + ", TRADE_URL=" + TRADE_URL + ",IS_NATIVE_LIST"+IS_NATIVE_LIST+"]";
	}

}
