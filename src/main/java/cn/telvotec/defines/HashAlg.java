/*
 * Digest choices, each with a two-character code string; CardCore picks its digest from the
 * constant itself.
 */
package cn.telvotec.defines;

/** 摘要算法 */
public enum HashAlg {
	TEID_ALG_AUTO("00"), TEID_ALG_SM3("12"), TEID_ALG_SHA1("10"), TEID_ALG_SHA256("11");

	private final String value;

	HashAlg(String value) {
		this.value = value;
	}

	public final String getValue() {
		return value;
	}
}
