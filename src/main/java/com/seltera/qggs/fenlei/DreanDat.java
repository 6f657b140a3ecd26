/*
 * Shared, mutable refresh flag plus five category indices numbered 0 through 4.
 */
package com.seltera.qggs.fenlei;

public class DreanDat {
	public static boolean canRefresh=false;

	/**
	 * Category indices
	 * */
	public static final int AA = 0;
	public static final int BB = 1;
	public static final int CC = 2;
	public static final int DD = 3;
	public static final int EE = 4;
}
