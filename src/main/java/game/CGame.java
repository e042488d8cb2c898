package game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Message;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.R;
import com.bellebex.gameEngine.Form.GameMainMenuFrom;
import com.braratro.systemui.MyDialog;
import com.braratro.ui.Graphics;
import com.cl.ad.adconfig;
import com.cl.libgdxjar.LibgdxGraphics;
import com.cl.libgdxjar.LibgdxImage;
import com.cl.libgdxjar.MyFont;
import com.badlogic.gdx.Gdx;
import com.valvotia.mdl.ContractionMLG;
import com.valvotia.mdl.ani.Animation;
import com.valvotia.mdl.ani.SpriterAnimation;
import com.valvotia.ui.Lists;

import game.XObj.XAds;
import game.XObj.XBattleField;
import game.XObj.XHero;
import game.XObj.XObject;
import game.XObj.XTrap;
import game.config.dConfig;
import game.touch.GameControlAssault;
import game.touch.GameControlChangeWeapon;
import game.touch.GameControlCloseAttack;
import game.touch.GameControlFire;
import game.touch.GameControlHeroUp;
import game.touch.GameControlLeft;
import game.touch.GameControlPause;
import game.touch.GameControlSkill;
import game.touch.GameControlTurn;
import game.touch.GameControlWeapon;
import game.touch.ScreenTouch;

import java.io.DataInputStream;
import java.util.Locale;

/**
 * The engine: game states, the boot, levels and their actors, camera, controls, sound, saving and
 * the progress the forms and dialogs share. Logic runs in fixed ticks of FPS_RATE ms, apart from
 * painting.
 */
public class CGame implements dConfig {
	public static CGame cGame;
	public static Context context;
	public static MyDialog myDialog;

	// ---------------------------------------------------------------- states
	public static byte gameState;
	public static boolean StartNewGame;
	public static boolean globelDataisLoad;
	public static boolean isRunning = true;
	public static boolean isGamePause;
	public static boolean m_gamePause;
	public static boolean m_gamePauseEx;
	public static boolean GameRunNoUI;
	public static int GameUIindex;
	public static int loadType;
	public static int curLevelID = -1;
	public int myBigLevelID;
	public int myLittleLevelID;
	public static int NowFps = 1000 / FPS_RATE;
	public static int gameTimer;
	public static int levelTime;
	private static int loadLevelID = -1;
	private static long lastTime;
	private static long tickTime;
	private static int frames;
	private static long fpsTime;

	// ---------------------------------------------------------------- level
	public static XObject[] objList;
	public static XHero curHero;
	public static XObject[] heros;
	public static short[] classAIIDs;
	public static byte[] classFlags;
	public static short[] actorInScreen;
	public static int pActorInScreen;
	public static short[] actorMyTeam;
	public static int pActorMyTeam;
	public static short[] actorMyKeyTeam;
	public static int pActorMyKeyTeam;
	public static short[] actorEnemyTeam;
	public static int pActorEnemyTeam;
	public static short[] actorEnemyKeyTeam;
	public static int pActorEnemyKeyTeam;
	public static short[] actorMidTeam;
	public static int pActorMidTeam;
	public static XBattleField curBF;
	public static CMap curMap;
	public static short[] cameraBox = new short[4];
	public static int cameraTX;
	public static int cameraTY;
	private static short[] lockBox;
	private static int followFlag;
	private static int shakePower;
	private static int shakeTime;
	private static int tintMode;
	private static int tintTime;

	// ---------------------------------------------------------------- images and animations
	/** Animation ids and MLG ids the loader can hold. */
	public static final int MAX_MLG = 128;
	public static Animation[] animations;
	public static ContractionMLG[] aniMlgs;
	public static SpriterAnimation[] SpriterPlayer;
	public static XTrap Menu_aniPlayer;
	public static short systemFaceAniID = 7;
	public static LibgdxImage number_Image;
	public static LibgdxImage shuziImg;
	public static Bitmap uipassnumber;
	public static Bitmap herowolf;
	public static Bitmap EquipImg;
	public static Bitmap shopcircleimg;
	public static LibgdxGraphics gl;
	public static MyFont myFont;
	private static Graphics g;

