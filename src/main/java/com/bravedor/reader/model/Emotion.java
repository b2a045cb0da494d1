package com.bravedor.reader.model;

/**
 * 表情：name 为图片名，value 为插入文字中的 [value]
 */
public class Emotion {

	public String name;

	public String value;

}
