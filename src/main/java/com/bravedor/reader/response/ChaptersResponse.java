/*
 * Response envelope whose data is a book's chapter list; ChapterRepository also parses cached text
 * into it.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.response.base.Response;

import java.util.List;

public class ChaptersResponse extends Response<List<BookChapter>> {

}
