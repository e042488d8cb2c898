/*
 * Builds and drives the hero upgrade screen: loadForm inflates the heroup layout, caches its views
 * in static fields and wires four buy buttons plus the equip, back and start buttons. Each stat
 * level is read from CGame.Lineage slots 1 to 4 (range 0 to 5), and that level indexes
 * heroproperty for the label text, ButtonItembg for the item picture and heropropertycost for the
 * shown cost, while slot 0 sets the portrait cover. buyItemlogic spends money and raises a slot,
 * leaving its outcome in MyDialog.MyDialogIndex, which each click handler reads right afterwards
 * to refresh the row and save. initHeroForm redraws the cached views from current state and does
 * nothing until loadForm has run; releaseForm clears them again.
 */
package com.bellebex.gameEngine.Form;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Garbeno.GhostGun.en.MainActivity;
import com.Garbeno.GhostGun.en.R;
import com.braratro.systemui.MyCoverImageView;
import com.braratro.systemui.MyDialog;
import com.bellebex.gameInterface.AbstractViewForm;

import game.CGame;
import game.Tools;
import game.XObj.XHero;

/**
 * The views are static so the static initHeroForm and buyItemlogic can update them without an
 * instance; a second loadForm would replace the references held for the first.
 */
public class GameUpdateHeroForm extends AbstractViewForm{
	
	public static MyCoverImageView herowolf;
	public static TextView money;
	public static TextView text1;
	public static TextView text2;
	public static TextView text3;
	public static TextView text4;
	public static TextView lifecost;
	public static	TextView mpcost;
	public static TextView	turncost;
	public static TextView	attackcost;
	/**
	 * Cost text shown beside a stat, indexed by its current level 0 to 4; each value is the
	 * negative of LineageItemPrice at the same index, e.g. level 2 shows -800 while buyItemlogic
	 * charges 800. There is no entry for level 5, so every read is guarded by a level below 5.
	 */
	public static int[] heropropertycost = new int[]{-200,-400,-800,-1600,-3200};
	/**
	 * Label text per stat row (slots 1, 2, 3, 4) and level 0 to 5: a resource prefix, the current
	 * value plus the next step, then a resource suffix, e.g. row 0 at level 2 gives prefix +
	 * "4500+500" + suffix; level 5 drops the step. Built once at class load, so getResString is
	 * called at that moment.
	 */
	public static String[][] heroproperty = new String[][]{
		{	MainActivity.getResString(R.string.heroup1)+"3500+500"+MainActivity.getResString(R.string.heroup00),
			MainActivity.getResString(R.string.heroup1)+"4000+500"+MainActivity.getResString(R.string.heroup00),
			MainActivity.getResString(R.string.heroup1)+"4500+500"+MainActivity.getResString(R.string.heroup00),
			MainActivity.getResString(R.string.heroup1)+"5000+500"+MainActivity.getResString(R.string.heroup00),
			MainActivity.getResString(R.string.heroup1)+"5500+500"+MainActivity.getResString(R.string.heroup00),
			MainActivity.getResString(R.string.heroup1)+"6000"	 +MainActivity.getResString(R.string.heroup00)},
		{	MainActivity.getResString(R.string.heroup2)+"20+10"+MainActivity.getResString(R.string.heroup01),
			MainActivity.getResString(R.string.heroup2)+"30+10" +MainActivity.getResString(R.string.heroup01),
			MainActivity.getResString(R.string.heroup2)+"40+10" +MainActivity.getResString(R.string.heroup01),
			MainActivity.getResString(R.string.heroup2)+"50+10" +MainActivity.getResString(R.string.heroup01),
			MainActivity.getResString(R.string.heroup2)+"60+10" +MainActivity.getResString(R.string.heroup01),
			MainActivity.getResString(R.string.heroup2)+"70"	  +MainActivity.getResString(R.string.heroup01)},
		{	MainActivity.getResString(R.string.heroup3)+"100+20"+MainActivity.getResString(R.string.heroup00),
			MainActivity.getResString(R.string.heroup3)+"120+20" +MainActivity.getResString(R.string.heroup00),
			MainActivity.getResString(R.string.heroup3)+"140+20" +MainActivity.getResString(R.string.heroup00),
			MainActivity.getResString(R.string.heroup3)+"160+20" +MainActivity.getResString(R.string.heroup00),
			MainActivity.getResString(R.string.heroup3)+"180+20" +MainActivity.getResString(R.string.heroup00),
			MainActivity.getResString(R.string.heroup3)+"200"	  +MainActivity.getResString(R.string.heroup00)},
		{	MainActivity.getResString(R.string.heroup4)+"100+30"+MainActivity.getResString(R.string.heroup00),
			MainActivity.getResString(R.string.heroup4)+"130+30" +MainActivity.getResString(R.string.heroup00),
			MainActivity.getResString(R.string.heroup4)+"160+30" +MainActivity.getResString(R.string.heroup00),
			MainActivity.getResString(R.string.heroup4)+"190+30" +MainActivity.getResString(R.string.heroup00),
			MainActivity.getResString(R.string.heroup4)+"220+30" +MainActivity.getResString(R.string.heroup00),
			MainActivity.getResString(R.string.heroup4)+"250"	   +MainActivity.getResString(R.string.heroup00)}
	};
	/**
	 * Item picture per level 0 to 5, the same range as a heroproperty row.
	 */
	public static int[] ButtonItembg = new int[]{R.drawable.heroitembg0,R.drawable.heroitembg1,R.drawable.heroitembg2,R.drawable.heroitembg3,R.drawable.heroitembg4,R.drawable.heroitembg5};
	
