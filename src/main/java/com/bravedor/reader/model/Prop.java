/*
 * Serializable purchasable prop: an id, a title, a coin price and an icon set in the app.
 */
package com.bravedor.reader.model;

import java.io.Serializable;

/**
 * 道具
 */
public class Prop implements Serializable {

	private static final long serialVersionUID = 1L;

	public int id;
	public String title;
	/** 价格（书币） */
	public long price;
	/** 图标资源，本地设置 */
	public int icon;

}
