/*
 * Turns drags on this touch area into hero steering. The larger axis of the offset picks one of
 * four directions, which is written to the hero's for_dir and to preState, and iskeypress gets a
 * matching code. The hero's nextFace (1 for right, 0 for left) changes only when the horizontal
 * sign disagrees with it, and only then are setFace and setDri called. A press also runs a
 * double-tap check on XHero's charge flags, while move and long-press also start walking from a
 * standing state. Touch-up clears the direction state and arms the charge for the next press.
 */
package game.touch;

import android.content.Context;

import game.CGame;
import game.XObj.XHero;
import game.XObj.XObject;

/**
 * All state written here is static or belongs to CGame.curHero, so two instances of this control
 * would share it.
 */
public class GameControlLeft extends IIIControl
{

    /**
     * This class only ever assigns KEYLEFT, KEYRIGHT, KEYUP or KEYDOWN to preState. Touch-up
     * stores KEYNONE.
     */
    public static final int KEYLEFT      = 0;
    public static final int KEYRIGHT     = 1;
    public static final int KEYUP        = 2;
    public static final int KEYDOWN      = 3;
    public static final int KEYLEFTUP    = 4;
    public static final int KEYRIGHTUP   = 5;
    public static final int KEYLEFTDOWN  = 6;
    public static final int KEYRIGHTDOWN = 7;
    public static final int KEYNONE      = -1;
    /**
     * Static direction code shared by all instances: 0 when released, 1 right, 2 left, 3 down, 4
     * up. Every handler sets it together with preState.
     */
    public static int       iskeypress   = 0;
    /**
     * Within this class only touch-up writes this, always to -1.
     */
    public static byte     isClickDown = -1;

    /**
     * Passes null as the base class's last image argument, keeps baseHero as gameObject and clears
     * ishavePreImage.
     */
    public GameControlLeft(Context context, int x, int y, XHero baseHero, boolean readimage, String pressImage, String bgImageUp, String enterDraw)
    {
        super(context, x, y, baseHero, readimage, pressImage, bgImageUp, enterDraw,
        		null);
        gameObject     = baseHero;
        ishavePreImage = false;
    }

    @Override
    public void onPressLogic(int offest_x, int offest_y, int offest_ds)
    {		
    	//间隔内第二次按下时触发冲锋
        if (XHero.isChongfeng == XHero.ChongfengTouchup && XHero.Click2Click2time < XHero.Click2Click2GAP)
	    {
	     	XHero.isChongfeng = XHero.ChongfengTouch2;
	     	// Copies the circle size as it is at press time. Touch-up zeroes circleWidth and
	     	// circleHeight, so the charge survives only if they were set again before this second
	     	// press.
	     	CGame.circleWidthEx = CGame.circleWidth;
	     	CGame.circleHeightEx = CGame.circleHeight;
	     	
	     	// With no circle size the charge is dropped. isChongfeng goes to ChongfengTouchNone
	     	// and the timer to -1, so the next press is treated as a first tap again.
	     	if(CGame.circleWidthEx == 0 && CGame.circleHeightEx == 0)
	     	{
	     		XHero.isChongfeng = XHero.ChongfengTouchNone;
	     		XHero.Click2Click2time = -1;
	     	}
	     }
	     else
	     {
	     	// First tap: the timer restarts at 0, and touch-up will turn ChongfengTouch1 into
	     	// ChongfengTouchup.
	     	XHero.isChongfeng = XHero.ChongfengTouch1;
	     	XHero.Click2Click2time = 0;
	     }
    	
        // Horizontal wins only on a strict majority. A tie such as (5, -5) goes to the vertical
        // branch and, since y is not positive, becomes KEYUP. Unlike move and long-press, a press
        // changes direction and facing but never calls setState.
        if (Math.abs(offest_x) > Math.abs(offest_y))
        {
            if (offest_x > 0)
            {
                // for_dir is set before the facing check, so the direction updates even when the
                // hero already faces this way.
                CGame.curHero.for_dir = XObject.DIR_RIGHT;
                // Facing is updated only on a change, so repeated right drags don't call setFace
                // and setDri again.
                if (CGame.curHero.nextFace == 0)
                {
                    CGame.curHero.nextFace = 1;
                    CGame.curHero.setFace();
                    CGame.curHero.setDri();
                }
            
                iskeypress=1;
                preState       = KEYRIGHT;
            }
            else
            {
                CGame.curHero.for_dir = XObject.DIR_LEFT;
                if (CGame.curHero.nextFace == 1)
                {
                    CGame.curHero.nextFace = 0;
                    CGame.curHero.setFace();
                    CGame.curHero.setDri();
                }
            
                iskeypress=2;
                preState       = KEYLEFT;
            }
        }
        else
        {
            // Vertical directions still turn the hero by the sign of offest_x. An x offset of zero
            // counts as left, so (0, 8) gives KEYDOWN with nextFace 0.
            if (offest_y > 0)
            {
                CGame.curHero.for_dir = XObject.DIR_DOWN;
                if (offest_x > 0)
                {
                    if (CGame.curHero.nextFace == 0)
                    {
                        CGame.curHero.nextFace = 1;
                        CGame.curHero.setFace();
                        CGame.curHero.setDri();
                    }
                }
                else
                {
                    if (CGame.curHero.nextFace == 1)
                    {
                        CGame.curHero.nextFace = 0;
                        CGame.curHero.setFace();
                        CGame.curHero.setDri();
                    }
                }
                 
                iskeypress= 3;
                preState       = KEYDOWN;
            }
            else
            {
                CGame.curHero.for_dir = XObject.DIR_UP;
                if (offest_x > 0)
                {
                    if (CGame.curHero.nextFace == 0)
                    {
                        CGame.curHero.nextFace = 1;
                        CGame.curHero.setFace();
                        CGame.curHero.setDri();
                    }
                }
                else
                {
                    if (CGame.curHero.nextFace == 1)
                    {
                        CGame.curHero.nextFace = 0;
                        CGame.curHero.setFace();
                        CGame.curHero.setDri();
                    }
                }
                 iskeypress= 4;
                 preState       = KEYUP;
              }
            
        }
    }


