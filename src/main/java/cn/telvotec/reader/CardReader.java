/*
 * Abstract reader for one device; subclasses keep their platform handle in the untyped reader
 * field, and ReaderAdapter expects sendApdu to return the status as two bytes.
 */
package cn.telvotec.reader;

import cn.telvotec.defines.ByteResult;

/**
 * 读卡器：打开/关闭设备、取卡片ATS、发送APDU（应答数据与状态字分开返回）。返回0为成功，其余为错误码。
 */
public abstract class CardReader {
	protected final Object reader;

	public CardReader(Object reader) {
		this.reader = reader;
	}

	public abstract long openDevice();

	public abstract long closeDevice();

	public abstract long getDeviceState();

	public abstract byte[] getCardATS();

	public abstract byte[] getSelectResponse();

	public abstract long sendApdu(byte[] command, ByteResult response, ByteResult status);

	public abstract long reset();

	public abstract long lock();

	public abstract long unlock();
}
