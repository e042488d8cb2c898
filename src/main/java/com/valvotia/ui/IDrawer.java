/*
 * Declares one callback for drawing a region of a bitmap onto a Graphics target.
 */
package com.valvotia.ui;

import android.graphics.Bitmap;

import com.braratro.ui.Graphics;

/**
 * 图片绘制
 */
public interface IDrawer {
	void drawImage(Graphics g,Bitmap img, int x_src, int y_src, int width,int height, int transform, int x_dst, int y_dst, int anchor);
}