	// ---------------------------------------------------------------- controls
	public static int pointerX;
	public static int pointerY;
	public static int circleWidth;
	public static int circleHeight;
	public static int circleWidthEx;
	public static int circleHeightEx;
	public static boolean circledraw;
	public static boolean[] drawcontrolorNot;
	public static GameControlLeft leftControl;
	public static GameControlFire fireControl;
	public static GameControlCloseAttack closeAttackControl;
	public static GameControlTurn turnControl;
	public static GameControlAssault assaultControl;
	public static GameControlSkill skillControl;
	public static GameControlChangeWeapon changeweaponControl;
	public static GameControlWeapon weaponControl;
	public static GameControlHeroUp heroupControl;
	public static GameControlPause pauseControl;
	public static ScreenTouch screenControl;

	// ---------------------------------------------------------------- HUD
	public static boolean TipsIsshow;
	public static int TipsshowTime;
	public static final int StandardTipsshowTime = 3000 / FPS_RATE;
	public static int TipsType;
	public static boolean showEffiAni;
	public static short showEffiActionID = -1;
	public static int drawNumEx;
	public static int comboNumEx;
	public static int combotime;
	public static int combotime1;
	public static int comboLevel;
	public static boolean iscombotime;

	// ---------------------------------------------------------------- sound
	public static boolean m_isMusicOn = true;
	public static boolean m_isEffectOn = true;
	public static boolean bMusicOn = true;
	public static boolean bDifOn;
	public static int curplaybgMusic;
	/** Background tracks: 0 menu and map, 1 level. */
	private static final String[] MUSIC = { "sound/music0.wav", "sound/music1.wav" };
	private static final int EFFECT_COUNT = 44;
	private static boolean musicLoaded;

	// ---------------------------------------------------------------- progress (saved)
	public static int HpbottleNum;
	public static int addLife;
	public static int Skill1Num;
	public static int Skill2Num;
	public static int TurnNum;
	public static int TurnTime;
	/** Transform seconds per Lineage[2] level. */
	public static int[] heroproperty = { 20, 30, 40, 50, 60, 70 };
	public static short[] Lineage;
	public static short[] systemVariates;
	public static short[] systemTasks;
	public static short[] systemTasksActorIDs;
	public static int[] GameLock;
	public static short[] weaponstate;
	public static int DemoWeaponex;
	public static boolean UnLockSkill;
	public static boolean[] useGiftWeapon;
	public static boolean buyGift;

	// ---------------------------------------------------------------- shop and per level
	public static int[] weaponprice = { 0, 1000, 2000, 3000, 4000 };
	public static boolean[] weapongift;
	public static int DemoWeapon = -1;
	public static int DemoTime;
	public static short weaponCountDown;
	public static boolean m_buyFromGameRun;
	public static int superKillernum;
	public static int useKillerskill;
	public static boolean buybottle;
	public static boolean UnlimitBullet;

	// ---------------------------------------------------------------- ads
	public static adconfig ad;
	public static boolean isAdsShow;

	// ---------------------------------------------------------------- trailers and scripts
	public static byte[][][] m_trailers;
	public static int m_currentTrailerID = -1;
	public static XObject m_currentTrailerCamera;
	public static short m_currentTrailerCameraActorID = -1;
	public static int m_currentTrailerTimerX3;
	public static short m_currentTrailerTimer;
	public static short trailerShowStrID = -1;
	public static int stsCounter;

	// ---------------------------------------------------------------- misc
	public static float bigMap_offset;
	public static Lists scoreList;
	public static String[][] scoreListValue = new String[0][];

	public CGame(Activity a) {
		context = a;
		myDialog = new MyDialog(a);
		myDialog.initDialogList();
	}

