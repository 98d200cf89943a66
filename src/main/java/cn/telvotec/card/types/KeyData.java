/*
 * Key bytes labelled with a symmetric algorithm; CardCore.importKey rejects every import.
 */
package cn.telvotec.card.types;

/** 导入的密钥：算法与密钥值 */
public class KeyData {
	public SymAlg alg;
	public byte[] key;
}
