/*
 * Response envelope whose data is a list of Topic comments.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.Topic;
import com.bravedor.reader.response.base.Response;

import java.util.List;

public class TopicsResonse extends Response<List<Topic>> {

}
