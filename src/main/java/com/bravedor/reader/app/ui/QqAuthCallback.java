/*
 * Adapts the QQ auth call's xutils callback to a TextCallback. The code from a success goes to
 * onSuccess, while errors and cancellations both end as onCancel.
 */
package com.bravedor.reader.app.ui;

import com.bravedor.reader.auth.TextCallback;

/**
 * QQ 授权应答：授权码交给 listener，失败按取消处理
 */
public class QqAuthCallback implements org.xutils.common.Callback.CommonCallback<String> {
	final TextCallback listener;

	public QqAuthCallback(TextCallback listener) {
		this.listener = listener;
	}

	@Override
	public void onSuccess(String code) {
		listener.onSuccess(code);
	}

	@Override
	public void onError(Throwable throwable, boolean isOnCallback) {
		// The Throwable is dropped, so listeners cannot tell a failure from a user cancel.
		listener.onCancel();
	}

	@Override
	public void onCancelled(org.xutils.common.Callback.CancelledException cancelled) {
		listener.onCancel();
	}

	/**
	 * Nothing extra is needed after either outcome.
	 */
	@Override
	public void onFinished() {
	}
}
