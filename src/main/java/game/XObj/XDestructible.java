/*
 * Implements breakable scenery, including vehicle-type objects whose class AI ID is 27 or 28.
 * hurtBy lowers property[4] through addHP and moves the object to state 6. doHurt waits for that
 * animation, then goes to state 8 if property[4] is at or below 0, or back to state 0 otherwise.
 * In state 8, doDie can damage neighbours and drop goods, then hides the object. The state in
 * baseInfo[3] picks the animation through the two action maps.
 */
package game.XObj;

import com.braratro.ui.Graphics;
import com.valvotia.mdl.ani.Animation;

import game.CGame;
import game.Tools;

public class XDestructible extends XObject
{

    public static final byte PRO_LENGTH = 21;
    public static final byte PRO_GOODS_LINKED = PRO_LENGTH - 2;
    public static final byte PRO_GOODS_RATE = PRO_LENGTH - 1;
    public static final byte INFO_LENGTH = 21;
    public static final byte ST_LENGHT = 9;
    public static final byte FL_LEGTH = 16;
    /**
     * The row index is the state in baseInfo[3], so that state must be 0 to 8; an empty row leaves
     * the animation unchanged in setAction(). Rows 6 and 8 match the states set by hurtBy and
     * doHurt.
     */
    public static final short ACTION_ID_MAP[][] = {{0}, // 普通碰桶, 下同 0
    {}, // 无操作 1
    {}, // 无操作 2
    {}, // 无操作 3
    {}, // 无操作 4
    {}, // 无操作 5
    {1}, // 击碎物件 6
    {}, // 打开箱子 7
    {2} // 关闭箱子 8
    };

    /**
     * Used instead of ACTION_ID_MAP for class AI IDs 27 and 28; only row 6, the break animation,
     * differs.
     */
    public static final short CAR_ACTION_ID_MAP[][] = {{0}, // 普通碰桶, 下同 
    {}, // 无操作  
    {}, // 无操作  
    {}, // 无操作  
    {}, // 无操作  
    {}, // 无操作  
    {3}, // 击碎车辆类物件  
    {}, // 打开箱子  
    {2} // 关闭箱子  
    };

    public XDestructible()
    {
    }

    public void initProperty()
    {
        property = new short[PRO_LENGTH];
        // Both slots start from baseInfo[23]; only property[4] is lowered by damage here.
        property[5] = property[4] = baseInfo[23];
        property[PRO_GOODS_LINKED] = baseInfo[21];
        property[PRO_GOODS_RATE] = baseInfo[22];
        // property[14] and [15] copy baseInfo[8] and [9], the position that paint offsets by the
        // camera.
        property[14] = baseInfo[8];
        property[15] = baseInfo[9];
        short actionID = baseInfo[7];
        setState((short) 0);
        setAction(actionID);
    }

    /**
     * Always returns false. Class AI 26 skips super.action(), while 27 and 28 scan the script once
     * more and fall through to super.action() if that scan returns false.
     */
    public boolean action()
    {
        if (scanScript())
        {
            return false;
        }

        switch (CGame.classAIIDs[baseInfo[0]])
        {
            case 26:
                break;

            case 27: // 车辆类物件
            case 28: // 车辆类物件
                if (scanScript())
                {
                    return false;
                }

            default:
                super.action();
                break;
        }

        // For accurate-collision classes, each point of the collision box is checked against its
        // physics cell. Where the value is at most 1 and the point lies in the first half of its
        // cell, layer 2 is set to 100 there. This costs one lookup per point, so a 10 by 20 box
        // makes 200.
        if (checkClassFlag(FL_CLASS_IS_ACCURATECOLLISION) == true)
        {
            short[] box = getCollisionBox();
            for (int i = box[0]; i < box[2]; ++i)
            {
                for (int j = box[1]; j < box[3]; ++j)
                {
                    int pos = j / CGame.curMap.cellWidth * CGame.curMap.widthByTile + i / CGame.curMap.cellHeight;

                    if (CGame.curMap.phyData[pos] <= 1 && (j % CGame.curMap.cellWidth) < (CGame.curMap.cellWidth >> 1))
                    {
                        CGame.curMap.setLayerData((byte) 2, i, j, (byte) 100);
                    }
                }
            }
        }

        return false;
    }

