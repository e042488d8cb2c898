/*
 * Holds two public short constants, SIGN_BASE_INFO and INDEX_PARAMS_BASE, and has no behaviour.
 */
package game.XObj;

public class dActor {
	public static final short SIGN_BASE_INFO = 0;
	public static final short INDEX_PARAMS_BASE = 15;
}
