/*
 * Holds the game's menu screens as a stack of frame ids and draws them, together with paged lists,
 * scroll bars, wrapped and scrolling text, dialog boxes and sprites built from module tables.
 * setCurrent pushes a frame or rewinds the stack to it, then runs that frame's init method.
 * doLogic runs the per-tick method of the top frame only, while paint draws every stacked frame
 * from bottom to top through the show dispatcher. Lists and menus are plain byte arrays indexed by
 * the MENU_PARA and LIST_PARA constants. Screen regions are int[5] blocks with x, y, width and
 * height in slots 1 to 4. All state is static, and several scratch arrays are shared between draw
 * calls, so those calls must not interleave.
 */
package com.valvotia.ui;

import android.graphics.Bitmap;

import com.Garbeno.GhostGun.en.MyGame;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.braratro.ui.Graphics;
import com.cl.libgdxjar.LibgdxImage;
import com.cl.libgdxjar.MyFont;

import game.CGame;
import game.Tools;
import game.XObj.XHero;
import game.XObj.XObject;
import game.config.dConfig;

import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

public class GameUI {
	// 游戏界面所有菜单的总管
	// MENU配置参数序号-当前选中项
	private static final byte MENU_PARA_CUR_INDEX = 0;
	// MENU配置参数序号-选项总数
	private static final byte MENU_PARA_NUM_ITEMS = 1;
	// MENU配置参数序号-菜单类型
	private static final byte MENU_PARA_TYPE = 2;
	// 菜单配置参数长度
	private static final byte MENU_PROPERTIES_LENGTH = 3;
	// 水平菜单编码
	private static final byte MENU_TYPE_H = 0;
	// 垂直菜单编码
	private static final byte MENU_TYPE_V = 1;

	// LIST配置参数序号
	private static final byte LIST_PARA_SCREEN_INDEX = 0;
	/**
	 * A list is a byte array of LIST_PRO_LENGTH slots. Because every count is stored as a byte,
	 * page counts, page capacity and absolute item indexes must each stay within 127.
	 */
	private static final byte LIST_PARA_PAGE_INDEX = 1;
	private static final byte LIST_PARA_NUM_PAGES = 2;
	private static final byte LIST_PARA_NUM_ITEMS = 3;
	private static final byte LIST_PARA_NUM_ITEMS_LAST_PAGE = 4;
	private static final byte LIST_PARA_HEAD_ID = 5;
	private static final byte LIST_PARA_NUM_COLUMNS = 6;
	/**
	 * Use this length when allocating a list array for initList and updateList.
	 */
	private static final byte LIST_PRO_LENGTH = 7;

	private static final String STR_NONE = "";
	private static final String BLANK = " ";
	private static final String STR_COLON = "\ufffd\ufffd";
	private static final String STR_COMMA = "\ufffd\ufffd";
	private static final String STR_SLASH = "/";
	private static final String STR_ETC = "..";
	private static final String STR_ABOUT = "";
	private static final String STR_EXIT = "\ufffd\u02f3\ufffd\ufffd\ufffd\u03f7\ufffd\ufffd";
	private static final String STR_HELP = "\ufffd\ufffd\ufffd\u02f5\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd&\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u01b6\ufffd\u0461\ufffd\ufffd&\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0237\ufffd\ufffd&\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd&&\ufffd\ufffd\u03f7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd&\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd(1,3,7,9,2,4,6,8\ufffd\ufffd)\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u01b6\ufffd&\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd2\ufffd\u00b7\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd(\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd2\ufffd\ufffd1,3,7,9,2,4,6,8\ufffd\ufffd)\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u0736\ufffd&\ufffd\u043c\ufffd\ufffd\ufffd\ufffd(5\ufffd\ufffd)\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd&*\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u053e&0\ufffd\ufffd\ufffd\ufffd(\ufffd\u00bc\ufffd+\ufffd\u03fc\ufffd+\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd)\ufffd\ufffd\ufffd\ufffd\ufffd\u023c\ufffd\ufffd\ufffd&#\ufffd\ufffd\ufffd\ufffd(*\ufffd\ufffd+\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd)\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd&\u05e5\u05e1\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd\ufffd\ufffd\ufffd\u04bc\ufffd\ufffd\ufffd(\u022d+\ufffd\ufffd\u022d+\ufffd\ufffd)\ufffd\ufffd\u02e4\ufffd\ufffd\ufffd\ufffd&\ufffd\ufffd\ufffd\ufffd\u02b1\ufffd\ufffd\ufffd\ufffd\ufffd\u00bb\ufffd(\u022d+\ufffd\u03e3\ufffd\u022d+\ufffd\ufffd)\ufffd\ufffd\u02e4\ufffd\ufffd\ufffd\ufffd&\ufffd\ufffd\u053e\u02b1\ufffd\ufffd\ufffd\ufffd\ufffd\u04bb\ufffd(\ufffd\ufffd+\u022d\ufffd\ufffd\ufffd\ufffd+\u022d)\ufffd\ufffd\ufffd\ufffd\ufffd\u043b\ufffd\ufffd\ufffd";
	private static final int SB_WIDTH = 8;
	private static final int SB_WIDTH_GAP = 3;

	public static final int COLOR_TRANSPARENT = 0xE0094244;

	public static final int FONT_COLOR = 0xFFFFFF;
	public static final int DLG_BLOCK_BACK_COLOR = 0x000000;

	public static final int DANDER_COLOR = 0x000000;
	public static final int QI_COLOR = 0x005AFF;
	public static final int XUE_COLOR = 0xE11D1D;

	public static final int DLG_TYPE_PROMPT = 0x050003;
	public static final int DLG_TYPE_LEFT = 0x050000;
	public static final int DLG_TYPE_RIGHT = 0x050001;
	public static final int DLG_TYPE_OP_2 = 0x050000;
	public static final int DLG_TYPE_OP_3 = 0x050002;

	public final static int COLOR_EQUIP_HAS_PRO = 0x788DF9;
	public final static int COLOR_EQUIP_HAS_NO_PRO = 0xffffff;

	public final static int COLOR_LIST_SELECTED = 0x1D4D5B;
	private static final int COLUMN_WIDTH = 75;
	public static final int BLOCK_A_ITEM_BACK_COLOR = 0x1D4D5B;
	public static final int FONT_COLOR_A_ITEM_BOARD = 0x0C2F38;
	public static final int FONT_COLOR_A_ITEM_CONTENT = 0xF1940E;
	public static final int FONT_COLOR_A_ITEM_SELECTED = 0x57A5FB;
	public static final int FONT_COLOR_MENU_UNSELECTED = 0xA0A0A0;
	public static final int FONT_COLOR_MENU_TEXT_SELECTED = 0xFFFFFF;

	private static final int COLOR_SMALL_MAP_ENTRY = 0xFFFFFF;
	private static final int COLOR_SMALL_MAP_COMMON_OBJ = 0x9900CC;
	private static final int COLOR_SMALL_MAP_HERO = 0xFFFF33;
	private static final int COLOR_SMALL_MAP_HEROINE = 0x00FF00;
	private static final int COLOR_SMALL_MAP_ENEMY = 0xFF0000;

	private static final int REACTION_OK = -1;
	private static final int REACTION_CANCEL = -2;

