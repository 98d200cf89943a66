/*
 * Source of the data to be digested, passed to hashInit and signInit in DeviceReader.
 */
package cn.telvotec.defines;

/** 摘要数据来源 */
public enum HashDataFrom {
	DEFAULT, EXTERNAL_AND_CARD
}
