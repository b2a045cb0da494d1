package com.bravedor.reader.app.ui;

import com.bravedor.reader.auth.TextCallback;

/**
 * QQ 授权应答：授权码交给 listener，失败按取消处理
 */
public class QqAuthCallback implements c.a.b.e<String> {
	final TextCallback listener;

	public QqAuthCallback(TextCallback listener) {
		this.listener = listener;
	}

	@Override
	public void a(String code) {
		listener.onSuccess(code);
	}

	@Override
	public void a(Throwable throwable, boolean isOnCallback) {
		listener.onCancel();
	}

	@Override
	public void a(c.a.b.d cancelled) {
		listener.onCancel();
	}

	@Override
	public void a() {
	}
}
