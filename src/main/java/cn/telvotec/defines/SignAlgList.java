/*
 * Filled by DeviceReader.getSignAlgs, which clears the list first and adds at most one algorithm.
 */
package cn.telvotec.defines;

import java.util.ArrayList;
import java.util.List;

/** 卡片支持的签名算法 */
public class SignAlgList {
	public List<SignAlg> algList = new ArrayList<SignAlg>();
}
