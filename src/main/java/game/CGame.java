package game;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Message;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.MyGame;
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

import game.XObj.Bullet;
import game.XObj.Goods;
import game.XObj.XAds;
import game.XObj.XBattleField;
import game.XObj.XDestructible;
import game.XObj.XDinosuar;
import game.XObj.XEnemy;
import game.XObj.XHero;
import game.XObj.XLevel;
import game.XObj.XNpc;
import game.XObj.XObject;
import game.XObj.XSysScript;
import game.XObj.XSysTrailer;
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
	/** setBlackWhiteRed's modes 0 black, 1 white, 2 red, half see-through. */
	private static final int[] TINTS = { 0x80000000, 0x80ffffff, 0x80ff0000 };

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
		case 17:
			postMessage(MainActivity.SHOWWEAPON, "true");
			break;
		case 19:
			// Back to the chapter map; the level stays loaded until the next one or the end, as
			// the GL thread may still be painting it.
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
			// A window that spans a stall (the first frame, or frames stopped behind the forms)
			// measures nothing.
			if (now - fpsTime < 2000) {
				NowFps = Math.max(1, frames);
			}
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
		case 3:
			loadLevel(loadLevelID);
			break;
		case 4:
		case 8:
		case 9:
		case 12:
		case 17:
		case 18:
		case 40:
			if (lastTime == 0) {
				lastTime = now;
			}
			tickTime = Math.min(tickTime + now - lastTime, 5 * FPS_RATE);
			lastTime = now;
			while (tickTime >= FPS_RATE) {
				tickTime -= FPS_RATE;
				logic();
			}
			paint();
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
			tileImage = new LibgdxImage("bin/map/tiles.png");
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
		XHero.weaponInpacket = new short[] { 0, -1 };
		XHero.weaponKind = 0;
		XHero.weaponKindEx = -1;
		XHero.money = 1000;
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
		postMessage(MainActivity.SHOWDIALOGTIP, MainActivity.getResString(R.string.sure_exit_game));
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

	/**
	 * A tap on the in-level ad while it offers something (actions 0-7: an even one plays, the odd
	 * one after it waits) selects the odd action, which XAds turns into a purchase request.
	 */
	public static void doAds(int x, int y) {
		if (!isAdsShow || objList == null) {
			return;
		}
		for (XObject o : objList) {
			if (o instanceof XAds && o.baseInfo[7] < 8
					&& Tools.isPointInRect(x + cameraTX, y + cameraTY, o.getCollisionBox())) {
				XAds.ads_id = o.baseInfo[7] | 1;
			}
		}
	}

	public static void exitAds() {
		isAdsShow = false;
		XAds.ads_id = -1;
	}

	/** Shows the in-level ad: kind 1 the potions (ad 6), else the first weapon not owned (ads 0, 2). */
	public static void setadsbegin(boolean show, int kind) {
		isAdsShow = show;
		XAds.ads_id = !show ? -1 : kind == 1 ? 6 : weaponstate[3] == -1 ? 0 : 2;
	}

	// ---------------------------------------------------------------- level

	/** Schedules level levelId; run() loads it on the GL thread once form 0 shows. */
	public static void setLoadInfo(int levelId) {
		loadLevelID = levelId;
		gameState = 3;
	}

	/**
	 * State 3: reads bin/levelN.bin = {short classCount; per class short aiId, byte flags}, the
	 * map (see CMap), {short actorCount; per actor short length, short baseInfo[length]}; the
	 * actor id baseInfo[1] is its objList index. Then the controls, and play (state 4).
	 */
	public static void loadLevel(int id) {
		destoryGameRun();
		try {
			DataInputStream in = new DataInputStream(Gdx.files.internal("bin/level" + id + ".bin").read());
			int n = in.readShort();
			classAIIDs = new short[n];
			classFlags = new byte[n];
			for (int i = 0; i < n; i++) {
				classAIIDs[i] = in.readShort();
				classFlags[i] = in.readByte();
			}
			curMap = new CMap(in, tileImage);
			short[][] infos = new short[in.readShort()][];
			int[] ids = new int[infos.length + 1];
			ids[infos.length] = systemFaceAniID;
			for (int i = 0; i < infos.length; i++) {
				infos[i] = new short[in.readShort()];
				for (int j = 0; j < infos[i].length; j++) {
					infos[i][j] = in.readShort();
				}
				ids[i] = Math.max(0, infos[i][6]);
			}
			readScripts(in);
			in.close();
			loadAnimation("bin/animation.bin", ids, animations, aniMlgs, true);
			for (short[] info : infos) {
				// Bone animations (class flag 64): spriter/ID.scml, its images packed on the GL thread.
				if ((classFlags[info[0]] & XObject.FL_CLASS_IS_ISBONEANI) != 0 && SpriterPlayer[info[6]] == null) {
					SpriterPlayer[info[6]] = new SpriterAnimation(MyGame.batch);
					SpriterPlayer[info[6]].load("spriter/" + info[6] + ".scml");
					if (Gdx.gl != null) {
						SpriterPlayer[info[6]].loadTexture();
					}
				}
			}
			levelActors = infos.length;
			objList = new XObject[infos.length + MAX_CLONES];
			for (short[] info : infos) {
				objList[info[1]] = newObject(classAIIDs[info[0]]);
			}
			for (short[] info : infos) {
				objList[info[1]].init(info);
				if (objList[info[1]] instanceof XHero) {
					curHero = (XHero) objList[info[1]];
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		heros = new XObject[] { curHero };
		for (XObject o : objList) {
			if (o != null && !(o instanceof XBattleField) && getObject(o.baseInfo[20]) instanceof XBattleField) {
				((XBattleField) getObject(o.baseInfo[20])).registerObject(o);
			}
		}
		curLevelID = id;
		levelTime = 0;
		comboNumEx = combotime = combotime1 = comboLevel = 0;
		iscombotime = false;
		// The hero's transform, combo and dash, and presses queued on the controls, stay with
		// the level that ends.
		XHero.isheroTurn = false;
		XHero.heroTurnback = false;
		XHero.heroTurntime = 0;
		XHero.hurtEnemyNumber = 0;
		XHero.begintime = false;
		XHero.isChongfeng = -1;
		XHero.Click2Click2time = -1;
		XNpc.canbeclick = false;
		XNpc.clickINdex = -1;
		GameControlFire.isClickDown = GameControlCloseAttack.isClickDown = GameControlSkill.isClickDown = -1;
		GameControlTurn.isClickDown = GameControlAssault.isClickDown = GameControlChangeWeapon.isClickDown = -1;
		m_gamePause = false;
		GameRunNoUI = false;
		XLevel.levelResult = XLevel.LR_NONE;
		DemoTime = 0;
		DemoWeapon = -1;
		TipsIsshow = false;
		showEffiAni = false;
		for (int i = 0; i < drawcontrolorNot.length && id > 0; i++) {
			drawcontrolorNot[i] = true;
		}
		createControls();
		lockBox = null;
		followCamera();
		buildLists();
		for (XObject o : objList) {
			if (o instanceof XLevel && o.property[XLevel.PRO_OBJ_START_FIELD] >= 0
					&& getObject(o.property[XLevel.PRO_OBJ_START_FIELD]) instanceof XBattleField) {
				((XBattleField) getObject(o.property[XLevel.PRO_OBJ_START_FIELD])).active();
			}
		}
		setState((byte) 4);
		playbgMusicLogic(false);
	}

	/** The map tiles, one image for every level of this activity, so its texture is made once. */
	private static LibgdxImage tileImage;

	/** Room in objList for the clones that createObject makes. */
	private static final int MAX_CLONES = 64;

	/** The Java class of an actor by its class AI id. */
	private static XObject newObject(int ai) {
		switch (ai) {
		case 0:
			return new XHero();
		case 1: case 2: case 15: case 16: case 17: case 20: case 22: case 60: case 65: case 68: case 69:
		case 72: case 73: case 74:
			return new XEnemy();
		case 23: case 36: case 38: case 39: case 40: case 43:
			return new XNpc();
		case 24: case 32: case 61: case 77:
			return new XTrap();
		case 42:
			return new XAds();
		case 50: case 51: case 52:
			return new XDinosuar();
		case 10:
			return new XSysScript();
		case 11:
			return new XSysTrailer();
		case 12:
			return new XBattleField();
		case 13:
			return new XLevel();
		case 3: case 4: case 5: case 25: case 26: case 27: case 28: case 29: case 30: case 55:
			return new XDestructible();
		default:
			return new Goods();
		}
	}

	/** The touch controls on the hero, placed on the 800x480 screen. */
	private static void createControls() {
		releaseUIControl();
		String ui = "bin/ui/";
		leftControl = new GameControlLeft(context, 110, 370, curHero, false, ui + "pad_press.png", ui + "pad.png", ui + "pad_knob.png");
		closeAttackControl = new GameControlCloseAttack(context, 720, 400, curHero, true, null, ui + "attack_press.png", ui + "attack.png", ui + "attack_cover.png");
		fireControl = new GameControlFire(context, 620, 420, curHero, true, null, ui + "fire_press.png", ui + "fire.png", ui + "fire_cover.png");
		turnControl = new GameControlTurn(context, 740, 300, curHero, false, ui + "turn_press.png", ui + "turn.png", null, ui + "turn_cover.png");
		assaultControl = new GameControlAssault(context, 640, 320, curHero, false, null, ui + "skill1_press.png", ui + "skill1.png", ui + "skill1_cover.png");
		skillControl = new GameControlSkill(context, 540, 400, curHero, false, ui + "skill2_press.png", ui + "skill2.png", null, ui + "skill2_cover.png");
		changeweaponControl = new GameControlChangeWeapon(context, 740, 200, curHero, false, null, ui + "weapon_press.png", ui + "weapon.png");
		weaponControl = new GameControlWeapon(context, 640, 40, curHero, false, ui + "shop_press.png", ui + "shop.png", null);
		heroupControl = new GameControlHeroUp(context, 540, 40, curHero, false, null, ui + "heroup_press.png", ui + "heroup.png", ui + "heroup_cover.png");
		pauseControl = new GameControlPause(context, 750, 40, curHero, false, ui + "pause_press.png", ui + "pause.png", null);
		screenControl = new ScreenTouch(curHero, new int[] { 0, 0, 800, 480 });
	}

	/** Level resources: actors, map, bullets; nothing loaded is fine. */
	public static void destoryGameRun() {
		if (objList != null) {
			for (XObject o : objList) {
				if (o != null) {
					o.dispose();
				}
			}
		}
		objList = null;
		for (int i = 0; SpriterPlayer != null && i < SpriterPlayer.length; i++) {
			if (SpriterPlayer[i] != null) {
				SpriterPlayer[i].dispose();
				SpriterPlayer[i] = null;
			}
		}
		curHero = null;
		curMap = null;
		curBF = null;
		pActorInScreen = pActorMyTeam = pActorMyKeyTeam = pActorEnemyTeam = pActorEnemyKeyTeam = pActorMidTeam = 0;
		Bullet.bullets.clear();
	}

	public static void releaseUIControl() {
		if (leftControl != null) {
			// The long-press threads of fire and melee stop pressing once reset.
			fireControl.resetControl();
			closeAttackControl.resetControl();
			leftControl.releaseImage();
			fireControl.releaseImage();
			closeAttackControl.releaseImage();
			turnControl.releaseImage();
			assaultControl.releaseImage();
			skillControl.releaseImage();
			changeweaponControl.releaseImage();
			weaponControl.releaseImage();
			heroupControl.releaseImage();
			pauseControl.releaseImage();
		}
		leftControl = null;
		fireControl = null;
		closeAttackControl = null;
		turnControl = null;
		assaultControl = null;
		skillControl = null;
		changeweaponControl = null;
		weaponControl = null;
		heroupControl = null;
		pauseControl = null;
	}

	/** One logic tick of play: timers, actors, activation, camera and the lists of who is where. */
	public static void logic() {
		if (gameState == 12 && scriptObject != null) {
			runScript();
		}
		if (m_gamePause || (gameState != 4 && gameState != 8 && gameState != 9) || objList == null) {
			return;
		}
		if (gameState == 9) {
			trailerTick();
			followCamera();
			return;
		}
		if (scriptObject != null) {
			runScript();
		}
		gameTimer++;
		levelTime++;
		stsCounter++;
		if (XHero.Click2Click2time >= 0) {
			XHero.Click2Click2time++;
		}
		if (TipsshowTime > 0 && --TipsshowTime == 0) {
			TipsIsshow = false;
		}
		if (DemoTime > 0 && --DemoTime == 0) {
			systemVariates[15] = (short) DemoWeapon;
			m_gamePause = true;
			postMessage(MainActivity.SHOWBUYUSEWEAPON, MainActivity.getResString(R.string.buytips));
		}
		if (weaponCountDown > 0 && --weaponCountDown == 0 && (weaponstate[3] == -1 || weaponstate[4] == -1)) {
			setadsbegin(true, 0);
		}
		if (messageTime > 0) {
			messageTime--;
		}
		if (showEffiAni && ++effiTime >= 1000 / FPS_RATE) {
			showEffiAni = false;
			effiTime = 0;
		}
		if (shakeTime > 0) {
			shakeTime--;
		}
		if (tintTime > 0) {
			tintTime--;
		}
		XObject[] list = objList;
		for (int i = 0; i < list.length && list == objList; i++) {
			XObject o = list[i];
			if (o == null) {
				continue;
			}
			if (o.checkFlag(XObject.FL_DO_LOGIC)) {
				// The sequence moves first, so a hurt or die action set this tick by another actor
				// is not over before it is seen.
				o.updateAnimation();
				boolean done = o.action();
				if (o instanceof XSysTrailer && done && m_currentTrailerID >= 0) {
					startTrailer();
					return;
				}
				if (o instanceof XLevel && XLevel.levelResult != XLevel.LR_NONE) {
					levelEnd();
					return;
				}
				if (o instanceof XBattleField && done) {
					lockBox = null;
					followFlag = 0;
					XObject next = getObject(o.property[XBattleField.PRO_NEXT_FIELD]);
					if (next instanceof XBattleField) {
						((XBattleField) next).active();
					}
				}
			} else if (!o.checkFlag(XObject.FL_DEAD) && o.baseInfo[20] < 0 && !(o instanceof XBattleField) && activates(o)) {
				o.activeMyself();
			}
		}
		followCamera();
		buildLists();
	}

	/** Activation of a dormant actor by its active type (baseInfo[17]). */
	private static boolean activates(XObject o) {
		switch (o.baseInfo[17]) {
		case XObject.AT_ACTIVE_ZONE:
			return Tools.isRectIntersect(cameraBox, o.getActivateBox());
		case XObject.AT_LINK_OBJ_DIE:
			XObject link = getObject(o.baseInfo[18]);
			return link == null || link.checkFlag(XObject.FL_DEAD);
		case XObject.AT_TIME:
			return levelTime >= o.baseInfo[18] * 1000 / FPS_RATE;
		default:
			return false;
		}
	}

	/** A won level goes on to the next of its chapter; a chapter's last level or a fail shows the result. */
	private static void levelEnd() {
		if (XLevel.levelResult == XLevel.LR_WIN && !isChapterEnd(curLevelID)) {
			cGame.myLittleLevelID++;
			setLoadInfo(curLevelID + 1);
		} else {
			m_gamePause = true;
			postMessage(MainActivity.SHOWTIMEUP, "true");
		}
	}

	/** The last level of each chapter: 3, 7, 11, 14, 18, 23, 27 and 32. */
	public static boolean isChapterEnd(int level) {
		return level == 3 || level == 7 || level == 11 || level == 14 || level == 18 || level == 23
				|| level == 27 || level == 32;
	}

	/** The camera on the hero (or the trailer camera), inside the map and the lock box. */
	private static void followCamera() {
		XObject on = gameState == 9 && m_currentTrailerCamera != null ? m_currentTrailerCamera : curHero;
		if (on == null || curMap == null) {
			return;
		}
		int left = 0, top = 0, right = curMap.getMapWidth(), bottom = curMap.getMapHeight();
		if (lockBox != null) {
			left = Math.max(left, lockBox[0]);
			top = Math.max(top, lockBox[1]);
			right = Math.min(right, Math.max(lockBox[2], left + S_WIDTH));
			bottom = Math.min(bottom, Math.max(lockBox[3], top + S_HEIGHT));
		}
		cameraTX = Math.max(left, Math.min(on.baseInfo[8] - S_WIDTH_HALF, right - S_WIDTH));
		cameraTY = Math.max(top, Math.min(on.baseInfo[9] - S_HEIGHT_HALF, bottom - S_HEIGHT));
		cameraBox[0] = (short) cameraTX;
		cameraBox[1] = (short) cameraTY;
		cameraBox[2] = (short) (cameraTX + S_WIDTH);
		cameraBox[3] = (short) (cameraTY + S_HEIGHT);
	}

	/** The actors in sight and the team lists, by their flags. */
	private static void buildLists() {
		int n = objList.length;
		if (actorInScreen == null || actorInScreen.length < n) {
			actorInScreen = new short[n];
			actorMyTeam = new short[n];
			actorMyKeyTeam = new short[n];
			actorEnemyTeam = new short[n];
			actorEnemyKeyTeam = new short[n];
			actorMidTeam = new short[n];
		}
		pActorInScreen = pActorMyTeam = pActorMyKeyTeam = pActorEnemyTeam = pActorEnemyKeyTeam = pActorMidTeam = 0;
		for (short i = 0; i < n; i++) {
			XObject o = objList[i];
			if (o == null || o.checkFlag(XObject.FL_DEAD)) {
				continue;
			}
			if ((o.checkFlag(XObject.FL_DO_LOGIC) || o.checkFlag(XObject.FL_VISIBLE))
					&& Tools.isPointInRect(o.baseInfo[8], o.baseInfo[9], cameraBox[0] - 100, cameraBox[1] - 100, cameraBox[2] + 100, cameraBox[3] + 100)) {
				actorInScreen[pActorInScreen++] = i;
			}
			if (o.checkFlag(XObject.FL_MY_TEAM)) {
				actorMyTeam[pActorMyTeam++] = i;
			}
			if (o.checkFlag(XObject.FL_MY_KEY_TEAM)) {
				actorMyKeyTeam[pActorMyKeyTeam++] = i;
			}
			if (o.checkFlag(XObject.FL_ENEMY_TEAM)) {
				actorEnemyTeam[pActorEnemyTeam++] = i;
			}
			if (o.checkFlag(XObject.FL_ENEMY_KEY_TEAM)) {
				actorEnemyKeyTeam[pActorEnemyKeyTeam++] = i;
			}
			if (o.checkFlag(XObject.FL_MID_TEAM)) {
				actorMidTeam[pActorMidTeam++] = i;
			}
		}
	}

	/** The visible actors of a frame, and their painting order: layer, then y. */
	private static final java.util.ArrayList<XObject> shown = new java.util.ArrayList<XObject>();
	private static final java.util.Comparator<XObject> BY_LAYER_AND_Y = new java.util.Comparator<XObject>() {
		public int compare(XObject a, XObject b) {
			return a.baseInfo[4] != b.baseInfo[4] ? a.baseInfo[4] - b.baseInfo[4] : a.baseInfo[9] - b.baseInfo[9];
		}
	};

	/** The map, the visible actors by layer and y, the HUD and the controls. */
	private static void paint() {
		if (objList == null || curMap == null) {
			return;
		}
		int sx = shakeTime > 0 ? Tools.random(-shakePower, shakePower) : 0;
		curMap.paint(cameraTX + sx, cameraTY);
		shown.clear();
		for (XObject o : objList) {
			if (o != null && o.checkFlag(XObject.FL_VISIBLE)) {
				shown.add(o);
			}
		}
		java.util.Collections.sort(shown, BY_LAYER_AND_Y);
		for (XObject o : shown) {
			o.paint(g, o.baseInfo[8] - cameraTX + sx, o.baseInfo[9] - cameraTY);
		}
		if (tintTime > 0) {
			// setBlackWhiteRed's flash over the world, drawn as a shape outside the sprite batch.
			LibgdxGraphics.Batch.end();
			Tools.fillPolygon(g, 0, 0, S_WIDTH, S_HEIGHT, TINTS[tintMode]);
			LibgdxGraphics.Batch.begin();
		}
		if (curHero != null) {
			myFont.drawString("HP " + curHero.property[XObject.PRO_OBJ_HP] + "/" + curHero.property[XObject.PRO_OBJ_MAXHP]
					+ "  MP " + curHero.property[XObject.PRO_OBJ_MP] + "  $" + XHero.money + "  lives " + addLife
					+ "  potions " + HpbottleNum + "  skills " + Skill1Num + "/" + Skill2Num + "/" + TurnNum, 10, 10, 20);
			if (showEffiAni) {
				myFont.drawString("Combo rank " + (showEffiActionID + 1), 790, 120, 24);
			}
		}
		if (messageTime > 0 && curHero != null) {
			myFont.drawString(message, curHero.baseInfo[8] - cameraTX, curHero.baseInfo[9] - cameraTY - 120 + messageTime, 17);
		}
		if (gameState == 9 && trailerShowStrID >= 0 && trailerShowStrID < captions.length) {
			String c = captions[trailerShowStrID];
			myFont.drawString(c.substring(0, Math.min(c.length(), stsCounter)), 400, 440, 17);
		}
		if (TipsIsshow) {
			myFont.drawString(MainActivity.getResString(TipsType == 0 ? R.string.giftget : R.string.nomoremoney1), 400, 120, 17);
		}
		if (DemoTime > 0) {
			myFont.drawString("" + DemoTime * FPS_RATE / 1000, 400, 60, 17);
		}
		if (!GameRunNoUI && leftControl != null) {
			if (drawcontrolorNot[0]) {
				leftControl.draw(null);
			}
			if (drawcontrolorNot[1]) {
				closeAttackControl.draw(null);
			}
			if (drawcontrolorNot[2]) {
				fireControl.draw(null);
			}
			if (drawcontrolorNot[3]) {
				turnControl.draw(null);
			}
			if (drawcontrolorNot[4]) {
				assaultControl.draw(null);
			}
			if (drawcontrolorNot[5]) {
				skillControl.draw(null);
			}
			if (drawcontrolorNot[6]) {
				changeweaponControl.draw(null);
			}
			weaponControl.draw(null);
			heroupControl.draw(null);
			pauseControl.draw(null);
		}
	}

	public static XObject getObject(int actorId) {
		if (objList == null || actorId < 0 || actorId >= objList.length) {
			return null;
		}
		return objList[actorId];
	}

	/** Actors read with the level; the slots above them hold the clones. */
	private static int levelActors;

	/** A run-time copy of a level actor, of the same class, under a free or dead clone's actor id. */
	public static XObject createObject(XObject template, boolean b) {
		for (int i = objList.length - 1; i >= levelActors; i--) {
			if (objList[i] == null || objList[i].checkFlag(XObject.FL_DEAD)) {
				XObject o = newObject(classAIIDs[template.baseInfo[0]]);
				short[] info = template.baseInfo.clone();
				info[1] = (short) i;
				objList[i] = o;
				o.init(info);
				return o;
			}
		}
		return null;
	}

	// ---------------------------------------------------------------- trailers and scripts

	/** Trailer captions by text id (trailerShowStrID), typed out by stsCounter. */
	private static String[] captions = new String[0];
	/** Per trailer, the camera actor and the actor of each timeline. */
	private static short[] trailerCameras = new short[0];
	private static short[][] trailerActors = new short[0][];
	/** Per script id: the condition bytes and the conduct bytes of each of its sub-scripts. */
	private static byte[][][] scriptConditions = new byte[0][][];
	private static byte[][][] scriptConducts = new byte[0][][];
	/** The object whose conducts run (state 8), its sub-script, where they are and what they wait for. */
	private static XObject scriptObject;
	private static int scriptSub;
	private static int scriptPc;
	private static int scriptWait;
	private static final int WAIT_NONE = 0, WAIT_TEXT = 1, WAIT_MOVE = 2, WAIT_TICKS = 3, WAIT_TAP = 4, WAIT_SHOP = 5, WAIT_TRAILER = 6;

	/**
	 * After the actors, a level holds {short trailerCount; per trailer short cameraActorId, short
	 * timelineCount, per timeline short actorId, short length, byte keyFrames[length]} and {short
	 * scriptCount; per script short subCount, per sub-script short n, byte conditions[n], short m,
	 * byte conducts[m]} and, where its trailers have captions, {short n; per caption a short length
	 * and UTF-8 text}; a level without them ends after its actors.
	 */
	private static void readScripts(DataInputStream in) throws java.io.IOException {
		scriptObject = null;
		m_currentTrailerCamera = null;
		m_currentTrailerID = -1;
		trailerShowStrID = -1;
		trailerCameras = new short[0];
		scriptConditions = new byte[0][][];
		captions = new String[0];
		if (in.available() == 0) {
			return;
		}
		int n = in.readShort();
		m_trailers = new byte[n][][];
		trailerCameras = new short[n];
		trailerActors = new short[n][];
		for (int t = 0; t < n; t++) {
			trailerCameras[t] = in.readShort();
			m_trailers[t] = new byte[in.readShort()][];
			trailerActors[t] = new short[m_trailers[t].length];
			for (int i = 0; i < m_trailers[t].length; i++) {
				trailerActors[t][i] = in.readShort();
				m_trailers[t][i] = new byte[in.readShort()];
				in.readFully(m_trailers[t][i]);
			}
		}
		n = in.readShort();
		scriptConditions = new byte[n][][];
		scriptConducts = new byte[n][][];
		for (int s = 0; s < n; s++) {
			int subs = in.readShort();
			scriptConditions[s] = new byte[subs][];
			scriptConducts[s] = new byte[subs][];
			for (int i = 0; i < subs; i++) {
				scriptConditions[s][i] = new byte[in.readShort()];
				in.readFully(scriptConditions[s][i]);
				scriptConducts[s][i] = new byte[in.readShort()];
				in.readFully(scriptConducts[s][i]);
			}
		}
		if (in.available() > 0) {
			captions = new String[in.readShort()];
			for (int c = 0; c < captions.length; c++) {
				captions[c] = in.readUTF();
			}
		}
	}

	public static int getTrailerIDByCameraID(int actorId) {
		for (int t = 0; t < trailerCameras.length; t++) {
			if (trailerCameras[t] == actorId) {
				return t;
			}
		}
		return -1;
	}

	/** State 9: every actor of the trailer starts on its timeline. */
	private static void startTrailer() {
		m_currentTrailerTimerX3 = 0;
		m_currentTrailerTimer = 0;
		for (int i = 0; i < trailerActors[m_currentTrailerID].length; i++) {
			XObject o = getObject(trailerActors[m_currentTrailerID][i]);
			o.m_timelineIndex = i;
			o.m_currentKeyFrameIndex = 0;
		}
		trailerReturn = gameState;
		setState((byte) 9);
	}

	private static byte trailerReturn;

	/**
	 * A trailer tick: the actors at the current time (so key frames at time 0 take effect), then
	 * the clock and the caption typing advance. It ends when the camera's timeline has ended.
	 */
	private static void trailerTick() {
		for (XObject o : objList) {
			if (o != null && o.m_timelineIndex >= 0) {
				o.UpdateTrailer();
				o.updateAnimation();
			}
		}
		if (m_currentTrailerCamera.m_timelineIndex < 0) {
			trailerShowStrID = -1;
			for (XObject o : objList) {
				if (o != null) {
					o.m_timelineIndex = -1;
				}
			}
			setState(trailerReturn);
			return;
		}
		m_currentTrailerTimerX3++;
		m_currentTrailerTimer = (short) (m_currentTrailerTimerX3 / 3);
		stsCounter++;
	}

	/** The object's script (baseInfo[5], -1 none): its sub-scripts, none run yet. */
	public static void initObjectScript(XObject o) {
		o.isInScriptRunning = false;
		o.conditionIndex = 0;
		o.scanStartSubScriptID = 0;
		o.m_timelineIndex = -1;
		if (o.baseInfo[5] >= 0 && o.baseInfo[5] < scriptConditions.length) {
			o.currentConditions = scriptConditions[o.baseInfo[5]];
			o.currentConducts = scriptConducts[o.baseInfo[5]];
			o.curScriptConditions = new byte[o.currentConditions.length];
			o.initScriptInfo();
		}
	}

	/**
	 * Runs the first sub-script not yet run whose conditions all hold. Conditions: 0 hero in box
	 * (short x1, y1, x2, y2); 1 systemVariates[byte] op(byte) short; 2 live enemies op(byte)
	 * short; 3 levelTime op(byte) short; 4 actor(short) dead; 5 always.
	 */
	public static void scanScript(XObject o) {
		if (o.currentConditions == null || scriptObject != null) {
			return;
		}
		for (int i = o.scanStartSubScriptID; i < o.currentConditions.length; i++) {
			if (o.curScriptConditions[i] == 0 && holds(o.currentConditions[i])) {
				o.curScriptConditions[i] = 1;
				o.conditionIndex = (short) i;
				o.isInScriptRunning = true;
				scriptObject = o;
				scriptSub = i;
				scriptPc = 0;
				scriptWait = WAIT_NONE;
				setState((byte) 8);
				runScript();
				return;
			}
		}
	}

	private static boolean holds(byte[] c) {
		java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(c);
		while (b.hasRemaining()) {
			boolean ok;
			switch (b.get()) {
			case 0:
				ok = Tools.isPointInRect(curHero.baseInfo[8], curHero.baseInfo[9], b.getShort(), b.getShort(), b.getShort(), b.getShort());
				break;
			case 1:
				ok = compare(systemVariates[b.get()], b.get(), b.getShort());
				break;
			case 2:
				int live = 0;
				for (int i = 0; i < pActorEnemyTeam; i++) {
					live += objList[actorEnemyTeam[i]].checkFlag(XObject.FL_DEAD) ? 0 : 1;
				}
				ok = compare(live, b.get(), b.getShort());
				break;
			case 3:
				ok = compare(levelTime, b.get(), b.getShort());
				break;
			case 4:
				XObject a = getObject(b.getShort());
				ok = a == null || a.checkFlag(XObject.FL_DEAD);
				break;
			default:
				ok = true;
			}
			if (!ok) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Runs the conducts of the running sub-script until one waits or they end (back to state 4).
	 * Conducts: 0 end; 1 text (short length, UTF-8), shown by message 5 in state 8, waits for its
	 * dialog; 2 systemVariates[byte] = short; 3 task short id = short state (XHero.addTask); 4
	 * auto-move actor(short) to x, y (short) facing byte, waits until the moves end; 5 face of
	 * actor(short) = byte; 6 trailer camera actor(short) starts, waits until the trailer has
	 * played; 7 start battle field actor(short); 8 control byte on (byte 1) or off; 9 yes/no tip
	 * MyDialogIndex byte, text as 1 (message 17), waits for it; 10 wait short ticks; 11 wait for a
	 * tap (state 12); 12 the weapon-shop guide (state 17), waits until the shop is left; 13 the
	 * 'click me' NPC (XNpc): clickable (byte 1) or not, at answer byte (-1 none). A wait is first
	 * tested on the next tick.
	 */
	private static void runScript() {
		while (scriptObject != null) {
			switch (scriptWait) {
			case WAIT_TEXT:
				if (MyDialog.isshowtipdialog || MyDialog.isshowMessageDialog || MyDialog.isshowdialogtip) {
					return;
				}
				break;
			case WAIT_MOVE:
				if (XObject.autoMoveNumInScript > 0) {
					return;
				}
				break;
			case WAIT_TICKS:
				if (--scriptTicks > 0) {
					return;
				}
				break;
			case WAIT_TAP:
				if (screenControl.getPressState() != 1) {
					return;
				}
				setState((byte) 8);
				break;
			case WAIT_SHOP:
				if (gameState == 17 || gameState == 18) {
					return;
				}
				break;
			case WAIT_TRAILER:
				if (m_currentTrailerCamera != scriptTrailer || gameState == 9) {
					return;
				}
				break;
			}
			scriptWait = WAIT_NONE;
			java.nio.ByteBuffer b = java.nio.ByteBuffer.wrap(scriptObject.currentConducts[scriptSub]);
			if (scriptPc >= b.limit()) {
				endScript();
				return;
			}
			b.position(scriptPc);
			int op = b.get();
			switch (op) {
			case 1:
			case 9:
				if (op == 9) {
					MyDialog.MyDialogIndex = b.get();
				}
				byte[] bytes = new byte[b.getShort()];
				b.get(bytes);
				String text = new String(bytes, java.nio.charset.Charset.forName("UTF-8"));
				if (op == 9) {
					m_gamePause = true;
					MyDialog.isshowdialogtip = true;
					postMessage(MainActivity.SHOWDIALOGTIP, text);
				} else {
					if (systemVariates[11] <= 0 && systemVariates[17] == 3) {
						MyDialog.isshowMessageDialog = true;
					} else {
						MyDialog.isshowtipdialog = true;
					}
					setState((byte) 8);
					postMessage(MainActivity.SHOWTITLE, text);
				}
				scriptWait = WAIT_TEXT;
				break;
			case 2:
				systemVariates[b.get()] = b.getShort();
				break;
			case 3:
				int task = b.getShort();
				systemTasks[task] = b.getShort();
				XHero.addTask(task);
				break;
			case 4:
				XObject mover = getObject(b.getShort());
				mover.setAutoMove(b.getShort(), b.getShort(), b.get(), true);
				scriptWait = WAIT_MOVE;
				break;
			case 5:
				getObject(b.getShort()).setFaceInfo(b.get());
				break;
			case 6:
				scriptTrailer = getObject(b.getShort());
				((XSysTrailer) scriptTrailer).active();
				scriptWait = WAIT_TRAILER;
				break;
			case 7:
				((XBattleField) getObject(b.getShort())).active();
				break;
			case 8:
				drawcontrolorNot[b.get()] = b.get() == 1;
				break;
			case 10:
				scriptTicks = b.getShort();
				scriptWait = WAIT_TICKS;
				break;
			case 11:
				screenControl = new ScreenTouch(curHero, new int[] { 0, 0, 800, 480 });
				setState((byte) 12);
				scriptWait = WAIT_TAP;
				break;
			case 12:
				m_gamePause = true;
				setState((byte) 17);
				scriptWait = WAIT_SHOP;
				break;
			case 13:
				XNpc.canbeclick = b.get() == 1;
				XNpc.clickINdex = b.get();
				break;
			default:
				endScript();
				return;
			}
			scriptPc = b.position();
			if (scriptWait != WAIT_NONE) {
				return;
			}
		}
	}

	private static int scriptTicks;
	private static XObject scriptTrailer;

	private static void endScript() {
		scriptObject.isInScriptRunning = false;
		scriptObject = null;
		if (gameState == 8) {
			setState((byte) 4);
		}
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

	/**
	 * A frame of the public animation (systemFaceAniID). Type 0: the emote index (action index)
	 * above an object, or the speech marker (-1, action 12); true once a one-shot emote has
	 * played. Type 1: the portrait of head index (action 13 + index).
	 */
	public static boolean drawPublicFrame(Graphics g, byte type, int index, int x, int y) {
		Animation a = animations[systemFaceAniID];
		if (a == null) {
			return true;
		}
		int action = type == 1 ? 13 + index : index < 0 ? 12 : index;
		short[] asc = type == 0 && index >= 0 ? faceAsc : markAsc;
		if (asc[2] != action) {
			asc[0] = asc[1] = 0;
			asc[2] = (short) action;
		}
		a.drawFrame(g, action, asc[0], x, y, false);
		boolean over = type == 0 && index >= 0 && a.isOnLastSquenceframe(action, asc);
		a.updateActionSquenceController((short) action, asc);
		return over;
	}

	/** Sequence controllers of the public animation: {entry, delay, action}. */
	private static short[] faceAsc = { 0, 0, -1 };
	private static short[] markAsc = { 0, 0, -1 };

	public static void drawImage(Graphics g, LibgdxImage img, int sx, int sy, int w, int h, int x, int y, int anchor, int transform) {
		img.draw(sx, sy, w, h, transform, x, y, anchor);
	}

	public static void drawFont(Graphics g, String s, int[] block, int anchor) {
		myFont.drawString(s, block[1], block[2], anchor);
	}

	/** A message rising over the hero for a second: type 0 points or money, 3 HP. */
	public static void intGetMessage(int type, String text, int color, int color2) {
		message = text;
		messageTime = 1000 / FPS_RATE;
	}

	/** Ticks the combo-rank effect has shown. */
	private static int effiTime;
	private static String message;
	private static int messageTime;
}
