package com.cl.libgdxjar;

import android.util.Log;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * J2ME-style drawing on libGDX. Callers work in a virtual S_WIDTH x S_HEIGHT space with y growing
 * downward; the methods map this to screen pixels with y growing upward. All size fields and
 * batches are static, so instances share them.
 */
public class LibgdxGraphics 
{
	public static SpriteBatch Batch;
	public static SpriteBatch Batch_Old;
	public static int Libgdx_S_WIDTH=800;
	public static int Libgdx_S_HEIGHT=480;
	public static int Libgdx_ScreenW=800;
	public static int Libgdx_ScreenH=480;
	
public LibgdxGraphics(SpriteBatch Batch) {
	LibgdxGraphics.Batch=Batch;
	Batch_Old=Batch;
}
	public void setSpriteBatch(SpriteBatch Batch){
		Batch_Old=LibgdxGraphics.Batch;
		LibgdxGraphics.Batch=Batch;
	}
	/**
	 * Ends the current batch and begins the new one, so it must be called between begin() and
	 * end() of the current batch. setSpriteBatch only swaps references.
	 */
	public void ChangeSpriteBatch(SpriteBatch Batch){
		Batch_Old=LibgdxGraphics.Batch;
		LibgdxGraphics.Batch=Batch;
		Batch_Old.end();
		LibgdxGraphics.Batch.begin();
	}
	/**
	 * The virtual size comes first, then the real screen size.
	 */
	public void setScreenSize(int S_WIDTH,int S_HEIGHT,int ScreenW,int ScreenH) {
		LibgdxGraphics.Libgdx_S_HEIGHT=S_HEIGHT;
		LibgdxGraphics.Libgdx_S_WIDTH=S_WIDTH;
		LibgdxGraphics.Libgdx_ScreenH=ScreenH;
		LibgdxGraphics.Libgdx_ScreenW=ScreenW;
	}

	/** Top border. */
	public static final int TOP = 16; //（0001 0000）
	/** Bottom border. */
	public static final int BOTTOM = 32; //（0010 0000）
	/** 0 transform. */
	public static final int TRANS_NONE = 0; //（0000 0000）
	/** transform: reflection around the Y axis. */
	public static final int TRANS_MIRROR = 4; //（0000 0100）
	/** transform: reflection around the X axis. */
	public static final int TRANS_MIRROR_ROT180 = 5; // （0000 0101）
	/** transform: 180-degrees rotation. */
	public static final int TRANS_ROT180 = 2; // （0000 0010）
	/** transform: reflection around the X axis and 90-degrees
	counterclockwise rotation. */
	public static final int TRANS_MIRROR_ROT270 = 7; // （0000 0111）
	/** transform: 90-degrees clockwise rotation. */
	public static final int TRANS_ROT90 = 3; // （0000 0011）
	/** transform: reflection around the X axis and 90-degrees clockwise
	rotation. */
	public static final int TRANS_MIRROR_ROT90 = 6; // （0000 0110）
	/** transform: 90-degrees counterclockwise rotation. */
	public static final int TRANS_ROT270 = 1; // （0000 0001）
	/** No anchor flag. */
	public static final int NONE = 0;
	/** Flag to use with drawChars etc. to signal horizontal centering */
	public static final int HCENTER = 1;
	/** Flag to use with drawChars etc. to signal centering vertically */
	public static final int VCENTER = 2;
	/** Flag to use with drawChars etc. to signal aligning left */
	public static final int LEFT = 4;
	/** Flag to use with drawChars etc. to signal justification to the
	right */
	public static final int RIGHT = 8;
	
	private float R;
	private float G;
	private float B;
	private float A;
	private static boolean isPrintln=false;
	/**
	 * Sets a static flag, so the value is shared across all instances.
	 */
	public void IsPrintlnMeminfo(boolean isPrintln){
		LibgdxGraphics.isPrintln=isPrintln;
	}
	public static boolean getIsPrintln(){
		return isPrintln;
	}
	
	/**
	 * Values below 1 make both width-drawing methods log an error and draw nothing.
	 */
	int LineWidth=1;

	/**
	 * Shared by all instances. printall lists only its keys.
	 */
	public static Hashtable<String, LibgdxImage> LoadImages=new Hashtable<String, LibgdxImage>();
	
