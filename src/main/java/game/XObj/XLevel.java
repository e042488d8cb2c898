/*
 * Holds a level's win and fail rules in a hidden object and checks them on each action() call,
 * publishing the outcome in the static levelResult. initProperty copies the rule data from
 * baseInfo[15..34] into property[19..41]. action() then counts living members of CGame's key and
 * enemy teams and passes those counts and CGame.levelTime, with the stored operand codes and
 * limits, to CGame.compare. Win is checked before fail, and either result suspends the object.
 */
package game.XObj;

import game.CGame;

public class XLevel extends XObject {
	/**
	 * Operand codes stored in the *_OPRAND slots and handed to CGame.compare; List_ID_no_use (-1)
	 * switches a rule off.
	 */
	public static final short List_ID_larger_than = 0;
	public static final short List_ID_larger_equal_than = 1;
	public static final short List_ID_equal_than = 2;
	public static final short List_ID_smaller_equal_than = 3;
	public static final short List_ID_smaller_than = 4;
	public static final short List_ID_not_equal_than = 5;
	public static final short List_ID_no_use = -1;
	// mode
	public static final short List_ID_hero_live = 0;
	public static final short List_ID_hero_die = 1;

	// return
	public static final byte LR_FAIL = -1;
	public static final byte LR_NONE = 0;
	public static final byte LR_WIN = 1;

	/**
	 * Reset to LR_NONE at the start of every action() call, then set to LR_WIN or LR_FAIL when a
	 * rule set is met; as a static field it is shared by all XLevel instances.
	 */
	public static byte levelResult;

	/**
	 * Slot indices follow one another from 19, so the last one, PRO_OBJ_FAIL_ENEMY_NUM, is 41 and
	 * PRO_LENGTH is 42.
	 */
	public static final byte PRO_OBJ_CAMERA_FIRST_FOLLOW = 19;
	public static final byte PRO_OBJ_START_FIELD = PRO_OBJ_CAMERA_FIRST_FOLLOW + 1;
	public static final byte PRO_OBJ_END_FIELD = PRO_OBJ_START_FIELD + 1;
	public static final byte PRO_OBJ_WEATHER = PRO_OBJ_END_FIELD + 1;
	public static final byte PRO_OBJ_WIN_HERO_DIE_OR_NOT = PRO_OBJ_WEATHER + 1;
	public static final byte PRO_OBJ_WIN_TIME_OPRAND = PRO_OBJ_WIN_HERO_DIE_OR_NOT + 1;
	public static final byte PRO_OBJ_WIN_TIME = PRO_OBJ_WIN_TIME_OPRAND + 1;
	public static final byte PRO_OBJ_WIN_MY_KEY_OPRAND = PRO_OBJ_WIN_TIME + 1;
	public static final byte PRO_OBJ_WIN_MY_KEY_NUM = PRO_OBJ_WIN_MY_KEY_OPRAND + 1;
	public static final byte PRO_OBJ_WIN_ENEMY_KEY_OPRAND = PRO_OBJ_WIN_MY_KEY_NUM
			+ 1;
	public static final byte PRO_OBJ_WIN_ENEMY_KEY_NUM = PRO_OBJ_WIN_ENEMY_KEY_OPRAND
			+ 1;
	public static final byte PRO_OBJ_WIN_ENEMY_OPRAND = PRO_OBJ_WIN_ENEMY_KEY_NUM
			+ 1;
	public static final byte PRO_OBJ_WIN_ENEMY_NUM = PRO_OBJ_WIN_ENEMY_OPRAND
			+ 1;
	public static final byte PRO_OBJ_FAIL_HERO_DIE_OR_NOT = PRO_OBJ_WIN_ENEMY_NUM
			+ 1;
	public static final byte PRO_OBJ_FAIL_TIME_OPRAND = PRO_OBJ_FAIL_HERO_DIE_OR_NOT
			+ 1;
	public static final byte PRO_OBJ_FAIL_TIME = PRO_OBJ_FAIL_TIME_OPRAND + 1;
	public static final byte PRO_OBJ_FAIL_MY_KEY_OPRAND = PRO_OBJ_FAIL_TIME
			+ 1;
	public static final byte PRO_OBJ_FAIL_MY_KEY_NUM = PRO_OBJ_FAIL_MY_KEY_OPRAND
			+ 1;
	public static final byte PRO_OBJ_FAIL_ENEMY_KEY_OPRAND = PRO_OBJ_FAIL_MY_KEY_NUM
			+ 1;
	public static final byte PRO_OBJ_FAIL_ENEMY_KEY_NUM = PRO_OBJ_FAIL_ENEMY_KEY_OPRAND
			+ 1;
	public static final byte PRO_OBJ_FAIL_ENEMY_OPRAND = PRO_OBJ_FAIL_ENEMY_KEY_NUM
			+ 1;
	public static final byte PRO_OBJ_FAIL_ENEMY_NUM = PRO_OBJ_FAIL_ENEMY_OPRAND
			+ 1;

