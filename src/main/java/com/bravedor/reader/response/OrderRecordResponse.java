/*
 * Response envelope whose data is a list of OrderRecord purchases.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.OrderRecord;
import com.bravedor.reader.response.base.Response;

import java.util.List;

public class OrderRecordResponse extends Response<List<OrderRecord>> {

}
