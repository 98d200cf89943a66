/*
 * Choices of symmetric algorithm, used by KeyData to label a key.
 */
package cn.telvotec.card.types;

/** 对称算法 */
public enum SymAlg {
	TEID_ALG_SSF33, TEID_ALG_SMS4, TEID_ALG_DES, TEID_ALG_TDES, TEID_ALG_TDES_192
}
