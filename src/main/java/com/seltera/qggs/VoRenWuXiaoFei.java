/*
 * Value for one category list row. CopyOfThreeAdapter shows getText as the row's title and
 * getContent in the second text view.
 */
package com.seltera.qggs;

/**
 * 分类列表中的一行：标题与时间
 */
public class VoRenWuXiaoFei {
	private String text;
	private String content;

	public VoRenWuXiaoFei(String id, String image, String text, String content,
			String body) {
		this.text = text;
		this.content = content;
	}

	public String getText() {
		return text;
	}

	public String getContent() {
		return content;
	}
}
