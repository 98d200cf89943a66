/*
 * Adapts CardReader.sendApdu for CardCore. Reader errors pass through unchanged, and a delivered
 * reply is split into data and an integer status word, then logged.
 */
package cn.telvotec.card.io.reader;

import cn.telvotec.card.util.HexUtil;
import cn.telvotec.card.util.Logger;
import cn.telvotec.defines.ByteResult;
import cn.telvotec.reader.CardReader;

/**
 * 卡核心与读卡器之间的一层：发送一条APDU，返回应答数据和状态字（SW1SW2）。
 */
public class ReaderAdapter {
	private final CardReader reader;

	public ReaderAdapter(CardReader reader) {
		this.reader = reader;
	}

	public CardReader getReader() {
		return reader;
	}

	/**
	 * 返回读卡器的错误码（0为送达）；送达时 data 为应答数据（可为空数组），sw 为状态字
	 */
	public long send(byte[] command, ByteResult data, int[] sw) {
		ByteResult response = new ByteResult();
		ByteResult status = new ByteResult();
		long ret = reader.sendApdu(command, response, status);
		if (0L != ret) {
			return ret;
		}
		data.data = response.data == null ? new byte[0] : response.data;
		// A missing or short status gives 0, which CardCore reports as an error because it is not
		// 9000.
		sw[0] = status.data == null || status.data.length < 2 ? 0 : HexUtil.bytesToInt(status.data);
		Logger.log("APDU " + HexUtil.bytesToHex(command) + " -> " + HexUtil.bytesToHex(data.data) + " " + Integer.toHexString(sw[0]));
		return 0L;
	}
}