	/**
	 * Frame positions pack an object id into bits 16 to 23, a state into bits 8 to 15 and a frame
	 * into bits 0 to 7, the same packing that showFrameIn unpacks. For example,
	 * POS_RUN_UI_smallMap = (3 << 16) + 1 decodes to object 3, state 0, frame 1.
	 */
	private static final int POS_RUN_UI_shortcut = (3 << 16) + 0;
	private static final int POS_RUN_UI_smallMap = (3 << 16) + (0 + 1);
	private static final int POS_RUN_UI_HPMPBar_hero = (3 << 16) + (0 + 2);
	private static final int POS_RUN_UI_HPMPBar_heroine = (3 << 16) + (0 + 3);

	private static final int FRAME_POS_MAIN_FRAME = 0;
	private static final int FRAME_POS_ITEM_BG_SHORT = 1;
	private static final int FRAME_POS_ITEM_SELECTED_SHORT = 2;
	private static final int FRAME_POS_SCROLL_BAR_0 = 3;
	private static final int FRAME_POS_SCROLL_BAR_1_SHORT = 4;
	private static final int FRAME_POS_RED_ADD = 5;
	private static final int FRAME_POS_DARK_ADD = 6;
	private static final int FRAME_POS_ARROW_UP = 7;
	private static final int FRAME_POS_ARROW_DOWN = 8;
	private static final int FRAME_POS_ARROW_RIGHT = 14;
	private static final int FRAME_POS_GOODS_BG = 9;
	private static final int FRAME_POS_ITEM_GB_LONG = 10;
	private static final int FRAME_POS_ITEM_SELECTED_LONG = 11;
	private static final int FRAME_POS_PROPMT_DLG = 12;
	private static final int FRAME_POS_SCROLL_BAR_1_LONG = 13;
	private static final int FRAME_POS_MAIN_FRAME_BG = 15;

	public static final byte FRAME_NAME_frameName = -128;
	public static final byte FRAME_NAME_startMainMenu = 0;

	public static final byte FRAME_NAME_startMainMenu_score = 1;
	public static final byte FRAME_NAME_startMainMenu_option = 2;
	public static final byte FRAME_NAME_startMainMenu_help = 3;
	public static final byte FRAME_NAME_startMainMenu_about = 4;

	private static final int FRAME_POS_frameName = 0 - 1;
	private static final int FRAME_POS_startMainMenu = 0 - 1;
	/**
	 * 是否退出游戏
	 */
	private static boolean FRAME_PARA_exit;

	/**
	 * blockTempList, blockTempListItem, blockTempSB and tempBlock are scratch blocks that are
	 * overwritten on every list draw, so a caller must not keep a reference to them. drawList and
	 * drawListItem both write tempBlock, one after the other.
	 */
	private static int[] blockTempList = new int[5];
	private static int[] blockTempListItem = new int[5];
	private static final int[] blockTempSB = new int[5];

	private static String[] strCols = new String[4];
	private static int[] tempBlock = new int[5];

	private static final short[][] nDrawPos = new short[][] {};
	public static final short[][][][] npcItem0 = new short[][][][] {};

	/**
	 * Full-screen block with origin 0,0 and the configured screen size. showFrameInScreenCenter
	 * passes it so that frames are centred on the screen.
	 */
	private static final int BLOCK_SCREEN[] = { 0, 0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT };

	/**
	 * Image slots are indexed by the first value of a module row in nDrawPos; showFrameIn draws
	 * from them.
	 */
	private static LibgdxImage[] drawImg = new LibgdxImage[15];

	/**
	 * 界面序号的栈
	 */
	private static int[] frameManager = new int[15];
	private static int fmPointer = -1;
	/**
	 * 界面序号
	 */
	public static int nextFrame = -1, curFrame = -1, preFrame = -1;

	/**
	 * Rectangles that drawRectSigned outlines; each one uses the int[5] layout {type, x, y, w, h}.
	 */
	private static int[][] curBlock;

	/**
	 * Maps the decimal string of a packed frame position to the screen rectangles of that frame's
	 * marked modules. getAllSignPos fills it and getBlocks reads it.
	 */
	private static Hashtable htSignPos;

	static {
		// The stack is cleared to -1 and the marked-module map is built here, in class
		// initialisation. The fields this reads are declared above the block, so they are already
		// set when it runs.
		for (int i = frameManager.length - 1; i >= 0; --i) {
			frameManager[i] = -1;
		}
		getAllSignPos();
	}

	/**
	 * Pages are the ceiling of total / capacity, and the last page holds the remainder, or a full
	 * page when the total divides evenly. With capacity 10, 23 items give 3 pages with 3 on the
	 * last, 20 items give 2 pages with 10 on the last, and 0 items give 0 pages with 0 on the
	 * last. pageCapacity must be non-zero because it is used as a divisor.
	 */
	private static void initList(byte[] list, int numTotalItems, int pageCapacity, byte headStringID,
			byte numColumns) {
		list[LIST_PARA_PAGE_INDEX] = 0;// 当前位于第一页
		list[LIST_PARA_SCREEN_INDEX] = 0; // 选中本页第一项
		byte num_pages = (byte) (numTotalItems / pageCapacity);
		if (numTotalItems % pageCapacity != 0) {
			num_pages++;
		}
		list[LIST_PARA_NUM_PAGES] = num_pages;

		list[LIST_PARA_NUM_ITEMS] = (byte) pageCapacity;
		byte last_page_items = (byte) (numTotalItems % pageCapacity);
		// The numTotalItems != 0 check keeps an empty list at 0 items on its last page rather than
		// a full page.
		if ((numTotalItems != 0) && (numTotalItems % pageCapacity == 0)) {
			last_page_items = list[LIST_PARA_NUM_ITEMS];
		}
		list[LIST_PARA_NUM_ITEMS_LAST_PAGE] = last_page_items;
		list[LIST_PARA_HEAD_ID] = headStringID;
		list[LIST_PARA_NUM_COLUMNS] = numColumns;
	}

