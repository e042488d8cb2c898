/*
 * Tracks a battle zone: it records the IDs of objects registered to it, wakes them by each one's
 * activation mode, and counts down optional timers until the zone ends. active() must run first;
 * it resets the counters, locks the box, wakes mode-0 actors and makes this zone CGame.curBF. Each
 * action() tick then wakes pending actors, decrements the timers and asks isFieldOver(). Once the
 * zone is over, a pickup countdown runs, and when it reaches zero the zone suspends itself and is
 * marked FL_DEAD. fieldOverType records which condition ended it.
 */
package game.XObj;

import com.braratro.ui.Graphics;

import game.CGame;
import game.Tools;
import game.config.dConfig;

public class XBattleField extends XObject
{

    public static final byte B_FALSE = 0;
    public static final byte B_TRUE = 1;
    /**
     * Indexes 19 to 28 of property hold this zone's settings and counters, filled by initProperty
     * from baseInfo[15..21]; the two pickup slots are the last two of the PRO_LENGTH array.
     */
    public static final byte PRO_NEXT_FIELD = 24;
    public static final byte PRO_LENGTH = 29;
    public static final byte PRO_PICKUP_TIME = PRO_LENGTH - 2;

    public static final byte PRO_PICKUP_TIME_COUNT = PRO_LENGTH - 1;

    /**
     * Values written to fieldOverType by isFieldOver; it stays -1 while the zone is not over.
     */
    public static final byte FOT_PASS = 0;
    public static final byte FOT_HERO_DIE = 1;
    public static final byte FOT_FIELD_DIE = 2;
    public static final byte PRO_HERO_TIME = 22;
    public static final byte PRO_LIVE_TIME = 23;
    public static final byte PRO_HERO_TIME_COUNT = 25;
    public static final byte PRO_LIVE_TIME_COUNT = 26;
    public static final byte PRO_TYPE = 19;
    public static final byte PRO_CAN_BACK = 20;
    public static final byte PRO_ALL_OBJ_DIE_WHEN_DIE = 21;
    private static final byte CONTAINER_CAPACITY = 127;
    public static final byte T_NORMAL = 0;
    public static final byte T_KEY = 1;

    public static final byte T_OTHER = 2;
    public static final byte INFO_LENGTH = 21;

    public static final byte ST_LENGHT = 12;
    public static final byte FL_LEGTH = 16;
    private short pActor;
    /**
     * IDs of registered objects, filled in order by registerObject; only the first pActor entries
     * are valid, and registrations past 127 are silently dropped.
     */
    private short[] actorInField = new short[CONTAINER_CAPACITY];

    public byte fieldOverType;

    public XBattleField()
    {
    }

    public void init(short inf[])
    {
        super.init(inf);
    }

    public void registerObject(XObject object)
    {
        // The ID in baseInfo[1] is stored, not the reference, so every later use looks the object
        // up again through CGame.getObject and skips it if that returns null.
        short actorID = object.baseInfo[1];
        if (pActor < CONTAINER_CAPACITY)
        {
            actorInField[pActor++] = actorID;
        }
    }

    /**
     * Returns true only when at least one ID is registered and no registered object is both alive
     * and in the enemy key team. An empty zone reports false, so it never passes on this rule,
     * while a zone whose actors carry no key-team flag passes at once.
     */
    private boolean isKeyObjectOver()
    {
        boolean keyOver = false;

        if (pActor == B_FALSE)
        {
            return keyOver;
        }

        for (int i = B_FALSE; i < pActor; i++)
        {
            XObject o = CGame.getObject(actorInField[i]);
            if (o == null)
            {
                continue;
            }
            // 只要有一个关键怪物活着，就认为战场没有结束
            if (!o.checkFlag(FL_DEAD) && o.checkFlag(FL_ENEMY_KEY_TEAM))
            {
                return keyOver;
            }

        }

        keyOver = true;

        return keyOver;
    }

