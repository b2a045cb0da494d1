/*
 * Runs an Alipay payment off the main thread and routes its outcome back to ChargeActivity.
 * doInBackground passes the order string to the SDK's PayTask, built on the activity's activity
 * field. onPostExecute hands the returned string to handlePayResult, which parses it into a
 * Result, toasts any memo, and then chooses the next step from the status code.
 */
package com.bravedor.reader.app.ui;

import android.content.Context;

import com.alipay.sdk.app.PayTask;
import com.bravedor.reader.model.Result;
import com.bravedor.reader.util.BaseAsyncTask;
import com.bravedor.reader.util.CommonUtils;

class AlipayPayTask extends BaseAsyncTask
{

	final ChargeActivity activity;
	private final String payInfo;

	AlipayPayTask(ChargeActivity chargeactivity, Context context, String s)
	{
		super(context);
		activity = chargeactivity;
		payInfo = s;

	}

	protected String doInBackground()
	{
		PayTask payTask = new PayTask(activity.activity);
		String s = payTask.pay(payInfo);
		return s;
	}

	protected void handlePayResult(String s)
	{
		super.onPostExecute(s);
		Result result = new Result(s);
		result.parseResult();
		if (result != null)
		{
			if (!CommonUtils.isEmpty(result.memo))
				activity.showToast(result.memo);
			// Only status 9000 leads to waitOrderConfirm. Status 8000 and every other code end in
			// a toast, each with its own text.
			if (result.statusCode.equals("9000")) {
				activity.waitOrderConfirm("\u652F\u4ED8\u6210\u529F");
			} else if (result.statusCode.equals("8000")) {
				activity.showToast("\u652F\u4ED8\u7ED3\u679C\u786E\u8BA4\u4E2D");
			}
			else {
				activity.showToast("\u652F\u4ED8\u5931\u8D25");
			}
		}
	}

	protected void onPostExecute(Object obj)
	{
		handlePayResult((String) obj);
	}
}