    public void setAction()
    {
        int ai = CGame.classAIIDs[baseInfo[0]];
        switch (ai)
        {
            case 27: // 车辆类物件
            case 28: // 车辆类物件
                if (CAR_ACTION_ID_MAP[baseInfo[3]].length > 0)
                {
                    super.setAnimationAction(CAR_ACTION_ID_MAP[baseInfo[3]][0]);
                }
                break;

            default:
                if (ACTION_ID_MAP[baseInfo[3]].length > 0)
                {
                    super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][0]);
                }
                break;
        }
    }

    public void setAction(short actionID)
    {
        super.setAnimationAction(actionID);
    }

    public boolean hurtBy(XObject obj, int addAtt)
    {
        boolean hit = true;

        // 状态 6、8 的物件以及动作为 1 的车辆类物件不受伤害
        if (baseInfo[3] == 6 || baseInfo[3] == 8
                || ((CGame.classAIIDs[baseInfo[0]] == 27 || CGame.classAIIDs[baseInfo[0]] == 28)
                && baseInfo[7] == 1))
        {
            hit = false;
        }
        else
        {
            // Damage is the attacker's power plus addAtt: a power of 30 with the 200 passed by
            // hurtObject removes 230.
            int dHP = obj.getAttackPower() + addAtt;

            cObj_addBonusShow(-dHP, null, (byte) 1);
            addHP(-dHP);

            if (property[4] <= 0)
            {
                setFlag(FL_INTO_DIE);
            }

            // State 6 is entered even on the lethal hit; doHurt then chooses state 8 from the
            // remaining value.
            setState((short) 6);
        }

        return hit;
    }

    public void doStop()
    {
    }

    public void doHurt()
    {
        if (isActionOver())
        {
            if (property[4] <= 0)
            {
                setState((short) 8);
            }
            else
            {
                setState((short) 0);
            }
        }
    }

    public void doDie()
    {
        if (isKeyFrame() && isAttackFrame())
        {
            hurtObject();
        }

        // Goods drop on a key frame whose attack move distance is 1, and only if property[4] is at
        // or below 0 and Tools.isHappened passes with PRO_GOODS_RATE. The object named by
        // PRO_GOODS_LINKED must be a Goods; a copy is created and placed at this object's x and y
        // + 3.
        if (isKeyFrame() && getAttackFrameMoveDistance() == 1)
        {
            if (property[4] <= 0 && Tools.isHappened(property[PRO_GOODS_RATE]))
            {
                XObject o = CGame.getObject(property[PRO_GOODS_LINKED]);
                if (o instanceof Goods)
                {
                    Goods goods = (Goods)CGame.createObject(o, false);
                    goods.setXY(baseInfo[8], (short)(baseInfo[9] + 3));
                }
            }
        }

        // 死亡动作播完后隐藏并标记为死亡
        if (isActionOver())
        {
            clearFlag(FL_VISIBLE);
            clearFlag(FL_DO_LOGIC);
            setFlag(FL_DEAD);
        }
    }

    /**
     * Damages everything on the same line that the attack box overlaps, each with an extra 200.
     * The hero goes to state 29; enemies get for_dir from their x relative to this object and then
     * state 19; destructibles get for_dir only. Returns true if anything was hit.
     */
    private boolean hurtObject()
    {
        boolean sbBeHurt = false;

        short[] ab = getAttackBox();
        if (CGame.curHero != null && !CGame.curHero.checkFlag(FL_DEAD) && CGame.curHero.canBeHurt() && isSameLine(CGame.curHero) && Tools.isRectIntersect(ab, CGame.curHero.getCollisionBox()))
        {
            CGame.curHero.setState((short) 29);
            CGame.curHero.hurtBy(this, 200);
            sbBeHurt = true;
        }

        for (int i = 0; i < CGame.pActorInScreen; i++)
        {
            XObject o = CGame.getObject(CGame.actorInScreen[i]);

            if (o == null || o.checkFlag(FL_DEAD) || !o.canBeHurt() || !isSameLine(o))
            {
                continue;
            }
            else if (Tools.isRectIntersect(ab, o.getCollisionBox()) )
            {
                // 敌将、物件类都要作特殊处理
                if (o instanceof XEnemy)
                {
                    o.for_dir = getLeftOrRight(o.baseInfo[8], baseInfo[8]);
                    o.setState((short) 19);
                    o.hurtBy(this, 200);
                    sbBeHurt = true;
                }

                if (o instanceof XDestructible)
                {
                    o.for_dir = getLeftOrRight(o.baseInfo[8], baseInfo[8]);
                    o.hurtBy(this, 200);
                    sbBeHurt = true;
                }
            }
        }

        return sbBeHurt;
    }

    public boolean canBeHurt()
    {
        // Mirrors hurtBy's state check but not its vehicle exception, and also refuses once
        // FL_DEAD is set.
        return (baseInfo[3] != 6 && baseInfo[3] != 8)
                && !checkFlag(FL_DEAD);
    }

    public void paint(Graphics g, int x, int y)
    {
        boolean flip = false;

        if (SpriterPlayer != null)
        {
            // By && and || precedence, the player is updated in state 4 only when the game is not
            // paused, but in states 8 and 9 even while paused.
            if (!CGame.m_gamePause && CGame.gameState == 4 || CGame.gameState == 8 || CGame.gameState == 9)
            {
                SpriterPlayer.update(x, y);
            }
            SpriterPlayer.draw();
        }
        else
        {
            Animation anim = getAnimation();
            if (anim != null)
            {
                // flip is never set, so the last argument is true when baseInfo[16] is 0 and false
                // otherwise.
                anim.drawFrameWithNoSuit(g, baseInfo[7], asc[0], x, y, 
                        baseInfo[16] == 0 ? true : flip);
                cObj_showBonusInfo(g, baseInfo[8] - CGame.cameraTX, baseInfo[9] - CGame.cameraTY);
            }
        }
    }

    public boolean canBeHurtEx()
    {
        return true;
    }

    public boolean canBeChucked()
    {
        return false;
    }

    public boolean canBeRecovery()
    {
        return false;
    }

    public byte[][] getSaveInfo()
    {
        return null;
    }
}
