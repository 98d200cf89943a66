/*
 * Choices of block cipher mode: ECB or CBC.
 */
package cn.telvotec.card.types;

/** 分组模式 */
public enum CipherMode {
	TEID_MODE_ECB, TEID_MODE_CBC
}
