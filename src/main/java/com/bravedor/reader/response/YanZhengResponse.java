/*
 * Response envelope whose data is one YanZheng result.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.YanZheng;
import com.bravedor.reader.response.base.Response;

public class YanZhengResponse extends Response<YanZheng> {

}
