/*
 * Response envelope whose data is one SignData reward and balance record.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.SignData;
import com.bravedor.reader.response.base.Response;

public class SignResponse extends Response<SignData> {

}
