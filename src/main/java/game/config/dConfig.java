package game.config;

/**
 * Screen and timing constants shared by the engine. CGame implements it, so CGame.FPS_RATE is the
 * same value.
 */
public interface dConfig {
	/** Milliseconds per logic tick: 1000 / FPS_RATE ticks a second. */
	public final static int FPS_RATE = 50;
	public final static int S_WIDTH = 800;
	public final static int S_HEIGHT = 480;
	public final static int S_WIDTH_HALF = S_WIDTH / 2;
	public final static int S_HEIGHT_HALF = S_HEIGHT / 2;
}
