/*
 * Six lists of filter options, one per filter dimension, each made of Classify id and title pairs.
 */
package com.bravedor.reader.model;

import java.util.List;

/**
 * 书库的筛选项
 */
public class ClassifyData {

	public List<Classify> category;
	public List<Classify> rank;
	public List<Classify> update;
	public List<Classify> len;
	public List<Classify> status;
	public List<Classify> other;

}
