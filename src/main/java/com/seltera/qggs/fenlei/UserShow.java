/*
 * Holds one list entry's title, picture URL, publication date and body URL, filled from the
 * "title", "picture", "pubdate" and "body-url" JSON keys.
 */
package com.seltera.qggs.fenlei;

public class UserShow {
	private String title;
	private String litpic;
	private String piece;
	private String body;

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getLitpic() {
		return litpic;
	}

	public void setLitpic(String litpic) {
		this.litpic = litpic;
	}

	public String getPiece() {
		return piece;
	}

	public void setPiece(String piece) {
		this.piece = piece;
	}

	public String getBody() {
		return body;
	}

	public void setBody(String body) {
		this.body = body;
	}
	public UserShow(String title, String litpic, String piece, String body) {
		super();
		this.title = title;
		this.litpic = litpic;
		this.piece = piece;
		this.body = body;
	}

	/**
	 * Leaves all four fields null until the setters are called.
	 */
	public UserShow() {
		super();

	}

}
