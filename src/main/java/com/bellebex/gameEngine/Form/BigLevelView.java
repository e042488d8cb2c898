/*
 * Shows a scrolling map of eight level buttons on a SurfaceView and turns a tap on an open level
 * into a message to MainActivity.handler. A render thread started in surfaceCreated draws each
 * frame in an 800x480 design space scaled to the surface. Before drawing, doGameRun acts on the
 * level that onTouchEvent stored in click2next. Bitmaps and buttons are static, load once and stay
 * until destroyBtm, and the scroll is kept in CGame.bigMap_offset so a new view resumes there.
 */
package com.bellebex.gameEngine.Form;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.Garbeno.GhostGun.en.MainActivity;
import com.braratro.ui.Graphics;

import game.CGame;
import game.Tools;
import game.XObj.XHero;
import game.config.dConfig;

public class BigLevelView extends SurfaceView implements SurfaceHolder.Callback, Runnable{
private SurfaceHolder sfh;
private volatile boolean isRunning;	
private Thread renderThread;
private Context context;
private final float X_OFFSET_MIN = -10;
private final float X_OFFSET_MAX = 535;
private float x_offSet;
private float pointerX;
private float pointerY;
private int action;

private Canvas c_canvas=new Canvas();
private Graphics g=new Graphics();
/**
 * Button positions in map coordinates for levels 0 to 7; hit tests get the touch point plus
 * x_offSet.
 */
int[][] buttonPos = new int[][]{{85,100},{73,240},{403,100},{375,280},{680,78},{600,225},{1000,45},{890,215}};
final int[][] redPos={{62,167},{266,229},{395,195},{585,253},{673,177},{820,218},{995,125},{1080,193}};
public static Bitmap[] mapBtm;
private static GameViewButton_Bitmap[] buttons;
public static Bitmap[] objBtm;
public static Bitmap[] objredBg;
public static Bitmap shelter,zhixiang;
public static Paint pen=new Paint();
int drawEven;
/**
 * Index of the level chosen by the last tap, or -1; set by touch handling and acted on once by
 * doGameRun on the render thread.
 */
int click2next = -1;
public BigLevelView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    init(context);
}

public BigLevelView(Context context, AttributeSet attrs) {
    super(context, attrs);
    init(context);
}

