/*
 * Abstract profile: subclasses fill the type code, header, candidates and patterns, and matches()
 * tests a card's ATS against them.
 */
package com.cyletra.eid.sdk.apdu;

import java.util.ArrayList;

public abstract class CardProfile 
{
	public int type;
	public byte[] header;
	public ArrayList<byte[]> candidates;
	public ArrayList<AtrPattern> patterns;
	
	public abstract boolean matches(byte[] ats);
	
	public static final class AtrPattern
	{
		public ArrayList<Byte> bytes = new ArrayList<Byte>();
	}
}
