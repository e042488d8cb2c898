package game.XObj;

/**
 * Flight paths of enemies, read by XEnemy.initPath. pathGroupData[pathId] holds rows {atomId,
 * repeatCount, action}; pathAtom[atomId] is a flat list of (dx, dy) steps whose first pair is
 * skipped.
 */
public class CFlyerData {
	/** Path 0: atom 0 twice, walking (action 2). */
	public static short[][][] pathGroupData = { { { 0, 2, 2 } } };
	/** Atom 0: a dive, 8 steps left and up, then 8 left and down (32 px to the left each half). */
	public static short[][] pathAtom = { { 0, 0, -4, -5, -4, -5, -4, -5, -4, -5, -4, -5, -4, -5, -4, -5, -4, -5,
			-4, 5, -4, 5, -4, 5, -4, 5, -4, 5, -4, 5, -4, 5, -4, 5 } };
}
