package com.bravedor.reader.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.State;

/** The chapter text as the reader takes it: paragraphs broken into lines and pages, VIP text decrypted. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReaderTextTest {

	@Test
	public void paragraphsBreakIntoFullLinesAndPagesWithTheirTextOffsets() {
		List<String> paragraphs = TextPaginator.splitParagraphs(" 　　一二三四五六七八 \r\n\r\n\n九十\n");
		assertEquals(Arrays.asList("　　一二三四五六七八", "九十"), paragraphs);
		List<Integer> positions = new ArrayList<>();
		List<List<String>> pages = TextPaginator.paginate(paragraphs, 5, 2, positions);
		assertEquals(Arrays.asList(Arrays.asList("　　一二三", "四五六七八"), Arrays.asList("九十")), pages);
		assertEquals(Arrays.asList(0, 10, 12), positions);
	}

	@Test
	public void vipTextUnderAnotherChaptersKeyGivesNoText() {
		assertNull(CryptoUtils.decrypt("vk-104-star", State.encrypt("夜里，断剑中走出一个白衣少女。", "vk-103-moon")));
	}
}
