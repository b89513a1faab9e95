/*
 * Defines the callback that receives a SwipeMenu to fill in.
 */
package com.obdatro.imaster.trade.swipemenulistview;

/**
 * SwipeMenu creator.
 * 
 */
public interface SwipeMenuCreator {

	void create(SwipeMenu menu);

}