	public static final byte PRO_LENGTH = 42;

	@Override
	public void initProperty() {
		property = new short[PRO_LENGTH];

		property[PRO_OBJ_CAMERA_FIRST_FOLLOW] = baseInfo[15];
		property[PRO_OBJ_START_FIELD] = baseInfo[16];
		property[PRO_OBJ_END_FIELD] = baseInfo[17];
		property[PRO_OBJ_WEATHER] = baseInfo[18];
		property[PRO_OBJ_WIN_HERO_DIE_OR_NOT] = List_ID_hero_live;
		property[PRO_OBJ_WIN_TIME_OPRAND] = baseInfo[19];
		// Scales baseInfo[20] by 60000 / CGame.FPS_RATE to compare it with CGame.levelTime.
		// Example: 2 with an FPS_RATE of 100 gives 1200. The cast to short wraps results above
		// 32767, and the fail time below is scaled the same way.
		property[PRO_OBJ_WIN_TIME] = (short) (baseInfo[20] * 60000 / CGame.FPS_RATE);
		property[PRO_OBJ_WIN_MY_KEY_OPRAND] = baseInfo[21];
		property[PRO_OBJ_WIN_MY_KEY_NUM] = baseInfo[22];
		property[PRO_OBJ_WIN_ENEMY_KEY_OPRAND] = baseInfo[23];
		property[PRO_OBJ_WIN_ENEMY_KEY_NUM] = baseInfo[24];
		property[PRO_OBJ_WIN_ENEMY_OPRAND] = baseInfo[25];
		property[PRO_OBJ_WIN_ENEMY_NUM] = baseInfo[26];

		property[PRO_OBJ_FAIL_HERO_DIE_OR_NOT] = 0;
		property[PRO_OBJ_FAIL_TIME_OPRAND] = baseInfo[27];
		property[PRO_OBJ_FAIL_TIME] = (short) (baseInfo[28] * 60000 / CGame.FPS_RATE);
		property[PRO_OBJ_FAIL_MY_KEY_OPRAND] = baseInfo[29];
		property[PRO_OBJ_FAIL_MY_KEY_NUM] = baseInfo[30];
		property[PRO_OBJ_FAIL_ENEMY_KEY_OPRAND] = baseInfo[31];
		property[PRO_OBJ_FAIL_ENEMY_KEY_NUM] = baseInfo[32];
		property[PRO_OBJ_FAIL_ENEMY_OPRAND] = baseInfo[33];
		property[PRO_OBJ_FAIL_ENEMY_NUM] = baseInfo[34];

		// Starts hidden.
		clearFlag(FL_VISIBLE);
	}

	@Override
	public void setAction() {

	}

