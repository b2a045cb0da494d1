/*
 * Generic envelope extended by each typed response class; getResult reports Success, and data is
 * reached only through getData because it has no public field.
 */
package com.bravedor.reader.response.base;

/**
 * 接口返回的统一格式：{Success, Message, data, Total, Token}
 */
public class Response<T> {

	public boolean Success;

	public Message Message;

	private T data;

	public int Total;

	/** 不为空时替换本地保存的 token */
	public String Token;

	public boolean getResult() {
		return Success;
	}

	public Message getMessage() {
		return Message;
	}

	public T getData() {
		return data;
	}

	public int getTotal() {
		return Total;
	}

}
