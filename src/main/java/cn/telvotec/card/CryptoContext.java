/*
 * Mutable holder of a 40-byte buffer, two algorithm selectors and six short counters. The
 * constructor allocates the buffer once, and reset zeroes everything in place.
 */
package cn.telvotec.card;

import cn.telvotec.card.types.AsymAlg;

import java.util.Arrays;

public final class CryptoContext
{
    public byte[]               buffer;
    public AsymAlg              keyAlg;
    public AsymAlg              signAlg;
    public short                offset;
    public short                length;
    public short                flags;
    public short                status;
    public short                count;
    public short                index;
  
    CryptoContext()
    {
        this.buffer = new byte[40];
        reset();
    }
    
	public final void reset()
    {
    	// Filled in place, so a reference to buffer held elsewhere stays valid and sees the zeros.
    	Arrays.fill(buffer, (byte)0);    	
    	keyAlg    = null;
    	signAlg   = null;
    	offset    = 0;
    	length    = 0;
    	flags     = 0;
    	status    = 0;
    	count     = 0;
    	index     = 0;
    }

    
}
