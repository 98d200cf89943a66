/*
 * Serializable value bean for one user's authentication state: material requirements, validity
 * window, client code, button and status flags, real name, and risk grade with its score. Every
 * field is a plain mutable slot with a getter and a setter, and nothing checks ranges or keeps
 * fields consistent with each other. An object is filled either field by field after the
 * no-argument constructor or in one step through the ten-argument constructor. toString renders
 * all ten fields.
 */
package sdk.ml.fsp.domain;

import java.io.Serializable;

public class UserAuthInfo implements Serializable{

	/**
	 * A fixed version id; Java serialization rejects a stream whose id differs, so changing this
	 * value stops earlier serialized copies from being read.
	 */
	private static final long serialVersionUID = 1735426580L;


	
	/**
	 * Stored as a long although only 0, 1 and 2 are named; any other value passes through
	 * unchecked.
	 */
	private long	hr_material_type	;	//hr材料类型 0=都要，1=只要身份证，2=只要银行卡
	private long	expire_time	;	//有效期
	private String	client_code	;	//uuid
	private long	hr_button	;	//hr(包括臻汇银)五个按钮
	private long	is_auth	;	//是否临时认购用户

	private long	start_time	;	//DRM生效时间
	private String	real_name	;	//真实姓名
	private String	risk_level_name	;	//风险等级
	private long	is_manual	;	//是否人工审核通过
	private long	risk_score	;	//风险评测分数


	
	public long getHr_material_type() {
		return hr_material_type;
	}

	public void setHr_material_type(long hr_material_type) {
		this.hr_material_type = hr_material_type;
	}

    public long getExpire_time() {
		return expire_time;
	}

	public void setExpire_time(long expire_time) {
		this.expire_time = expire_time;
	}

    public String getClient_code() {
		return client_code;
	}

	public void setClient_code(String client_code) {
		this.client_code = client_code;
	}

    public long getHr_button() {
		return hr_button;
	}

	public void setHr_button(long hr_button) {
		this.hr_button = hr_button;
	}

    public long getIs_auth() {
		return is_auth;
	}

	public void setIs_auth(long is_auth) {
		this.is_auth = is_auth;
	}

    public long getStart_time() {
		return start_time;
	}

	public void setStart_time(long start_time) {
		this.start_time = start_time;
	}

    public String getReal_name() {
		return real_name;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

    public String getRisk_level_name() {
		return risk_level_name;
	}

	public void setRisk_level_name(String risk_level_name) {
		this.risk_level_name = risk_level_name;
	}

    public long getIs_manual() {
		return is_manual;
	}

	public void setIs_manual(long is_manual) {
		this.is_manual = is_manual;
	}

    public long getRisk_score() {
		return risk_score;
	}

	public void setRisk_score(long risk_score) {
		this.risk_score = risk_score;
	}

	/**
	 * Leaves numeric fields at 0 and strings at null, so an unset hr_material_type reads as 0.
	 */
	public UserAuthInfo() {
		super();
	}

	/**
	 * Arguments follow field declaration order, and several are adjacent longs, so swapping
	 * expire_time and start_time still compiles without warning.
	 */
	public UserAuthInfo(long hr_material_type ,long expire_time ,String client_code ,long hr_button ,long is_auth ,long start_time ,String real_name ,String risk_level_name ,long is_manual ,long risk_score) {

		this.hr_material_type = hr_material_type	;
		this.expire_time = expire_time	;
		this.client_code = client_code	;
		this.hr_button = hr_button	;
		this.is_auth = is_auth	;
		this.start_time = start_time	;
		this.real_name = real_name	;
		this.risk_level_name = risk_level_name	;
		this.is_manual = is_manual	;
		this.risk_score = risk_score	;	
	}

	
	@Override
	public String toString() {
		// Prints real_name in clear text, so any log of this object carries the user's name.
		return "UserAuthInfo [hr_material_type = "+hr_material_type+", expire_time = "+expire_time+", client_code = "+client_code+", hr_button = "+hr_button+", is_auth = "+is_auth+", start_time = "+start_time+", real_name = "+real_name+", risk_level_name = "+risk_level_name+", is_manual = "+is_manual+", risk_score = "+risk_score+"]";
	}
}
