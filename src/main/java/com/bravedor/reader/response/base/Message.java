/*
 * Server notice with a numeric code and display text, carried in Response.
 */
package com.bravedor.reader.response.base;

/**
 * 接口返回的提示信息
 */
public class Message {

	public int Code;

	public String Content;

}