    @Override
    public void onMoveLogic(int offest_x, int offest_y, int offest_ds)
    {
		
	    // Same axis and facing rules as onPressLogic, but the charge state is left alone and
	    // walking can start.
	    if (Math.abs(offest_x) > Math.abs(offest_y))
        {
            if (offest_x > 0)
            {
                CGame.curHero.for_dir = XObject.DIR_RIGHT;
                if (CGame.curHero.nextFace == 0)
                {
                    CGame.curHero.nextFace = 1;
                    CGame.curHero.setFace();
                    CGame.curHero.setDri();
                }
                // The move state is set only from ST_OBJ_STAND, so a drag never replaces any other
                // state held in baseInfo[3].
                if(CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND)
                CGame.curHero.setState(XHero.ST_OBJ_MOVE);
                 iskeypress=1;
                 preState       = KEYRIGHT;
            }
            else
            {
                CGame.curHero.for_dir = XObject.DIR_LEFT;
                if (CGame.curHero.nextFace == 1)
                {
                    CGame.curHero.nextFace = 0;
                    CGame.curHero.setFace();
                    CGame.curHero.setDri();
                }
                if(CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND)
                CGame.curHero.setState(XHero.ST_OBJ_MOVE);
                 iskeypress=2;
                 preState       = KEYLEFT;
            }
        }
        else
        {
            if (offest_y > 0)
            {
                CGame.curHero.for_dir = XObject.DIR_DOWN;
                if (offest_x > 0)
                {
                    if (CGame.curHero.nextFace == 0)
                    {
                        CGame.curHero.nextFace = 1;
                        CGame.curHero.setFace();
                        CGame.curHero.setDri();
                    }
                    if(CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND)
                    CGame.curHero.setState(XHero.ST_OBJ_MOVE);
                }
                else
                {
                    if (CGame.curHero.nextFace == 1)
                    {
                        CGame.curHero.nextFace = 0;
                        CGame.curHero.setFace();
                        CGame.curHero.setDri();
                    }
                    if(CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND)
                    CGame.curHero.setState(XHero.ST_OBJ_MOVE);
                }
                 preState       = KEYDOWN;
                 iskeypress= 3;
            }
            else
            {
                CGame.curHero.for_dir = XObject.DIR_UP;
                if (offest_x > 0)
                {
                    if (CGame.curHero.nextFace == 0)
                    {
                        CGame.curHero.nextFace = 1;
                        CGame.curHero.setFace();
                        CGame.curHero.setDri();
                    }
                    if(CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND)
                    CGame.curHero.setState(XHero.ST_OBJ_MOVE);
                }
                else
                {
                    if (CGame.curHero.nextFace == 1)
                    {
                        CGame.curHero.nextFace = 0;
                        CGame.curHero.setFace();
                        CGame.curHero.setDri();
                    }
                    if(CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND)
                    CGame.curHero.setState(XHero.ST_OBJ_MOVE);
                }
                preState       = KEYUP;
                iskeypress= 4;
               }
            
        }
	    
	      
	     
    }


