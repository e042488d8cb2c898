/*
 * Keeps a list's paging state in one byte array: total items, items per page, page count,
 * last-page size, and the cursor as page index plus slot on that page. The constructor derives the
 * page figures, and updateList rederives them when the count changes, pulling the cursor back if
 * its item or page is gone. Input reaches keyAction through action, and keyAction answers 0 here.
 */
package com.valvotia.ui;

import java.util.Vector;

public class Lists{
	public static final int CONTROL_RE_NONE = 0x00;
	public static final int CONTROL_RE_OK = 0x01;
	public static final int CONTROL_RE_CANCEL = -1;
	
	private static final byte LIST_TYPE_H = 0;
	private static final byte LIST_TYPE_V = 1;
	
	private static final byte LIST_SCREEN_INDEX = 0;// current index at this page
	private static final byte LIST_PAGE_INDEX = 1;// current page index
	private static final byte LIST_NUM_LIST_ITEMS = 2;
	private static final byte LIST_NUM_PAGES = 3;// the number of pages
	private static final byte LIST_NUM_LAST_PAGE_ITEMS = 4;// last page's items
	private static final byte LIST_NUM_ITEMS = 5;// total items
	private static final byte LIST_NUM_PROPERTIES = 6;
	
	public Lists(int length,int num_listItems){
		initList(length,num_listItems);
	}
	
	/**
	 * Rounds the page count up, and stores a full page rather than 0 as the last page's size on an
	 * even split. For example, 10 items at 4 per page give 3 pages with 2 on the last, 8 items
	 * give 2 pages with 4, and 0 items give 0 pages. num_listItems must be nonzero, and values
	 * above 127 do not survive the byte casts.
	 */
	private void initList( int length, int num_listItems ) {
		property = new byte[LIST_NUM_PROPERTIES];
		
		property[LIST_NUM_ITEMS] = (byte) length;
		property[LIST_SCREEN_INDEX] = 0;
		property[LIST_PAGE_INDEX] = 0;
		property[LIST_NUM_PAGES] = (byte) (length / num_listItems);
		if ((length % num_listItems) != 0)
			property[LIST_NUM_PAGES]++;
		property[LIST_NUM_LIST_ITEMS] = (byte) num_listItems;
		property[LIST_NUM_LAST_PAGE_ITEMS] = (byte) (length % num_listItems);
		if (length != 0 && length % num_listItems == 0)
			property[LIST_NUM_LAST_PAGE_ITEMS] = property[LIST_NUM_LIST_ITEMS];
	}
	
	/**
	 * update number of items
	 */
	public void updateList( int newNumItems ) {
		// The old page count and last-page count must still be in place here. The screen and page
		// corrections below both read them before lines 82 and 94 overwrite them.
		byte preNumPages = property[LIST_NUM_PAGES];
		property[LIST_NUM_ITEMS] = (byte) newNumItems;
		
		if ( newNumItems == 0 ) {
			// list become to be empty
			property[LIST_SCREEN_INDEX] = 0;
			property[LIST_PAGE_INDEX] = 0;
			property[LIST_NUM_PAGES] = 0;
			property[LIST_NUM_LAST_PAGE_ITEMS] = 0;
		}
		else {
			// correct screen index
			if ( property[LIST_PAGE_INDEX] == property[LIST_NUM_PAGES] - 1	// last page
					&& newNumItems < (property[LIST_NUM_PAGES] - 1) * property[LIST_NUM_LIST_ITEMS] + property[LIST_NUM_LAST_PAGE_ITEMS]
					&& property[LIST_SCREEN_INDEX] == property[LIST_NUM_LAST_PAGE_ITEMS] - 1 ) { // at end of list
				// Moves the cursor off the removed last item, and from slot 0 it wraps to the
				// final slot, which the page step below pairs with. With 4 per page and 9 items,
				// page 2 slot 0 cut to 8 items gives slot 3.
				property[LIST_SCREEN_INDEX]--;
				if ( property[LIST_SCREEN_INDEX] < 0 )
					property[LIST_SCREEN_INDEX] = (byte) (property[LIST_NUM_LIST_ITEMS] - 1);
			}

			// re-calculate number of pages
			byte curNumPages = (byte) (newNumItems / property[LIST_NUM_LIST_ITEMS] );
			if ( newNumItems % property[LIST_NUM_LIST_ITEMS] != 0 ) {
				curNumPages++;
			}
			property[LIST_NUM_PAGES] = curNumPages;

			// correct page index when the cursor's page was removed
			if ( curNumPages < preNumPages && property[LIST_PAGE_INDEX] >= curNumPages
					&& newNumItems < (preNumPages - 1) * property[LIST_NUM_LIST_ITEMS] + property[LIST_NUM_LAST_PAGE_ITEMS] ) {
				// Steps back one page, never below 0; in the trace above, page 2 becomes page 1,
				// which is index 7, the new last item.
				property[LIST_PAGE_INDEX]--;
				if (property[LIST_PAGE_INDEX] < 0) {
					property[LIST_PAGE_INDEX] = 0;
				}
			}
			
			// For a positive count an exact multiple records a full last page, as the constructor
			// does, never 0.
			if (newNumItems % property[LIST_NUM_LIST_ITEMS] == 0) {
				property[LIST_NUM_LAST_PAGE_ITEMS] = property[LIST_NUM_LIST_ITEMS];
			}else{
				property[LIST_NUM_LAST_PAGE_ITEMS] = (byte) (newNumItems % property[LIST_NUM_LIST_ITEMS]);
			}
		}
	}
	
	public int action(int key,int x,int y){
		return keyAction(key);
	}
	
	protected int keyAction( int key ) {
		return 0;
	}
	
	public int pointerPressed(int x,int y){
		return 0;
	}
	
	public boolean canAddBlocks() {
		return !isPointerRectReady;
	}
	
    public byte getItemsOfCurPage() {
        // Gives the last-page size only on the last page. With no pages, index 0 never equals -1,
        // so an empty list reports a full page size.
        return (byte) ((property[LIST_PAGE_INDEX] == property[LIST_NUM_PAGES] - 1)
                ? property[LIST_NUM_LAST_PAGE_ITEMS] : property[LIST_NUM_LIST_ITEMS]);
    }
	
    public byte getCurIndex() {
    	return (byte) (property[LIST_PAGE_INDEX] * property[LIST_NUM_LIST_ITEMS] + property[LIST_SCREEN_INDEX]);
    }
    
    public int getCurPageIndex(){
    	return property[LIST_PAGE_INDEX];
    }
    
    public int getCurScreenIndex(){
    	return property[LIST_SCREEN_INDEX];
    }
    
    public int getNumItems() {
        return property[ LIST_NUM_ITEMS ];
    }
    
    public int getNumItemsOfPage() {
        return property[ LIST_NUM_LIST_ITEMS ];
    }
    
    public int getNumItemsOfLastPage() {
    	return property[ LIST_NUM_LAST_PAGE_ITEMS ];
    }
    
    public int getNumPages(){
    	return property[LIST_NUM_PAGES];
    }
	
	public boolean isNull(){
		return property[LIST_NUM_PAGES]<=0;
	}
	
	private byte[] property;
	
	//pointer
	private boolean isPointerRectReady;
	public Vector vBlocks;
}
