/*
 * Choices of asymmetric key algorithm: three RSA sizes and SM2.
 */
package cn.telvotec.card.types;

/** 非对称算法 */
public enum AsymAlg {
	TEID_ALG_RSA1024, TEID_ALG_RSA1280, TEID_ALG_RSA2048, TEID_ALG_SM2
}
