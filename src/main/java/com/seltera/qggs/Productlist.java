/*
 * Holds one cart row: picture address, quantity and text. The constructor sets them once and only
 * getters read them afterwards.
 */
package com.seltera.qggs;

/**
 * 购物车中的一行：图片地址、数量、内容
 */
public class Productlist {
	private String imgurl;
	private int count;
	private String content;

	public Productlist(String imgurl, int count, String content) {
		this.imgurl = imgurl;
		this.count = count;
		this.content = content;
	}

	public String getImgurl() {
		return imgurl;
	}

	public int getCount() {
		return count;
	}

	public String getContent() {
		return content;
	}
}
