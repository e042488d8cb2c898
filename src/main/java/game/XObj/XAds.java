/*
 * Drives an ad display that is pinned each tick to a corner of the camera box and steps through
 * numbered animation actions. Action 8 is idle. Even actions 0, 2, 4 and 6 play and then advance
 * to the next odd action, which waits until the static ads_id matches it. On a match it resets
 * ads_id, returns to idle, pauses the game and posts a message to MainActivity.handler for a
 * purchase or info dialog. An even ads_id that differs from the current even action switches the
 * display to it.
 */
package game.XObj;

import android.os.Message;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.R;
import com.braratro.systemui.MyDialog;
import com.braratro.ui.Graphics;
import com.valvotia.mdl.ani.Animation;

import game.CGame;

public class XAds
  extends XObject
{
  /**
   * Maps a state to its animation action: states 0 to 8 map to themselves and states 9 to 14 skip
   * action 9, mapping to 10 to 15.
   */
  public static final short[][] ACTION_ID_MAP = { new short[1], { 1 }, { 2 }, { 3 }, { 4 }, { 5 }, { 6 }, { 7 }, { 8 }, { 10 }, { 11 }, { 12 }, { 13 }, { 14 }, { 15 } };
  /**
   * Shared selection that ai_Ads compares with the current action: -1 means none, and ai_Ads sets
   * it back to -1 after acting on an odd id.
   */
  public static int ads_id = -1;
  public static final byte PRO_LENGTH = 19;
  public static final byte ST_OBJ_1 = 0;
  public static final byte ST_OBJ_10 = 9;
  public static final byte ST_OBJ_11 = 10;
  public static final byte ST_OBJ_12 = 11;
  public static final byte ST_OBJ_13 = 12;
  public static final byte ST_OBJ_14 = 13;
  public static final byte ST_OBJ_15 = 14;
  public static final byte ST_OBJ_2 = 1;
  public static final byte ST_OBJ_3 = 2;
  public static final byte ST_OBJ_4 = 3;
  public static final byte ST_OBJ_5 = 4;
  public static final byte ST_OBJ_6 = 5;
  public static final byte ST_OBJ_7 = 6;
  public static final byte ST_OBJ_8 = 7;
  public static final byte ST_OBJ_9 = 8;
  
  public boolean action()
  {
    // Only AI id 42 runs ad logic, and a tick in which scanScript() returns true skips it.
    int aiId = CGame.classAIIDs[this.baseInfo[0]];
    switch (aiId)
    {
    default: 
      break;
    case 42: 
      if (scanScript()) {
        break;
      }
      ai_Ads();
    }
    return false;
  }
  
  public boolean canBeChucked()
  {
    return false;
  }
  
  public boolean canBeHurt()
  {
    return false;
  }
  
  public boolean canBeHurtEx()
  {
    return false;
  }
  
  public boolean canBeRecovery()
  {
    return false;
  }
  
  public boolean hurtBy(XObject hero, int addAtt)
  {
    return false;
  }
  
  public byte[][] getSaveInfo()
  {
    return null;
  }
  
  public void initProperty()
  {
    this.property = new short[19];
    // property[2] stores the horizontal action speed for doStop(); properties 14 and 15 keep the
    // starting position.
    this.property[2] = ((short)getActionVX());
    this.property[14] = this.baseInfo[8];
    this.property[15] = this.baseInfo[9];
    setAction(8);
    updateAnimation();
    if (this.SpriterPlayer != null) {
      this.SpriterPlayer.update(this.baseInfo[8], this.baseInfo[9]);
    }
  }
  
  private void ai_Ads() {
    // The action is read from SpriterPlayer when there is one, because it may differ from
    // baseInfo[7].
    int actionID = this.baseInfo[7];
    if (this.SpriterPlayer != null) {
      actionID = this.SpriterPlayer.getAnimation();
    }
    setXY(CGame.cameraBox[2], CGame.cameraBox[1]);
    // The branches are ordered: hidden ads force idle; an even selection switches the current even
    // action (for example, from action 2 with ads_id 4 it goes to 4); no selection returns to
    // idle. Only when none of these applies does the switch below run.
    if ((!CGame.isAdsShow) && (actionID != 8))
    {
      setAction(8);
    }
    else if ((actionID % 2 == 0) && (actionID != ads_id) && (ads_id % 2 == 0) && (ads_id != -1))
    {
      setAction(ads_id);
    }
    else if ((ads_id == -1) && (actionID != 8))
    {
      setAction(8);
    }
    else {
      // even actions play an ad, the following odd action waits for its selection
      switch (this.baseInfo[7])
      {
      default: 
        break;
      case 1: 
        if (ads_id == 1)
        {
          ads_id = -1;
          setAction(8);
          // The purchase message (what 24, with a string code) is sent only when the weaponstate
          // slot is -1.
          if (CGame.weaponstate[3] == -1) {
            CGame.m_buyFromGameRun = true;
            CGame.m_gamePause = true;
            Message msg = Message.obtain();
            msg.obj = "6";
            msg.what = 24;
            MainActivity.handler.sendMessage(msg);
          }
        }
        break;
      case 3: 
        if (ads_id == 3)
        {
          ads_id = -1;
          setAction(8);
          if (CGame.weaponstate[4] == -1)
          {
            CGame.m_buyFromGameRun = true;
            CGame.m_gamePause = true;
            Message msg = Message.obtain();
            msg.obj = "7";
            msg.what = 24;
            MainActivity.handler.sendMessage(msg);
          }
        }
        break;
      case 5: 
        if (ads_id == 5)
        {
          ads_id = -1;
          setAction(8);
          // When buyGift is set, an info dialog (what 23) is shown instead of the purchase.
          // MessageDialogIndex keeps it from being posted again while that dialog is already
          // marked as shown.
          if (CGame.buyGift) {
            if (com.braratro.systemui.MyDialog.MessageDialogIndex != 2)
            {
              CGame.m_gamePause = true;
              Message msg = Message.obtain();
              com.braratro.systemui.MyDialog.MessageDialogIndex = 2;
              msg.obj = MainActivity.getResString(R.string.messagetextsupergift);
              msg.what = 23;
              MainActivity.handler.sendMessage(msg);
            }
            break;
          }
          CGame.m_buyFromGameRun = true;
          CGame.m_gamePause = true;
          Message msg = Message.obtain();
          msg.obj = "2";
          msg.what = 24;
          MainActivity.handler.sendMessage(msg);
        }
        break;
      case 7: 
        if (ads_id == 7)
        {
          ads_id = -1;
          setAction(8);
          // Above 9999 bottles, an info dialog replaces the purchase request, with the same
          // MessageDialogIndex guard.
          if (CGame.HpbottleNum > 9999)
          {
            if (MyDialog.MessageDialogIndex != 1)
            {
              CGame.m_gamePause = true;
              Message msg = Message.obtain();
              MyDialog.MessageDialogIndex = 1;
              msg.obj = MainActivity.getResString(R.string.messagetexthp);
              msg.what = 23;
              MainActivity.handler.sendMessage(msg);
            }
          }
          else
          {
            CGame.m_buyFromGameRun = true;
            CGame.m_gamePause = true;
            Message msg = Message.obtain();
            msg.obj = "10";
            msg.what = 24;
            MainActivity.handler.sendMessage(msg);
          }
        }
        break;
      case 0: 
      case 2: 
      case 4: 
      case 6: 
        // An even action that has finished moves to its odd partner, for example 4 to 5, which
        // then waits for ads_id.
        if (!isActionOver()) {
          break;
        }
        setAction(this.baseInfo[7] + 1);
      }
    }
  }
  
  private boolean hurtObject() {
    return false;
  }
  
  public void doStop()
  {
    // Moves one step toward direction baseInfo[15], using property[2] as the speed on both axes.
    this.logicRunTime += 1;
    moveAStepTowards(this.baseInfo[15], this.property[2], this.property[2]);
  }
  
  public void setAction()
  {
    // Uses the map so that states 9 to 14 play actions 10 to 15.
    super.setAnimationAction(ACTION_ID_MAP[this.baseInfo[3]][0]);
  }
  
  public void updataFaceAndForDir()
  {
    // Directions 0, 4 and 6 set facing to 1, directions 1, 5 and 7 set it to 0, and any other
    // direction leaves the facing unchanged.
    switch (this.baseInfo[15])
    {
    case 2: 
    case 3: 
    default: 
      break;
    case 0: 
    case 4: 
    case 6: 
      this.baseInfo[16] = 1;
      break;
    case 1: 
    case 5: 
    case 7: 
      this.baseInfo[16] = 0;
    }
  }
  
  public void paint(Graphics g, int x, int y) {
    if (this.SpriterPlayer != null) {
      // The SpriterPlayer animation advances at a fixed (800, 0) only in running states, and never
      // while a hero or NPC skill is showing; drawing still happens every frame.
      if ((((!CGame.m_gamePause) && (CGame.gameState == 4)) || (CGame.gameState == 40) || (CGame.gameState == 8))
          && !XHero.isheroskillTime && !XNpc.isshowskillTime)
      {
        this.SpriterPlayer.update(800, 0);
      }
      this.SpriterPlayer.draw();
    }
    else {
      Animation anim = getAnimation();
      if (anim != null) {
        anim.drawFrameWithNoSuit(g, this.baseInfo[7], this.asc[0], x, y, this.baseInfo[16] == 0);
      }
    }
  }
  
  public void setAction(int actionID)
  {
    super.setAnimationAction((short)actionID);
  }
}