	/** Enters a state; heavy work is left to run() on the GL thread. */
	public static void setState(byte s) {
		gameState = s;
		switch (s) {
		case 2:
			GameUIindex = 0;
			break;
		case 19:
			destoryGameRun();
			setState((byte) 15);
			postMessage(MainActivity.SHOWBIGLEVEL, "true");
			playbgMusicLogic(false);
			break;
		}
	}

	/** One frame: the logic ticks due since the last frame, then the painting. */
	public void run() {
		if (!isRunning || gameState < 0) {
			return;
		}
		long now = System.currentTimeMillis();
		frames++;
		if (now - fpsTime >= 1000) {
			NowFps = Math.max(1, frames);
			frames = 0;
			fpsTime = now;
		}
		if (m_gamePauseEx) {
			m_gamePause = true;
			m_gamePauseEx = false;
		}
		isGamePause = false;
		switch (gameState) {
		case 0:
			boot();
			break;
		}
	}

	private static void postMessage(int what, Object obj) {
		Message msg = Message.obtain();
		msg.what = what;
		msg.obj = obj;
		MainActivity.handler.sendMessage(msg);
	}

	/** State 0: the global data, then the main menu. */
	private static void boot() {
		if (!globelDataisLoad) {
			initProgress();
			String[] effects = new String[EFFECT_COUNT];
			for (int i = 0; i < EFFECT_COUNT; i++) {
				effects[i] = "sound/effect" + i + ".wav";
			}
			MainActivity.GameMusic.LoadEffectMusicAssertPath(effects, context);
			MainActivity.GameMusic.LoadBackGroundAssert(MUSIC, context, new boolean[] { true, true });
			musicLoaded = true;
			ad = new adconfig("bin/adconfig.xml");
			myFont = new MyFont();
			g = new Graphics();
			g.setGraphics(new Canvas(), new Paint());
			animations = new Animation[animationCount("bin/animation.bin")];
			aniMlgs = new ContractionMLG[MAX_MLG];
			SpriterPlayer = new SpriterAnimation[animations.length];
			number_Image = new LibgdxImage("bin/ui/number.png");
			uipassnumber = Tools.loaduiImage("uipassnumber");
			GameMainMenuFrom.loadAnimationSource();
			globelDataisLoad = true;
		}
		postMessage(MainActivity.SHOWMAINMENU, "true");
		setState((byte) 2);
		playbgMusicLogic(false);
	}

	/** Progress before any save is read: chapter 0 open, no weapon bought but the first. */
	private static void initProgress() {
		HpbottleNum = 3;
		addLife = 1;
		Skill1Num = 3;
		Skill2Num = 3;
		TurnNum = 3;
		Lineage = new short[5];
		TurnTime = heroproperty[0] * 1000 / FPS_RATE;
		systemVariates = new short[32];
		systemTasks = new short[32];
		systemTasksActorIDs = new short[32];
		GameLock = new int[] { 0, -1, -1, -1, -1, -1, -1, -1 };
		weaponstate = new short[] { 1, -1, -1, -1, -1 };
		drawcontrolorNot = new boolean[7];
		useGiftWeapon = new boolean[] { true, true, true, true, true };
		weapongift = new boolean[5];
		UnLockSkill = false;
		buyGift = false;
		heros = new XObject[1];
	}

