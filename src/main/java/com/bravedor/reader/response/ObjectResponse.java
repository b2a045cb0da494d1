/*
 * Response envelope for replies whose data has no fixed type.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.response.base.Response;

public class ObjectResponse extends Response<Object> {

}
