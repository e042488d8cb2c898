/*
 * Decodes an LZMA stream into a byte array. unZip reads the 13-byte header, splits the properties
 * byte into lc, lp and pb, and allocates the probability table and output. LzmaDecode then drives
 * the range decoder, whose bit, tree, length and direct-bit helpers consume input and adapt the
 * shared table. All decoder state sits in static fields, so decodes must run one at a time.
 */
package com.valvotia.ui;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

/**
 * <p> Decompresses data that is compressed using the LZMA format
 */

public class lzma {
	private static byte[] m_Buffer;
	private static long m_Range;
	private static long m_Code;
	private static int m_inSize;
    private static int inputIndex;
	private static int m_ExtraBytes;
	
	// past the end of the input 0xFF is supplied and m_ExtraBytes is set
	private static final int RangeDecoderReadByte()
	{
	    if (inputIndex == m_inSize)
	    {
	        m_ExtraBytes = 1;
	        return 0xFF;
	    }
	    return m_Buffer[inputIndex++] & 0xff;
	}

	/**
	 * Sets the range to the full 32 bits and loads five input bytes into the code; long fields
	 * hold these unsigned 32-bit values.
	 */
	private static final void RangeDecoderInit(byte[] stream, int bufferSize)
	{
	    m_Buffer = stream;
	    m_inSize = bufferSize;
	    m_Range = 0xFFFFFFFFL;
	    int i = 5;
	    inputIndex = 0;
	    m_ExtraBytes = 0;
	    m_Code = 0;
	    while (i-- != 0)
	    {
	        m_Code = (m_Code << 8) | RangeDecoderReadByte();
	    }
	}

	/**
	 * Splits the range at bound = (range >> 11) * p, where p is the 11-bit chance of a 0. A code
	 * below bound yields 0 and raises p by 1/32 of its gap to 2048; otherwise it yields 1 and p
	 * drops by p/32. For example, p = 1024 after a 0 becomes 1056. Once range falls under 2^24,
	 * one input byte is shifted in.
	 */
	private static final int RangeDecoderBitDecode(int prob)
	{
	    long newBound = (m_Range >> kNumBitModelTotalBits) * m_lzmaInternalData[prob];
	    if (m_Code < newBound)
	    {
	        m_Range = newBound;
	
	        m_lzmaInternalData[prob] += ((kBitModelTotal - m_lzmaInternalData[prob]) >> kNumMoveBits);
	        if (m_Range < kTopValue)
	        {
	            m_Code = (m_Code << 8) | RangeDecoderReadByte();
	            m_Range <<= 8;
	        }
	        return 0;
	    }
	    else
	    {
	        m_Range -= newBound;
	        m_Code -= newBound;
	        m_lzmaInternalData[prob] -= m_lzmaInternalData[prob] >> kNumMoveBits;
	        if (m_Range < kTopValue)
	        {
	            m_Code = (m_Code << 8) | RangeDecoderReadByte();
	            m_Range <<= 8;
	        }
	        return 1;
	    }
	}
	
	/**
	 * Reads eight bits, high first, through a 256-node tree at probs; symbol ends between 0x100
	 * and 0x1FF, so callers keep the low byte.
	 */
	private static final int LzmaLiteralDecode(int probs)
	{
	    int symbol = 1;
	    do
	    {
	        symbol = (symbol << 1) | RangeDecoderBitDecode(probs + symbol);
	    }
	    while (symbol < 0x100);
	    return (symbol);
	}
	
	/**
	 * Reads numLevels bits high first and drops the leading 1, so 6 levels yield 0 to 63.
	 */
	private static final int RangeDecoderBitTreeDecode(int probs, int numLevels)
	{
	    int mi = 1;
	    for (int i = numLevels; i != 0; i--)
	        mi = (mi + mi) + RangeDecoderBitDecode(probs + mi);
	    return (mi - (1 << numLevels));
	}
	
