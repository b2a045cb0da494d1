package com.bravedor.reader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.bravedor.reader.Accounts;
import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.db.BookCase;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The local reading records belong to the user signed in when they are read and written. */
public class BookDaoTest extends AppTestBase {

	@Test
	public void readingProgressIsKeptPerUser() {
		BookDao dao = BookDao.getInstance(RuntimeEnvironment.getApplication());
		Accounts.signIn(server.state().user(1001));
		BookCase read = dao.getBook(3);
		read.setCid(302L);
		read.setBookmark(120);
		dao.saveBookCase(read);
		Accounts.signIn(server.state().user(1002));
		assertNull(dao.getBookCase(3));
		Accounts.signIn(server.state().user(1001));
		assertEquals(302L, (long) dao.getBookCase(3).getCid());
		assertEquals(120, (int) dao.getBookCase(3).getBookmark());
	}
}