	/**
	 * 当列表中的条目变动之后，调用此方法对列表参数进行调整
	 * 
	 * @param list
	 *            要调整的list数组
	 * @param numTotalItems
	 *            新的条目总数
	 */
	private static void updateList(byte[] list, int numTotalItems) {
		// An empty list collapses to page 0, row 0 and no pages. Page capacity, header and columns
		// are kept so the list can grow again later.
		if (numTotalItems == 0) {
			list[LIST_PARA_PAGE_INDEX] = 0;
			list[LIST_PARA_SCREEN_INDEX] = 0;
			list[LIST_PARA_NUM_PAGES] = 0;
			list[LIST_PARA_NUM_ITEMS_LAST_PAGE] = 0;
		} else {
			// The old page count and old last-page size are needed below to tell whether items
			// were removed; they must be read before LIST_PARA_NUM_PAGES is overwritten.
			byte preNumPages = list[LIST_PARA_NUM_PAGES]; // 取出之前的页数
			// If the cursor is on the last row of the last page and the list has shrunk, the
			// cursor moves up one row. If that row was the only one on the page, the cursor wraps
			// to capacity - 1, which is the bottom row of the page before. For example, with
			// capacity 5 and 11 items on page 2, row 0, removing one item moves the row to 4. The
			// step below then moves the page to 1, giving absolute index 9, the new last item.
			if ((list[LIST_PARA_PAGE_INDEX] == list[LIST_PARA_NUM_PAGES] - 1)
					&& (numTotalItems < (list[LIST_PARA_NUM_PAGES] - 1) * list[LIST_PARA_NUM_ITEMS]
							+ list[LIST_PARA_NUM_ITEMS_LAST_PAGE])) {
				if (list[LIST_PARA_SCREEN_INDEX] == list[LIST_PARA_NUM_ITEMS_LAST_PAGE] - 1) {
					list[LIST_PARA_SCREEN_INDEX] -= 1;
					if (list[LIST_PARA_SCREEN_INDEX] < 0) {
						list[LIST_PARA_SCREEN_INDEX] = (byte) (list[LIST_PARA_NUM_ITEMS] - 1);
					}
				}
			}
			byte curNumPages = (byte) (numTotalItems / list[LIST_PARA_NUM_ITEMS]);

			if (numTotalItems % list[LIST_PARA_NUM_ITEMS] != 0) {
				curNumPages++;
			}
			list[LIST_PARA_NUM_PAGES] = curNumPages; // 更新为当前页数

			// 页数减少
			if ((curNumPages < preNumPages)
					&& (numTotalItems < (preNumPages - 1) * list[LIST_PARA_NUM_ITEMS] + list[LIST_PARA_NUM_ITEMS_LAST_PAGE])) {
				list[LIST_PARA_PAGE_INDEX] -= 1;
				if (list[LIST_PARA_PAGE_INDEX] < 0) {
					list[LIST_PARA_PAGE_INDEX] = 0;
				}
			}
			byte last_page_items = (byte) (numTotalItems % list[LIST_PARA_NUM_ITEMS]);
			// Here numTotalItems is non-zero, so an exact multiple always means a full last page.
			if ( numTotalItems % list[LIST_PARA_NUM_ITEMS] == 0)
			{
				last_page_items = list[LIST_PARA_NUM_ITEMS];
			}
	        list[LIST_PARA_NUM_ITEMS_LAST_PAGE] = last_page_items;
			// If the cursor now points beyond the new total, the list is reinitialised, which
			// moves it back to page 0, row 0 with the same capacity, header and columns.
			if (getCurrentIndex(list) > (list[LIST_PARA_NUM_PAGES] - 1) * list[LIST_PARA_NUM_ITEMS]
							+ list[LIST_PARA_NUM_ITEMS_LAST_PAGE])
			{
				initList(list, numTotalItems, list[LIST_PARA_NUM_ITEMS], list[LIST_PARA_HEAD_ID], list[LIST_PARA_NUM_COLUMNS]);
			}
		}
	}

	private static int doList(byte[] list) {
		return 0;
	}

	/**
	 * The last page reports its own count, and every other page reports the full capacity.
	 */
	private static byte getItemsOfCurPage(byte[] list) {
		return list[LIST_PARA_PAGE_INDEX] == list[LIST_PARA_NUM_PAGES] - 1 ? list[LIST_PARA_NUM_ITEMS_LAST_PAGE]
				: list[LIST_PARA_NUM_ITEMS];
	}

	/**
	 * Absolute item index = page * capacity + row; for example page 2, capacity 5, row 3 gives 13.
	 * The result is cast to byte, so it wraps above 127.
	 */
	private static byte getCurrentIndex(byte[] list) {
		return (byte) (list[LIST_PARA_PAGE_INDEX] * list[LIST_PARA_NUM_ITEMS] + list[LIST_PARA_SCREEN_INDEX]);

	}

	/**
	 * Draws the header and the current page of a list inside block, then the scroll bar. The
	 * graphics colour is restored before returning.
	 */
	private static void drawList(Graphics g, byte[] list, int[] block) {
		int preColor = g.getColor();
		// 套上边框
		blockTempList[0] = block[0];
		blockTempList[1] = block[1] + 2;
		blockTempList[2] = block[2] + 2;
		blockTempList[3] = block[3] - 4;
		blockTempList[4] = block[4] - 4;

		// 绘制列表头
		String[] head;

		// A negative header id means no header. Otherwise the id indexes STR_LIST_HEAD, whose rows
		// must hold three strings.
		if ((list[LIST_PARA_HEAD_ID] >= 0) && (STR_LIST_HEAD != null)) {
			head = STR_LIST_HEAD[list[LIST_PARA_HEAD_ID]];
			tempBlock[0] = blockTempList[0];
			tempBlock[1] = blockTempList[1];
			tempBlock[2] = blockTempList[2];
			// The columns leave room on the right for the scroll bar, SB_WIDTH + SB_WIDTH_GAP = 11
			// pixels.
			tempBlock[3] = blockTempList[3] - SB_WIDTH - SB_WIDTH_GAP;
			tempBlock[4] = blockTempList[4];

			g.setColor(FONT_COLOR);
			drawStringIn(g, head[0], tempBlock, 20);
			drawStringIn(g, head[1], tempBlock, 24);
			// The third header column is right-aligned at an offset that depends on its length, at
			// 25 pixels per character. For example, a 2-character header gives 50, which is not
			// over 75, so the width drops by COLUMN_WIDTH (75). A 4-character header gives 100, so
			// the width drops by 125.
			tempBlock[3] -= head[2].length() * 25 > COLUMN_WIDTH ? head[2].length() * 25 + 25 : COLUMN_WIDTH;
			drawStringIn(g, head[2], tempBlock, 24);
		}

		// With no pages, a single placeholder string is drawn at the bottom centre of the list
		// area in place of rows.
		if (list[LIST_PARA_NUM_PAGES] <= 0) {
			g.setColor(FONT_COLOR);
			drawStringIn(g, "\ufffd\ufffd", blockTempList, 33);
		} else {

			blockTempListItem[1] = blockTempList[1];
			blockTempListItem[2] = blockTempList[2];
			blockTempListItem[3] = blockTempList[3] - SB_WIDTH - SB_WIDTH_GAP;
			blockTempListItem[4] = 25;

			// Rows are 25 pixels high and start at the top of the inset block. Only the rows of
			// the current page are drawn, and the row whose on-page position equals the stored
			// screen index is marked selected.
			int iStart = list[LIST_PARA_PAGE_INDEX] * list[LIST_PARA_NUM_ITEMS];
			int iEnd = iStart + getItemsOfCurPage(list) - 1;
			int cursorI = 0;
			for (int i = iStart; i <= iEnd; i++, cursorI++) {
				drawListItem(g, list, blockTempListItem, i, list[LIST_PARA_SCREEN_INDEX] == cursorI);
				blockTempListItem[2] += 25;
			}
		}
		drawScrollBar(g, blockTempList, list, SB_WIDTH);

		g.setColor(preColor);
	}

