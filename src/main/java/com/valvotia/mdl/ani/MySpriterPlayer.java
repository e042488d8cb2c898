/*
 * Wraps a SpriterPlayer and feeds it positions and scale given in design-screen units. update
 * flips y into the y-up space the Spriter data uses, scales x, y and the integer scale factors
 * from the design size to the real screen size, and then lets the player advance; draw renders the
 * result. The setters forward to the player, except setScale, which only takes effect at the next
 * update.
 */
package com.valvotia.mdl.ani;

import com.brashmonkey.spriter.Spriter;
import com.brashmonkey.spriter.player.SpriterPlayer;
import com.cl.libgdxjar.LibgdxGraphics;
import com.drariVan.SpriterDrawer;

//拉伸动画
public class MySpriterPlayer implements Cloneable
{
    private SpriterPlayer player;
    private int Scalex = 1;
    private int Scaley = 1;

    public MySpriterPlayer(Spriter spriter, SpriterDrawer drawer)
    {
        // Plays the first entity of the loaded data.
        player = new SpriterPlayer(spriter.getSpriterData().getEntity().get(0), drawer);
    }

    public MySpriterPlayer(SpriterPlayer player)
    {
        this.player = player;
    }

    public void setAnimation(int Index)
    {
        player.setAnimatioIndex(Index, 0, 0);
    }

    public void clearPlayFlag()
    {
        player.clearPlayFlag();
    }

    public int getAnimation()
    {
        return player.getAnimationIndex();
    }

    public void update(float x, float y)
    {
        /*
         * spriter资源使用的Y轴是向上的 屏幕坐标轴Y轴是向下 因此需要进行坐标轴转换
         * */

        y = LibgdxGraphics.Libgdx_S_HEIGHT - y;

        // For example, with a design width of 800 and a screen width of 1600, x = 100 gives 1600 *
        // 100 * 1000 / 800 = 200000, or 200 after the final division.
        float tempX = LibgdxGraphics.Libgdx_ScreenW * x * 1000 / LibgdxGraphics.Libgdx_S_WIDTH;
        float tempY = LibgdxGraphics.Libgdx_ScreenH * y * 1000 / LibgdxGraphics.Libgdx_S_HEIGHT;

        // A scale factor of 1 on that screen becomes 2.0, so sprites grow with the screen.
        float tempSx = Scalex * LibgdxGraphics.Libgdx_ScreenW * 1000 / LibgdxGraphics.Libgdx_S_WIDTH;
        float tempSy = Scaley * LibgdxGraphics.Libgdx_ScreenH * 1000 / LibgdxGraphics.Libgdx_S_HEIGHT;

        player.setScale(tempSx / 1000f, tempSy / 1000f);
        player.update(tempX / 1000f, tempY / 1000f);
    }

    //设置缩放
    public void setScale(int Scalex, int Scaley)
    {
        this.Scalex = Scalex;
        this.Scaley = Scaley;
    }

    public int getcurrentKey()
    {
        return player.getcurrentKey();
    }

    public void setAngle(int a)
    {
        player.setAngle(a);
    }

    public boolean isplayover()
    {
        return player.isplayover();
    }

    public void setFlipX(int FlipX)
    {
        player.flipX(FlipX);
    }

    public void setFlipX()
    {
        player.flipX();
    }

    public int getFlipX()
    {
        return player.getFlipX();
    }

    public int getFrameSpeed()
    {
        return player.getFrameSpeed();
    }

    public void setFrameSpeed(int frameSpeed)
    {
        player.setFrameSpeed(frameSpeed);
    }

    public void draw()
    {
        player.draw();
    }

    //用于复制一个对象
    @Override
    public Object clone()
    {
        MySpriterPlayer o = null;
        try
        {
            // Object.clone copies fields shallowly, so the copy shares the same SpriterPlayer and
            // drives it too.
            o = (MySpriterPlayer) super.clone();
        }
        catch (CloneNotSupportedException e)
        {

            e.printStackTrace();
        }
        return o;
    }

    public void dispose()
    {
        // Afterwards the player reference is null, so the other methods would throw
        // NullPointerException.
        if (player != null)
        {
            SpriterPlayer.onDestroy();
            player = null;
        }
        
    }

}