	/**
	 * While decoded bits equal matchByte's bits, they come from an extra 256-entry table at probs
	 * + 0x100 or + 0x200, chosen by the match bit. From the first mismatch on, the plain tree is
	 * used.
	 */
	private static final int LzmaLiteralDecodeMatch(int probs, byte matchByte)
	{
	    int symbol = 1;
	    while (true)
	    {
	        int matchBit = (matchByte >> 7) & 1;
	        matchByte <<= 1;
	        int bit = RangeDecoderBitDecode(probs + ((matchBit + 1) << 8) + symbol);
	        symbol = (symbol << 1) | bit;
	        if (matchBit != bit)
	            break;
	        if (symbol >= 0x100)
	            return (symbol);
	    }
	    while (symbol < 0x100)
	    {
	        symbol = (symbol << 1) | RangeDecoderBitDecode(probs + symbol);
	    }
	    return (symbol);
	}
	
	/**
	 * Each step decodes an IsMatch bit for the current state and position, then writes a literal,
	 * one repeated byte, or a copied match, until outSize bytes exist. A distance reaching before
	 * the output start throws ArrayIndexOutOfBoundsException.
	 */
	private static final void LzmaDecode(int bufferSize, int lc, int lp, int pb, byte[] inStream, int outSize)
	{
	    int inSize = inStream.length;
	    int state = 0;
	    boolean previousIsMatch = false;
	    int previousByte = 0;
	    int rep0 = 1, rep1 = 1, rep2 = 1, rep3 = 1;
	    int nowPos = 0;
	    int posStateMask = (1 << pb) - 1;
	    int literalPosMask = (1 << lp) - 1;
	    int len = 0;
	    int numProbs = Literal + (0x300 << (lc + lp));
	    if (bufferSize < numProbs * 2)
	        return;
	    short[] buffer = m_lzmaInternalData;
	    for (int i = 0; i < numProbs; i++)
	        buffer[i] = kBitModelTotal >> 1;
	    RangeDecoderInit(inStream, inSize);
	    int probs, posSlot, numDirectBits;
	    byte matchByte;
	    while (nowPos < outSize)
	    {
	        int posState = nowPos & posStateMask;
	        if (RangeDecoderBitDecode(IsMatch + (state << kNumPosBitsMax) + posState) == 0)
	        {
	            // Picks a 0x300-entry table from the low lp position bits and the top lc bits of
	            // the previous byte. For example, with lc 3, lp 0 and previous byte 0xE5, 0xE5 >>
	            // 5 = 7 selects Literal + 0x300 * 7.
	            probs = Literal + (0x300 * (((nowPos & literalPosMask) << lc) + ((previousByte & 0xff) >> (8 - lc))));
	            if (state < 4)
	                state = 0;
	            else if (state < 10)
	                state -= 3;
	            else
	                state -= 6;
	            // The first literal after any match is decoded against the byte at distance rep0.
	            if (previousIsMatch)
	            {
	                matchByte = m_outStream[nowPos - rep0];
	                previousByte = LzmaLiteralDecodeMatch(probs, matchByte);
	                previousByte &= 0xff;
	                previousIsMatch = false;
	            }
	            else
	                previousByte = LzmaLiteralDecode(probs);
	            previousByte &= 0xff;
	            m_outStream[nowPos++] = (byte) previousByte;
	            continue;
	        }
	        else
	        {
	            previousIsMatch = true;
	            if (RangeDecoderBitDecode(IsRep + state) == 1)
	            {
	                if (RangeDecoderBitDecode(IsRepG0 + state) == 0)
	                {
	                    if (RangeDecoderBitDecode((state << 4) + IsRep0Long + posState) == 0)
	                    {
	                        // Short rep: one byte is copied from distance rep0, with no length
	                        // decoded.
	                        if (state < 7)
	                            state = 9;
	                        else
	                            state = 11;
	                        previousByte = m_outStream[nowPos - rep0];
	                        previousByte &= 0xff;
	                        m_outStream[nowPos++] = (byte) previousByte;
	                        continue;
	                    }
	                }
	                else
	                {
	                    // Moves the chosen older distance to rep0 and shifts the newer ones down a
	                    // place, keeping the four recent distances in order.
	                    int size;
	                    if (RangeDecoderBitDecode(IsRepG1 + state) == 0)
	                        size = rep1;
	                    else
	                    {
	                        if (RangeDecoderBitDecode(IsRepG2 + state) == 0)
	                            size = rep2;
	                        else
	                        {
	                            size = rep3;
	                            rep3 = rep2;
	                        }
	                        rep2 = rep1;
	                    }
	                    rep1 = rep0;
	                    rep0 = size;
	                }
	                len = LzmaLenDecode(RepLenCoder, posState);
	                if (state < 7)
	                    state = 8;
	                else
	                    state = 11;
	            }
	            else
	            {
	                rep3 = rep2;
	                rep2 = rep1;
	                rep1 = rep0;
	                if (state < 7)
	                    state = 7;
	                else
	                    state = 10;
	                len = LzmaLenDecode(LenCoder, posState);
	                // The slot table is picked by the length field capped at 3, so match lengths
	                // 2, 3 and 4 each get a table and longer ones share the last.
	                posSlot = RangeDecoderBitTreeDecode(PosSlot + ((len < kNumLenToPosStates ? len : kNumLenToPosStates - 1) << kNumPosSlotBits), kNumPosSlotBits);
	                if (posSlot >= kStartPosModelIndex)
	                {
	                    // From slot 4 the distance is (2 or 3) << ((slot >> 1) - 1) plus extra
	                    // bits. For example, slot 9 gives 3 << 3 = 24 plus 3 reverse-coded bits
	                    // from SpecPos + 14. From slot 14 the high extra bits come direct and the
	                    // low 4 come from Align.
	                    numDirectBits = ((posSlot >> 1) - 1);
	                    rep0 = ((2 | (posSlot & 1)) << numDirectBits);
	                    if (posSlot < kEndPosModelIndex)
	                    {
	                        rep0 += RangeDecoderReverseBitTreeDecode(SpecPos + rep0 - posSlot - 1, numDirectBits);
	                    }
	                    else
	                    {
	                        rep0 += (RangeDecoderDecodeDirectBits(numDirectBits - kNumAlignBits) << kNumAlignBits);
	                        rep0 += RangeDecoderReverseBitTreeDecode(Align, kNumAlignBits);
	                    }
	                }
	                else
	                    rep0 = posSlot;
	                // Keeps the distance 1-based, so a decoded 0 copies the byte just written.
	                rep0++;
	            }
	            len += kMatchMinLen;
	            // Copies byte by byte, so a distance shorter than the length repeats recent bytes;
	            // the copy stops at outSize even if the match is longer.
	            do
	            {
	                previousByte = m_outStream[nowPos - rep0];
	                previousByte &= 0xff;
	                m_outStream[nowPos++] = (byte) previousByte;
	            }
	            while (--len > 0 && nowPos < outSize);
	        }
	    }
	}
	