	/**
	 * The bar sits against the right edge of block, sWidth wide and the full block height.
	 */
	private static final void drawScrollBar(Graphics g, int[] block, byte[] list, int sWidth) {
		int x = block[1] + block[3] - sWidth;
		int y = block[2];
		int h = block[4];

		int totalNum;
		if (list[LIST_PARA_NUM_PAGES] <= 0) {
			totalNum = 1;
		} else {
			// totalNum is the real item count rebuilt from the page fields, or 1 for an empty list
			// so that it can be used as a divisor.
			totalNum = (list[LIST_PARA_NUM_PAGES] - 1) * list[LIST_PARA_NUM_ITEMS] + list[LIST_PARA_NUM_ITEMS_LAST_PAGE];

		}
		blockTempSB[1] = x;
		blockTempSB[2] = y;
		blockTempSB[3] = sWidth;
		blockTempSB[4] = h;
		// 画滚动条背景
		showFrameIn(g, list[LIST_PARA_NUM_ITEMS] >= 5 ? FRAME_POS_SCROLL_BAR_1_LONG : FRAME_POS_SCROLL_BAR_1_SHORT, blockTempSB);

		// The thumb height is the inner height shared by all items, and each item moves the thumb
		// by the leftover height split over totalNum - 1 steps. For example, with a height of 100
		// and 10 items, the thumb is 98 / 10 = 9 high and steps (98 - 9) / 9 = 9 pixels. At index
		// 9 it is offset 81, so it runs from y + 82 to y + 91.
		int sh = (block[4] - 2) / totalNum;
		int yOff;
		if (totalNum > 1) {
			yOff = (block[4] - 2 - sh) / (totalNum - 1);
		} else {
			yOff = sh;
		}
		x += 2;
		y += 1;
		yOff *= getCurrentIndex(list);
		// The thumb is inset by 2 pixels on the left and 1 on the top, so it is sWidth - 4 pixels
		// wide.
		int i = sWidth - 2;

		blockTempSB[1] = x;
		blockTempSB[2] = y;
		blockTempSB[3] = i - 2;
		// An empty list shows a fixed 10-pixel thumb at the top of the bar.
		if (list[LIST_PARA_NUM_PAGES] <= 0) {
			blockTempSB[3] = i - 2;
			blockTempSB[4] = 10;
		} else {
			blockTempSB[2] += yOff;
			blockTempSB[4] = sh;
		}
		showFrameIn(g, FRAME_POS_SCROLL_BAR_0, blockTempSB);
	}

	/**
	 * Fills the row with the selection colour when selected, then draws the non-null column
	 * strings. Column 0 is at the top-left, column 1 at the top-right, and column 2 is
	 * right-aligned 75 pixels in from the row's right edge.
	 */
	private static final void drawListItem(Graphics g, byte[] list, int[] blockListItem, int index,
			boolean isSelected) {
		isFound = false;
		for (int i = strCols.length - 1; i >= 0; i--) {
			strCols[i] = null;
		}
		if (isSelected) {
			g.setColor(COLOR_LIST_SELECTED);
			CGame.gl.fillRect(blockListItem[1], blockListItem[2], blockListItem[3], blockListItem[4]);
		}
		g.setColor(FONT_COLOR);
		if (strCols[0] != null) {
			drawStringIn(g, strCols[0], blockListItem, 20);
		}
		if (strCols[1] != null) {
			drawStringIn(g, strCols[1], blockListItem, 24);
		}
		if (strCols[2] != null) {
			tempBlock[0] = blockListItem[0];
			tempBlock[1] = blockListItem[1];
			tempBlock[2] = blockListItem[2];
			tempBlock[3] = blockListItem[3] - 75;
			tempBlock[4] = blockListItem[4];
			drawStringIn(g, strCols[2], tempBlock, 24);
		}
	}

	/**
	 * A menu array holds the cursor, the item count and the layout type in the MENU_PARA slots.
	 * The cursor always starts at 0.
	 */
	private static void initMenu(byte[] menu, int numItems, int type) {
		menu[MENU_PARA_CUR_INDEX] = 0;
		menu[MENU_PARA_NUM_ITEMS] = (byte) numItems;
		menu[MENU_PARA_TYPE] = (byte) type;
	}

	private static int doMenu(byte[] menu) {
		return 0;
	}

	private static Image ImgUI;

	public static void loadImages() {
		initUiImg();
	}


	/**
	 * Returns the marked rectangles of a packed frame position, or null when that frame has none.
	 */
	private static int[][] getBlocks(int pos) {
		return (int[][]) htSignPos.get(String.valueOf(pos));
	}

	/**
	 * First collects every module row of nDrawPos whose first value is negative; these are marked
	 * modules. It then visits each frame in npcItem0 (object, state, frame) and reads that frame's
	 * triples of module id, x offset and y offset. Each marked module becomes a screen rectangle
	 * centred on the screen, and the rectangles of each frame are stored under the key
	 * String.valueOf((id << 16) | (s << 8) | f).
	 */
	private static void getAllSignPos() {
		htSignPos = new Hashtable();
		int i = 0;
		Hashtable htIndexTemp = new Hashtable();
		// 整理有标志的图片索引值
		for (i = 0; i < nDrawPos.length; i++) {
			if (nDrawPos[i][0] < 0) {
				htIndexTemp.put(String.valueOf(i), nDrawPos[i]);
			}
		}

		// With no marked modules there is nothing to record, so the map stays empty.
		if (htIndexTemp.size() == 0) {
			return;
		}

		// 逐帧遍历并记录
		int id, s, f, k;
		int w, h, xOff, yOff;
		for (id = 0; id < npcItem0.length; id++) {
			for (s = 0; s < npcItem0[id].length; s++) {
				for (f = 0; f < npcItem0[id][s].length; f++) {
					Vector vInfoTemp = new Vector();
					// A frame shorter than one triple is still treated as one module.
					int subImgNum = npcItem0[id][s][f].length / 3;
					if (subImgNum == 0) {
						subImgNum = 1;
					}
					for (k = 0; k < subImgNum; k++) {
						// 只记录带标志的图片，换算成屏幕上的区域
						String strKey = String.valueOf(npcItem0[id][s][f][k * 3]);
						if (htIndexTemp.containsKey(strKey)) {
							short[] nDrawPosTemp = (short[]) htIndexTemp.get(strKey);
							int blockType = nDrawPosTemp[0];
							w = nDrawPosTemp[4];
							h = nDrawPosTemp[5];
							xOff = npcItem0[id][s][f][k * 3 + 1];
							yOff = npcItem0[id][s][f][k * 3 + 2];
							// The offsets are relative to the screen centre, and the rectangle is
							// placed so the module is centred on that point. For example, a
							// 40-wide module at xOff 10 starts at 10 - 20 + S_WIDTH_HALF.
							int sx = xOff - (w >> 1) + dConfig.S_WIDTH_HALF;
							int sy = yOff - (h >> 1) + dConfig.S_HEIGHT_HALF;
							vInfoTemp.addElement(new int[] { blockType, sx, sy, w, h });
						}
					}
					if (vInfoTemp.size() != 0) {
						int[][] aAryTemp = new int[vInfoTemp.size()][5];
						i = 0;
						int elementIndex = 0;
						while (i < aAryTemp.length) {
							aAryTemp[i] = (int[]) vInfoTemp.elementAt(elementIndex);
							i++;
							elementIndex++;
						}
						htSignPos.put(String.valueOf((id << 16) | (s << 8) | f), aAryTemp);
					}
				}
			}
		}
	}

	/**
	 * Unpacks the frame position, then draws each module triple of that frame so that its centre
	 * sits at the block centre plus the triple's offset. A module row holds the image slot, the
	 * source x and y, the width and height, and an optional flip or turn value in slot 5.
	 */
	private static void showFrameIn(Graphics g, int framePos, int[] block) {
		int objID = (framePos >> 16) & 0xFF;
		int state = (framePos >> 8) & 0xFF;
		int frameID = (framePos >> 0) & 0xFF;
		int i, k, k1, k2;
		int xMid = block[1] + (block[3] >> 1);
		int yMid = block[2] + (block[4] >> 1);
		int subImgID = 0, xOff = 0, yOff = 0, subImgTurnInfo = 0;
		short[] moduleData, framData;

		framData = npcItem0[objID][state][frameID];
		i = framData.length;
		k = 0;
		while (k < i) {
			k1 = k + 1;
			subImgID = framData[k];
			moduleData = nDrawPos[subImgID];
			// A marked module (negative first value) is not drawn; k advances past its two offsets
			// so the next triple is read correctly.
			if (moduleData[0] < 0) {
				// 带标志的块不绘制，跳过其偏移数据
				k1++;
				k = k1 + 1;
				continue;
			}
			if (moduleData.length > 5) {
				subImgTurnInfo = moduleData[5];
			} else {
				subImgTurnInfo = 0;
			}
			k2 = k1 + 1;
			xOff = framData[k1];

			k = k2 + 1;
			yOff = framData[k2];

			if (drawImg[moduleData[0]] == null) {
			}
			CGame.drawImage(g, drawImg[moduleData[0]], moduleData[1],
					moduleData[2], moduleData[3], moduleData[4],
					xMid + xOff - (moduleData[3] >> 1),
					yMid + yOff - (moduleData[4] >> 1), 20, subImgTurnInfo);
		}
	}

