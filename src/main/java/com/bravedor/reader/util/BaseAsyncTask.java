/*
 * Adapter over AsyncTask that hides the varargs: the final doInBackground(Void...) forwards to the
 * no-argument abstract method, so subclasses implement only that one.
 */
package com.bravedor.reader.util;

import android.content.Context;
import android.os.AsyncTask;

/**
 * 后台任务：子类在 doInBackground() 里做耗时工作，在 onPostExecute(Object) 里处理结果
 */
public abstract class BaseAsyncTask extends AsyncTask<Void, Void, Object> {

    public BaseAsyncTask(Context context) {
    }

    protected abstract Object doInBackground();

    @Override
    protected final Object doInBackground(Void... params) {
        return doInBackground();
    }
}