	private ShapeRenderer shapeRenderer = new ShapeRenderer();
	public static Sprite sprite=new Sprite();
	public static TextureRegion Region=new TextureRegion();
	/**
	* Sets this Graphics context to a color defined by an integer.
	* <br>
	* @param RGBColor Color to set.
	*/
	public void setColor(int RGBColor) {
		int Red = (RGBColor & 0xff0000) >> 16;
		Red=Red&0xff;
		int Green = (RGBColor & 0x00ff00) >> 8;
		Green=Green&0xff;
		int Blue = (RGBColor & 0x0000ff);
		Blue=Blue&0xff;
		// >> sign-extends the top byte, so the & 0xff below is needed to get 0..255.
		int alpha = (RGBColor&0xff000000)>>24;
		alpha=alpha&0xff;
		// Integer math runs before the float conversion, so channels keep four decimals: 255 gives
		// 1.0 and 128 gives 0.5019. A value without an alpha byte, such as 0xFF0000, gets A = 0.
		float Red2=Red*10000/255;
		float Green2=Green*10000/255;
		float Blue2=Blue*10000/255;
		float alpha2=alpha*10000/255;
		R=Red2/10000;
		G=Green2/10000;
		B=Blue2/10000;
		A=alpha2/10000;
		

	}
	/**
	* Sets this Graphics context to a color defined by a Red, Green, and
	* Blue value.
	* <br>
	* @param Red Red value of the color.
	* @param Green Green value of the color.
	* @param Blue Blue value of the color.
	* @param alpha alpha value of the color.
	*/
	public void setColor(int Red, int Green, int Blue,int alpha) {
		// Channels are expected in 0..255 and are scaled the same way as in the packed overload.
		float Red2=Red*10000/255;
		float Green2=Green*10000/255;
		float Blue2=Blue*10000/255;
		float alpha2=alpha*10000/255;
		R=Red2/10000;
		G=Green2/10000;
		B=Blue2/10000;
		A=alpha2/10000;
	}
	/**
	* Draws a filled rectangle that at starting point of (X, Y) that is
	Width
	* large and Height tall.
	* <br>
	* @param X X coordinate of the upper-left corner of rectangle.
	* @param Y Y coordinate of the upper-left corner of rectangle.
	* @param Width Width of rectangle.
	* @param Height Height of rectangle.
	*/
	public void fillRect(int X, int Y, int width, int height) {
		// The rectangle's bottom edge in y-up space is S_HEIGHT - Y - height. The *1000 keeps
		// three fixed-point decimals until the final /1000. With 800x480 mapped to 1600x960, X=100
		// gives 200 and Y=0, height=40 gives 880.
		int sTempY=Libgdx_S_HEIGHT - Y - height;
		// ScreenW*X*1000 must stay within int range. At a screen width of 1920 this holds only for
		// X up to about 1118.
		int sTempX=Libgdx_ScreenW*X*1000/LibgdxGraphics.Libgdx_S_WIDTH;
		   sTempY=(Libgdx_ScreenH*sTempY)*1000/LibgdxGraphics.Libgdx_S_HEIGHT;
		   X=sTempX;
		   Y=sTempY;
		 // Blending makes the alpha in A take effect. It is switched off after end() so later
		 // drawing is unaffected.
		 Gdx.gl.glEnable(GL20.GL_BLEND);
	     Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA); 

		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(R, G, B, A);
		
