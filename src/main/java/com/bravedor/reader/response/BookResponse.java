/*
 * Response envelope whose data is the BookInfoData of one book.
 */
package com.bravedor.reader.response;

import com.bravedor.reader.model.BookInfoData;
import com.bravedor.reader.response.base.Response;

public class BookResponse extends Response<BookInfoData> {

}