	/**
	 * Draws a packed frame centred on the whole screen.
	 */
	private static void showFrameInScreenCenter(Graphics g, int pos) {
		showFrameIn(g, pos, BLOCK_SCREEN);
	}

	/**
	 * Outlines every rectangle in curBlock in a random colour and labels it B0, B1 and so on at
	 * its top-left, then restores the previous colour.
	 */
	private static void drawRectSigned(Graphics g) {

		if (curBlock != null) {
			int preColor = g.getColor();
			Random r = new Random();
			for (int i = 0; i < curBlock.length; i++) {
				g.setColor(r.nextInt());
				g.drawRect(curBlock[i][1], curBlock[i][2], curBlock[i][3], curBlock[i][4]);
				CGame.myFont.drawString("B" + i, curBlock[i][1] + 2, curBlock[i][2] + 2, 20);
			}
			g.setColor(preColor);
		}
	}

	/**
	 * Returns the point of block that the anchor selects. 20 gives the top-left, 17 the
	 * top-centre, 24 the top-right, 6 the middle-left, 3 the centre, 10 the middle-right, 36 the
	 * bottom-left, 33 the bottom-centre and 40 the bottom-right. Any other anchor returns 0,0. A
	 * new array is allocated on each call.
	 */
	private static int[] getXY(int[] block, int anchor) {
		int[] p = new int[2];

		switch (anchor) {
		case 20:
			p[0] = block[1];
			p[1] = block[2];
			break;
		case 17:
			p[0] = block[1] + (block[3] >> 1);
			p[1] = block[2];
			break;
		case 24:
			p[0] = block[1] + block[3];
			p[1] = block[2];
			break;
		case 6:
			p[0] = block[1];
			p[1] = block[2] + (block[4] >> 1);
			break;
		case 3:
			p[0] = block[1] + (block[3] >> 1);
			p[1] = block[2] + (block[4] >> 1);
			break;
		case 10:
			p[0] = block[1] + block[3];
			p[1] = block[2] + (block[4] >> 1);
			break;
		case 36:
			p[0] = block[1];
			p[1] = block[2] + block[4];
			break;
		case 33:
			p[0] = block[1] + (block[3] >> 1);
			p[1] = block[2] + block[4];
			break;
		case 40:
			p[0] = block[1] + block[3];
			p[1] = block[2] + block[4];
			break;
		}
		return p;
	}

	/**
	 * A null string draws nothing. The same anchor value chooses both the point in the block and
	 * the font's alignment at that point.
	 */
	public static void drawStringIn(Graphics g, String s, int[] block, int anchor) {
		if (s == null) {
			return;
		}
		int[] p = getXY(block, anchor);
		CGame.myFont.drawString(s, p[0], p[1], anchor);
	}

	public static void drawImageIn(Graphics g, Bitmap img, int[] block, int anchor) {
		int[] p = getXY(block, anchor);
		g.drawImage(img, p[0], p[1], anchor);
	}

	/**
	 * Wraps str into lines and draws them one under another, 34 pixels apart, shifted vertically
	 * by counter and clipped to block. It returns the y just below the last line drawn, which is
	 * block y + 34 * lines, or 0 when nothing is drawn, as with an empty string. Callers scroll
	 * the text by passing a decreasing counter.
	 */
	public final static int drawScrollString(Graphics g, String str, int counter, int[] block, int anchor, MyFont font) {
		// 换行符
		char cf = '&';

		String line_buf = null;
		int cur_width = 0;
		int ps = 0;
		int pe = 0;
		int sx = block[1];
		int sy = block[2];
		int max_width = block[3];
		int total_height = 0;
		int i = block[4];
		for (int i1 = 0; i1 < str.length(); i1++) {
			// Every character is counted as 32 pixels wide, whatever its real width. With a width
			// of 790, the 25th character reaches 800, so lines hold 24 characters.
			cur_width += 32;
			// The break character '&' ends a line and is not drawn; the width count restarts after
			// it.
			if (str.charAt(i1) == cf) {
				line_buf = str.substring(ps, i1 - 1 + 1);
				pe = i1 + 1;
				ps = pe;
				cur_width = 0;
			} else if (cur_width > max_width) {
				// 超宽时当前字符留到下一行重新处理
				i1--;
				pe = i1;
				line_buf = str.substring(ps, pe + 1);
				cur_width = 0;
				ps = i1 + 1;
			} else if (i1 == str.length() - 1) {
				pe = i1;
				line_buf = str.substring(ps, pe + 1);
				cur_width = 0;
			}

			if (line_buf != null) {
				// The clip is set to the block for each line and reset to the full screen
				// afterwards, so later drawing is not clipped.
				g.setClip(block[1], block[2], block[3], block[4]);
				int[] xy = getXY(new int[] { -1, sx, sy, block[3], 34 }, anchor);
				if (font == null)
					CGame.myFont.drawString(line_buf, xy[0], xy[1] + counter, anchor);
				else
					font.drawString(line_buf, xy[0], xy[1] + counter, anchor);
				sy += 34;
				
				total_height = sy;
				line_buf = null;
				g.setClip(0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT);
			}
		}
		
		return total_height;
	}

	/**
	 * Records the start offsets of the lines in vSplitPos: 0, the position after each "/r" pair,
	 * and each position where the line would exceed the block width at 25 pixels per character.
	 * str.length() is added as the end marker. For example, with width 100 a break is recorded
	 * once the line holds 5 characters. The scroll state in yPos and curPos is reset.
	 */
	private static void splitString(String str, int[] block) {
		yPos = 0;

		vSplitPos = new Vector();
		vSplitPos.addElement(new Integer(0));
		int pos = 0;
		int fontWidth = 25;
		for (int i = 0; i < str.length(); i++) {
			if ((str.charAt(i) == '/') && (str.charAt(i + 1) == 'r')) {
				vSplitPos.addElement(new Integer(i + 2));
				i++;
				pos = i + 1;
			} else if ((i - pos) * fontWidth > block[3]) {
				vSplitPos.addElement(new Integer(i));
				pos = i;
			}
		}
		vSplitPos.addElement(new Integer(str.length()));
		curPos = 0;
	}

	private static int keyHelpString() {
		return 0;
	}

