/*
 * Response envelope whose data is the ChapterContent of one chapter.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.ChapterContent;
import com.bravedor.reader.response.base.Response;

public class ChapterContentResponse extends Response<ChapterContent> {

}
