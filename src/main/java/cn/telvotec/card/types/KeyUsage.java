/*
 * Ordinals index CipherSwitchMaps.keyUsageMap, so the order of the constants matters.
 */
package cn.telvotec.card.types;

/** 密钥用途 */
public enum KeyUsage {
	TEID_KEY_EXCHANGE, TEID_SIGN
}