	/**
	 * Draws the lines prepared by splitString, starting at line curPos, 25 pixels apart, with as
	 * many lines as fit in the block height plus one. The lines are shifted up by yPos % 25 so
	 * that scrolling looks smooth. splitString must have run first, because vSplitPos is read
	 * here.
	 */
	public static void drawHelpString(Graphics g, String text, int[] block) {
		int pos;
		int posNext;
		String s;
		int x = block[1];
		int y = block[2];
		int h = block[4];

		g.setColor(0xFFFFFF);
		int totalLine = h / 25 + 1;
		y -= yPos % 25;

		for (int i = curPos; i < curPos + totalLine; i++) {
			if (i < 0) {
				continue;
			}
			if (i + 1 > vSplitPos.size() - 1) {
				break;
			}
			pos = (Integer) vSplitPos.elementAt(i);
			posNext = (Integer) vSplitPos.elementAt(i + 1);
			// A line is cut at its first '/' inside the line, which keeps the "/r" markers out of
			// the drawn text.
			int slash = text.indexOf('/', pos);
			if ((slash > 0) && (slash < posNext)) {
				s = text.substring(pos, slash);
			} else {
				s = text.substring(pos, posNext);
			}

			CGame.myFont.drawString(s, x, y + (i - curPos) * 25, 0);
		}
	}

	/**
	 * curPos is the first visible line of the split help text, and yPos is its pixel scroll
	 * offset.
	 */
	private static int curPos;
	private static int yPos;

	private static boolean isFound;
	private static XHero curHero;
	public static void setCurrentHero(XHero h) {
		curHero = h;
	}

	private static Vector vSplitPos;

	private static int endPos;

	/**
	 * Only the top frame (curFrame) gets a logic tick.
	 */
	public static void doLogic() {
		// 逻辑类更新
		doFrame(curFrame);
	}

	/**
	 * Draws every stacked frame from bottom to top, so the top frame is painted over the ones
	 * below it.
	 */
	public static void paint(Graphics g) {

		for (int i = 0; i <= fmPointer; i++) {
			show(g, frameManager[i]);
			
		}
	}

	/**
	 * If frameName is already in the stack, the stack is cut back to it, and the frames above it
	 * stop being painted. Otherwise frameName is pushed. For example, from [0, 3], setCurrent(0)
	 * leaves [0] with preFrame -1, while setCurrent(2) gives [0, 3, 2] with preFrame 3. In both
	 * cases the frame's init method runs again.
	 */
	public static void setCurrent(int frameName) {
		boolean exist = false;
		// 存在则改变指针，不存在则存入、指针递增
		for (int i = 0; i <= fmPointer; i++) {
			if (frameManager[i] == frameName) {
				exist = true;
				fmPointer = i;
				curFrame = frameManager[fmPointer];
				if (fmPointer > 0) {
					preFrame = frameManager[fmPointer - 1];
				} else {
					preFrame = -1;
				}
				break;
			}
		}
		if (!exist) {
			preFrame = curFrame;
			curFrame = frameName;
			fmPointer++;
			frameManager[fmPointer] = curFrame;
		}
		initFrame(curFrame);
		
	}

	/**
	 * Pops the top frame and exposes the one below it. Popping an empty stack leaves fmPointer at
	 * -1 and curFrame at -1.
	 */
	private static void hideCurrent() {
		// 指针递减
		fmPointer--;
		if (fmPointer >= 0) {
			curFrame = frameManager[fmPointer];
			if (fmPointer > 0) {
				preFrame = frameManager[fmPointer - 1];
			} else {
				preFrame = -1;
			}
		} else {
			curFrame = -1;
			if (fmPointer < -1) {
				fmPointer = -1;
			}
		}

	}

	private static final String[] STR_frameName = new String[] { "xx", "yy" };
	/**
	 * Menu state for the main-menu screens; the static blocks set the item count from the length
	 * of the matching string array.
	 */
	private static byte[] menu_frameName = new byte[MENU_PROPERTIES_LENGTH];

	static {
		initMenu(menu_frameName, STR_frameName.length, MENU_TYPE_H);
	}

	private static final void init_frameName() {
		menu_frameName[MENU_PARA_CUR_INDEX] = 0;
	}

	private static final void do_frameName() {

	}

	private static final void show_frameName(Graphics g) {

	}

	private static final String[] STR_startMainMenu = new String[] { 
			"\ufffd\ufffd\ufffd\ufffd\u03f7", 
			"\ufffd\ufffd\u01ff\u0123\u02bd", 
			"\ufffd\ufffd\ufffd\u0430\ufffd", 
			"\ufffd\ufffd\ufffd\ufffd", 
			"\ufffd\ufffd\ufffd\ufffd", 
			"\ufffd\ufffd\ufffd\ufffd", 
			"\ufffd\u02f3\ufffd"
			};
	private static byte[] menu_startMainMenu = new byte[MENU_PROPERTIES_LENGTH];

	static {
		initMenu(menu_startMainMenu, STR_startMainMenu.length, MENU_TYPE_H);
	}

	private static final void init_startMainMenu() {

	}

	public final static void doPoint_startMainMenu() {
	}

	private static final void do_startMainMenu() {
	}

	private static final void show_startMainMenu(Graphics g) {
		showMovie(g, 0, 0, 0, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF);
		g.setColor(FONT_COLOR);
		// Shows only the title of the item under the menu cursor. The exit prompt is drawn over it
		// when FRAME_PARA_exit is set.
		CGame.myFont.drawString(STR_startMainMenu[menu_startMainMenu[MENU_PARA_CUR_INDEX]], dConfig.S_WIDTH_HALF, 380, 33);
		if (FRAME_PARA_exit) {
			g.setColor(FONT_COLOR);
			CGame.myFont.drawString(STR_EXIT, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 33);
		}
	}

	/**
	 * Counter of help-screen paints; it rises by one per show_startMainMenu_help call.
	 */
	static int time = 0;

	public static final byte STR_LIST_HEAD_ID_SHOP = 0;
	public static final byte STR_LIST_HEAD_ID_SKILL = STR_LIST_HEAD_ID_SHOP + 1;
	private static String[][] STR_LIST_HEAD = new String[][] {
			{ "\ufffd\ufffd\ufffd\ufffd", "\ufffd\u06f8\ufffd", "\ufffd\ufffd\ufffd\ufffd" },
			{ "\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", "\ufffd\ufffd\ufffd\ufffdMP" } };

	/**
	 * Text block for the help and about screens: x 5, y 5, width 790, height 435.
	 */
	public static int[] STR_HELP_ABOUT_BLOCK = new int[] { -1, 5, 5, 790, 435 };

	private static int textCounter;

	private static final void init_startMainMenu_help() {
		// The help text starts one block height (435) down, so it scrolls in from the bottom.
		textCounter = STR_HELP_ABOUT_BLOCK[4];
	}

	public final static void doPoint_startMainMenu_help() {

	}

	private static final void do_startMainMenu_help() {

	}

	/**
	 * Each paint moves the help text up 3 pixels. When the counter has passed the returned
	 * last-line y, the text restarts from the bottom. For example, if 10 lines are drawn from y 5,
	 * r is 345, so the reset happens on the 261st paint, when 435 - 3n < -345.
	 */
	private static final void show_startMainMenu_help(Graphics g) {
		time++;
		g.setClip(0, 0, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF);
		showMovie(g, 1, 0, 0, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF);
		Tools.fillPolygon(g, 0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT, 0x66000000);
		g.setColor(FONT_COLOR);
		int r = drawScrollString(g, STR_HELP, textCounter -= 3, STR_HELP_ABOUT_BLOCK, 20, null);

		// 文字全部滚出后从头开始
		if (-textCounter > r) {
			textCounter = STR_HELP_ABOUT_BLOCK[4];
		}
		CGame.myFont.drawString("\ufffd\ufffd\ufffd\ufffd", 764, 450, 0);
	}

