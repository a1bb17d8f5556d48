/*
 * One picture entry with a picUrl and a content title, both Strings. PicsDTO holds a list of
 * these.
 */
package com.tallanex.kaola.jsondto;

public class PicDTO {
	private String picUrl;// 图片或视频地址, ".html" 为网页
	private String content;// 标题

	public String getPicUrl() {
		return picUrl;
	}

	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
