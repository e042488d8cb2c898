/*
 * Checks the small helpers against fixed inputs: random ranges and chances, box and angle
 * arithmetic, array round trips through data streams, list paging and unpacking an LZMA resource
 * from the class path.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valvotia.ui.Lists;
import com.valvotia.ui.lzma;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

/** The helpers the boot, the save and the actors rest on. */
public class ToolsTest {

	@Test
	public void randomReachesBothEndsAndChancesHoldAtTheirBounds() {
		boolean low = false, high = false;
		for (int i = 0; i < 200; i++) {
			// Both bounds are inclusive; 200 draws over three values make missing either end very
			// unlikely.
			int r = Tools.random(4, 6);
			assertTrue(r >= 4 && r <= 6);
			low |= r == 4;
			high |= r == 6;
			assertTrue(Tools.isHappened(100));
			assertFalse(Tools.isHappened(0));
		}
		assertTrue(low && high);
	}

	@Test
	public void boxesAreCornersAndAnglesCountIn256Steps() {
		short[] a = { 0, 0, 10, 10 };
		// Boxes that only share the corner 10,10 still intersect, while a gap of one (x from 11)
		// does not.
		assertTrue(Tools.isRectIntersect(a, new short[] { 10, 10, 20, 20 }));
		assertFalse(Tools.isRectIntersect(a, new short[] { 11, 0, 20, 10 }));
		assertTrue(Tools.isPointInRect(745, 10, 740, 0, 800, 480));
		assertFalse(Tools.isPointerInBox(5, 11, new int[] { 0, 0, 10, 10 }));
		// A full turn is 256 steps, so a quarter turn is 64, and positive y lies at 64.
		assertEquals(0, Tools.arcTan(5, 0));
		assertEquals(64, Tools.arcTan(0, 5));
		assertEquals(128, Tools.arcTan(-5, 0));
		assertEquals(192, Tools.arcTan(0, -5));
		// Half a turn (128) flips the length's sign.
		assertEquals(-10, Tools.lenCos(10, 128));
		assertEquals(10, Tools.lenSin(10, 64));
	}

	@Test
	public void savedArraysReadBackAsWritten() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		Tools.saveArrayShort1(new short[] { -1, 2, 300 }, out);
		Tools.saveArrayInt1(new int[] { 0, -1, 70000 }, out);
		Tools.saveArrayBoolean1(new boolean[] { true, false }, out);
		// The trailing int shows that each read takes exactly the bytes its save wrote, with
		// nothing more and nothing less.
		out.writeInt(42);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertArrayEquals(new short[] { -1, 2, 300 }, Tools.readArrayShort1(in));
		assertArrayEquals(new int[] { 0, -1, 70000 }, Tools.readArrayInt1(in));
		boolean[] b = Tools.readArrayBoolean1(in);
		assertTrue(b[0] && !b[1] && b.length == 2);
		assertEquals(42, in.readInt());
	}

	@Test
	public void listsCountTheItemsAfterAnUpdate() {
		Lists list = new Lists(9, 4);
		// Five items come to 2 pages with 1 on the last, as pages of 4 would give.
		list.updateList(5);
		assertEquals(5, list.getNumItems());
		assertEquals(2, list.getNumPages());
		assertEquals(1, list.getNumItemsOfLastPage());
	}

	@Test
	public void packedResourceUnpacksFromTheClassPath() throws Exception {
		// bin/random.lzma: 9000 bytes of Random(15) packed by xz --format=lzma, with the size in its
		// header; at 9140 bytes it is longer than a stream's default buffer of 8192.
		byte[] want = new byte[9000];
		new Random(15).nextBytes(want);
		DataInputStream in = lzma.unZip("random.lzma");
		byte[] got = new byte[9000];
		in.readFully(got);
		assertArrayEquals(want, got);
		// End of stream right after 9000 bytes: the size in the header stops the output with no
		// padding.
		assertEquals(-1, in.read());
	}
}
