/*
 * Plays one action of an animation from the shared CGame.animations table as a timed effect on one
 * layer. paint advances the controller, draws the current entry, and counts finished loops down in
 * showTime, returning true when that count reaches 0. The constructor and updataCartoonControl
 * both reset the controller through setAction before use.
 */
package com.valvotia.mdl.ani;

import com.braratro.ui.Graphics;

import game.CGame;

public class CartoonControl
{
  public static final byte SHOW_ONE_TIME = 1; //一次性动画
  public static final byte SHOW_FOREVER = -1; //永远动画
  public static final boolean IS_CHANGELESS_XY = true;    //坐标不改变
  public static final boolean IS_CHANGE_XY = false;   //坐标改变
  /**
   * Controller array in the Animation.ASC layout: sequence index first, then ticks spent on it.
   */
  public short[] actionSquenceController = new short[2];
  short animationId = 0;
  short actionId = 0;
  int showX = -100;
  int showY = -100;
  int layer = 0;
  int offsetX = 0;
  int offsetY = 0;
  boolean isGetXY;
  public int showTime;

  public CartoonControl(short animation, short action, int x, int y, int offsetx, int offsety, boolean isgetxy, int showtime, int _layer)
  {
    this.animationId = animation;
    this.actionId = action;
    setAction();
    showX = x;
    showY = y;
    offsetX = offsetx;
    offsetY = offsety;
    isGetXY = isgetxy;
    showTime = showtime;
    layer = _layer;
  }

  public boolean paint(Graphics g, int x, int y, int _layer)
  {
    boolean isOver = false;
    if (layer == _layer)
    {
      updateAnimation();
      try
      {
        Animation anim = CGame.animations[animationId];
        // Fixed mode draws at the stored world coordinates shifted by the camera; the other mode
        // follows the x and y passed in, plus the offset.
        if (isGetXY == IS_CHANGELESS_XY)
        {
          anim.drawFrameWithNoSuit(g, actionId, actionSquenceController[0], showX - CGame.cameraTX, showY - CGame.cameraTY, false);
        }
        else
        {
          anim.drawFrameWithNoSuit(g, actionId, actionSquenceController[0], x + offsetX, y + offsetY, false);
        }
      }
      catch (Exception ex)
      {
        ex.printStackTrace();
      }

      // Because updating runs before this test, {0, 0} here marks a wrap back to the first entry;
      // a negative showTime such as SHOW_FOREVER counts away from 0 and does not end the effect.
      if (isActionOver())
      {
        showTime--;
        if (showTime == 0)
        {
          isOver = true;
        }
      }
    }
    return isOver;
  }

  public void setAction()
  {
    setAnimationAction();
  }

  public final void setAnimationAction()
  {
    actionSquenceController[Animation.ASC_FRAME_DELAY] = 0;
    actionSquenceController[Animation.ASC_SQUENCE_INDEX] = 0;
  }

  public final boolean isActionOver()
  {
    return actionSquenceController[Animation.ASC_SQUENCE_INDEX] == 0
               && actionSquenceController[Animation.ASC_FRAME_DELAY] == 0;
  }

  public final void updateAnimation()
  {
    Animation anim = CGame.animations[animationId];
    anim.updateActionSquenceController(actionId, actionSquenceController);
  }

  /**
   * Reuses this object for another effect; layer and offsets keep their previous values.
   */
  public final void updataCartoonControl(short animation, short action, int x, int y, boolean isgetxy, int showtime)
  {
    this.animationId = animation;
    this.actionId = action;
    setAction();
    showX = x;
    showY = y;
    isGetXY = isgetxy;
    showTime = showtime;
  }
}