	/**
	 * Money charged by buyItemlogic to leave levels 0 to 4; level 5 has no price because buying
	 * stops there.
	 */
	public static int[] LineageItemPrice = new int[]{200,400,800,1600,3200};
	
	public static ImageView Itemhp;
	public static ImageView Itemturn;
	public static ImageView Itemmp;
	public static ImageView Itemattack;
	/**
	 * Kept so releaseForm can remove the same listener instance that loadForm added.
	 */
	public ViewTreeObserver.OnPreDrawListener listener = null;
	public GameUpdateHeroForm(Context context)
	{
		super(context);
	}
	
	/**
	 * Refreshes the cached views from CGame.Lineage and the hero's money without rebuilding the
	 * layout; the herowolf null check skips all work before loadForm or after releaseForm.
	 */
	public static void initHeroForm()
	{
		if(herowolf != null)
		{
			// Slot 0 measured against 4 sets the portrait cover; postInvalidate only requests a
			// redraw and may be called off the UI thread.
			herowolf.setCoverLength(CGame.Lineage[0], 4);
			herowolf.postInvalidate();
			money.setText(XHero.getMoney()+"");

			// When slot 0 reaches 4 all four cost labels are hidden whatever the stat levels are;
			// otherwise only labels for stats below level 5 get new text. Labels hidden earlier
			// are not made visible again here.
			if (CGame.Lineage[0]>=4 ) {
				lifecost.setVisibility(View.GONE);
				mpcost.setVisibility(View.GONE);
				turncost.setVisibility(View.GONE);
				attackcost.setVisibility(View.GONE);
			}else {
				if (CGame.Lineage[1] < 5) lifecost.setText(heropropertycost[CGame.Lineage[1]]+"");
				if (CGame.Lineage[3] < 5) mpcost.setText(heropropertycost[CGame.Lineage[3]]+"");
				if (CGame.Lineage[2] < 5) turncost.setText(heropropertycost[CGame.Lineage[2]]+"");
				if (CGame.Lineage[4] < 5) attackcost.setText(heropropertycost[CGame.Lineage[4]]+"");
			}
			
			// These reads have no guard, so each stat slot must stay within 0 to 5 to index
			// heroproperty and ButtonItembg.
			text1.setText(heroproperty[0][CGame.Lineage[1]]+"");
			text2.setText(heroproperty[1][CGame.Lineage[2]]+"");
			text3.setText(heroproperty[2][CGame.Lineage[3]]+"");
			text4.setText(heroproperty[3][CGame.Lineage[4]]+"");
			Itemhp.setBackgroundResource(ButtonItembg[CGame.Lineage[1]]);
			Itemturn.setBackgroundResource(ButtonItembg[CGame.Lineage[2]]);
			Itemmp.setBackgroundResource(ButtonItembg[CGame.Lineage[3]]);
			Itemattack.setBackgroundResource(ButtonItembg[CGame.Lineage[4]]);
		}
	}

