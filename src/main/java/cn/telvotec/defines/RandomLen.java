/*
 * Challenge lengths; getValue is the byte count sent as the Le of GET CHALLENGE.
 */
package cn.telvotec.defines;

/** 随机数长度 */
public enum RandomLen {
	TEID_RANDOM_4(4), TEID_RANDOM_8(8), TEID_RANDOM_16(16);

	private final int value;

	RandomLen(int value) {
		this.value = value;
	}

	public final int getValue() {
		return value;
	}
}