	private static final void init_startMainMenu_about() {
		textCounter = STR_HELP_ABOUT_BLOCK[4];
	}

	public final static void doPoint_startMainMenu_about() {

	}

	private static final void do_startMainMenu_about() {

	}

	/**
	 * Works like the help screen, but the text is centred horizontally because anchor 33 is
	 * passed.
	 */
	private static final void show_startMainMenu_about(Graphics g) {
		g.setClip(0, 0, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF);
		showMovie(g, 1, 0, 0, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF);
		Tools.fillPolygon(g, 0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT, 0x66000000);
		g.setColor(FONT_COLOR);
		int r = drawScrollString(g, STR_ABOUT, textCounter -= 3, STR_HELP_ABOUT_BLOCK, 33, null);

		// 文字全部滚出后从头开始
		if (-textCounter > r) {
			textCounter = STR_HELP_ABOUT_BLOCK[4];
		}
		CGame.myFont.drawString("\ufffd\ufffd\ufffd\ufffd", 764, 450, 0);
	}

	// 绘制运行中的界面UI
	public static void showGameRunUI(Graphics g, int t) {
	}

	private static final void showGameRunUI_HPMPBar(Graphics g) {
	}

	private static void showGameRunUI_shortcut(Graphics g) {
	}

	private static void showSmallMap(Graphics g) {
	}

	public static final void init_startMainMenu_score() {

		CGame.getScore();
	}

	private static final void do_startMainMenu_score() {

	}

	public final static void doPoint_startMainMenu_score() {
	}

	/**
	 * The sprite batch is ended around the two rectangle fills and begun again afterwards, with
	 * MyGame.batchbegin kept in step so that other drawing code sees the batch state.
	 */
	private static final void show_startMainMenu_score(Graphics g) {
		MyGame.batch.end();
		MyGame.batchbegin = false;
		CGame.gl.fillRect(0, 0, dConfig.S_HEIGHT_HALF, 800);
		CGame.gl.fillRect(dConfig.S_HEIGHT_HALF, 0, dConfig.S_HEIGHT_HALF, 800);
		MyGame.batch.begin();
		MyGame.batchbegin = true;
		g.setClip(0, 0, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF);
		showMovie(g, 1, 0, 0, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF);
		Tools.fillPolygon(g, 0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT, 0x66000000);
		// Rows are read from scoreListValue starting at index 0, one for each item on the current
		// score page, 20 pixels apart. Column 1 is drawn as text and column 2 as image digits.
		if (CGame.scoreListValue.length != 0) {
			int CPageNumber = CGame.scoreList.getItemsOfCurPage();
			for (int i = 0; i < CPageNumber; i++) {
				g.setColor(0xffffff);
				CGame.myFont.drawString("\ufffd\ufffd" + (i + 1) + "\ufffd\ufffd", 30, i * 20 + 42, 0);
				String s = CGame.scoreListValue[i][1];
				int[] nameBlock = new int[] { 0, 70, i * 20 + 46, 55, 12 };
				CGame.drawFont(g, s, nameBlock, 0);

				LibgdxImage shuziImg = CGame.shuziImg;
				String s1 = CGame.scoreListValue[i][2];

				int[] scoreBlock = new int[] { 0, 150, i * 20 + 46, 55, 12 };
				Tools.drawImageNumber(g, shuziImg, s1, scoreBlock, 80, 10);

				g.setClip(0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT);

			}
		} else {
			CGame.myFont.drawString("\u00fb\ufffd\ufffd\ufffd\u03ba\u03bc\ufffd\u00bc\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\u03f7\ufffd\ufffd\ufffd\u00b5\u013c\ufffd\u00bc",
					dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, 17);
		}
		CGame.myFont.drawString("\ufffd\ufffd\ufffd\ufffd", 764, 450, 0);
	}

	static boolean showDif = false;
	static boolean showSound = false;

	/**
	 * The option screen opens with the sound row highlighted.
	 */
	public static final void init_startMainMenu_option() {
		showDif = false;
		showSound = true;
	}

	public final static void doPoint_startMainMenu_option() {
	}

	private static final void do_startMainMenu_option() {

	}