	@Override
	public void initForm() {
	}

	@Override
	public void exitForm() {
		// Only asks the VM for a collection; no form state changes.
		System.gc();
	}

	@Override
	public void releaseForm() {
		money = null;
		text1 = null;
		text2 = null;
		text3 = null;
		text4 = null;
		lifecost = null;
		turncost = null;
		mpcost = null;
		attackcost = null;
		Itemhp = null;
		Itemturn = null;
		Itemmp = null;
		Itemattack = null;
		herowolf = null;
		// The listener is removed while view still exists; nulling view first would make this line
		// throw a NullPointerException.
		view.getViewTreeObserver().removeOnPreDrawListener(listener);
		listener = null;
    	view = null;	
	}

	@Override
	public void loadForm() {
		// Inflated with no parent, so whoever calls loadForm decides where view is attached.
		view =   LayoutInflater.from(context).inflate(R.layout.heroup, null);
	
		// The portrait bitmap is loaded once and kept in CGame, so later loads of this form reuse
		// it.
		if(CGame.herowolf == null)
		{
			CGame.herowolf = Tools.loaduiImage("herocolor");
		}
		herowolf = (MyCoverImageView) view.findViewById(R.id.heropic);
		herowolf.setCoverImage(CGame.herowolf,false);
		
		herowolf.setCoverLength(CGame.Lineage[0], 4);
		
		
		money = (TextView) view.findViewById(R.id.heromoney);
		money.setText(XHero.getMoney()+"");

		// One coin drawable is shared by all four cost labels; setCompoundDrawables draws with the
		// drawable's own bounds, so they are set to 24 by 24 first or the icon would have no size.
		Drawable jinb = CGame.context.getResources().getDrawable(R.drawable.jinb);
		jinb.setBounds(0, 0, 24, 24);
		
		  lifecost = (TextView) view.findViewById(R.id.lifecost);
		lifecost.setCompoundDrawables(null, null, jinb, null);
		
		turncost = (TextView) view.findViewById(R.id.turncost);
		turncost.setCompoundDrawables(null, null, jinb, null);
		
		  mpcost = (TextView) view.findViewById(R.id.mpcost);
		mpcost.setCompoundDrawables(null, null, jinb, null);
		
		  attackcost = (TextView) view.findViewById(R.id.attackcost);
		attackcost.setCompoundDrawables(null, null, jinb, null);


	    	// Unlike initHeroForm, each cost label here depends only on its own stat level and not
	    	// on slot 0: level 5 hides it, lower levels show the negated price, e.g. slot 1 at
	    	// level 0 shows -200.
	    	if(!(CGame.Lineage[1] < 5)){
	    		lifecost.setVisibility(View.GONE);}
	    	else {
	    		lifecost.setText(heropropertycost[CGame.Lineage[1]]+"");
				}
	    	if(!(CGame.Lineage[2] < 5)){
	    		turncost.setVisibility(View.GONE);
	    	}else {
	    		turncost.setText(heropropertycost[CGame.Lineage[2]]+"");
			}
	    	
	    	if(!(CGame.Lineage[3] < 5)){
	    		mpcost.setVisibility(View.GONE);
	    	}else {
	    		mpcost.setText(heropropertycost[CGame.Lineage[3]]+"");
			}
	    	
	    	if(!(CGame.Lineage[4] < 5)){
	    		attackcost.setVisibility(View.GONE);
	    	}else {
	    		attackcost.setText(heropropertycost[CGame.Lineage[4]]+"");
			}
		text1 = (TextView) view.findViewById(R.id.texthp);
		text1.setText(heroproperty[0][CGame.Lineage[1]]+"");
		
		// This picture is passed into buyItemlogic, which swaps its background after a purchase.
		Itemhp = (ImageView) view.findViewById(R.id.heroupItem1);
		Itemhp.setBackgroundResource(ButtonItembg[CGame.Lineage[1]]);
		Button Itembuy1 = (Button) view.findViewById(R.id.heroup1add);
		Itembuy1.setBackgroundResource(R.drawable.shopmoneybuybtn);
		// buyItemlogic runs synchronously, so MyDialog.MyDialogIndex already holds its outcome
		// when the check below reads it.
		Itembuy1.setOnClickListener(new View.OnClickListener() {
	       	@Override
	    		public void onClick(View v) {
	       		buyItemlogic(Itemhp,1);
	       		
	        		// buyItemlogic sets MyDialogIndex to 0 at the top level and to -1 when money is
	        		// short, and leaves it unchanged after a purchase. Any value other than 0 or 4
	        		// refreshes this row and saves, so the short-money case also refreshes with
	        		// unchanged levels.
	        		if(MyDialog.MyDialogIndex!=0&&MyDialog.MyDialogIndex!=4){
	    			herowolf.setCoverLength(CGame.Lineage[0], 4);
	    			herowolf.postInvalidate();
					// After level 5 is reached the cost label is hidden; e.g. buying from 4 to 5
					// hides it, while buying from 3 to 4 shows -3200.
					if (CGame.Lineage[1]< 5) {
		    			lifecost.setText(heropropertycost[CGame.Lineage[1]]+"");
					} else {
						lifecost.setVisibility(View.GONE);

					}
					text1.setText(heroproperty[0][CGame.Lineage[1]]+"");

					if (money!= null)
						money.setText(Integer.toString(XHero.money));

				CGame.saveLevel();
	        		}
	        		else{
	        			// Index 0 means the stat was already at level 5, so the cost label is
	        			// hidden if it was still visible; index 4 leaves the row untouched.
	        			if(MyDialog.MyDialogIndex==0){
	        				
	        				if (! (lifecost.getVisibility()==View.GONE)) {
	        					lifecost.setVisibility(View.GONE);
							}
	        				
	        			}
	        		}
	    		}
	    	});
		
		
		text2 = (TextView) view.findViewById(R.id.textturn);
		text2.setText(heroproperty[1][CGame.Lineage[2]]+"");
		
		Itemturn = (ImageView) view.findViewById(R.id.heroupItem2);
		Itemturn.setBackgroundResource(ButtonItembg[CGame.Lineage[2]]);
		Button Itembuy2 = (Button) view.findViewById(R.id.heroup2add);
		Itembuy2.setBackgroundResource(R.drawable.shopmoneybuybtn);
		// Same pattern as the first row, for slot 2 and the turn labels.
		Itembuy2.setOnClickListener(new View.OnClickListener() {
	       	@Override
	    		public void onClick(View v) {
	       		buyItemlogic(Itemturn,2);
	       		
	        		if(MyDialog.MyDialogIndex!=0&&MyDialog.MyDialogIndex!=4){
	    			herowolf.setCoverLength(CGame.Lineage[0], 4);
	    			herowolf.postInvalidate();
	    				if (CGame.Lineage[2] < 5) {
	    					turncost.setText(heropropertycost[CGame.Lineage[2]]+"");
						} else {
							turncost.setVisibility(View.GONE);

						}
	    			
					text2.setText(heroproperty[1][CGame.Lineage[2]]+"");
					
					if (money!= null)
						money.setText(Integer.toString(XHero.money));

				CGame.saveLevel();
	        		}
	        		else{
	        			if(MyDialog.MyDialogIndex==0){
	        				if (! (turncost.getVisibility()==View.GONE)) {
	        					turncost.setVisibility(View.GONE);
							}
	        			}
	        		}

	    			
	    		}
	    	});
		
		
		text3 = (TextView) view.findViewById(R.id.textmp);
		text3.setText(heroproperty[2][CGame.Lineage[3]]+"");
		
		Itemmp = (ImageView) view.findViewById(R.id.heroupItem3);
		Itemmp.setBackgroundResource(ButtonItembg[CGame.Lineage[3]]);
		Button Itembuy3 = (Button) view.findViewById(R.id.heroup3add);
		Itembuy3.setBackgroundResource(R.drawable.shopmoneybuybtn);
		// Same pattern, for slot 3 and the mp labels.
		Itembuy3.setOnClickListener(new View.OnClickListener() {
	       	@Override
	    		public void onClick(View v) {
	       		buyItemlogic(Itemmp,3);

	        		if(MyDialog.MyDialogIndex!=0&&MyDialog.MyDialogIndex!=4){
	    			herowolf.setCoverLength(CGame.Lineage[0], 4);
	    			herowolf.postInvalidate();
					
	    				if (CGame.Lineage[3] < 5) {
	    					mpcost.setText(heropropertycost[CGame.Lineage[3]]+"");
						} else {
							mpcost.setVisibility(View.GONE);

						}
					
					
					text3.setText(heroproperty[2][CGame.Lineage[3]]+"");

					if (money!= null)
						money.setText(Integer.toString(XHero.money));


				CGame.saveLevel();
	        		}
	        		else{
	        			if(MyDialog.MyDialogIndex==0){
	        				if (! (mpcost.getVisibility()==View.GONE)) {
	        					mpcost.setVisibility(View.GONE);
							}
	        			}
	        		}
	    		}
	    	});


		text4 = (TextView) view.findViewById(R.id.textattack);
		text4.setText(heroproperty[3][CGame.Lineage[4]]+"");

		Itemattack = (ImageView) view.findViewById(R.id.heroupItem4);
		Itemattack.setBackgroundResource(ButtonItembg[CGame.Lineage[4]]);
		Button Itembuy4 = (Button) view.findViewById(R.id.heroup4add);
		Itembuy4.setBackgroundResource(R.drawable.shopmoneybuybtn);
		// Same pattern, for slot 4 and the attack labels.
		Itembuy4.setOnClickListener(new View.OnClickListener() {
	       	@Override
	    		public void onClick(View v) {
	       		buyItemlogic(Itemattack,4);
	       		
	        		if(MyDialog.MyDialogIndex!=0&&MyDialog.MyDialogIndex!=4){
					herowolf.setCoverLength(CGame.Lineage[0], 4);
    			herowolf.postInvalidate();
    				if (CGame.Lineage[4] < 5) {
    					attackcost.setText(heropropertycost[CGame.Lineage[4]]+"");
					} else {
						attackcost.setVisibility(View.GONE);

					}

				text4.setText(heroproperty[3][CGame.Lineage[4]]+"");

				if (money!= null)
					money.setText(Integer.toString(XHero.money));


				CGame.saveLevel();
	        		}
	        		else{
	        			if(MyDialog.MyDialogIndex==0){
	        				if (! (attackcost.getVisibility()==View.GONE)) {
	        					attackcost.setVisibility(View.GONE);
							}
	        				
	        			}
	        		}
	    		}
	    	});
		
		
		Button Equibtn = (Button) view.findViewById(R.id.weaponbtn2);
		Equibtn.setOnClickListener(new View.OnClickListener() {
	       	@Override
	    		public void onClick(View v) {
	    			// The equipment screen's state is prepared before switching to view 4.
	    			GameUpdateEquipForm.initEquipForm();
	    			MainActivity.viewManager.changeGameView(4,false);
	    		}
	    	});
		

		Button back = (Button) view.findViewById(R.id.heroback);
		back.setBackgroundResource(R.drawable.shopbackbtn);
		back.setOnClickListener(new View.OnClickListener() {
	       	@Override
	    		public void onClick(View v) {
	    			MainActivity.viewManager.changeGameView(3,false);
	    		}
	    	});
		Button start = (Button) view.findViewById(R.id.herostart);
		start.setBackgroundResource(R.drawable.startbtn);
		start.setOnClickListener(new View.OnClickListener() {
	       	@Override
	    		public void onClick(View v) {
	    			// loadType 0 is set before the level id is handed to CGame.setLoadInfo and
	    			// view 0 is shown.
	    			CGame.loadType = 0;
	    			// The level id is four times the big level, minus one for big levels 4 and 5:
	    			// big level 2 gives 8, big level 4 gives 15, big level 5 gives 19.
	    			int levelid = CGame.cGame.myBigLevelID*4;
		    		if (CGame.cGame.myBigLevelID == 4 || CGame.cGame.myBigLevelID == 5) {
		    			levelid--;
					}
		    		CGame.setLoadInfo(levelid);
					
					MainActivity.viewManager.changeGameView(0,false);
	    		}
	    	});
		
		// onPreDraw runs before every frame of this view, so the screen lock is checked on each
		// draw.
		listener = new ViewTreeObserver.OnPreDrawListener() {
			
			@Override
			public boolean onPreDraw() {
				// re-check the screen lock a few times, about 50 ms apart
				new Thread()
					{
						public void run()
						{
							// Instead of sleeping, the helper thread spins with Thread.yield until
							// each 50 ms window ends, so it stays busy for about 250 ms; a new
							// thread is started on every pre-draw.
							for(int i = 0; i < 5; i++)
							{	
								long time = System.currentTimeMillis() + 50;
								CGame.cGame.checkScreenLock();
								while(time > System.currentTimeMillis())
								{
								    	Thread.yield();
								}
							}
						}
					}.start();
				// Also checked once directly on the drawing thread; returning true lets the frame
				// draw.
				CGame.cGame.checkScreenLock();
				return true;
			}
		};
		view.getViewTreeObserver().addOnPreDrawListener(listener);
	}
	