public BigLevelView(Context context) {
    super(context);
    init(context);
}

    private void init(Context context) {
            x_offSet = CGame.bigMap_offset;
    	    this.context = context;
    	    sfh = this.getHolder();
    		sfh.addCallback(this);
    	    this.setFocusable(true);
    	    this.setFocusableInTouchMode(true);
          pen.setTextSize(16); 
          pen.setStrokeWidth(1);
          pen.setColor(Color.WHITE);
          pen.setAntiAlias(true);
          initBtm();
          initButtons();
      }
	
	private void initButtons(){
		if(buttons == null)
			buttons = new GameViewButton_Bitmap[8];
		boolean isopen,isflash;
		for(int i=0; i<buttons.length; i++){
			if(buttons[i] == null){
				// A button is open when its own GameLock is not -1 or the previous level's is 1,
				// and flashes in that second case while its own is still -1; GameLock {1,-1,...}
				// makes button 1 open and flashing. Static buttons get these states only when
				// created.
				isopen = ((CGame.GameLock[i] > -1) || (i > 0 && CGame.GameLock[i-1] == 1)) ? true:false;
				isflash = ((i > 0) && CGame.GameLock[i-1] == 1 && CGame.GameLock[i] == -1) ? true:false;
				buttons[i] = new GameViewButton_Bitmap(objBtm[i], objBtm[i], (i%2 == 0)? objBtm[8]:objBtm[9], buttonPos[i][0], buttonPos[i][1], isopen, isflash);
			}
				
		}
	}
	
	public void run() {	
		// Each pass locks the canvas, runs pending level logic, draws unless CGame.gameState is 3,
		// and posts; a null canvas ends the thread.
		while (isRunning && sfh != null) {	
				c_canvas = sfh.lockCanvas();
				if (c_canvas == null) return;
			     g.setGraphics(c_canvas, pen);
			     // scale the 800x480 design layout to the surface size
			     float sx=(float)(getWidth()*1000/800);
			     float sy=(float)(getHeight()*1000/480);
			     // Scale factors are computed in integer thousandths; a 1280x720 surface gives
			     // 1600 and 1500, that is 1.6 and 1.5.
			     c_canvas.scale( sx/1000.0F,sy/1000.0F);
			     pen.setColor(Color.WHITE);
		  
			     doGameRun();
			     if(CGame.gameState!=3)
			     {
			    	 drawGameRun(c_canvas);
			     }
			 	pen.setColor(16711680);
				sfh.unlockCanvasAndPost(c_canvas);
		}
	}
    private void drawGameRun(Canvas c_canvas) { 
    	// Truncates the offset to whole pixels so the map and buttons stay aligned; the drags keep
    	// the exact one.
    	float x_offSet = (int)this.x_offSet;
        c_canvas.drawColor(Color.BLACK);
        if(mapBtm[0] != null)
         c_canvas.drawBitmap(mapBtm[0], 0, 0, pen);
        
        if(mapBtm[1] != null)
        c_canvas.drawBitmap(mapBtm[1], 0-x_offSet, 0, pen);
        
        //hongse
        for(int i=0; i<objredBg.length; i++){
        	if(objredBg[i] != null){
        		// Unlocked levels always show their highlight; the next level to unlock shows it
        		// only when drawEven, which cycles 0 to 100, is a multiple of 3, so it blinks.
        		if(CGame.GameLock[i] > -1){
            		c_canvas.drawBitmap(objredBg[i], redPos[i][0]-x_offSet, redPos[i][1], pen);
            	}else{
            		if((i > 0) && (CGame.GameLock[i-1] == 1) && (CGame.GameLock[i] == -1) && (drawEven % 3 == 0))
            			c_canvas.drawBitmap(objredBg[i], redPos[i][0] - x_offSet, redPos[i][1], pen);
            			
            	}
        	}
        }
        
        //button
        if(buttons != null){
        	for(int i=0; i<buttons.length; i++){
            	if(buttons[i] != null){
            		// Re-applies the locked, flashing state every frame to the next level to
            		// unlock, until a tap sets its GameLock to 0.
            		if(i > 0 && (CGame.GameLock[i-1] == 1) && (CGame.GameLock[i] == -1)){
            			buttons[i].setOpen(false,true);
            		}
            		buttons[i].onDraw(c_canvas,pen,x_offSet);
            	}
            		
            }
        }
        
        //shelter
        if(shelter != null){
        	c_canvas.drawBitmap(shelter, 0, 0, pen);
        	g.drawRegion(shelter, 0, 0, shelter.getWidth(), shelter.getHeight(), 4, 708, 0, 20);
        }
        
        // Drawn at a fixed screen position only while the map is scrolled less than 250 units.
        if(Math.abs(x_offSet) < 250 && zhixiang != null){
        	c_canvas.drawBitmap(zhixiang, 760 , 220, pen);
        }
        	
             
    	
    }
	/**
	 * Advances the blink counter and, when a level was tapped, resets per-run counters in CGame,
	 * plays effect 5 and sends one message to MainActivity.handler.
	 */
	private void doGameRun()
	  {    
	     drawEven ++;
	     if(drawEven > 100)
	    	 drawEven = 0;
	 
	   if(click2next != -1)
	   {
		   CGame.superKillernum=0;
		   CGame.useKillerskill=0;
		   CGame.buybottle=false;
		   CGame.gameTimer=0;
		   MainActivity.GameMusic.playEffectMusic(5);
		   // Level 0 while systemVariates[10] is below 2 goes straight into a run; a gift weapon
		   // is first marked -1 in weaponstate and replaced by weapon 0, with the level saved.
		   if(click2next == 0 && CGame.systemVariates[10] < 2){
				 if(XHero.weaponKind != 0&&XHero.weaponKind != -1&&CGame.isGotgiftweapon(XHero.weaponKind))
			{
				 CGame.weaponstate[XHero.weaponKind]=-1;
				 XHero.weaponKind=0;
				 CGame.saveLevel();
			}
		     CGame.loadType = 0;
		     CGame.setLoadInfo(0);   	        		
		     Message msg = new Message(); 
	   		 msg.what = MainActivity.SHOW_GAMERUNUI; 
	   		 msg.obj = null; 
	   	 	 MainActivity.handler.sendMessage(msg); 
		   }else{
			   CGame.cGame.myBigLevelID = click2next;
          	   CGame.cGame.myLittleLevelID = 0;
          	   // Other levels open the equipment screen; the weapon countdown is 0 on levels other
          	   // than 1 when the random value is at most 50, else 21000 divided by FPS_RATE, 700
          	   // at 30.
          	   if(click2next != 1 && Tools.random(0, 100) <= 50)
          		 CGame.weaponCountDown = 0; 
          	   else
          		   CGame.weaponCountDown=(short)(21000/dConfig.FPS_RATE);
          	   Message msg = new Message();  
          	   msg.what = MainActivity.SHOWGAMEEQUIP;	//启动游戏    			   
          	   msg.obj = null; 
          	   MainActivity.handler.sendMessage(msg);    		   
		   }
			
           click2next = -1;
	   }
		   

     }
    
    public boolean onTouchEvent(MotionEvent event){
    	action=event.getAction();
        // Maps the touch to design space; on a 1600-pixel-wide view a touch at x 800 becomes 400.
        pointerX = (event.getX()*800.0F) / getWidth();
        pointerY = (event.getY()*480.0F) / getHeight();
        // touches on the left and right edge strips are ignored
        if(Tools.isPointInRect((int)pointerX, (int)pointerY, 0, 0, 60, 480) || Tools.isPointInRect((int)pointerX, (int)pointerY, 740, 0, 800, 480)){
    	   return true;
    	}	  
    	
		switch(action){
		case MotionEvent.ACTION_DOWN :		
			for(int i=0; i<buttons.length; i++){
				if(buttons[i] != null)
					buttons[i].onTouchEvent(action, pointerX+x_offSet, pointerY);
			}
		    prePoint.set(pointerX, pointerY);
			break;
		case MotionEvent.ACTION_UP :	
			for(int i=0; i<buttons.length; i++){
				if(buttons[i] != null && buttons[i].onTouchEvent(action, pointerX+x_offSet, pointerY)){
					// Tapping the flashing level sets its GameLock to 0 before doBigLevel checks
					// it, so it is entered at once.
					if(i != 0 && (CGame.GameLock[i-1] == 1) && (CGame.GameLock[i] == -1) ){
						CGame.GameLock[i] = 0;
						buttons[i].setOpen(true,false);
					}
					doBigLevel(i);
					break;
				}
			}	
			break;
		case MotionEvent.ACTION_MOVE :	
			for(int i=0; i<buttons.length; i++){
				if(buttons[i] != null){
					buttons[i].onTouchEvent(action, pointerX+x_offSet, pointerY);
				}
				
			}
			float deltaX = pointerX - prePoint.x;
			float tempX_offSet = x_offSet - deltaX;
			// A move that would leave the range is dropped whole, not clamped: at offset 530 a
			// 10-unit drag left gives 540 and the offset stays 530, and prePoint still advances so
			// that distance is lost.
			if(tempX_offSet >= X_OFFSET_MIN && tempX_offSet <= X_OFFSET_MAX){
				x_offSet = tempX_offSet;
				CGame.bigMap_offset = x_offSet;
			}
		    prePoint.set(pointerX, pointerY);	
			break;
		}

		return true;
	}
    
 
    private PointF prePoint=new PointF();
	/**
	 * Records the level only when its GameLock is not -1; the render thread acts on it in the next
	 * doGameRun.
	 */
	private void doBigLevel(int i) {
    	if(CGame.GameLock[i] != -1)
			click2next = i;
		
	}
	/**
	 * Releases the shared bitmaps and buttons; init reloads any that are null, so the view can be
	 * built again afterwards.
	 */
	public static void destroyBtm(){
		CGame.destroyBitmap1(mapBtm);
		mapBtm = null;
		CGame.destroyBitmap1(objBtm);
		objBtm = null;
		CGame.destroyBitmap1(objredBg);
		objredBg = null;
		CGame.destroyBitmap(shelter);
		shelter = null;
		CGame.destroyBitmap(zhixiang);
		zhixiang = null;
		
		
		if(buttons != null){
			for(int i=0; i<buttons.length; i++){
				if(buttons[i] != null){
					buttons[i].clearButton();
					buttons[i] = null;
				}
					
			}
			buttons = null;
		}
		
		System.gc();
	}
	 private void initBtm(){
		 if(zhixiang == null)
			 zhixiang = Tools.loaduiImage("zhixiang");
			if(shelter == null)
				shelter = Tools.loaduiImage("shelter");
			
			if(mapBtm == null){
				mapBtm = new Bitmap[2];
			}
				
			if(mapBtm[0] == null)
				mapBtm[0] = Tools.loadjpgImage("bigmapbg");
			if(mapBtm[1] == null)
				mapBtm[1] = Tools.loaduiImage("bigmap");
			
			if(objBtm == null)
				objBtm = new Bitmap[10];
			// Indices 0 to 7 get one image per level, with a separate set when the language
			// environment is zh-CN; 8 and 9 are lock images for even and odd buttons.
			for(int i=0; i<objBtm.length-2; i++){
				if(objBtm[i] == null){
					if(CGame.getLanguageEnv().equals("zh-CN")){
						objBtm[i] = Tools.loaduiImage(Integer.toString(i+1)+"_biglevel");
					}else{
						objBtm[i] = Tools.loaduiImage(Integer.toString(i+1)+"_biglevel-1");
					}
					
				}
					
			}
			if(objBtm[8] == null)
				objBtm[8] = Tools.loaduiImage("up_lock");
			
			if(objBtm[9] == null)
				objBtm[9] = Tools.loaduiImage("down_lock");
			
			if(objredBg == null)
				objredBg = new Bitmap[8]; 
			for(int i = 0; i < objredBg.length; i++){
				if(objredBg[i] == null){
					if(i == 3)
						objredBg[i] = Tools.loaduiImage(Integer.toString(i+1)+"_redbg");
					else
						objredBg[i] = Tools.loadjpgImage(Integer.toString(i+1)+"_redbg");
				}
			}
	 }
           
       
	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
		
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		isRunning=true;
		// Each new surface starts its own render thread, and surfaceDestroyed stops it through
		// isRunning and waits for its end.
		renderThread = new Thread(this);
		renderThread.start();
		
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Stops the loop and waits for the thread before the surface goes; drawEven restarts from
		// 0 on the next surface.
		isRunning=false;
		try {
			renderThread.join();
		} catch (InterruptedException e) {
		}
		drawEven = 0;
	}
	

}