    /**
     * End conditions are checked in priority order: key objects cleared, then hero timer, then
     * live timer. A timer takes part only when its configured length is positive, so a length of 0
     * disables it; a counter at 0 then means it ran out.
     */
    public boolean isFieldOver()
    {
        boolean over = false;
        fieldOverType = -1;

        if (isKeyObjectOver())
        {
            fieldOverType = FOT_PASS;
            over = true;
        }
        else if (property[PRO_HERO_TIME] > B_FALSE && property[PRO_HERO_TIME_COUNT] == B_FALSE)//武将  时间耗尽 状体开启
        {
            // 时间到了
            fieldOverType = FOT_HERO_DIE;
            over = true;
        }
        else if (property[PRO_LIVE_TIME] > B_FALSE && property[PRO_LIVE_TIME_COUNT] == B_FALSE)//活着时间 耗尽 状体开启
        {
            fieldOverType = FOT_FIELD_DIE;
            over = true;
        }

        return over;
    }

    /**
     * Restarts only the hero timer; the live timer keeps counting.
     */
    public void reset()
    {
        property[PRO_HERO_TIME_COUNT] = property[PRO_HERO_TIME];
    }

    public void active()
    {
        if (checkFlag(FL_DO_LOGIC) || checkFlag(FL_DEAD))
        {// 已激活或已结束的战场不再激活
            return;
        }
       
        // Counters are reloaded before logic starts, because a stale 0 counter with a positive
        // length would make isFieldOver end the zone on its first tick.
        logicRunTime = 0;
        property[PRO_HERO_TIME_COUNT] = property[PRO_HERO_TIME];
        property[PRO_LIVE_TIME_COUNT] = property[PRO_LIVE_TIME];

        CGame.setLockBox(getActivateBox(), 15);

        // Bit 0 is added when PRO_CAN_BACK is B_TRUE, so the flag passed is 15 instead of 14.
        int flag = 14;
        if (property[PRO_CAN_BACK] == B_TRUE)
        {
            flag |= 1;
        }
        CGame.setFollowFlag(flag);

        // Only live actors whose activation mode baseInfo[17] is 0 are woken here; the other modes
        // are handled each tick by activeActors.
        for (int i = B_FALSE; i < pActor; i++)
        {
            XObject o = CGame.getObject(actorInField[i]);
            if (o == null || o.checkFlag(FL_DEAD) || o.baseInfo[17] != 0)
            {
                continue;
            }

            o.activeMyself();
        }

        activeMyself();

        CGame.curBF = this;
    }

    public void initProperty()
    {
        property = new short[PRO_LENGTH];
        property[PRO_TYPE] = baseInfo[15];
        property[PRO_CAN_BACK] = baseInfo[16];
        property[PRO_ALL_OBJ_DIE_WHEN_DIE] = baseInfo[17];
        // Converts the configured value to ticks with integer division, then narrows it to short:
        // baseInfo[18] = 3 with FPS_RATE = 50 gives 3000 / 50 = 60.
        property[PRO_HERO_TIME] = (short)(baseInfo[18] * 1000 / CGame.FPS_RATE);
        property[PRO_LIVE_TIME] = (short)(baseInfo[19] * 1000 / CGame.FPS_RATE);
        property[PRO_NEXT_FIELD] = baseInfo[20];
        //max lock time
        property[PRO_PICKUP_TIME] = (short)(baseInfo[21] * 1000 / CGame.FPS_RATE);
    }

    /**
     * A zone is never a damage target; canBeHurtEx, canBeChucked and canBeRecovery also return
     * false.
     */
    public boolean canBeHurt()
    {
        return false;
    }

    public void setAction()
    {
    }

