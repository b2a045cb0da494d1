/*
 * Featured reading entry listed by GuideResponse; every field is read through a getter, and
 * pushTime alone also has a setter, so callers can replace the stored time text in place.
 */
package com.bravedor.reader.model;

/**
 * 精选导读
 */
public class Guide {

	private String booktitle;
	private String info;
	private String picUrl;
	/** 分组名 */
	private String groupName;
	/** 推送时间 yyyy-MM-dd... */
	private String pushTime;

	public String getBooktitle() {
		return booktitle;
	}

	public String getInfo() {
		return info;
	}

	public String getPicUrl() {
		return picUrl;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getPushTime() {
		return pushTime;
	}

	public void setPushTime(String pushTime) {
		this.pushTime = pushTime;
	}

}