	private static int animationCount(String file) {
		try {
			DataInputStream in = new DataInputStream(Gdx.files.internal(file).read());
			int n = in.readShort();
			in.close();
			return n;
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * Reads the animations ids from file into dst and loads the MLG banks they use. The file is
	 * {short count; int offsets[count + 1]} and then the records, each id spanning offsets[id] to
	 * offsets[id + 1] counted from the end of the header. gdx makes the banks draw through libGDX
	 * (the game view) rather than on an Android canvas (the menu).
	 */
	public static void loadAnimation(String file, int[] ids, Animation[] dst, ContractionMLG[] mlgs, boolean gdx) {
		try {
			DataInputStream in = new DataInputStream(Gdx.files.internal(file).read());
			int count = in.readShort();
			int[] offsets = new int[count + 1];
			for (int i = 0; i <= count; i++) {
				offsets[i] = in.readInt();
			}
			byte[] data = new byte[offsets[count]];
			in.readFully(data);
			in.close();
			long[] flag = new long[(mlgs.length + 63) / 64];
			for (int id : ids) {
				if (offsets[id] < offsets[id + 1]) {
					dst[id] = Animation.read(new DataInputStream(new java.io.ByteArrayInputStream(data, offsets[id], offsets[id + 1] - offsets[id])));
					dst[id].getMLGFlag(flag);
				}
			}
			for (int m = 0; m < mlgs.length; m++) {
				if ((flag[m / 64] & (1L << (m % 64))) != 0 && (mlgs[m] == null || mlgs[m].isGdx() != gdx)) {
					mlgs[m] = new ContractionMLG(m, gdx);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		Animation.setMlgs(mlgs);
	}

	// ---------------------------------------------------------------- sound

	/** Starts the background music: resume the current track, or pick the one of this screen. */
	public static void playbgMusicLogic(boolean resume) {
		if (!m_isMusicOn || !musicLoaded) {
			return;
		}
		if (!resume) {
			int track = gameState <= 2 || gameState == 15 ? 0 : 1;
			if (track != curplaybgMusic) {
				pausebgMusicLogic();
				curplaybgMusic = track;
			}
		}
		if (MainActivity.GameMusic.getBackGroudMusic(curplaybgMusic) != null
				&& !MainActivity.GameMusic.bgMusicisplay(curplaybgMusic)) {
			MainActivity.GameMusic.playBgMusic(curplaybgMusic);
		}
	}

	public static void pausebgMusicLogic() {
		if (musicLoaded) {
			MainActivity.GameMusic.pauseBgMusic(curplaybgMusic);
		}
	}

	/** Once the screen is unlocked, music that should play and does not is started again. */
	public void checkScreenLock() {
		if (m_isMusicOn && MainActivity.isResume && musicLoaded && !MainActivity.isScreenLocked(context)
				&& MainActivity.GameMusic.getBackGroudMusic(curplaybgMusic) != null
				&& !MainActivity.GameMusic.bgMusicisplay(curplaybgMusic)) {
			playbgMusicLogic(true);
		}
	}

	// ---------------------------------------------------------------- menu

	/** The main menu's exit: the yes/no tip, whose yes ends the game. */
	public void dialogexit() {
		MyDialog.MyDialogIndex = 9;
		postMessage(MainActivity.SHOWDIALOGTIP, MainActivity.getResString(R.string.sure_exit_game2));
	}

	public static String getLanguageEnv() {
		return Locale.getDefault().getLanguage() + "-" + Locale.getDefault().getCountry();
	}

	/** digits left-padded with '0' to n characters. */
	public static String getNumString(String digits, int n) {
		StringBuilder s = new StringBuilder(digits);
		while (s.length() < n) {
			s.insert(0, '0');
		}
		return s.toString();
	}

	public static void getScore() {
		scoreList = new Lists(scoreListValue.length, 5);
	}

	public static void destroyBitmap(Bitmap b) {
		if (b != null) {
			b.recycle();
		}
	}

	public static void destroyBitmap1(Bitmap[] a) {
		if (a != null) {
			for (Bitmap b : a) {
				destroyBitmap(b);
			}
		}
	}

	// ---------------------------------------------------------------- progress

	public static void saveLevel() {
		game.rms.Record.saveToRMS("RMS_GAMEgg", 1);
	}

	/** Weapon w becomes a gift: usable now, taken back at the level's end unless bought. */
	public static void addGiftWeapon(int w) {
		weapongift[w] = true;
		if (weaponstate[w] == -1) {
			weaponstate[w] = 1;
		}
	}

	/** keep: the weapon was bought, only its gift mark goes; else a gifted weapon is taken back. */
	public static void clearGiftWeapon(int w, boolean keep) {
		if (!keep && weapongift[w]) {
			weaponstate[w] = -1;
			int pocket = isGotgiftweaponInpocket(w);
			if (pocket >= 0) {
				XHero.weaponInpacket[pocket] = -1;
			}
			if (XHero.weaponKind == w) {
				XHero.weaponKind = 0;
			}
		}
		weapongift[w] = false;
	}

	public static boolean isGotgiftweapon(int w) {
		return weapongift[w];
	}

	public static int isGotgiftweaponInpocket(int w) {
		for (int i = 0; i < XHero.weaponInpacket.length; i++) {
			if (XHero.weaponInpacket[i] == w) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Raises attribute order (1..4) by amount up to level 5, or all of them to 5; Lineage[0] is
	 * the overall level, a fifth of their sum.
	 */
	public static void addHeroLineage(boolean all, int order, int amount) {
		for (int i = 1; i < Lineage.length; i++) {
			if (all) {
				Lineage[i] = 5;
			} else if (i == order) {
				Lineage[i] = (short) Math.min(5, Lineage[i] + amount);
			}
		}
		Lineage[0] = (short) Math.min(4, (Lineage[1] + Lineage[2] + Lineage[3] + Lineage[4]) / 5);
		TurnTime = heroproperty[Lineage[2]] * 1000 / FPS_RATE;
	}

	// ---------------------------------------------------------------- ads

	public static void doAds(int x, int y) {
	}

	public static void exitAds() {
		isAdsShow = false;
		XAds.ads_id = -1;
	}

	public static void setadsbegin(boolean show, int kind) {
		isAdsShow = show;
	}

	// ---------------------------------------------------------------- level

	/** Schedules level levelId; run() loads it on the GL thread once form 0 shows. */
	public static void setLoadInfo(int levelId) {
		loadLevelID = levelId;
		gameState = 3;
	}

	public static void destoryGameRun() {
	}

	public static void releaseUIControl() {
	}

	public static XObject getObject(int actorId) {
		if (objList == null || actorId < 0 || actorId >= objList.length) {
			return null;
		}
		return objList[actorId];
	}

	public static XObject createObject(XObject template, boolean b) {
		return null;
	}

	/** Operators: 0 &gt;, 1 &gt;=, 2 ==, 3 &lt;=, 4 &lt;, 5 !=. */
	public static boolean compare(int v, int op, int target) {
		switch (op) {
		case 0:
			return v > target;
		case 1:
			return v >= target;
		case 2:
			return v == target;
		case 3:
			return v <= target;
		case 4:
			return v < target;
		default:
			return v != target;
		}
	}

	public static short CombineShort(byte hi, byte lo) {
		return (short) (((hi & 0xFF) << 8) | (lo & 0xFF));
	}

	public static void setLockBox(short[] box, int flag) {
		lockBox = box;
	}

	public static void setFollowFlag(int flag) {
		followFlag = flag;
	}

	public static void setSysShakeScreen(int power, int ms) {
		shakePower = power;
		shakeTime = ms / FPS_RATE;
	}

	public static void setBlackWhiteRed(int time, int mode) {
		tintTime = time;
		tintMode = mode;
	}

	public static void clearEfficecy() {
		shakeTime = 0;
		tintTime = 0;
	}

	public static int getTrailerIDByCameraID(int actorId) {
		return -1;
	}

	public static void initObjectScript(XObject o) {
	}

	public static void scanScript(XObject o) {
	}

	public static boolean drawPublicFrame(Graphics g, byte type, int index, int x, int y) {
		return false;
	}

	public static void drawImage(Graphics g, LibgdxImage img, int sx, int sy, int w, int h, int x, int y, int anchor, int transform) {
		img.draw(sx, sy, w, h, transform, x, y, anchor);
	}

	public static void drawFont(Graphics g, String s, int[] block, int anchor) {
		myFont.drawString(s, block[1], block[2], anchor);
	}

	public static void intGetMessage(int type, String text, int color, int color2) {
	}
}