	/**
	 * Decodes bits at an even chance by halving the range per bit. It works on locals and stores
	 * them back so later bit decodes see the advanced state.
	 */
	private static final int RangeDecoderDecodeDirectBits(int numTotalBits)
	{
	    long range = m_Range;
	    long code = m_Code;
	    int result = 0;
	    for (int i = numTotalBits; i != 0; i--)
	    {
	        range >>= 1;
	
	        result <<= 1;
	        if (code >= range)
	        {
	            code -= range;
	            result |= 1;
	        }
	        if (range < kTopValue)
	        {
	              range <<= 8;
	              code = (code << 8) | RangeDecoderReadByte();
	        }
	    }
	    m_Range = range;
	    m_Code = code;
	    return result;
	}

	/**
	 * Treats the bits in read order as low to high, so reading 1, 1, 0 yields 3.
	 */
	private static final int RangeDecoderReverseBitTreeDecode(int probs, int numLevels)
	{
	    int mi = 1;
	    int symbol = 0;
	    for (int i = 0; i < numLevels; i++)
	    {
	        int bit = RangeDecoderBitDecode(probs + mi);
	        mi = (mi << 1) + bit;
	        symbol |= (bit << i);
	    }
	    return symbol;
	}
	
	/**
	 * Yields 0-7 from a 3-bit tree per position state, 8-15 from a second such tree, and 16-271
	 * from a shared 8-bit tree. Adding kMatchMinLen later gives lengths 2 to 273.
	 */
	private static final int LzmaLenDecode(int p, int posState)
	{
	    if (RangeDecoderBitDecode(p + LenChoice) == 0)
	        return RangeDecoderBitTreeDecode(p + LenLow + (posState << kLenNumLowBits), kLenNumLowBits);
	    else if (RangeDecoderBitDecode(p + LenChoice2) == 0)
	        return RangeDecoderBitTreeDecode(p + LenMid + (posState << kLenNumMidBits), kLenNumMidBits) + kLenNumLowSymbols;
	    else
	        return RangeDecoderBitTreeDecode(p + LenHigh, kLenNumHighBits) + kLenNumLowSymbols + kLenNumMidSymbols;
	}
	
