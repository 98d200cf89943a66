/*
 * Converts between hex text, byte arrays, boxed byte lists and big-endian integers for the card
 * layer.
 */
package cn.telvotec.card.util;

import java.util.ArrayList;
import java.util.List;

/** 十六进制与字节的转换 */
public class HexUtil {

	public static byte[] hexToBytes(String hex) {
		String s = hex == null ? "" : hex.replaceAll("\\s", "");
		// Whitespace is stripped first. An odd final digit is dropped, null gives an empty array,
		// and a pair that is not hex throws NumberFormatException.
		byte[] bytes = new byte[s.length() / 2];
		for (int i = 0; i < bytes.length; i++) {
			bytes[i] = (byte) Integer.parseInt(s.substring(2 * i, 2 * i + 2), 16);
		}
		return bytes;
	}

	public static String bytesToHex(byte[] bytes) {
		if (bytes == null) {
			return "";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : bytes) {
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}

	public static ArrayList<Byte> toByteList(byte[] bytes) {
		// A null input gives an empty list.
		ArrayList<Byte> list = new ArrayList<Byte>();
		if (bytes != null) {
			for (byte b : bytes) {
				list.add(b);
			}
		}
		return list;
	}

	public static byte[] toBytes(List<Byte> list) {
		byte[] bytes = new byte[list.size()];
		for (int i = 0; i < bytes.length; i++) {
			// A null element throws when it is unboxed.
			bytes[i] = list.get(i);
		}
		return bytes;
	}

	/** 大端整数，如状态字 90 00 得 0x9000 */
	public static int bytesToInt(byte[] bytes) {
		int v = 0;
		for (byte b : bytes) {
			// After four bytes, each further byte shifts the earliest ones out of the int.
			v = (v << 8) | (b & 0xFF);
		}
		return v;
	}
}
