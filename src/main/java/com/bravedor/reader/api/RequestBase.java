package com.bravedor.reader.api;

import com.b.a.a.a_2;
import com.b.a.a.g;
import com.b.a.a.t;
import com.b.a.a.u;

public class RequestBase {
	static a_2 client = new a_2();

	public static t sendRequest(String url, u params,
			g responseHandler) {
		return client.a(url, params, responseHandler);
	}
}
