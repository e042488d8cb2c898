/*
 * Reads the shipped animation bank in the layout its records imply: a short count, count+1 int
 * offsets, then one data block that ends the file. Each non-empty record between neighbouring
 * offsets must parse with Animation.read to exactly its last byte. It must also parse from a
 * stream that gives one byte per read. Every MLG bank named in its flag bits must exist as a png.
 */
package com.valvotia.mdl.ani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.SequenceInputStream;
import java.util.Vector;

/** The shipped bin/animation.bin: each record reads exactly to its end, and its MLG banks exist. */
public class AnimationFileTest {

	@Test
	public void everyRecordReadsToItsEndAndUsesShippedBanks() throws Exception {
		DataInputStream in = new DataInputStream(new FileInputStream("assets/bin/animation.bin"));
		int count = in.readShort();
		int[] offsets = new int[count + 1];
		for (int i = 0; i <= count; i++) {
			offsets[i] = in.readInt();
		}
		byte[] data = new byte[offsets[count]];
		in.readFully(data);
		// -1 proves that no byte follows the data block.
		assertEquals(-1, in.read());
		in.close();
		// Record 34 must be non-empty.
		assertTrue(offsets[34] < offsets[35]);
		for (int id = 0; id < count; id++) {
			int length = offsets[id + 1] - offsets[id];
			// An id whose two offsets are equal has no record and is skipped.
			if (length > 0) {
				ByteArrayInputStream record = new ByteArrayInputStream(data, offsets[id], length);
				Animation anim = Animation.read(new DataInputStream(record));
				assertEquals("animation " + id, 0, record.available());
				// The same record from a stream that gives at most one byte per read.
				Vector<InputStream> bytes = new Vector<InputStream>();
				for (int i = 0; i < length; i++) {
					bytes.add(new ByteArrayInputStream(data, offsets[id] + i, 1));
				}
				// A SequenceInputStream over one-byte streams returns at most one byte per read,
				// so any read that expects a full buffer is exercised.
				InputStream oneByOne = new SequenceInputStream(bytes.elements());
				Animation.read(new DataInputStream(oneByOne));
				assertEquals("animation " + id + " read byte by byte", -1, oneByOne.read());
				// The two longs hold 128 bits: bank m is bit m%64 of flag[m/64], so bank 70 is bit
				// 6 of flag[1].
				long[] flag = new long[2];
				anim.getMLGFlag(flag);
				for (int m = 0; m < 128; m++) {
					if ((flag[m / 64] & (1L << (m % 64))) != 0) {
						assertTrue(new File("assets/bin/mlg/" + m + ".png").exists());
					}
				}
			}
		}
	}
}
