/*
 * A concrete Response type carrying TuiData, usable as JsonResponseHandler's class argument.
 */
package com.bravedor.reader.api;

import com.bravedor.reader.model.TuiData;
import com.bravedor.reader.response.base.Response;

public class TuiResponse extends Response<TuiData> {

}
