package game.XObj;

/**
 * Flight paths of enemies, read by XEnemy.initPath. pathGroupData[pathId] holds rows {atomId,
 * repeatCount, action}; pathAtom[atomId] is a flat list of (dx, dy) steps whose first pair is
 * skipped.
 */
public class CFlyerData {
	public static short[][][] pathGroupData = new short[0][][];
	public static short[][] pathAtom = new short[0][];
}