    /**
     * Runs one tick and returns true only on the tick the zone dies. Nothing happens unless
     * FL_DO_LOGIC is set and scanScript() returns false.
     */
    public boolean action()
    {
        boolean over = false;

        if (checkFlag(FL_DO_LOGIC) && !scanScript())
        {
            logicRunTime++;

            activeActors(false);

            // A positive pickup counter means the zone is already over. While it counts down, the
            // hero and live timers stop and isFieldOver is not asked again.
            if (property[PRO_PICKUP_TIME_COUNT] > B_FALSE)
            {
                property[PRO_PICKUP_TIME_COUNT]--;
                if (property[PRO_PICKUP_TIME_COUNT] == B_FALSE)
                {
                    // With PRO_ALL_OBJ_DIE_WHEN_DIE set, every remaining live XEnemy among the
                    // registered actors is put into state 12 before the zone closes; other object
                    // kinds are left alone.
                    if (property[PRO_ALL_OBJ_DIE_WHEN_DIE] == B_TRUE)
                    {
                        for (int i = B_FALSE; i < pActor; i++)
                        {
                            XObject object = CGame.getObject(actorInField[i]);
                            if (object == null || object.checkFlag(FL_DEAD))
                            {
                                continue;
                            }

                            if (object instanceof XEnemy)
                            {
                                object.setState((short) 12);
                            }
                        }
                    }
                    //confirm battlefield over
                    suspend();
                    setFlag(FL_DEAD);
                    over = true;
                }
            }
            else
            {
                if (property[PRO_HERO_TIME_COUNT] > B_FALSE)
                {
                    property[PRO_HERO_TIME_COUNT]--;
                }

                if (property[PRO_LIVE_TIME_COUNT] > B_FALSE)
                {
                    property[PRO_LIVE_TIME_COUNT]--;
                }

                if (isFieldOver())
                {
                    CGame.skillControl.setChange(false, 1);
                    // A non-positive pickup time still loads 1, so the zone closes on the next
                    // tick, where 1 is decremented to 0. A pickup time of 40 keeps it open 40 more
                    // ticks.
                    if (property[PRO_PICKUP_TIME] <= B_FALSE)
                    {
                        property[PRO_PICKUP_TIME_COUNT] = 1;
                    }
                    else
                    {
                        property[PRO_PICKUP_TIME_COUNT] = property[PRO_PICKUP_TIME];
                    }
                    setFlag(FL_INTO_DIE);
                }
            }
        }

        return over;
    }

    /**
     * Wakes registered actors that are not dead, not running and not visible, using the rule in
     * baseInfo[17], and counts the actors present in the field. With isActiveZone true, only mode
     * 1 is tried.
     */
    public void activeActors(boolean isActiveZone)
    {
        int ActorsInField = 0;
        XObject o;
        for (int i = B_FALSE; i < pActor; i++)
        {
            o = CGame.getObject(actorInField[i]);
            // Actors skipped here still count when they are alive, running and visible.
            if (o == null || o.checkFlag(FL_DEAD) || o.checkFlag(FL_DO_LOGIC) || o.checkFlag(FL_VISIBLE))
            {
                // 已激活且显示中的活着的对象计入战场人数
                if (o != null && o.checkFlag(FL_DO_LOGIC) && o.checkFlag(FL_VISIBLE) && !o.checkFlag(FL_DEAD))
                {
                    ActorsInField++;
                }
                continue;
            }

            if (isActiveZone && o.baseInfo[17] != 1)
            {
                continue;
            }

            switch (o.baseInfo[17])
            {
                // Mode 0 is counted but not woken, since active() wakes it; the case falls into
                // default's break.
                case 0:
                    ActorsInField++;
                default:
                    break;
                case 1:
                    if (Tools.isRectIntersect(CGame.cameraBox, o.getActivateBox()))
                    {
                        o.activeMyself();
                        ActorsInField++;
                    }
                    break;
                // Mode 2 waits until the object whose ID is in baseInfo[19] is dead.
                case 2:
                    XObject l = CGame.getObject(o.baseInfo[19]);
                    if (l != null && l.checkFlag(FL_DEAD))
                    {
                        o.activeMyself();
                        ActorsInField++;
                    }
                    break;
                // Mode 3 waits until logicRunTime reaches baseInfo[18] converted to ticks the same
                // way as in initProperty.
                case 3:
                    if (logicRunTime >= o.baseInfo[18] * 1000 / dConfig.FPS_RATE)
                    {
                        o.activeMyself();
                        ActorsInField++;
                    }
                    break;
                // Mode 4 waits until the linked object's property[4] falls below baseInfo[18].
                case 4:
                    l = CGame.getObject(o.baseInfo[19]);
                    if (l != null && l.property[4] < o.baseInfo[18])
                    {
                        o.activeMyself();
                        ActorsInField++;
                    }
                    break;
            }
        }

        // More than five counted actors triggers skillControl.setChange(true, 15), but only when
        // curLevelID is above 1.
        if (ActorsInField > 5 && CGame.curLevelID > 1)
        {
            CGame.skillControl.setChange(true, 15);
        }
    }

    public void paint(Graphics g, int x, int y)
    {
    }

    public byte[][] getSaveInfo()
    {
        return null;
    }

    public boolean canBeHurtEx()
    {
        return false;
    }

    public boolean canBeChucked()
    {
        return false;
    }

    public boolean canBeRecovery()
    {
        return false;
    }
}
