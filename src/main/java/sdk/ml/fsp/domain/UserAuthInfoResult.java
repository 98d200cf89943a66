/*
 * Response envelope pairing a UserAuthInfo with a numeric status code; the no-argument constructor
 * leaves data null and code 0, which by the field note means success, so a default instance
 * reports success with no data.
 */
package sdk.ml.fsp.domain;

import java.io.Serializable;

public class UserAuthInfoResult implements Serializable{

	private static final long serialVersionUID = 1735426580L;


	
	private UserAuthInfo	data	;	//用户信息
	private long	code	;	//状态码 0=成功 非0=失败


	
	public UserAuthInfo getData() {
		return data;
	}

	public void setData(UserAuthInfo data) {
		this.data = data;
	}

    public long getCode() {
		return code;
	}

	public void setCode(long code) {
		this.code = code;
	}

	public UserAuthInfoResult() {
		super();
	}

	public UserAuthInfoResult(UserAuthInfo data ,long code) {

		this.data = data	;
		this.code = code	;	
	}

	
	@Override
	public String toString() {
		return "UserAuthInfoResult [data = "+data+", code = "+code+"]";
	}
}
