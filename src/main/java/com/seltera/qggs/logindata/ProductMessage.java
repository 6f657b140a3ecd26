/*
 * Holds one product row: an image URL string and an int m, which defaults to 0 and is set by
 * constructor or setter.
 */
package com.seltera.qggs.logindata;

/**
 * 商品信息实体类
 */
public class ProductMessage {
	private String imageurl;
	private int m=0;
	
	public ProductMessage(){}
	public ProductMessage(String imageurl,int m){
		this.imageurl=imageurl;
		this.m=m;
	}
	public String getImageurl() {
		return imageurl;
	}
	public void setImageurl(String imageurl) {
		this.imageurl = imageurl;
	}
	public int getM() {
		return m;
	}

	public void setM(int m) {
		this.m = m;
	}
}
