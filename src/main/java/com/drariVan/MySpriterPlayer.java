/*
 * Wraps a single SpriterPlayer for one entity and forwards animation choice, flipping, frame speed
 * and drawing to it. update is the one place with its own logic: it turns a screen position into
 * game coordinates and a matching scale before advancing the player. clone is the inherited
 * shallow copy, so the copy and the original share one player. After dispose the player is null,
 * and any further call throws.
 */
package com.drariVan;

import com.brashmonkey.spriter.Spriter;
import com.brashmonkey.spriter.player.SpriterPlayer;
import com.cl.libgdxjar.LibgdxGraphics;

public class MySpriterPlayer implements Cloneable {
	private SpriterPlayer player;

	public MySpriterPlayer(Spriter spriter, SpriterDrawer drawer){
		player = new SpriterPlayer(spriter.getSpriterData().getEntity().get(0), drawer);
	}
	public MySpriterPlayer(SpriterPlayer player) {
		this.player = player;
	}

	public void setAnimation(int index){
		player.setAnimatioIndex(index, 0, 0);
	}

	/**
	 * 输入的为屏幕坐标
	 * @param x_dest
	 * @param y_dest
	 */
	public void update(float x_dest, float y_dest){
		// Flips y so it is measured from the opposite edge. Each axis is then scaled by the ratio
		// of screen size to S_ size, multiplied by 1000 and later divided by 1000. For example,
		// with S_WIDTH 480, ScreenW 960 and x 100, x becomes 200 and scalex becomes 2.
		y_dest = LibgdxGraphics.Libgdx_S_HEIGHT - y_dest;//转换坐标系

		x_dest = LibgdxGraphics.Libgdx_ScreenW * x_dest * 1000 / LibgdxGraphics.Libgdx_S_WIDTH;//屏幕坐标按放大系数转换

		y_dest = LibgdxGraphics.Libgdx_ScreenH * y_dest * 1000 / LibgdxGraphics.Libgdx_S_HEIGHT;//屏幕坐标按放大系数转换

		float scalex = LibgdxGraphics.Libgdx_ScreenW * 1000 / LibgdxGraphics.Libgdx_S_WIDTH;
		float scaley = LibgdxGraphics.Libgdx_ScreenH * 1000 / LibgdxGraphics.Libgdx_S_HEIGHT;
		x_dest = x_dest / 1000;//放大坐标转换成游戏坐标缩小系数
		y_dest = y_dest / 1000;//放大坐标转换成游戏坐标缩小系数

		// The scale is applied before update, so the frame is computed with the current scale.
		player.setScale(scalex/1000, scaley/1000);
		player.update(x_dest, y_dest);
	}

	public int getcurrentKey(){
		return player.getcurrentKey();
	}

	/**
	 * 是否播放完成
	 * @return
	 */
	public boolean isplayover(){
		return player.isplayover();
	}

	/**
	 * 1为正向，-1为负向
	 * @param flipX
	 */
	public void setFlipX(int flipX){
		player.flipX(flipX);
	}
	/**
	 * 切换反向
	 */
	public void setFlipX(){
		player.flipX();
	}
	/**
	 * @return 1为正向，-1为负向
	 */
	public int getFlipX(){
		return player.getFlipX();
	}

	public int getFrameSpeed(){
		return player.getFrameSpeed();
	}

	public void setFrameSpeed(int Speed){
		player.setFrameSpeed(Speed);
	}

	public void draw(){
		player.draw();
	}

	@Override
	public  Object clone(){
		MySpriterPlayer o=null;
		try  {
			o=(MySpriterPlayer)  super.clone();
		}  catch(CloneNotSupportedException e)  {
			e.printStackTrace();
		}
		return o;
	}

	public void dispose(){
		player = null;
	}

}