	private static final void show_startMainMenu_option(Graphics g) {
		g.setClip(0, 0, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF);
		// The highlighted row is drawn in white and the other row in grey (0xa7a7a7).
		if (showSound) {// 声音设置
			showMovie(g, 1, 0, 0, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF);
			Tools.fillPolygon(g, 0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT, 0x66000000);
			g.setColor(0xffffff);
			if (CGame.bMusicOn) {
				g.drawString("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF - 20, 17);
			} else {
				g.drawString("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF - 20, 17);
			}
			g.setColor(0xa7a7a7);
			if (CGame.bDifOn) {
				g.drawString("\ufffd\u0476\u0223\ufffd\ufffd\ufffd\ufffd\ufffd", dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF + 20, 17);
			} else {
				g.drawString("\ufffd\u0476\u0223\ufffd\ufffd\ufffd\ufffd\ufffd", dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF + 20, 17);
			}
		} else if (showDif) {
			showMovie(g, 1, 0, 0, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF);
			Tools.fillPolygon(g, 0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT, 0x66000000);
			g.setColor(0xa7a7a7);
			if (CGame.bMusicOn) {
				g.drawString("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF - 20, 17);
			} else {
				g.drawString("\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd", dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF - 20, 17);
			}
			g.setColor(0xffffff);
			if (CGame.bDifOn) {
				g.drawString("\ufffd\u0476\u0223\ufffd\ufffd\ufffd\ufffd\ufffd", dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF + 20, 17);
			} else {
				g.drawString("\ufffd\u0476\u0223\ufffd\ufffd\ufffd\ufffd\ufffd", dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF + 20, 17);
			}
		}
		g.setColor(0xffffff);
		g.drawString("\ufffd\ufffd\ufffd\ufffd", 764, 450, 0);

	}

	private static final short[] ASC_DLG = new short[2];
	/**
	 * Block sets for each dialog type. The first block is the box, and the optional second block
	 * marks where the small frame is drawn beside it.
	 */
	private static int[][][] DLG_RECT = new int[][][] { { { -1, 0, 422, 800, 58 }, // 对话框（左）
			{ -1, 0, 406, 16, 16 } },
			{ { -1, 0, 422, 800, 58 },
					// 对话框（右）
					{ -1, 784, 406, 16, 16 } },
			{ { -1, 0, 422, 800, 58 },
					// 对话框（选项）
					{ -1, 0, 406, 16, 16 } },
			{ { -1, 25, dConfig.S_HEIGHT_HALF - 25, 750, 50 } } };

	/**
	 * type must be one of the values handled by getDialogBlock; any other value returns null,
	 * which is then indexed. The box is filled and outlined with the sprite batch ended, then the
	 * batch is begun again.
	 */
	public static final void showDialog(Graphics g, int type, XObject o, int haid, boolean showNext) {
		int prec = g.getColor();
		int[][] b = getDialogBlock(type);

		int[] tb = b[0];

		CGame.gl.setColor(DLG_BLOCK_BACK_COLOR);
		MyGame.batch.end();
		MyGame.batchbegin = false;
		CGame.gl.fillRect(tb[1], tb[2], tb[3], tb[4]);
		CGame.gl.setColor(0x52eb52);
		// The outline is drawn one pixel smaller than the fill so that it stays inside the box.
		CGame.gl.drawRect(tb[1], tb[2], tb[3] - 1, tb[4] - 1);
		
		
		MyGame.batch.begin();
		MyGame.batchbegin = true;

		// When the layout has a marker block, frame haid is drawn at the bottom centre of that
		// block.
		if (b.length > 1) {
			int[] xy = getXY(b[1], 33);
			CGame.drawPublicFrame(g, (byte) 1, haid, xy[0], xy[1]);
		}

		g.setColor(prec);
	}

	/**
	 * DLG_TYPE_OP_2 has the same value as DLG_TYPE_LEFT, so it selects the left layout. Unlisted
	 * types return null.
	 */
	public static final int[][] getDialogBlock(int type) {
		int[][] b = null;
		switch (type) {
		case DLG_TYPE_LEFT:
			b = DLG_RECT[0];
			break;
		case DLG_TYPE_RIGHT:
			b = DLG_RECT[1];
			break;
		case DLG_TYPE_OP_3:
			b = DLG_RECT[2];
			break;
		case DLG_TYPE_PROMPT:
			b = DLG_RECT[3];
			break;
		}
		return b;
	}

	/**
	 * Frame ids that are not listed, such as FRAME_NAME_frameName, need no setup, so nothing runs
	 * for them.
	 */
	private static void initFrame(int frameName) {
		switch (frameName) {
		case FRAME_NAME_startMainMenu:
			init_startMainMenu();
			break;
		case FRAME_NAME_startMainMenu_score:
			init_startMainMenu_score();
			break;
		case FRAME_NAME_startMainMenu_option:
			init_startMainMenu_option();
			break;
		case FRAME_NAME_startMainMenu_help:
			init_startMainMenu_help();
			break;
		case FRAME_NAME_startMainMenu_about:
			init_startMainMenu_about();
			break;
		}
	}

	private static void doFrame(int frameName) {
		switch (frameName) {
		case FRAME_NAME_startMainMenu:
			do_startMainMenu();
			break;
		case FRAME_NAME_startMainMenu_score:
			do_startMainMenu_score();
			break;
		case FRAME_NAME_startMainMenu_option:
			do_startMainMenu_option();
			break;
		case FRAME_NAME_startMainMenu_help:
			do_startMainMenu_help();
			break;
		case FRAME_NAME_startMainMenu_about:
			do_startMainMenu_about();
			break;
		}
	}

	private static void show(Graphics g, int frameName) {
		switch (frameName) {
		case FRAME_NAME_startMainMenu:
			show_startMainMenu(g);
			break;
		case FRAME_NAME_startMainMenu_score:
			show_startMainMenu_score(g);
			break;
		case FRAME_NAME_startMainMenu_option:
			show_startMainMenu_option(g);
			break;
		case FRAME_NAME_startMainMenu_help:
			show_startMainMenu_help(g);
			break;
		case FRAME_NAME_startMainMenu_about:
			show_startMainMenu_about(g);
			break;
		}
	}

	/**
	 * UI images loaded by initUiImg, indexed by the first value of an nDrawPos1 row; showMovie
	 * reads from them.
	 */
	static LibgdxImage[] drawUiImg;

	static Image imgDlg;

	private static final byte INDEX_ARROW_IMG = 5;

	private static final byte INDEX_FengMian = 9;

	/**
	 * Draws frame frameIndex of action actionId of object objectId from npcItem1, centring each
	 * module on x, y plus its offset. It returns the next frame index, wrapping to 0 after the
	 * last frame; a single-frame action always returns 0. initUiImg must have run first, so that
	 * drawUiImg is loaded.
	 */
	public static int showMovie(Graphics g, int objectId, int actionId, int frameIndex, int x, int y) {
		int playTimesMount = 0;
		int subImgID = 0, subImgTurnInfo = 0;
		int xOff = 0, yOff = 0;
		int k, t;

		playTimesMount = npcItem1[objectId][actionId].length;

		t = npcItem1[objectId][actionId][frameIndex].length / 3;
		if (t == 0) {
			t = 1;
		}
		for (k = 0; k < t; k++) {
			// A frame with exactly one value has no offsets, so its module is drawn at the centre.
			if (npcItem1[objectId][actionId][frameIndex].length == 1) {
				xOff = 0;
				yOff = 0;
			} else {
				xOff = npcItem1[objectId][actionId][frameIndex][k * 3 + 1];
				yOff = npcItem1[objectId][actionId][frameIndex][k * 3 + 2];
			}
			subImgID = npcItem1[objectId][actionId][frameIndex][k * 3];
			subImgTurnInfo = 0;
			if (nDrawPos1[subImgID].length > 5) {
				subImgTurnInfo = nDrawPos1[subImgID][5];
			}

			drawImage(g, drawUiImg[nDrawPos1[subImgID][0]], nDrawPos1[subImgID][1], nDrawPos1[subImgID][2], nDrawPos1[subImgID][3], nDrawPos1[subImgID][4], x + xOff - nDrawPos1[subImgID][3] / 2, y + yOff - nDrawPos1[subImgID][4] / 2, 20, subImgTurnInfo);
		}
		return frameIndex >= playTimesMount - 1 ? 0 : frameIndex + 1;
	}

	/**
	 * Shows only the source region sX, sY, width, height at showX, showY. The clip is set to the
	 * target rectangle, and the whole image is drawn shifted so that the region lands there. The
	 * clip is then reset to the full screen.
	 */
	public static void drawImage(Graphics g, LibgdxImage image, int sX, int sY, int width, int height, int showX, int showY, int anchor, int type) {
		g.setClip(showX, showY, width, height);
		CGame.gl.drawImage(image, showX - sX, showY - sY, anchor);
		g.setClip(0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT);
	}

	public static void drawImage(Graphics g, Bitmap image, int sX, int sY, int width, int height, int showX, int showY, int anchor, int type) {
		g.setClip(showX, showY, width, height);
		g.drawImage(image, showX - sX, showY - sY, anchor);
		g.setClip(0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT);
	}
	static String[] nameImg = new String[] { "ui/menu" };

	/**
	 * Loads each image once, from "bin/" + name + ".png"; later calls do nothing until delAllUiImg
	 * clears the array.
	 */
	public static void initUiImg() {
		if (drawUiImg == null) {
			drawUiImg = new LibgdxImage[nameImg.length];

			for (int i = 0; i < drawUiImg.length; i++) {
				drawUiImg[i] = new LibgdxImage("bin/" + (nameImg[i]) + ".png");
			}
		}

	}

	/**
	 * Recycles and clears each image, then the array itself, so that the next initUiImg loads them
	 * again.
	 */
	public static void delAllUiImg() {
		if (drawUiImg != null) {
			for (int i = 0; i < drawUiImg.length; i++) {
				if (drawUiImg[i] != null) {
					drawUiImg[i].recycle();
					drawUiImg[i]=null;
				}

			}
			drawUiImg=null;
		}

	}
	/**
	 * One module: image 0, source 0,0, 240 by 320 pixels.
	 */
	static short[][] nDrawPos1 = new short[][] { { 0, 0, 0, 240, 320 } };

	/**
	 * Two objects, each with one action of one frame that places module 0 at zero offset.
	 */
	static short[][][][] npcItem1 = new short[][][][] {
			{
					{
							{ 0, 0, 0 }
					}
			},
			{
					{
							{ 0, 0, 0 }
					}
			} };

}
