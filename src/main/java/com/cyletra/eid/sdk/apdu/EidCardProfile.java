/*
 * Profile of type 16 that accepts an ATS holding its two-byte header pair, or else any of its
 * candidate arrays, and supplies one eight-byte pattern.
 */
package com.cyletra.eid.sdk.apdu;

import java.util.ArrayList;

final class EidCardProfile extends CardProfile
{
	
	public EidCardProfile()
	{
		type = 16;
		header = new byte[] {(byte)0x86, 0x60};
		candidates = new ArrayList<byte[]>();
		candidates.add(new byte[]{});
		candidates.add(new byte[]{});
		candidates.add(new byte[]{});
		
		patterns = new ArrayList<CardProfile.AtrPattern>();
		
		CardProfile.AtrPattern pattern = new CardProfile.AtrPattern();
		pattern.bytes.add((byte)0xA0);
		pattern.bytes.add((byte)0x00);
		pattern.bytes.add((byte)0x00);
		pattern.bytes.add((byte)0x00);
		pattern.bytes.add((byte)0x03);
		pattern.bytes.add((byte)0x45);
		pattern.bytes.add((byte)0x49);
		pattern.bytes.add((byte)0x44);
		patterns.add(pattern);
		
	}
	
	@Override
	public final boolean matches(byte[] test)
	{
		int i = 0;
		// The scan stops three bytes before the end, so a 6-byte ATS only checks pairs starting at
		// index 0 to 2. An ATS shorter than 4 bytes is never scanned.
		for (; i < test.length-3; i++)
		{
			if ((test[i] == header[0]) && (test[i+1] == header[1])) {
				break;
			}
		}
		
		// i only stays below the bound when the loop broke on a header hit.
		if (i < (test.length - 3)) {
			return true;
		}
		
		// Without a header hit, the candidate arrays are tried in list order through
		// CardSession.containsBytes.
		for (i=0; i<candidates.size(); i++)
		{
			if (CardSession.containsBytes(candidates.get(i), test))
				return true;
		}
		
		return false;
	}
}
