/*
 * Receives the classify settings that ChoiceFragment requests. A successful parse stores the data
 * on the fragment for the filter dialog and caches the raw body under CLASSIFY, which loadClassify
 * reads the next time.
 */
package com.bravedor.reader.uiupdate;

import android.content.Context;

import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.model.ClassifyData;
import com.bravedor.reader.response.ClassifyResponse;
import com.bravedor.reader.response.base.Message;

import cz.msebera.android.httpclient.Header;

class ClassifyCallback extends JsonResponseHandler<ClassifyResponse> {

    final ChoiceFragment choice;

    ClassifyCallback(ChoiceFragment choice, Context context, Class<ClassifyResponse> classType) {
        super(context, classType);
        this.choice = choice;
    }

    @Override
    public void onParsed(int statusCode, Header[] headers, String responseBody,
                          ClassifyResponse result) {
        super.onParsed(statusCode, headers, responseBody, result);
        // A null or unsuccessful result leaves classifyData as it was.
        if (result != null && result.getResult()) {
            final ClassifyData data = result.getData();
            choice.classifyData = data;
            ChoiceFragment.cache.put(
                    "CLASSIFY", responseBody);
        }
    }

    @Override
    public void showMessage(Message msg) {

    }
}
