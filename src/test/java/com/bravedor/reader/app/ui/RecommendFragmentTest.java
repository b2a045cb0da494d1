package com.bravedor.reader.app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.bravedor.reader.AppTestBase;
import com.bravedor.reader.BookLists;
import com.bravedor.reader.app.ui.newui.RecomendActivity1;

import org.junit.Test;

import java.time.Duration;
import java.util.Arrays;

/** 发现 → 推荐: the sections of book/index_tui; a book opens its detail. */
public class RecommendFragmentTest extends AppTestBase {

	@Test
	public void sectionsShowAndABookOpensItsDetail() throws Exception {
		server.state().recommend.put("thisWeek", Arrays.asList(1L, 2L, 3L, 4L)); // fewer than six this week
		RecomendActivity1 activity = start(RecomendActivity1.class, null);
		View screen = activity.getWindow().getDecorView();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // it loads 600 ms after it shows
		waitFor(() -> texts(screen).contains("古宅疑云"));
		assertTrue(texts(screen).containsAll(Arrays.asList("本周新书", "青春那年夏天", "热门连载", "万古神帝传", "完本精选", "悬疑推理")));
		BookLists.click(screen, "古宅疑云");
		assertEquals(7, BookLists.openedBookId());
	}
}
