/*
 * Holds one key description decoded from a byte list: a 40-byte label, encryption and signing
 * algorithm codes, six 16-bit parameters and a key size. reset() clears every field, and parse()
 * fills them from a given offset. A list too short for the record makes the list's get() throw.
 */
package com.cyletra.eid.sdk.apdu;

import com.cyletra.eid.sdk.data.eiduai.Constants;

import java.util.ArrayList;
import java.util.Arrays;

public final class KeyInfo
{
	public Constants.TEID_ASYMMERTIC_ALG encAlg;
	public Constants.TEID_ASYMMERTIC_ALG signAlg;
	public short paramShort1;
	public short paramShort2;
	public short paramShort3;
	public short paramShort4;
	public short paramShort5;
	public short paramShort6;
	public int keyBits;
	/**
	 * Fixed at 40 bytes; parse() and reset() overwrite this same array rather than replacing it.
	 */
	public byte[] label = new byte[40];

	KeyInfo()
	{
		reset();
	}

	public final void reset()
	{
		Arrays.fill(label, (byte) 0);
		encAlg = null;
		signAlg = null;
		paramShort1 = 0;
		paramShort2 = 0;
		paramShort3 = 0;
		paramShort4 = 0;
		paramShort5 = 0;
		paramShort6 = 0;
		keyBits = 0;
	}

	public final void parse(ArrayList<Byte> list, int offset)
	{
		// The label is copied raw, with no trimming or terminator handling.
		for (int k = 0; k < 40; k++) {
			label[k] = list.get(offset + k).byteValue();
		}
		int pos = offset + 40;
		// Only codes 1, 2, 4 and 32 are known; any other byte leaves the algorithm null, so
		// callers must allow for null.
		switch (list.get(pos).byteValue())
		{
		case 1:
			encAlg = Constants.TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1024;
			break;
		case 2:
			encAlg = Constants.TEID_ASYMMERTIC_ALG.TEID_ALG_RSA2048;
			break;
		case 4:
			encAlg = Constants.TEID_ASYMMERTIC_ALG.TEID_ALG_SM2;
			break;
		case 32:
			encAlg = Constants.TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1280;
			break;
		default:
			encAlg = null;
			break;
		}
		pos++;
		switch (list.get(pos).byteValue())
		{
		case 1:
			signAlg = Constants.TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1024;
			break;
		case 2:
			signAlg = Constants.TEID_ASYMMERTIC_ALG.TEID_ALG_RSA2048;
			break;
		case 4:
			signAlg = Constants.TEID_ASYMMERTIC_ALG.TEID_ALG_SM2;
			break;
		case 32:
			signAlg = Constants.TEID_ASYMMERTIC_ALG.TEID_ALG_RSA1280;
			break;
		default:
			signAlg = null;
			break;
		}
		pos++;
		// Each parameter is two consecutive list bytes, passed in list order, so the six fill
		// offset+42 to offset+53.
		paramShort1 = CardSession.bytesToShort(list.get(pos).byteValue(), list.get(pos + 1).byteValue());
		pos += 2;
		paramShort2 = CardSession.bytesToShort(list.get(pos).byteValue(), list.get(pos + 1).byteValue());
		pos += 2;
		paramShort3 = CardSession.bytesToShort(list.get(pos).byteValue(), list.get(pos + 1).byteValue());
		pos += 2;
		paramShort4 = CardSession.bytesToShort(list.get(pos).byteValue(), list.get(pos + 1).byteValue());
		pos += 2;
		paramShort5 = CardSession.bytesToShort(list.get(pos).byteValue(), list.get(pos + 1).byteValue());
		pos += 2;
		paramShort6 = CardSession.bytesToShort(list.get(pos).byteValue(), list.get(pos + 1).byteValue());
		pos += 2;
		// The byte at offset+54 is skipped. The size then reads offset+56 to offset+59, so with
		// offset 0 the list needs at least 60 bytes.
		pos++;
		// the four bytes of the int are passed highest offset first
		keyBits = CardSession.bytesToInt(list.get(pos + 4).byteValue(), list.get(pos + 3).byteValue(),
				list.get(pos + 2).byteValue(), list.get(pos + 1).byteValue());
	}
}
