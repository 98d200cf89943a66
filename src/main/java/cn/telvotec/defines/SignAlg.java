/*
 * Signature choices. DeviceReader digests SM3withSM2 with SM3 and every other choice with SHA-1,
 * and signs only SHA1withRSA or AUTO.
 */
package cn.telvotec.defines;

/** 签名算法，值为签名接口的算法号 */
public enum SignAlg {
	TEID_ALG_AUTO("00"), TEID_ALG_SHA1_WITH_RSA("20"), TEID_ALG_SM3_WITH_SM2("21"), TEID_ALG_SHA256_WITH_RSA("22");

	private final String value;

	SignAlg(String value) {
		this.value = value;
	}

	public final String getValue() {
		return value;
	}
}
