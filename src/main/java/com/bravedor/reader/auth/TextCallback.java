/*
 * Reports the result of an authorization: a code string on success, or a cancellation.
 */
package com.bravedor.reader.auth;

/**
 * 授权结果回调：onSuccess 带回授权码，onCancel 表示用户取消。
 */
public interface TextCallback {
    void onSuccess(String value);

    void onCancel();
}
