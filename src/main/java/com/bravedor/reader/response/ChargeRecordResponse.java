/*
 * Response envelope whose data is the user's list of ChargeRecord entries.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.ChargeRecord;
import com.bravedor.reader.response.base.Response;

import java.util.List;

public class ChargeRecordResponse extends Response<List<ChargeRecord>> {

}
