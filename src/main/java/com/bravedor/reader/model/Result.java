/*
 * Parses a payment result string of the form resultStatus={..};memo={..};result={..}. parseResult
 * strips the braces, cuts each section out by the markers around it, and maps the status code to a
 * message. When a result body is present, it also checks the body's RSA signature and extracts the
 * order number. Call parseResult before reading statusCode, resultStatus, memo, isSignOk or
 * out_trade_no; until then they keep their null or false defaults.
 */
package com.bravedor.reader.model;

import android.util.Log;

import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.RsaVerifier;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class Result {
	/**
	 * Maps status codes to messages. parseResult turns any code not listed here into 其他错误.
	 */
	private static final Map<String, String> sResultStatus = new HashMap<String, String>();

	static {
		sResultStatus.put("9000", "操作成功");
		sResultStatus.put("4000", "系统异常");
		sResultStatus.put("4001", "数据格式不正确");
		sResultStatus.put("4003", "该用户绑定的支付宝账户被冻结或不允许支付");
		sResultStatus.put("4004", "该用户已解除绑定");
		sResultStatus.put("4005", "绑定失败或没有绑定");
		sResultStatus.put("4006", "订单支付失败");
		sResultStatus.put("4010", "重新绑定账户");
		sResultStatus.put("6000", "支付服务正在进行升级操作");
		sResultStatus.put("6001", "用户中途取消支付操作");
		sResultStatus.put("7001", "网页支付失败");
	}

	private String mResult;

	public String statusCode = null, resultStatus = null, memo = null,
			result = null;

	/** 返回的签名是否OK */
	public boolean isSignOk = false;

	/** 返回的订单号 */
	public String out_trade_no = null;

	public Result(String result) {

		this.mResult = result;
	}

	private boolean checkSign(String result) {
		boolean isSignOk = false;

		try {
			JSONObject objContent = string2JSON(result, "&");
			// The signed content is everything before &sign_type=. If that marker is missing,
			// indexOf returns -1 and substring throws; the catch leaves isSignOk false.
			String content = result.substring(0,
					result.indexOf("&sign_type="));
			String signType = objContent.getString("sign_type");
			// Values arrive as key="value", so the quotes are removed before the values are
			// compared and verified.
			signType = signType.replace("\"", "");
			String sign = objContent.getString("sign");
			sign = sign.replace("\"", "");
			// Only the RSA sign type is verified; any other type returns false.
			if (signType.equalsIgnoreCase("RSA")) {
				isSignOk = RsaVerifier.verify(content, sign,
						"MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCnxj/9qwVfgoUh/y2W89L6BkRAFljhNhgPdyPuBV64bfQNN1PjbCzkIM6qRdKBoLPXmKKMiFYnkd6rAoprih3/PrQEB/VsW8OoM8fxn67UDYuyBTqA23MML9q1+ilIZwBC2AQ2UBVOrFXfFl75p6/B5KsiNG9zpgmLCUYuLkxpLQIDAQAB");
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.i("Result", "Exception =" + e);
		}

		Log.i("Result", "checkSign =" + isSignOk);

		return isSignOk;
	}

	private String getContent(String result, String head, String tail) {
		int start = result.indexOf(head);
		// With head "memo=" and tail ";result", this returns the text between them. If head is
		// absent, start is -1 and the cut begins at head.length()-1. If substring throws, the
		// whole input is returned.
		int end = head.length();

		try {
			String content;
			if (tail != null)
				content = result.substring(start + end, result.indexOf(tail));
			else
				content = result.substring(start + end);

			return content;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;

	}

	private String getOrderNo(String result) {
		// The non-greedy group takes the quoted value after &out_trade_no=, so &out_trade_no="123"
		// gives 123. The leading & is required, so a field at the very start does not match.
		Pattern p = Pattern.compile("&out_trade_no=\"(.+?)\"");
		Matcher m = p.matcher(result);
		if (m.find())
			return m.group(1);
		else
			return null;
	}

	public String getResult() {
		String result = mResult.replace("{", "");
		result = result.replace("}", "");
		result = getContent(result, "memo=", ";result");
		return result;
	}

	/**
	 * 解析支付结果的状态、备注和结果内容
	 */
	public void parseResult() {
		try {

			String result = mResult.replace("{", "");

			result = result.replace("}", "");
			// get the resultStatus
			statusCode = getContent(result, "resultStatus=", ";memo");

			if (sResultStatus.containsKey(statusCode)) {
				this.resultStatus = sResultStatus.get(statusCode);
			} else {
				this.resultStatus = "其他错误";
			}
			// The raw code is appended, so 9000 becomes 操作成功(9000).
			this.resultStatus += "(" + statusCode + ")";

			// get the memo
			memo = getContent(result, "memo=", ";result");

			// get the alixpay result
			result = getContent(result, "result=", null);

			// get the sign
			if (!CommonUtils.isBlank(result)) {

				isSignOk = checkSign(result);
				out_trade_no = getOrderNo(result);

			}

		} catch (Exception e1) {
			e1.printStackTrace();
		}

	}

	/**
	 * 将形如xxx=111&yyy=222这样的字符串专成json对象
	 */
	public JSONObject string2JSON(String result, String regex) {
		JSONObject json = new JSONObject();
		try {
			String[] items = result.split(regex);
			for (int i = 0; i < items.length; i++) {
				// Only the key comes from this split. The value is everything after the first =,
				// so values that contain = survive. An item without = throws and ends the loop,
				// but the entries added so far are kept.
				String[] temp = items[i].split("=");
				json.put(temp[0],
						items[i].substring(temp[0].length() + 1, items[i]
								.length()));

			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return json;
	}
}