    @Override
    public void onLongPressLogic(int offest_x, int offest_y, int offest_ds)
    {
    
		
    	// Same as onMoveLogic: a long press steers and starts walking exactly as a drag does.
    	if (Math.abs(offest_x) > Math.abs(offest_y))
        {
            if (offest_x > 0)
            {
                CGame.curHero.for_dir = XObject.DIR_RIGHT;
                if (CGame.curHero.nextFace == 0)
                {
                    CGame.curHero.nextFace = 1;
                    CGame.curHero.setFace();
                    CGame.curHero.setDri();
                }
                if(CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND)
                CGame.curHero.setState(XHero.ST_OBJ_MOVE);
                 iskeypress=1;
                 preState       = KEYRIGHT;
            }
            else
            {
                CGame.curHero.for_dir = XObject.DIR_LEFT;
                if (CGame.curHero.nextFace == 1)
                {
                    CGame.curHero.nextFace = 0;
                    CGame.curHero.setFace();
                    CGame.curHero.setDri();
                }
                if(CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND)
                CGame.curHero.setState(XHero.ST_OBJ_MOVE);
                 iskeypress=2;
                 preState       = KEYLEFT;
            }
        }
        else
        {
            
            if (offest_y > 0)
            {
                CGame.curHero.for_dir = XObject.DIR_DOWN;
                if (offest_x > 0)
                {
                    if (CGame.curHero.nextFace == 0)
                    {
                        CGame.curHero.nextFace = 1;
                        CGame.curHero.setFace();
                        CGame.curHero.setDri();
                    }
                    if(CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND)
                    CGame.curHero.setState(XHero.ST_OBJ_MOVE);
                }
                else
                {
                    if (CGame.curHero.nextFace == 1)
                    {
                        CGame.curHero.nextFace = 0;
                        CGame.curHero.setFace();
                        CGame.curHero.setDri();
                    }
                    if(CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND)
                    CGame.curHero.setState(XHero.ST_OBJ_MOVE);
                }
                 preState       = KEYDOWN;
                 iskeypress= 3;
            }
            else
            {
                CGame.curHero.for_dir = XObject.DIR_UP;
                if (offest_x > 0)
                {
                    if (CGame.curHero.nextFace == 0)
                    {
                        CGame.curHero.nextFace = 1;
                        CGame.curHero.setFace();
                        CGame.curHero.setDri();
                    }
                    if(CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND)
                    CGame.curHero.setState(XHero.ST_OBJ_MOVE);
                }
                else
                {
                    if (CGame.curHero.nextFace == 1)
                    {
                        CGame.curHero.nextFace = 0;
                        CGame.curHero.setFace();
                        CGame.curHero.setDri();
                    }
                    if(CGame.curHero.baseInfo[3] == XHero.ST_OBJ_STAND)
                    CGame.curHero.setState(XHero.ST_OBJ_MOVE);
                }
                preState       = KEYUP;
                iskeypress= 4;
               }
           
        }
    	
    	
    }


    @Override
    public void onTouchUpLogic(int touchup_x, int touchup_y)
    {
    	// Clears every direction output so nothing keeps steering once the finger lifts.
    	isClickDown = -1;
        preState = KEYNONE;
        iskeypress=0;
        CGame.circleWidth = 0;
        CGame.circleHeight = 0;
        // Only a pending first tap is armed. A touch-up after a completed double tap
        // (ChongfengTouch2) or a cancelled one leaves isChongfeng unchanged.
        if (XHero.isChongfeng == XHero.ChongfengTouch1)
		//如果第一次点了没有第二次点击传送，下次可以传送
		XHero.isChongfeng = XHero.ChongfengTouchup;
        
    }
    
    /**
     * Returns KEYNONE (-1) after touch-up, otherwise the last direction set by a press, move or
     * long-press.
     */
    public int getPreState()
    {
    	return preState;
    }
}