	/**
	 * The while body runs once, since it either returns on a win or breaks. A win needs the hero
	 * alive, at least one win rule in use, and every rule in use to hold. Each team count walks
	 * the first p* entries of its id array through CGame.objList. Example: three enemy-team slots
	 * with one null and one dead give an enemyLiveNum of 1.
	 */
	@Override
	public boolean action() {

		boolean ret = true;

		levelResult = LR_NONE;

		// check win
		while (levelResult != LR_FAIL) {

			boolean isWin = true;

			// if hero die
			isWin &= !CGame.curHero.checkFlag(FL_DEAD);

			// object no use
			if ((property[PRO_OBJ_WIN_TIME_OPRAND] == List_ID_no_use)
					&& (property[PRO_OBJ_WIN_MY_KEY_OPRAND] == List_ID_no_use)
					&& (property[PRO_OBJ_WIN_ENEMY_KEY_OPRAND] == List_ID_no_use)
					&& (property[PRO_OBJ_WIN_ENEMY_OPRAND] == List_ID_no_use)) {
				isWin = false;
			}

			// if no use ,win
			if (isWin && (property[PRO_OBJ_WIN_TIME_OPRAND] != List_ID_no_use)) {
				isWin &= CGame.compare(CGame.levelTime,
						property[PRO_OBJ_WIN_TIME_OPRAND],
						property[PRO_OBJ_WIN_TIME]);
			}

			if (isWin && (property[PRO_OBJ_WIN_MY_KEY_OPRAND] != List_ID_no_use)) {
				int myKeyLiveNum = 0;
				for (int i = 0; i < CGame.pActorMyKeyTeam; ++i) {
					XObject obj = CGame.objList[CGame.actorMyKeyTeam[i]];
					if (obj != null && !obj.checkFlag(FL_DEAD)) {
						myKeyLiveNum++;
					}
				}
				isWin &= CGame.compare(myKeyLiveNum,
						property[PRO_OBJ_WIN_MY_KEY_OPRAND],
						property[PRO_OBJ_WIN_MY_KEY_NUM]);
			}

			if (isWin
					&& (property[PRO_OBJ_WIN_ENEMY_KEY_OPRAND] != List_ID_no_use)) {
				int enemyKeyLiveNum = 0;
				for (int i = 0; i < CGame.pActorEnemyKeyTeam; ++i) {
					XObject obj = CGame.objList[CGame.actorEnemyKeyTeam[i]];
					if (obj != null && !obj.checkFlag(FL_DEAD)) {
						enemyKeyLiveNum++;
					}
				}
				isWin &= CGame.compare(enemyKeyLiveNum,
						property[PRO_OBJ_WIN_ENEMY_KEY_OPRAND],
						property[PRO_OBJ_WIN_ENEMY_KEY_NUM]);
			}

			if (isWin && (property[PRO_OBJ_WIN_ENEMY_OPRAND] != List_ID_no_use)) {
				int enemyLiveNum = 0;
				for (int i = 0; i < CGame.pActorEnemyTeam; ++i) {
					// An exception while reading one team entry is dropped, and that entry goes
					// uncounted.
					try {

						XObject obj = CGame.objList[CGame.actorEnemyTeam[i]];
						if (obj != null && !obj.checkFlag(FL_DEAD)) {
							enemyLiveNum++;
						}
					} catch (Exception e) {
					}
				}
				isWin &= CGame.compare(enemyLiveNum,
						property[PRO_OBJ_WIN_ENEMY_OPRAND],
						property[PRO_OBJ_WIN_ENEMY_NUM]);
			}

			// On a win the object suspends and returns true immediately, so the fail rules are not
			// checked on that call.
			if (isWin) {
				levelResult = LR_WIN;
				suspend();
				return ret;
			} else {
				break;
			}
		}

		// A fail needs only one condition: hero death, or any fail rule in use that CGame.compare
		// accepts; each later check is skipped once isFail is true. Because a win requires a live
		// hero, a hero death always ends here as LR_FAIL.
		if (levelResult != LR_WIN) {
			boolean isFail = false;
			// if hero die
			isFail |= CGame.curHero.checkFlag(FL_DEAD);

			if (!isFail
					&& (property[PRO_OBJ_FAIL_TIME_OPRAND] != List_ID_no_use)) {
				isFail |= CGame.compare(CGame.levelTime,
						property[PRO_OBJ_FAIL_TIME_OPRAND],
						property[PRO_OBJ_FAIL_TIME]);
			}
			if (!isFail
					&& (property[PRO_OBJ_FAIL_MY_KEY_OPRAND] != List_ID_no_use)) {
				int myKeyLiveNum = 0;
				for (int i = 0; i < CGame.pActorMyKeyTeam; ++i) {
					XObject obj = CGame.objList[CGame.actorMyKeyTeam[i]];
					if (obj != null && !obj.checkFlag(FL_DEAD)) {
						myKeyLiveNum++;
					}
				}
				isFail |= CGame.compare(myKeyLiveNum,
						property[PRO_OBJ_FAIL_MY_KEY_OPRAND],
						property[PRO_OBJ_FAIL_MY_KEY_NUM]);
			}

			if (!isFail
					&& (property[PRO_OBJ_FAIL_ENEMY_KEY_OPRAND] != List_ID_no_use)) {
				int enemyKeyLiveNum = 0;
				for (int i = 0; i < CGame.pActorEnemyKeyTeam; ++i) {
					XObject obj = CGame.objList[CGame.actorEnemyKeyTeam[i]];
					if (obj != null && !obj.checkFlag(FL_DEAD)) {
						enemyKeyLiveNum++;
					}
				}
				isFail |= CGame.compare(enemyKeyLiveNum,
						property[PRO_OBJ_FAIL_ENEMY_KEY_OPRAND],
						property[PRO_OBJ_FAIL_ENEMY_KEY_NUM]);
			}

			if (!isFail && (property[PRO_OBJ_FAIL_ENEMY_OPRAND] != List_ID_no_use)) {
				int enemyLiveNum = 0;
				for (int i = 0; i < CGame.pActorEnemyTeam; ++i) {
					XObject obj = CGame.objList[CGame.actorEnemyTeam[i]];
					if (obj != null && !obj.checkFlag(FL_DEAD)) {
						enemyLiveNum++;
					}
				}
				isFail |= CGame.compare(enemyLiveNum,
						property[PRO_OBJ_FAIL_ENEMY_OPRAND],
						property[PRO_OBJ_FAIL_ENEMY_NUM]);
			}

			if (isFail) {
				levelResult = LR_FAIL;
				suspend();
				return ret;
			}

		}

		// Neither outcome applies, so levelResult stays LR_NONE and false is returned.
		return false;

	}

	@Override
	public byte[][] getSaveInfo() {
		return null;
	}

	/**
	 * All four capability checks return false for this rule object.
	 */
	@Override
	public boolean canBeHurt() {
		return false;
	}

	@Override
	public boolean canBeHurtEx() {
		return false;
	}

	@Override
	public boolean canBeRecovery() {
		return false;
	}

	@Override
	public boolean canBeChucked() {
		return false;
	}

}
