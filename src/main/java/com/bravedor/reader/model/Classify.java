/*
 * A single filter option, an id plus a display title, grouped in ClassifyData.
 */
package com.bravedor.reader.model;

/**
 * 筛选项
 */
public class Classify {

	public int id;

	public String title;

}