	/**
	 * Needs at least 13 bytes: byte 0 is the properties value and bytes 5 to 8 are the output
	 * size, little-endian. Bytes 9 to 12 are not read. Returns m_outStream itself, and the next
	 * call assigns a new array.
	 */
	public final static byte[] unZip(byte[] zipDat) throws Exception
	{
	    byte[] head = new byte[13];
	    byte[] data = new byte[zipDat.length-13];
	    System.arraycopy(zipDat, 0, head, 0, 13);
	    System.arraycopy(zipDat, 13, data, 0, data.length);
	    byte[] properties = new byte[5];
	    for (int i1 = 0; i1 < 5; i1++) properties[i1] = head[i1];
	
	    /* let's read OriginalFileSize: */
	    int originalfileSize = 0;
	    for (int i1 = 0; i1 < 4; i1++)
	    {
	        int b = (int) head[i1 + 5] & 0xFF;
	        originalfileSize += (b << (i1 << 3));
	    }
	    // The properties value is pb * 45 + lp * 9 + lc. For example, 93 gives pb 2 with 3 left
	    // over, so lp 0 and lc 3.
	    int val = (int) properties[0] & 0xFF;
	    int lc = 0;
	    int pb = 0;
	    int lp = 0;
	    int ll = 45;
	    while (val >= ll)
	    {
	        pb++;
	        val -= ll;
	    }
	    ll = 9;
	    while (val >= ll)
	    {
	        lp++;
	        val -= ll;
	    }
	    lc = val;
		
	    // The table has 1846 fixed entries plus 0x300 per literal context. For example, lc 3 and
	    // lp 0 give 1846 + 6144 = 7990 shorts.
	    int lzmaInternalSize = Literal + (0x300 << (lc + lp));
	    m_outStream = new byte[originalfileSize];
	
	    m_lzmaInternalData = new short[lzmaInternalSize];
	
	    LzmaDecode(lzmaInternalSize*2, lc, lp, pb, data, originalfileSize);
	
	    // Drops the table after each decode; the next call allocates one sized by its own header.
	    m_lzmaInternalData = null;
	    return m_outStream;
	}
	
