/*
 * Models a pickup item as a small state machine (on ground, dropping, dying, carried) whose
 * per-item settings live in a 17-slot property array copied from baseInfo by initProperty.
 * action() runs once per tick. It counts down the item's lifetime, picks a money, medic or generic
 * handler by the class AI id, and turns a water effect on or off. pickup() either applies an
 * expendable's effect to the hero and removes the item, or attaches it as the hero's weapon. A
 * carried weapon spends uses in attack() and is dropped or thrown once they run out. setXY places
 * the item on a free cell and then starts a drop.
 */
package game.XObj;

import com.Garbeno.GhostGun.en.MainActivity;
import com.braratro.ui.Graphics;

import game.CGame;
import game.Tools;
import game.config.dConfig;

public class Goods
  extends XObject
{
  public static final byte ACTION_ID_DIE = 2;
  public static final byte ACTION_ID_DROP = 1;
  public static final byte ACTION_ID_ON_GROUND = 0;
  public static final byte ACTION_ID_THROW = 3;
  public static final byte B_FALSE = 0;
  public static final byte B_TRUE = 1;
  /**
   * The PI_ constants index the property array; initProperty shows which baseInfo slot fills each
   * one.
   */
  public static final byte PI_BASE_ACTION = 16;
  public static final byte PI_BULLET_ID = 13;
  public static final byte PI_CAN_SUPPLY_USE_TIMES = 8;
  public static final byte PI_CAN_THROW_DIRECTLY = 9;
  public static final byte PI_DROP_AFTER_ATTACKED = 4;
  public static final byte PI_DROP_IF_UNUSABLE = 6;
  public static final byte PI_LIVE_TIME = 1;
  public static final byte PI_LIVE_TIME_COUNT = 14;
  public static final byte PI_PARABOLA = 10;
  public static final byte PI_PICKUP_TIMES = 2;
  public static final byte PI_PRO_KEY_0 = 11;
  public static final byte PI_PRO_VALUE_0 = 12;
  public static final byte PI_RESET_PICKUP_AFTER_DROPED = 5;
  public static final byte PI_RESET_PICKUP_IF_UNUSABLE = 7;
  public static final byte PI_TYPE = 0;
  public static final byte PI_USE_TIMES = 3;
  public static final byte PI_USE_TIME_COUNT = 15;
  public static final byte PRO_LENGHT = 17;
  /**
   * pickup() reads property[11] as an index into this list to get a hero property key: -1, 22 and
   * 23 do nothing, 4 heals or scores, 100 adds points, 19 refills, and any other key is added to
   * the hero's property of that index.
   */
  public static final byte[] PRO_KEY_LIST = { -1, 20, 4, 5, 100, 19, 22, 23 };
  public static final byte ST_DIE = 2;
  public static final byte ST_DROP = 1;
  public static final byte ST_ON_GROUND = 0;
  public static final byte ST_PICKUP = 3;
  public static final byte TYPE_DIRECTLY_WEAPON = 2;
  public static final byte TYPE_EXPENDABLE = 0;
  public static final byte TYPE_SHOOTABLE_WEAPON = 1;
  public String desc;
  /**
   * The carrying hero, set only in pickup(); drop() and the throw path in attack() clear both this
   * link and hero.weapon together.
   */
  XHero hero;
  public String name;
  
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
  
  /**
   * Only an item resting on the ground qualifies, and only when obj's position (baseInfo[8],
   * baseInfo[9]) lies inside this item's collision box.
   */
  public boolean canBePickup(XObject obj)
  {
    return (this.baseInfo[3] == ST_ON_GROUND) && (Tools.isPointInRect(obj.baseInfo[8], obj.baseInfo[9], getCollisionBox()));
  }
  
  public int getActionIDBase()
  {
    return 4;
  }
  
  public boolean canBeRecovery()
  {
    return false;
  }
  
  public boolean action()
  {
    // property[14] holds remaining lifetime ticks; -1 disables expiry, and pickup() sets it to -1
    // so a carried weapon never times out.
    if (this.property[14] > 0)
    {
      this.property[14] = ((short)(this.property[14] - 1));
      if (this.property[14] <= 0) {
        setState(ST_DIE);
      }
    }
    // AI ids 33 and 31 route to the money and medic handlers; every other id uses the generic
    // state handling below.
    int aiId = CGame.classAIIDs[this.baseInfo[0]];
    switch (aiId)
    {
    case 33: 
      ai_Money();
      break;
    case 31: 
      ai_Medic();
      break;
    default: 
      switch (this.baseInfo[3])
      {
      case ST_DROP: 
        if (isActionOver())
        {
          // property[2] is the remaining pickup count, so an item that lands with none left dies
          // instead of resting.
          if (this.property[2] == 0) {
            setState(ST_DIE);
          } else {
            setState(ST_ON_GROUND);
          }
        }
        break;
      case ST_DIE: 
        // The counter is post-incremented on every tick spent dying, so removal waits until it has
        // passed 10 and the die animation has also finished.
        if ((this.logicRunTime++ > 10) && (isActionOver()))
        {
          clearFlag(FL_VISIBLE);
          clearFlag(FL_DO_LOGIC);
          setFlag(FL_DEAD);
        }
        break;
      case ST_PICKUP: 
        // carried goods follow the hero holding them
        this.baseInfo[8] = this.hero.baseInfo[8];
        this.baseInfo[9] = this.hero.baseInfo[9];
        break;
      default: 
        break;
      }
      break;
    }
    // Tile value 3 on layer 2 at the item's position means water. isShowWater makes the splash
    // animation start only once per entry, and leaving the water clears both flags and removes
    // cartoon control 0.
    if (CGame.curMap.getLayerData((byte)2, this.baseInfo[8], this.baseInfo[9]) == 3)
    {
      if (!this.isShowWater)
      {
        this.isWater = true;
        this.isShowWater = true;
        addCartoonControl(CGame.systemFaceAniID, (short)10, this.baseInfo[8], this.baseInfo[9], 0, 0, false, (byte)-1, 100);
      }
    }
    else
    {
      this.isWater = false;
      this.isShowWater = false;
      delCartoonControl(0);
    }
    return false;
  }
  
  public void attack(boolean mirror, int x, int y, int z)
  {
    // property[15] is the number of uses left, with -1 meaning unlimited. Each use fires bullet
    // type property[13] when that is not negative.
    if ((this.property[15] > 0) || (this.property[15] == -1))
    {
      if (this.property[13] >= 0) {
        Bullet.add("bulletName", this.property[13], mirror, x, y, z, this.hero);
      }
      if (this.property[15] > 0)
      {
        this.property[15] = ((short)(this.property[15] - 1));
        if (this.property[15] <= 0)
        {
          // When the last use is spent, PI_RESET_PICKUP_IF_UNUSABLE zeroes the pickup count, and
          // PI_DROP_IF_UNUSABLE drops the weapon against the holder's facing: facing 0 gives -2,
          // otherwise 2.
          if (this.property[7] == 1) {
            this.property[2] = 0;
          }
          if (this.property[6] == 1) {
            if (this.property[2] == 0)
            {
              int dir;
              if (this.hero.baseInfo[16] == 0) {
                dir = -2;
              } else {
                dir = 2;
              }
              // drop() sets ST_DROP, so setState(ST_DIE) must come after it to make the spent
              // weapon die rather than land.
              drop(dir, 2, 7);
              setState(ST_DIE);
            }
            else
            {
              int dir;
              if (this.hero.baseInfo[16] == 0) {
                dir = -2;
              } else {
                dir = 2;
              }
              drop(dir, 2, 7);
            }
          }
        }
      }
    }
    else if ((this.property[15] == 0) && (this.property[9] == 1))
    {
      // out of uses: throw the weapon itself
      if (this.property[10] == 0)
      {
        int aniId;
        if (mirror) {
          aniId = 57;
        } else {
          aniId = 25;
        }
        int speed;
        if (mirror) {
          speed = 10;
        } else {
          speed = -10;
        }
        Bullet.add("selfBullet", aniId, this.baseInfo[6], 3, -1, x, y, z, speed, 0, 0, -1, this.hero, 100);
      }
      else
      {
        int aniId;
        if (mirror) {
          aniId = 57;
        } else {
          aniId = 25;
        }
        int speed;
        if (mirror) {
          speed = 7;
        } else {
          speed = -7;
        }
        Bullet.add("grenade", aniId, this.baseInfo[6], 3, -1, x, y, z, speed, 0, 18, this.property[12], this.hero, 100);
      }
      // The thrown weapon unlinks from its holder and removes itself, because the projectile now
      // stands in for it.
      if (this.hero != null)
      {
        this.hero.weapon = null;
        this.hero = null;
      }
      clearFlag(FL_VISIBLE);
      clearFlag(FL_DO_LOGIC);
      setFlag(FL_DEAD);
    }
  }
  
  /**
   * Clears any holder link, makes the item visible again and enters ST_DROP; action() then moves
   * it to ST_ON_GROUND or ST_DIE once the drop animation ends.
   */
  public void drop(int vx, int vy, int vz)
  {
    if (this.hero != null)
    {
      this.hero.weapon = null;
      this.hero = null;
    }
    setFlag(FL_VISIBLE);
    setState(ST_DROP);
  }
  
  public byte[][] getSaveInfo()
  {
    return null;
  }
  
  public void hurt()
  {
    // PI_DROP_AFTER_ATTACKED reads the holder's facing, so it expects to run while the item is
    // held. The direction is the opposite of the one attack() uses (facing 0 gives +2).
    if (this.property[4] == 1)
    {
      int dir;
      if (this.hero.baseInfo[16] == 0) {
        dir = 2;
      } else {
        dir = -2;
      }
      drop(dir, 2, 7);
    }
    if (this.property[5] == 1) {
      this.property[2] = 0;
    }
  }
  
  /**
   * The slots are not copied in order. For example, property[6] comes from baseInfo[25] and
   * property[13] from baseInfo[32], so changing the data layout means changing both sides here.
   */
  public void initProperty() {
    this.property = new short[17];
    this.property[0] = this.baseInfo[21];
    this.property[1] = this.baseInfo[22];
    this.property[2] = this.baseInfo[23];
    this.property[3] = this.baseInfo[24];
    this.property[4] = this.baseInfo[29];
    this.property[5] = this.baseInfo[30];
    this.property[6] = this.baseInfo[25];
    this.property[7] = this.baseInfo[26];
    this.property[8] = this.baseInfo[28];
    this.property[9] = this.baseInfo[27];
    this.property[10] = this.baseInfo[31];
    this.property[11] = this.baseInfo[33];
    this.property[12] = this.baseInfo[34];
    this.property[13] = this.baseInfo[32];
    if (this.property[1] >= 0) {
      // Lifetime is converted to ticks as 1000*liveTime/FPS_RATE; for example, a live time of 2
      // with an FPS_RATE of 100 gives 20 ticks. A negative live time disables expiry.
      this.property[14] = ((short)(1000 * this.property[1] / dConfig.FPS_RATE));
    } else {
      this.property[14] = -1;
    }
    // The uses-left counter starts at the configured use count, and pickup() resets it to that
    // same value on a refill.
    this.property[15] = this.property[3];
    setLayer((short)0);
  }
  
  public void paint(Graphics g, int x, int y)
  {
		if (this.SpriterPlayer != null)
		{
			// The SpriterPlayer animation advances only in game state 4 while unpaused, or in
			// states 8 and 9, but it is drawn every frame so a paused scene stays visible.
			if (((!CGame.m_gamePause) && (CGame.gameState == 4)) || (CGame.gameState == 8) || (CGame.gameState == 9)) {
				this.SpriterPlayer.update(x, y);
			}
			this.SpriterPlayer.draw();
		}
		else
		{
			// A carried item (ST_PICKUP) falls to default and is not drawn; a dying item shows
			// only on ticks whose logicRunTime is a multiple of 3.
			switch (this.baseInfo[3])
			{
			default: 
				break;
			case ST_ON_GROUND: 
				super.paint(g, x, y);
				break;
			case ST_DROP: 
				super.paint(g, x, y);
				break;
			case ST_DIE: 
				// blink while dying
				if (this.logicRunTime % 3 == 0) {
					super.paint(g, x, y);
				}
				break;
			}
			paintCartoonControl(g, x, y, 100);
		}
	}
  
  public void pickup(XHero obj)
  {
    // Pickup count -1 means unlimited; a positive count is spent by one on each pickup.
    if ((this.property[2] == -1) || (this.property[2] > 0))
    {
      if (this.property[2] > 0)
      {
        this.property[2] = ((short)(this.property[2] - 1));
      }
      // Type 0 (expendable) applies its effect and removes itself; any other type becomes the
      // hero's weapon.
      if (this.property[0] == 0)
      {
        byte key = PRO_KEY_LIST[this.property[11]];
        switch (key)
        {
        default: 
          // With key 4, if the hero's property[4] already reaches property[5], the value is paid
          // as ten times its amount in points instead. For example, a value of 5 gives 50 points
          // rather than 5 HP.
          if (key == 4)
          {
            if (obj.property[4] >= obj.property[5])
            {
              XHero.point += this.property[12] * 10;
              CGame.intGetMessage(0, ":" + this.property[12] * 10, 16774656, 16774656);
            }
            else
            {
              obj.addHP(this.property[12]);
              CGame.intGetMessage(3, ":" + this.property[12], 16711680, 16711680);
            }
          }
          else {
            obj.property[key] += this.property[12];
          }
          break;
        case 100: 
          XHero.point += this.property[12];
          CGame.intGetMessage(0, ":" + this.property[12], 16774656, 16774656);
          break;
        case -1: 
        case 22: 
        case 23: 
          break;
        case 19: 
          // If the held weapon accepts refills (PI_CAN_SUPPLY_USE_TIMES), its uses are restored at
          // once. Otherwise hero slot 19 is set to 1 so the refill is kept for the next such
          // weapon picked up.
          if ((obj.weapon != null) && (obj.weapon.property[8] == 1))
          {
            obj.property[19] = 0;
            Goods weapon = obj.weapon;
            weapon.property[15] = weapon.property[3];
          }
          else
          {
            obj.property[19] = 1;
          }
          break;
        }
        clearFlag(FL_VISIBLE);
        clearFlag(FL_DO_LOGIC);
        setFlag(FL_DEAD);
      }
      else
      {
        // Any weapon already held is dropped toward the hero's facing before this one takes its
        // place.
        if (obj.weapon != null)
        {
          Goods oldWeapon = obj.weapon;
          int dir;
          if (obj.baseInfo[16] == 0) {
            dir = -2;
          } else {
            dir = 2;
          }
          oldWeapon.drop(dir, 2, 7);
        }
        obj.weapon = this;
        this.hero = obj;
        this.property[14] = -1;
        // Applies a refill stored earlier in hero slot 19 if this new weapon accepts refills.
        if ((obj.weapon != null) && (obj.weapon.property[8] == 1) && (obj.property[19] > 0))
        {
          obj.property[19] = 0;
          Goods weapon = obj.weapon;
          weapon.property[15] = weapon.property[3];
        }
        clearFlag(FL_VISIBLE);
        // The item is hidden and set to ST_PICKUP, so action() keeps copying the hero's position
        // into it.
        setState(ST_PICKUP);
      }
    }
  }
  
  public void setAction()
  {
    if (this.baseInfo[3] == ST_DIE) {
      setAnimationAction((short)1);
    } else {
      setAnimationAction((short)0);
    }
  }
  
  public void setState(short state)
  {
    super.setState(state);
  }
  
  public void setXY(short x, short y)
  {
    // First clamps the position into the map, pulling an out-of-range coordinate back by half a
    // cell.
    if (x < 0) {
      x = (short)(CGame.curMap.getCellWidth() >> 1);
    }
    if (x > CGame.curMap.getMapWidth()) {
      x = (short)(CGame.curMap.getMapWidth() - (CGame.curMap.getCellWidth() >> 1));
    }
    if (y < 0) {
      y = (short)(CGame.curMap.getCellHeight() >> 1);
    }
    if (y > CGame.curMap.getMapHeight()) {
      y = (short)(CGame.curMap.getMapHeight() - (CGame.curMap.getCellHeight() >> 1));
    }
    int cw = CGame.curMap.getCellWidth();
    int ch = CGame.curMap.getCellHeight();
    // Positions just off-screen are pulled inside the view. For example, with cw 32 and cameraTX
    // 100, x = 50 lies within two cells to the left and becomes 116. The right edge at cameraTX +
    // 800 uses the cell height for its band.
    if ((x <= CGame.cameraTX) && (x > CGame.cameraTX - (cw << 1))) {
      x = (short)(CGame.cameraTX + (cw >> 1));
    } else if ((x >= 800 + CGame.cameraTX) && (x < 800 + CGame.cameraTX + (ch << 1))) {
      x = (short)(800 + CGame.cameraTX - (ch >> 1));
    }
    // search the surrounding cells for a free spot
    if (CGame.curMap.isCollision(x, y))
    {
      // Scans a 3x3 block of cells, skipping the centre. It goes right to left within each row and
      // moves from the row below up to the row above, stopping at the first free cell. If no cell
      // is free, the loop ends one cell right and two cells up from the start, and that point is
      // used.
      x = (short)(x + cw);
      y = (short)(y + ch);
      int found = 0;
      for (int row = 0; row < 3; row++)
      {
        for (int col = 0; col < 3; col++) {
          if ((row != 1) || (col != 1)) {
            if (!CGame.curMap.isCollision(x, y))
            {
              found = 1;
              break;
            }
          }
          x = (short)(x - cw);
        }
        if (found != 0) {
          break;
        }
        x = (short)(x + 3 * cw);
        y = (short)(y - ch);
      }
    }
    super.setXY(x, y);
    setFlag(FL_DO_LOGIC);
    setFlag(FL_VISIBLE);
    // Placement always finishes with a drop, so the item plays its drop animation before settling
    // or dying.
    drop(2, 2, 10);
  }
  
  private void ai_Medic()
  {
    // The drop and die handling matches the generic branch in action().
    switch (this.baseInfo[3])
    {
    case ST_DROP: 
      if (isActionOver())
      {
        if (this.property[2] == 0) {
          setState(ST_DIE);
        } else {
          setState(ST_ON_GROUND);
        }
      }
      break;
    case ST_DIE: 
      if ((this.logicRunTime++ > 10) && 
        (isActionOver()))
      {
        clearFlag(FL_VISIBLE);
        clearFlag(FL_DO_LOGIC);
        setFlag(FL_DEAD);
      }
      break;
    default: 
      // Collection needs the current hero's box to overlap this one. The hero qualifies if
      // baseInfo[6] is nonzero or its action is not one of 54 to 57. A qualifying touch plays
      // effect 41, adds 200 HP and starts dying.
      if (checkFlag(FL_VISIBLE)) {
        short[] box = getCollisionBox();
        short[] box1 = { box[0], box[1], box[2], box[3] };
        if ((Tools.isRectIntersect(box1, CGame.curHero.getCollisionBox())) && ((CGame.curHero.baseInfo[6] != 0) || ((CGame.curHero.baseInfo[7] != 54) && (CGame.curHero.baseInfo[7] != 55) && (CGame.curHero.baseInfo[7] != 56) && (CGame.curHero.baseInfo[7] != 57))))
        {
          MainActivity.GameMusic.playEffectMusic(41);
          CGame.curHero.addHP(200);
          setState(ST_DIE);
        }
      }
      break;
    }
  }
  
  private void ai_Money()
  {
    switch (this.baseInfo[3])
    {
    case ST_DROP: 
      if (isActionOver())
      {
        if (this.property[2] == 0) {
          setState(ST_DIE);
        } else {
          setState(ST_ON_GROUND);
        }
      }
      break;
    case ST_DIE: 
      if ((this.logicRunTime++ > 10) && 
        (isActionOver()))
      {
        clearFlag(FL_VISIBLE);
        clearFlag(FL_DO_LOGIC);
        setFlag(FL_DEAD);
      }
      break;
    default: 
      // Same touch rule as ai_Medic, but the item plays effect 42 and adds 20 money.
      if (checkFlag(FL_VISIBLE)) {
        short[] box = getCollisionBox();
        short[] box1 = { box[0], box[1], box[2], box[3] };
        if ((Tools.isRectIntersect(box1, CGame.curHero.getCollisionBox())) && ((CGame.curHero.baseInfo[6] != 0) || ((CGame.curHero.baseInfo[7] != 54) && (CGame.curHero.baseInfo[7] != 55) && (CGame.curHero.baseInfo[7] != 56) && (CGame.curHero.baseInfo[7] != 57))))
        {
          MainActivity.GameMusic.playEffectMusic(42);
          XHero.addMoney(20);
          setState(ST_DIE);
        }
      }
      break;
    }
  }
}
