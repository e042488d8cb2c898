/*
 * Gathers fixed gameplay settings as interface constants: feature switches, counts and limits,
 * map-layer and map-physics cell codes, and script font and face codes. Interface fields are
 * implicitly public, static and final, so each value here is a compile-time constant.
 */
package game.config;

public interface dGame {
	/*
	 * gameplay
	 */
	public final static boolean useLZMA = false;
	/**
	 * Because these are constants, the compiler copies their values into the classes that read
	 * them, so changing one means recompiling those classes as well.
	 */
	public final static  byte BULLET_NUM_IN_SKY	= 45;
	public final static int MAX_NUM_BULLET = 40;
	public final static boolean IS_HEAD_IMAGE_IN_OBJ_ANI = false;
	
	
	public final static int GAME_ALL_LEVEL = 8;
	public final static byte MAX_LEVEL_HERO = 35;
	public final static boolean MAP_USE_BUFFER = false;
	
	public final static byte 	TRAILER_RATE_FM = 100,
								TRAILER_RATE_FZ = 100;
	public final static int 	GAME_START_LEVEL = 0;

	/**
	 * All four aid-system codes are -1, so a comparison against one of them also matches the
	 * others.
	 */
	public final static byte PUB_AID_SYS_NO_RE				= -1;
	public final static byte PUB_AID_SYS_RE_NO_ACC			= -1;
	public final static byte PUB_AID_SYS_HAVE_DLG			= -1;
	public final static byte PUB_AID_SYS_ACC_NO_SUB			= -1;
	public final static byte MAP_LAYER_BUILD_NONE_DATA 		= -1;
	/**
	 * Held in a short because 255 lies outside the byte range of -128 to 127.
	 */
	public final static short MAP_LAYER_GROUND_NONE_DATA 	= 255;
	public final static byte MAP_LAYER_DATA_NONE_DATA 		= 0;
	public final static byte MAP_LAYER_DATA_MEN_DATA 		= 100;
	public final static byte MAP_PHY_CANT_MOVE_ON 			= 1;
	public final static byte MAP_PHY_CANT_JUMP_ON 			= 2;
	public final static byte MAP_PHY_WATER 					= 3;
	public final static byte MAP_MAX_NUM_ACTOR_IN_CELL 		= 5;
	public final static byte GAME_VISION = 1;
	
	//=======================================================================
	
	public final static boolean 	GAME_LOAD_ALL_ANIMATION_MODULE = false;
	public final static boolean 	GAME_LOAD_ALL_MAP_MODULE = false;
	
	
	public final static boolean FACE_SHOW_ALWAYS = true;
	
	/**
	 * Font codes run consecutively from 0 to 5, and only the small font has italic and underlined
	 * variants.
	 */
	public final static byte SCRIPT_SMALL_FONT = 0; 
	public final static byte SCRIPT_MIDDLE_FONT = 1;
	public final static byte SCRIPT_LARGE_FONT = 2;
	public final static byte SCRIPT_SMALL_FONT_ITALIC = 3;
	public final static byte SCRIPT_SMALL_FONT_UNDERLINED = 4;
	public final static byte SCRIPT_SMALL_FONT_ITALIC_UNDERLINED = 5;
	
	public final static byte SCRIPT_FACE_SMILE = 0;
	public final static byte SCRIPT_FACE_CRY = 1;
	public final static byte SCRIPT_FACE_ANGER = 2;
	public final static byte SCRIPT_FACE_NONE = (byte)-1;
	
}
