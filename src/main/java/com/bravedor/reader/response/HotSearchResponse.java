/*
 * Response envelope whose data is the list of hot-search book entries.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.HotSearchItem;
import com.bravedor.reader.response.base.Response;

import java.util.List;

public class HotSearchResponse extends Response<List<HotSearchItem>> {

}