	/**
	 * Tries to raise stat slot Order for the LineageItemPrice of its current level. At level 5 it
	 * posts a tip with MyDialogIndex 0; with enough money it takes the price, calls
	 * CGame.addHeroLineage and updates the picture, leaving MyDialogIndex as it was; with too
	 * little it posts a tip with MyDialogIndex -1. While isshowdialogtip is set, no tip is posted
	 * and MyDialogIndex keeps its old value.
	 */
	public static void buyItemlogic(ImageView Itembtn,int Order)
	{
		if(!MyDialog.isshowdialogtip&&CGame.Lineage[Order]>=5)
		{
			// already at the highest level
			MyDialog.isshowdialogtip = true;
			MyDialog.MyDialogIndex = 0;
			// The tip is shown by posting to MainActivity.handler, so the dialog is built on the
			// thread that handler runs on.
			Message msg = Message.obtain();
			msg.obj = MainActivity.getResString(R.string.totop);
			msg.what = MainActivity.SHOWDIALOGTIP;
			MainActivity.handler.sendMessage(msg);
		}
		else if(CGame.Lineage[Order]<5){
			
			// Money equal to the price is enough: at level 2 the price is 800, and with 1000 money
			// the hero keeps 200.
			if (XHero.getMoney() >= LineageItemPrice[CGame.Lineage[Order]]) 
			{
				XHero.addMoney(-LineageItemPrice[CGame.Lineage[Order]]);
				CGame.addHeroLineage(false, Order, 1);
				// The level is read after addHeroLineage, so the picture shows the new level.
				Itembtn.setBackgroundResource(ButtonItembg[CGame.Lineage[Order]]);
			}
			else 
			{
				if(!MyDialog.isshowdialogtip)
				{
					// not enough money
					MyDialog.isshowdialogtip = true;
					MyDialog.MyDialogIndex = -1;
					Message msg = Message.obtain();
					msg.obj = MainActivity.getResString(R.string.nomoremoney1);
					msg.what = MainActivity.SHOWDIALOGTIP;
					MainActivity.handler.sendMessage(msg);
				}
			}
		}
	}
}
