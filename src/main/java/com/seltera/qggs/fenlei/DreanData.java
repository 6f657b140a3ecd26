/*
 * Shared refresh flag and list type indices 0–3; TabThreeActivity matches ALL.
 */
package com.seltera.qggs.fenlei;

public class DreanData {
	public static boolean canRefresh = false;
	
	/**
	 * List type indices
	 * */
	public static final int ALL = 0;
	public static final int DHP = 1;
	public static final int LJ = 2;
	public static final int TGY = 3;
}
