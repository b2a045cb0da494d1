/*
 * Response envelope whose data is a single string.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.response.base.Response;

public class StringResponse extends Response<String> {

}
