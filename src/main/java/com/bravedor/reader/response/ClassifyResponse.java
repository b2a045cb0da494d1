/*
 * Response envelope whose data holds the six filter option lists.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.ClassifyData;
import com.bravedor.reader.response.base.Response;

public class ClassifyResponse extends Response<ClassifyData> {

}