		width=Libgdx_ScreenW*width*1000/LibgdxGraphics.Libgdx_S_WIDTH;
		height=Libgdx_ScreenH*height*1000/LibgdxGraphics.Libgdx_S_HEIGHT;
		shapeRenderer.rect(X/1000, Y/1000,width/1000,height/1000);
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
		
	}
	/**
	* Draws a Rectangle with an x-coordinate of x, a y-coordinate of y, a
	* width of width, and a height of height.
	* <br>
	* @param X X of rectangle.
	* @param Y Y of rectangle.
	* @param Width Width of rectangle.
	* @param Height Height of rectangle.
	*/
	public void drawRect(int X, int Y, int width, int height) {
		int sTempY=Libgdx_S_HEIGHT- Y - height;
		int sTempX=Libgdx_ScreenW*X*1000/Libgdx_S_WIDTH;
		   sTempY=(Libgdx_ScreenH*sTempY)*1000/Libgdx_S_HEIGHT;
		   X=sTempX;
		   Y=sTempY;
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(R, G, B, A);
		width=Libgdx_ScreenW*width*1000/Libgdx_S_WIDTH;
		height=Libgdx_ScreenH*height*1000/Libgdx_S_HEIGHT;
		shapeRenderer.rect(X/1000, Y/1000,width/1000,height/1000);
		shapeRenderer.end();
	}
	/**
	* Renders a line between coordinates (X1,Y1) and (X2,Y2).
	* <br>
	* @param X1 The X coordinate of the start point
	* @param Y1 The Y coordinate of the start point
	* @param X2 The X coordinate of the end point
	* @param Y2 The Y coordinate of the end point
	*/
	public void drawLine(int X1, int Y1, int X2, int Y2) {
		int sTempY1=Libgdx_S_HEIGHT- Y1;
		int sTempX1=Libgdx_ScreenW*X1*1000/Libgdx_S_WIDTH;
		   sTempY1=(Libgdx_ScreenH*sTempY1)*1000/Libgdx_S_HEIGHT;
		   X1=sTempX1;
		   Y1=sTempY1;
		   int sTempY2=Libgdx_S_HEIGHT - Y2;
			int sTempX2=Libgdx_ScreenW*X2*1000/Libgdx_S_WIDTH;
			   sTempY2=(Libgdx_ScreenH*sTempY2)*1000/Libgdx_S_HEIGHT;
			   X2=sTempX2;
			   Y2=sTempY2;
		shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
		shapeRenderer.setColor(R, G, B, A);
		shapeRenderer.line(X1/1000, Y1/1000, X2/1000, Y2/1000);
		shapeRenderer.end();
	}
	
	public void drawLineWidth2(int X1, int Y1, int X2, int Y2, int linewidth) {
		// The thickness comes from setLineWidth. Odd i shifts up and even i shifts down: i=1..4
		// draw at Y, Y+1, Y-1 and Y+2.
		if (LineWidth<1) {
			Log.e("drawLineWidth", "LineWidth\u6d93\u5d88\u5158\u704f\u5fce\u7c2c1");
		}else {


			for (int i = 1; i <= LineWidth; i++) {
				if (i%2==0) {
					drawLine(X1, Y1+i/2, X2, Y2+i/2);
				}else {
					drawLine(X1, Y1-i/2, X2, Y2-i/2);
				}
			}
		}
		
	}
	
	public void drawLineWidth(int X1,int Y1,int X2,int Y2,int linewidth) {
		if (LineWidth<1) {
			Log.e("drawLineWidth", "LineWidth\u6d93\u5d88\u5158\u704f\u5fce\u7c2c1");
		}else {
			// Stacks LineWidth one-pixel lines downward from Y. Each drawLine begins and ends the
			// renderer on its own.
			for (int i = 0; i < LineWidth; i++) {
				drawLine(X1, Y1+i, X2, Y2+i);
			}
		}
		
	}
	public void setLineWidth(int width) {
		LineWidth=width;
	}
	
	public void drawRegion(LibgdxImage image_src, int x_src, int y_src, int
			width, int height, int transform, int x_dest, int y_dest, int anchor) {
		image_src.draw(x_src, y_src, width, height, transform, x_dest, y_dest, anchor);
		
	}
	/**
	* Renders an image at a specified coordinate
	*
	* @param image Image to render
	* @param x X coordinate to render the image at
	* @param y Y coordinate to render the image at
	* @param anchor Anchor tag to position the image
	*/
	public void drawImage(LibgdxImage Image, int x, int y, int anchor) {

			Image.draw(x, y,anchor);

	}

	/**
	 * Arguments are 0..255 in A, R, G, B order. The fill covers the whole screen in pixels, with
	 * no virtual mapping.
	 */
	public void drawARGB(int A, int R,int G,int B) {
		float Red2=R*10000/255;
		float Green2=G*10000/255;
		float Blue2=B*10000/255;
		float alpha2=A*10000/255;
		
		Gdx.gl.glEnable(GL20.GL_BLEND);
	     Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA); 
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(Red2/10000, Green2/10000, Blue2/10000, alpha2/10000);
		shapeRenderer.rect(0, 0,Libgdx_ScreenW,Libgdx_ScreenH);
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	/**
	 * Packed-ARGB form of drawARGB. An alpha byte of 0 gives an invisible fill.
	 */
	public void drawColor(int Color) {

		int Red = (Color & 0xff0000) >> 16;
		Red=Red&0xff;
		int Green = (Color & 0x00ff00) >> 8;
		Green=Green&0xff;
		int Blue = (Color & 0x0000ff);
		Blue=Blue&0xff;
		int alpha = (Color&0xff000000)>>24;
		alpha=alpha&0xff;
		float Red2=Red*10000/255;
		float Green2=Green*10000/255;
		float Blue2=Blue*10000/255;
		float alpha2=alpha*10000/255;
		Gdx.gl.glEnable(GL20.GL_BLEND);
	     Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA,GL20.GL_ONE_MINUS_SRC_ALPHA); 
		shapeRenderer.begin(ShapeRenderer.ShapeType.Filled);
		shapeRenderer.setColor(Red2/10000, Green2/10000, Blue2/10000, alpha2/10000);
		shapeRenderer.rect(0, 0,Libgdx_ScreenW,Libgdx_ScreenH);
		shapeRenderer.end();
		Gdx.gl.glDisable(GL20.GL_BLEND);
	}
	/**
	 * 打印所用情况
	 */
	public void printall(){
		System.out.println("================================");
		System.out.println("begin println libgdximage meminfo");
		Enumeration<String> en=LoadImages.keys();
		while (en.hasMoreElements()) {
			String ele = en.nextElement();
			System.out.println(ele);
		}
		System.out.println("end println libgdximage meminfo");
		System.out.println("================================");
	}
}