	public final static DataInputStream unZip(String inFile)
	{
	    DataInputStream bios = null;
	    try{
	      // Reads resource /bin/<inFile> and measures its length by skipping 1000 bytes at a time
	      // until a short skip. It then rewinds and decodes the data. Any exception yields null.
	      // The buffer keeps what is skipped, so the mark holds on any stream and for the whole file.
	      bios = new DataInputStream(new BufferedInputStream(lzma.class.getResourceAsStream("/bin/"+inFile)));
		  bios.mark(Integer.MAX_VALUE);
		  int readlen = 1000;
		  int filelength = 0;
	      while(readlen==1000){
	        readlen = bios.skipBytes(1000);
	        filelength+=readlen;
	      }
		  bios.reset();
		  byte[] data = new byte[filelength];
		  bios.readFully(data);
	      bios.close();   
	      // The array wrapped below is this call's output; a later decode leaves it intact because
	      // it assigns a fresh array.
	      unZip(data);
	        bios=null;
	        return new DataInputStream(new ByteArrayInputStream(m_outStream));
		}catch(Exception e){
			try{ bios.close(); }catch(Exception e2){}
		}
		bios=null;
		return null;
	}
	
	
	public static byte[] m_outStream;
	private static short[] m_lzmaInternalData;
	
	private static final int LZMA_BASE_SIZE = 1846;
	private static final int LZMA_LIT_SIZE = 0x300;
	
	private static final int kMatchMinLen = 2;
	
	private static final int kNumStates = 12;
	private static final int kNumLenToPosStates = 4;
	private static final int kNumPosSlotBits = 6;
	
	private static final int kStartPosModelIndex = 4;
	private static final int kEndPosModelIndex = 14;
	private static final int kNumFullDistances = (1 << (kEndPosModelIndex >> 1));
	
	private static final int kNumAlignBits = 4;
	private static final int kAlignTableSize = (1 << kNumAlignBits);
	
	private static final int kNumBitModelTotalBits = 11;
	private static final int kBitModelTotal = (1 << kNumBitModelTotalBits);
	private static final int kNumMoveBits = 5;
	private static final int kTopValue = (1 << 24);

	private static final int tkNumMoveBits = 5;

	private static final int LZMA_RESULT_OK = 0;
	private static final int LZMA_RESULT_DATA_ERROR = 1;
	private static final int LZMA_RESULT_NOT_ENOUGH_MEM = 2;
	
	private static final int kLenNumLowBits = 3;
	
	private static final int kNumPosBitsMax = 4;
	
	private static final int kNumPosStatesMax = 1<<kNumPosBitsMax;
	private static final int kLenNumMidBits = 3;
	private static final int kLenNumLowSymbols = 1 << kLenNumLowBits;
	private static final int kLenNumMidSymbols = 1 << kLenNumMidBits;
	private static final int kLenNumHighBits = 8;
	private static final int kLenNumHighSymbols = 1 << kLenNumHighBits;
	
	// LenCoder
	private static final int LenChoice = 0;
	private static final int LenChoice2 = LenChoice + 1;
	private static final int LenLow = LenChoice2 + 1;
	private static final int LenMid = LenLow + (kNumPosStatesMax << kLenNumLowBits);
	private static final int LenHigh = LenMid + (kNumPosStatesMax << kLenNumMidBits);
	private static final int kNumLenProbs = LenHigh + kLenNumHighSymbols;
	
	// offsets of the probability models in m_lzmaInternalData
	private static final int IsMatch = 0;
	private static final int IsRep = IsMatch + (kNumStates<<kNumPosBitsMax) ;
	private static final int IsRepG0 = IsRep + kNumStates;
	private static final int IsRepG1 = IsRepG0 + kNumStates;
	private static final int IsRepG2 = IsRepG1 + kNumStates;
	private static final int IsRep0Long = IsRepG2 + kNumStates;
	private static final int PosSlot = IsRep0Long + (kNumStates << kNumPosBitsMax);
	private static final int SpecPos = PosSlot + (kNumLenToPosStates << kNumPosSlotBits);
	private static final int Align = SpecPos + kNumFullDistances - kEndPosModelIndex;
	private static final int LenCoder = Align + kAlignTableSize;
	private static final int RepLenCoder = LenCoder + kNumLenProbs;
	/**
	 * Literal tables start right after the fixed models: RepLenCoder starts at 1332 and holds 514
	 * entries, ending at 1846, which is LZMA_BASE_SIZE.
	 */
	private static final int Literal = LZMA_BASE_SIZE;
}
