/*
 * Shows one book as a horizontally paged reader with a sliding chapter list and a shelf prompt on
 * exit. initData reads the book id, title and requested chapter from the intent, restores a saved
 * bookmark and asks ChapterRepository for the chapter list. openChapter looks for chapter text in
 * contentCache, then in a local file (decrypting VIP text), then on the network. paginateChapter
 * splits the text into Page objects and stores the chapter in pageMap. rebuildPageList then
 * flattens loadedChapters into pageList, which backs the pager. currentPage and currentChapter
 * track the reading position; onPause saves it locally and uploads it when the book is on the
 * shelf.
 */
package com.bravedor.reader.app.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.hb.views.PinnedSectionListView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.other.AccountReceiver;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.other.BookShelfReceiver;
import com.bravedor.reader.app.ui.base.SlidingMenuActivity;
import com.bravedor.reader.dao.BookCaseDao;
import com.bravedor.reader.db.BookCase;
import com.bravedor.reader.db.DBUtil;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.model.BookChapter;
import com.bravedor.reader.model.Page;
import com.bravedor.reader.repository.ChapterRepository;
import com.bravedor.reader.response.BooksResponse;
import com.bravedor.reader.response.ChapterContentResponse;
import com.bravedor.reader.response.ObjectResponse;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.data.cache.SBookStore;
import com.bravedor.reader.data.storage.BookStorage;
import com.bravedor.reader.uiupdate.MainActivity3;
import com.bravedor.reader.util.BookDao;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.CryptoUtils;
import com.bravedor.reader.util.LogUtils;
import com.bravedor.reader.util.TextPaginator;
import com.bravedor.reader.view.ChapterListAdapter;
import com.bravedor.reader.view.LoadingStateView;
import com.bravedor.reader.view.ReaderSettings;
import com.bravedor.reader.widget.BookView;
import com.bravedor.reader.widget.ContentsSlidingMenu;
import com.bravedor.reader.widget.LoadingProgressDialog;
import com.bravedor.reader.widget.PageView;
import com.bravedor.reader.widget.PermissionHelper;
import com.bravedor.reader.widget.ReaderSettingToolBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 阅读界面
 */
public class ReaderActivity extends SlidingMenuActivity {
    /**
     * Value given to downloadState by updateDownloadState when the next chapter has no local file;
     * getContent receives either this or 0.
     */
    private static final int DOWNLOAD_NEXT = 4;

    protected LoadingStateView emptyViewController;

    ReaderSettingToolBar settingToolBar;
    PageView pageView;
    /**
     * Chapter text keyed by chapter id; paginateChapter reads only from here, so a chapter's text
     * must be put here before it can be paginated.
     */
    StringLruCache contentCache;
    BookStorage chapterStore;
    ReaderPagerAdapter pageAdapter;
    BookCase bookCase;

    public long bookId;
    String bookTitle;
    long startChapterId;
    /**
     * Reading position; refreshPages uses currentPage.cid and currentPage.start to move the pager
     * back after the page list is rebuilt.
     */
    BookChapter currentChapter;
    private Page currentPage;
    List<BookChapter> chapters;
    /**
     * Each pageList entry is either a Page or a BookChapter that stands in for a chapter not yet
     * paginated; pager positions index this list.
     */
    List<BookChapter> loadedChapters;
    List<Object> pageList;
    List<SBook> relatedBooks;

    /**
     * Set from outside this class; fetchShelfState only starts the request, so the value may lag
     * behind the server.
     */
    boolean inBookShelf;   //判断当前的书籍是否在书架
    View rootContent;
    TextView sortView;
    PinnedSectionListView contentsList;
    ChapterListAdapter chapterListAdapter;

    /**
     * 下载状态标志
     */
    private int downloadState = 0;

    ReaderSettings readerSettings;

    ContentsSlidingMenu contentsMenu;
    private android.support.v7.app.AlertDialog addShelfDialog;
    android.support.v7.app.AlertDialog menuDialog;
    private LoadingProgressDialog loadingDialog;


    /**
     * 章节位置
     */
    android.support.v4.util.LongSparseArray<Integer> chapterPositions = new android.support.v4.util.LongSparseArray<>();
    /**
     * Paginated chapters keyed by chapter id; countAllPages sizes the page list from it and
     * clearPageCache empties it.
     */
    private ChapterLruCache pageMap;
    PermissionHelper permissionHelper;
    private AccountReceiver accountReceiver;
    private BookCaseDao bookCaseStore;
    ChapterRepository chapterRepository;
    private com.loopj.android.http.RequestHandle requestHandle;
    private UserApi userApi;
    /**
     * Held in a field so setPageSilently can detach and reattach the same instance around a
     * programmatic page change.
     */
    private android.support.v4.view.ViewPager.OnPageChangeListener pageChangeListener
            = new ReaderPageChangeListener(this);

    @Override
    public void onBackPressed() {
        // Back always goes through the shelf prompt, which decides whether to finish.
        exitWithShelfPrompt();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            SlidingMenu menu = getSlidingMenu();
            // Menus open from both edges. The behind width is 80% of screen width in integer math,
            // e.g. 1080 px gives 1080*8/10 = 864.
            menu.setTouchmodeMarginThreshold(0);
            menu.setMode(SlidingMenu.LEFT_RIGHT);
            menu.setBehindWidth(CommonUtils.getScreenSize(context).x * 8 / 10);
        } catch (Exception e) {

        }
    }

    @Override
    protected boolean canExitOnBack() {
        return false;
    }

    @Override
    protected int getLayoutId() {
        // No layout id is supplied; initViews calls setContentView itself.
        return 0;
    }

    @Override
    protected void initViews() {
        setContentView(R.layout.activity_reader);

        View contents = getLayoutInflater().inflate(R.layout.layout_contents, null);
        // The left menu shows the contents layout and the right one is ContentsSlidingMenu.
        // Sliding stays off until initContentsList has a chapter list to show.
        setBehindContentView(contents);
        contentsMenu = new ContentsSlidingMenu(this);
        getSlidingMenu().setSecondaryMenu(contentsMenu);
        getSlidingMenu().setSlidingEnabled(false);

        rootContent = findView(R.id.rootcontent);
        pageView = findView(R.id.pageview);
        // Keeps one page built on each side of the visible one.
        pageView.setOffscreenPageLimit(1);
        settingToolBar = findView(R.id.readersettingtoolbar);

        sortView = (TextView) contents.findViewById(R.id.vsort);
        contentsList = (PinnedSectionListView) contents.findViewById(R.id.listview);
        contentsList.setShadowVisible(false);

        View emptyLayout = findView(R.id.vempty);
        emptyViewController = new LoadingStateView(emptyLayout);

    }

    @Override
    protected void initData() {
        try {
            initPermissionHelper();
            // 设置
            readerSettings = App.appHelper;
            // applyTheme reads readerSettings.theme, so it must come after readerSettings is
            // assigned.
            applyTheme();
            userApi = UserApi.getInstance(context);
            bookCaseStore = BookCaseDao.getInstance(context);
            // init lru cache
            contentCache = new StringLruCache();

            Intent intent = getIntent();
            // Missing extras give book id 0; a chapter id of -1 means no chapter was requested.
            bookId = intent.getLongExtra("EXTRA_BOOK_ID", 0);
            bookTitle = intent.getStringExtra("EXTRA_TITLE");
            setTitle(bookTitle);

            startChapterId = intent.getLongExtra("EXTRA_CHAPTER_ID", -1);

            // Must follow reading startChapterId: loadBookCase builds a bookmark page only when no
            // chapter was requested.
            loadBookCase();
            fetchShelfState(bookId);

            chapterStore = BookStorage.getInstance(context);

            // 翻页器
            pageAdapter = new ReaderPagerAdapter(this);
            // The adapter is attached before any chapter data exists; refreshPages later notifies
            // it as pages arrive.
            pageView.setAdapter(pageAdapter);

            chapterRepository = ChapterRepository.getInstance(context);
            pageView.setFlingListener(new ReaderPageListener(this));
            emptyViewController.setOnRetryClickListener(new ReaderToggleClickListener(this));
            emptyViewController.setOnButtonClickListener(new ReaderSaveClickListener(this));
            pageView.setOnPageChangeListener(pageChangeListener);

            settingToolBar.setBarItemClickListener(new ReaderMenuItemListener(this));
            // Three-item menu (contents, related books, home) handled by ReaderMenuDialogListener.
            menuDialog = new android.support.v7.app.AlertDialog.Builder(context)
                    .setItems(new String[]{"目录", "相关推荐", "首页"}, new ReaderMenuDialogListener(this))
                    .create();

            pageMap = new ReaderChapterCache(this);

            // Asynchronous; ChapterListCallback receives the result.
            loadChapterList();

            // onDestroy unregisters this receiver.
            accountReceiver = new ReaderAccountReceiver(this, context);

        } catch (Exception e) {
        }
    }

    /**
     * 加载章节目录
     */
    final void loadChapterList() {
        try {

            ChapterListCallback listCallback = new ChapterListCallback(this);
            chapterRepository.loadChapterList(bookId, listCallback);
        } catch (Exception e) {
        }
    }

    /**
     * 初始化抽屉菜单目录内容
     */
    final void initContentsList() {
        try {
            // The contents menu can be dragged open only once a chapter list exists.
            getSlidingMenu().setSlidingEnabled(true);
            chapterListAdapter = new ChapterListAdapter(context);
            chapterListAdapter.setData(this.chapters);
            chapterListAdapter.setOnChapterClickListener(new ChapterClickListener(this));
            contentsList.setAdapter(this.chapterListAdapter);
            SlidingMenu menu = getSlidingMenu();
            menu.setFadeEnabled(true);
            menu.setFadeDegree(0.8f);
            menu.setSecondaryOnOpenListner(new SlidingMenuOpenListener(this));
            contentsList.setOnScrollListener(new ScrollButtonListener(this));
            sortView.setOnClickListener(new ScrollToggleClickListener(this));
        } catch (Exception e) {
        }
    }

    /**
     * 刷新目录并定位到当前章节
     */
    final void syncPageList() {
        // Nothing to locate before any page or placeholder exists.
        if (CommonUtils.isEmpty(pageList)) return;

        supportInvalidateOptionsMenu();
        scrollToCurrentChapter();
    }

    /**
     * 刷新目录并自动定位到当前章节
     */
    private void scrollToCurrentChapter() {
        Object item = getCurrentPageItem();
        long cid = 0;
        // The current item is either a Page or a placeholder chapter, and the chapter id is taken
        // from whichever it is.
        if (item instanceof Page) {
            cid = ((Page) item).cid;
        } else {
            cid = ((BookChapter) item).id;
        }

        BookChapter chapter;

        for (int i = 0, size = this.chapters.size(); i < size; i++) {
            chapter = this.chapters.get(i);
            if (chapter.id == cid) {
                // Selects the row above the match so the current chapter is not flush with the
                // top; a match at index 5 selects row 4, and index 0 stays 0. Changing i is
                // harmless because the loop breaks right after.
                if (i > 0) {
                    i = i - 1;
                }
                this.chapterListAdapter.setSelectedChapterId(cid);
                this.chapterListAdapter.notifyDataSetChanged();
                contentsList.setSelection(i);
                break;
            }
        }
    }

    final void showContentsMenu() {
        getSlidingMenu().showMenu();
    }

    final void toggleToolbar() {
        // Action bar visibility decides the toggle direction; both bars are shown or hidden
        // together.
        if (getSupportActionBar().isShowing()) {
            hideToolbar();
        } else {
            showToolbar();
        }
    }

    /**
     * 重新读取当前章节
     */
    final void reloadCurrent() {
        // With no chapters loaded the list itself is refetched; otherwise currentChapter is first
        // synced to currentPage, then reopened.
        if (isChapterListEmpty()) {
            loadChapterList();
        } else {
            if (currentChapter == null) {
                getCurrentChapter();
            }
            openChapter(currentChapter);
        }
    }

    /**
     * 同步当前阅读进度到服务器
     */
    private void uploadProgress(long cid) {
        // Without network nothing is sent; the local record written by saveReadingProgress still
        // holds the position.
        if (!checkNetworkAndToast(false)) return;
        // Only a user id above 0 gets the bookmark sent to the server, followed by the bookcase
        // broadcast.
        if (getCurrentUid() > 0) {
            userApi.addMark(bookId, cid
                    , new StringCallback(this, context.getApplicationContext(), StringResponse.class));
            BookShelfReceiver.sendAction(context, "com.xiaoshu520.reader.ACTION_BOOKCASE");
        }
    }


    /**
     * 增加当前书籍到书架
     */
    final void addToShelf() {
        // A user id of 0 or below returns here, before checkLogin runs.
        if (getCurrentUid() <= 0) return;
        if (!checkLogin()) return;
        ToastResponseCallback callback = new ToastResponseCallback(this, context, StringResponse.class);
        // startChapterId was set to the current chapter by exitWithShelfPrompt, so the shelf entry
        // starts where reading stopped.
        UserApi.getInstance(context).addBookcase(bookId, startChapterId, callback);
        BookShelfReceiver.sendAction(context, "com.xiaoshu520.reader.ACTION_BOOKCASE");
    }

    private boolean fetchShelfState(long bookId) {
        BookApi api = BookApi.getInstance(context);
        // The request is asynchronous and ObjectResponseCallback receives its answer, so the value
        // returned is the field as it stands before any reply.
        api.getUserBookcase(bookId, new ObjectResponseCallback(this, context, ObjectResponse.class));
        return inBookShelf;
    }

    /**
     * 载入相关作品
     */
    final void loadRelatedBooks() {
        if (!checkNetworkAndToast(false)) return;
        // Cancels any earlier related-books request so only the newest response is delivered;
        // requestHandle then points at the new one.
        ImageUrls.cancelTasks(requestHandle);
        BooksResponseCallback responseCallback =
                new BooksResponseCallback(this, context.getApplicationContext(), BooksResponse.class);
        requestHandle = BookApi.getInstance(context).getAbout(bookId, responseCallback);
    }

    /**
     * 判断章节目录是否为空
     *
     * @return 为空为true
     */
    boolean isChapterListEmpty() {
        return CommonUtils.isEmpty(loadedChapters);
    }

    /**
     * 初始化当前章节的下载状态标志，下一章节文件不存在时置位
     */
    private void updateDownloadState(final BookChapter chapter) {
        // Reset on every call, so the flag describes only the chapter passed in.
        downloadState = 0;
        // A NextID of 0 or below means there is no next chapter and the flag stays 0. Otherwise
        // the flag is set when the file for uid, bookId and NextID is absent.
        if (chapter.NextID > 0) {
            long uid = getCurrentUid();
            File file = chapterStore.getChapterFile(uid, bookId, chapter.NextID);
            if (!file.exists()) {
                downloadState = DOWNLOAD_NEXT;
            }
        }
    }

    /**
     * 加载章节
     */
    private void loadChapterContent(BookChapter chapter) {
        if (!checkNetworkAndToast(false)) {
            // 覆盖章节分页
            saveChapterPosition(chapter, 0);
            hideLoading();
        } else {
            if (chapter == null) return;
            final long chapterId = chapter.id;
            ChapterContentCallback callback =
                    new ChapterContentCallback(this, context, ChapterContentResponse.class, chapter
                            , chapterId);
            // 初始化当前章节内容的下载状态标志
            updateDownloadState(chapter);
            BookApi.getInstance(context).getContent(bookId, chapterId, downloadState, callback);
        }
    }

    /**
     * 打开本地章节
     *
     * @param chapter 章节实体
     * @return 打开的章节内容
     */
    private String loadLocalContents(BookChapter chapter) {
        // Returns null when no record exists, the text is empty, decryption fails or anything
        // throws. Only a non-null result is put in contentCache.
        String contents = null;
        try {
            long startTime = System.currentTimeMillis();
            long uid = getCurrentUid();
            long chapterId = chapter.id;
            BookChapter newChapter = chapterStore.readChapter(uid, bookId, chapterId);
            if (newChapter == null) {
                return contents;
            } else {
                contents = newChapter.Contents;
                if (CommonUtils.isEmpty(contents)) {
                    contents = null;
                } else {
                    LogUtils.debug("读文件用时： " + (System.currentTimeMillis() - startTime));
                }
            }
            if (contents != null) {
                // VIP chapters are stored encrypted and decrypted with the record's vipKey; the
                // cache holds the decrypted text.
                if (chapter.isVip) {
                    contents = CryptoUtils.decrypt(newChapter.vipKey, contents);
                    if (contents == null) {
                        return contents;//解码失败
                    }
                }
                contentCache.put(chapterId, contents);
            }

        } catch (Exception ex) {
            showToast("解码失败");
            contents = null;
        }
        return contents;
    }

    /**
     * 对章节重新分页
     *
     * @param chapter 必须是已加载的章节
     */
    final void paginateChapter(BookChapter chapter) {
        // Precondition: the chapter's text is already in contentCache; otherwise this returns
        // without changing anything.
        try {
            long chapterId = chapter.id;
            String contents = contentCache.get(chapterId);
            if (CommonUtils.isEmpty(contents)) return;// 异常，空内容
            String title = chapter.Title;
            long startTime = System.currentTimeMillis();
            // paginate returns the lines of each page and fills positions with text offsets. Page
            // i spans positions[i] to positions[i+1], so positions needs count+1 entries; for 3
            // pages, e.g. [0, a, b, c].
            List<String> stringList = TextPaginator.splitParagraphs(contents);
            // This BookView is built only to measure characters per line and lines per page.
            BookView bookView = new BookView(context);
            List<Integer> positions = new ArrayList<Integer>();
            List<List<String>> pageLines
                    = TextPaginator.paginate(stringList, bookView.getCharsPerLine()
                    , bookView.getLineCount(), positions);
            List<Page> pages = new ArrayList<Page>();
            Page page;
            int count = pageLines.size();
            for (int i = 0; i < count; i++) {
                page = new Page();
                page.bid = bookId;
                page.cid = chapterId;
                page.content = pageLines.get(i);
                page.start = positions.get(i);
                page.end = positions.get(i + 1);
                page.index = i;//页码
                page.count = count;//总页数
                page.title = title;
                pages.add(page);
            }
            LogUtils.debug("分页用时： " + (System.currentTimeMillis() - startTime));
            // The order matters: pages are attached first, then the current page is aligned, the
            // chapter is cached, pageList is rebuilt, and finally the pager is refreshed and moved
            // to currentPage.
            chapter.pages = pages;
            alignCurrentPage(chapter);
            pageMap.put(chapter.id, chapter);

            rebuildPageList();
            refreshPages();
        } catch (Exception ex) {
        }
    }

    /**
     * With no current page, reading starts at page 0. If the current page belongs to this
     * chapter's successor, the reader moved backwards and lands on the last page; any other
     * chapter lands on the first. A current page from this same chapter is kept, e.g. a restored
     * bookmark.
     */
    private void alignCurrentPage(BookChapter chapter) {
        // adjust current page
        List<Page> pages = chapter.pages;

        if (currentPage == null) {
            currentPage = pages.get(0);
        } else {
            if (currentPage.cid != chapter.id) {
                if (currentPage.cid == chapter.NextID) {
                    currentPage = pages.get(pages.size() - 1);
                } else {
                    currentPage = pages.get(0);
                }
            }
        }
    }

    /**
     * 打开目录某个章节
     */
    public void openChapterById(long chapterId) {
        BookChapter chapter = chapterRepository.getChapter(chapterId);
        // 如果为空则取当前
        if (chapter == null) {
            getCurrentChapter();
            chapter = currentChapter;
        }
        openChapter(chapter);
    }

    /**
     * 打开章节，有缓存取读文件后缓存，无缓存走网络接口
     */
    public void openChapter(BookChapter chapter) {
        final long chapterId = chapter.id;
        String contentData = contentCache.get(chapterId);
        // Three tiers: in-memory cache, then the local file, then the network.
        if (contentData == null) {
            // 读本地
            String localContents = loadLocalContents(chapter);
            if (localContents == null) {
                // With no local text, the pager first moves onto this chapter's placeholder entry;
                // ChapterContentCallback receives the downloaded text.
                jumpToChapter(chapterId);
                loadChapterContent(chapter);
            } else {
                // 分页
                paginateChapter(chapter);
                hideLoading();
            }
        } else {
            // 分页
            paginateChapter(chapter);
            hideLoading();
        }
    }

    /**
     * 刷新分页列表对象
     */
    final synchronized void rebuildPageList() {
        // countAllPages only sizes the new list; the contents come from loadedChapters in order.
        final int count = countAllPages();
        this.pageList = new ArrayList<Object>(count);
        List<Page> pages;
        for (BookChapter chapter : this.loadedChapters) {
            pages = chapter.pages;
            // A chapter without pages keeps a single placeholder slot so the pager can still land
            // on it and trigger loading.
            if (CommonUtils.isEmpty(pages)) {
                this.pageList.add(chapter);
            } else {
                this.pageList.addAll(pages);
            }
        }
    }

    final void clearPageCache() {
        // Drops every paginated chapter and then refreshes the pager.
        this.pageMap.evictAll();
        this.pageAdapter.notifyDataSetChanged();
    }

    /**
     * Sizes the initial capacity of pageList in rebuildPageList. It starts at one entry per loaded
     * chapter, adds the page count of every cached chapter that has pages, then subtracts
     * pageMap.size(). The result only affects allocation, never the list's contents.
     */
    private int countAllPages() {
        int pageCounts = 0;
        if (CommonUtils.isEmpty(this.loadedChapters)) return pageCounts;
        pageCounts = this.loadedChapters.size();
        if (this.pageMap.size() <= 0) {
            return pageCounts;
        }

        // Example: 3 loaded chapters, with pageMap holding 2 chapters of 10 and 8 pages, gives 3 +
        // 18 - 2 = 19, which is one placeholder plus 18 pages.
        for (BookChapter chapter : this.pageMap.snapshot().values()) {
            if (CommonUtils.isEmpty(chapter.pages)) continue;
            pageCounts += chapter.pages.size();
        }

        pageCounts -= this.pageMap.size();
        return pageCounts;
    }

    /**
     * 应用当前主题
     */
    private void applyTheme() {
        // Applying a theme also hides both toolbars. Toolbar item 2 is the day/night toggle, and
        // its label and top icon follow nightMode.
        hideToolbar();
        rootContent.setBackgroundColor(readerSettings.theme.backgroundColor);
        TextView modeView = this.settingToolBar.getItemView(2);
        int resId;
        if (this.readerSettings.nightMode) {
            resId = R.drawable.ic_reader_night;
            modeView.setText(R.string.action_night);
        } else {
            resId = R.drawable.ic_reader_day;
            modeView.setText(R.string.action_day);
        }
        modeView.setCompoundDrawablesWithIntrinsicBounds(0, resId, 0, 0);
    }

    final void hideToolbar() {
        getSupportActionBar().hide();
        settingToolBar.hide();
    }

    private void showToolbar() {
        settingToolBar.show();
        getSupportActionBar().show();
    }

    /**
     * 获取用户id
     */
    final long getCurrentUid() {
        // Every user id used in this class comes from this one call.
        return App.getUid2();
    }

    private void initPermissionHelper() {
        permissionHelper = new PermissionHelper(context);
        // ReaderChapterListener receives the helper's events; onResume starts the helper and
        // onPause stops it.
        permissionHelper.setListener(new ReaderChapterListener(this));
    }

    final void refreshPages() {
        // The adapter is recreated only if missing; otherwise the existing one is notified of the
        // new pageList.
        if (this.pageAdapter == null) {
            this.pageAdapter = new ReaderPagerAdapter(this);
            this.pageView.setAdapter(this.pageAdapter);
        } else {
            this.pageAdapter.notifyDataSetChanged();
        }

        // Moves the pager to the page whose range contains the remembered start offset.
        if (currentPage != null) {
            jumpToBookmark(currentPage.cid, currentPage.start);
        }
    }

    /**
     * 夜间模式
     *
     * @return true为夜间模式
     */
    final boolean toggleNightMode() {
        // Returns the new mode. The background is repainted only once the adapter exists.
        boolean mode = this.readerSettings.toggleNightMode();
        if (this.pageAdapter != null) {
            // 更新阅读界面背景
            rootContent.setBackgroundColor(this.readerSettings.theme.backgroundColor);
            this.pageAdapter.notifyDataSetChanged();
        }
        return mode;
    }

    private Object getCurrentPageItem() {
        // Expects pageList to be non-null and to hold the pager's current index.
        int index = pageView.getCurrentItem();
        return pageList.get(index);
    }

    /**
     * A linear scan over Page entries only. When no page of that chapter accepts the offset in
     * isIn, the pager stays put.
     */
    private void jumpToBookmark(long cid, int start) {
        Object item;
        Page page;
        int counts = pageList.size();
        for (int i = 0; i < counts; i++) {
            item = pageList.get(i);
            if (item instanceof Page) {
                page = (Page) item;
                if (page.cid == cid && page.isIn(start)) {
                    setPageSilently(i);
                    return;
                }
            }
        }
    }

    /**
     * 跳转到对应的章节
     *
     * @param chapterId 章节id
     */
    private void jumpToChapter(long chapterId) {
        // Matches placeholder entries only; once a chapter is paginated it has no BookChapter
        // entry and the pager is not moved.
        BookChapter chapter;
        Object item;
        int size = pageList.size();
        for (int i = 0; i < size; i++) {
            item = pageList.get(i);
            if (item instanceof BookChapter) {
                chapter = (BookChapter) item;
                if (chapter.id == chapterId) {
                    setPageSilently(i);
                    LogUtils.debug("jump to chapter：" + chapter.Title);
                    return;
                }
            }
        }
    }

    /**
     * 切换章节，直接跳转，清空当前章节
     */
    final void switchChapter(BookChapter chapter) {
        // Selecting the chapter already shown only hides the toolbar. Clearing currentPage first
        // makes alignCurrentPage start the new chapter at its first page.
        if (chapter.id != currentChapter.id) {
            currentPage = null;
            currentChapter = chapter;
            jumpToChapter(chapter.id);
            openChapter(currentChapter);
        }
        hideToolbar();
    }

    /**
     * 上一章，没有上一章时不动
     */
    final void previousChapter() {
        // getCurrentChapter syncs currentChapter with the visible page first. A missing PrevID or
        // NextID chapter makes switchChapterById do nothing.
        if (getCurrentChapter() != null) {
            switchChapterById(currentChapter.PrevID);
        }
    }

    /**
     * 下一章，没有下一章时不动
     */
    final void nextChapter() {
        if (getCurrentChapter() != null) {
            switchChapterById(currentChapter.NextID);
        }
    }

    private void switchChapterById(long chapterId) {
        BookChapter chapter = chapterRepository.getChapter(chapterId);
        if (chapter != null) {
            switchChapter(chapter);
        }
    }

    /**
     * 章节订阅成功：清除订阅状态，重新打开该章节
     */
    final void onChapterSubscribed(BookChapter chapter) {
        // The chapter's stored position is dropped before reopening, so the subscribed content is
        // loaded fresh through openChapter.
        chapterPositions.remove(chapter.id);
        openChapterById(chapter.id);
    }

    private void setPageSilently(int index) {
        // Detaching the listener keeps this programmatic move from reaching pageChangeListener; it
        // is restored right after.
        pageView.setOnPageChangeListener(null);
        pageView.setCurrentItem(index, false);
        pageView.setOnPageChangeListener(pageChangeListener);
    }

    final void saveChapterPosition(BookChapter chapter, int start) {
        // Stores the start offset per chapter id and redraws pages unless the activity is
        // finishing.
        chapterPositions.put(chapter.id, start);
        if (pageAdapter != null && !isFinishing()) {
            pageAdapter.notifyDataSetChanged();
        }
    }

    final void showEmptyIfMissing(BookChapter chapter) {
        if (chapter != null) return;
        emptyViewController.showEmpty();
    }

    /**
     * For a Page entry, it becomes currentPage and the chapter is looked up only if it changed.
     * For a placeholder next to the current chapter, currentPage is tagged with the current
     * chapter's id, so alignCurrentPage lands on the last page when moving back and the first when
     * moving forward.
     */
    final void selectPageItem(int position) {
        if (pageList == null) return;
        Object item = pageList.get(position);
        if (item instanceof Page) {
            Page page = (Page) item;
            currentPage = page;
            if (currentChapter == null || currentChapter.id != page.cid) {
                currentChapter = chapterRepository.getChapter(page.cid);
            }
        } else {
            BookChapter chapter = (BookChapter) item;
            if (currentChapter != null) {
                // adjust current page
                long cid = chapter.id;
                if (currentChapter.PrevID == cid || currentChapter.NextID == cid) {
                    if (currentPage == null) {
                        currentPage = new Page();
                    }
                    currentPage.cid = currentChapter.id;
                }
            }
            currentChapter = chapter;
            LogUtils.info("load chapter " + currentChapter.Title + " " + currentChapter.id);
            openChapter(currentChapter);
        }
    }

    /**
     * Re-resolves only when both the page and the chapter are set and disagree; otherwise it
     * returns currentChapter unchanged, which may be null.
     */
    final BookChapter getCurrentChapter() {
        if (currentPage != null) {
            if (currentChapter != null) {
                if (currentChapter.id != currentPage.cid) {
                    currentChapter = chapterRepository.getChapter(currentPage.cid);
                }
            }
        }
        return currentChapter;
    }

    private void loadBookCase() {
        // Looks in the BookDao first, then in the bookcase store by user id.
        bookCase = BookDao.getInstance(context).getBookCase(bookId);
        if (bookCase == null) {
            bookCase = BookCaseDao.getInstance(context).getBookCase(getCurrentUid(), bookId);
        }

        // Only when no chapter was requested: a bookmark Page with the saved chapter and offset
        // becomes currentPage, so the first pagination of that chapter jumps to it.
        if (startChapterId == -1 && bookCase != null) {
            currentPage = new Page();
            currentPage.bid = bookId;
            currentPage.cid = (DBUtil.getLong(bookCase.getCid()));
            currentPage.start = (DBUtil.getInt(bookCase.getBookmark()));
        }

    }

    /**
     * 退出的时候保存阅读进度
     */
    private void saveReadingProgress() {
        // 保存阅读状态
        if (CommonUtils.isEmpty(pageList)) return;

        if (bookCase == null) {
            bookCase = new BookCase();
            bookCase.setBid(bookId);
            bookCase.setIsBookShelf(false);
        }

        // A placeholder item saves offset 0 for its chapter.
        Object item = getCurrentPageItem();
        int start = 0;
        long cid = 0;
        if (item instanceof Page) {
            Page page = (Page) item;
            cid = page.cid;
            start = page.start;
        } else {
            BookChapter chapter = (BookChapter) item;
            if (chapter != null) {
                cid = chapter.id;

            }
        }
        bookCase.setCid(cid);
        bookCase.setBookmark(start);
        bookCase.setMarktime(System.currentTimeMillis());
        bookCase.setUid(getCurrentUid());
        // Progress is always written through BookDao. Books on the shelf are also uploaded; the
        // others are saved to bookCaseStore instead.
        BookDao.getInstance(context).saveBookCase(bookCase);

        // 只同步在书架的
        if (inBookShelf) {

            uploadProgress(cid);
        } else {
            // Update BookCase
            bookCaseStore.save(bookCase);
        }

    }

    @Override
    protected void setupToolbar() {
        super.setupToolbar();
        // Fixed action bar colour with a white back arrow and white title text.
        int colorPrimary = Color.parseColor("#141414");

        ColorDrawable colorDrawable = new ColorDrawable(colorPrimary);
        getSupportActionBar().setBackgroundDrawable(colorDrawable);
        titleView.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_arrow_back_white, 0, 0, 0);
        titleView.setTextColor(getResources().getColor(R.color.text_color_white));
    }

    @Override
    protected boolean isToolbarEnabled() {
        return true;
    }


    @Override
    protected void onDestroy() {
        // Cancels the pending related-books request and unregisters the account receiver
        // registered in initData.
        ImageUrls.cancelTasks(requestHandle);
        accountReceiver.unregister(context);
        chapterPositions.clear();
        // hideLoading skips the dismiss once finishing, so a loading dialog still up goes here.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // singleTask hands every start to this instance: another book is opened afresh.
        if (intent.getLongExtra("EXTRA_BOOK_ID", bookId) != bookId) {
            finish();
            startActivity(intent);
            return;
        }
        // For the same book, -1 keeps the current position. Otherwise currentPage is cleared so
        // the requested chapter opens at its first page.
        startChapterId = intent.getLongExtra("EXTRA_CHAPTER_ID", -1);
        if (-1 != startChapterId) {
            currentPage = null;

            BookChapter chapter = chapterRepository.getChapter(startChapterId);
            if (chapter != null) {
                openChapter(chapter);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the bookshelf action is handled here; every item still reaches the superclass.
        if (id == R.id.action_bookshelf) {
            goToBookShelf();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onPause() {
        // Progress is saved while the pager still holds the current page.
        permissionHelper.stop();
        saveReadingProgress();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            permissionHelper.start();
        } catch (Exception e) {
            // Starting the permission helper can throw; the user is told to grant permission
            // again.
            Toast.makeText(context, "无权限，请重新授权", Toast.LENGTH_LONG).show();
        }
    }

    public void goToBookShelf() {
        try {
            // CLEAR_TOP reuses an existing main activity; the "item" extra is "2" here and "1" in
            // goToHome.
            Intent intent = new Intent(this, MainActivity3.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtra("item", "2");
            startActivity(intent);
            finish();
        } catch (Exception e) {
        }

    }

    public void goToHome() {
        Intent intent = new Intent(this, MainActivity3.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("item", "1");
        startActivity(intent);
        finish();
    }

    @Override
    protected void toggleMenu() {
        toggleToolbar();
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void exitWithShelfPrompt() {
        try {

            // The book record comes from SBookStore first, then from BookDao.
            BookDao bookDao = BookDao.getInstance(context);
            // The SBook record of this book; bookCase below is the BookCase field.
            SBook book = SBookStore.get(bookId);
            if (book == null) {
                book = bookDao.findBook(bookId);
            }

            // startChapterId now holds the chapter being read, which addToShelf sends if the user
            // accepts.
            Object item = getCurrentPageItem();
            if (item instanceof Page) {
                Page page = (Page) item;
                startChapterId = page.cid;
            } else {
                BookChapter chapter = (BookChapter) item;
                if (chapter != null) {
                    startChapterId = chapter.id;
                }
            }
            if (this.bookCase == null) {
                this.bookCase = new BookCase();
                this.bookCase.setBid(bookId);
                this.bookCase.setUid(getCurrentUid());
                this.bookCase.setIsBookShelf(false);
            }
            this.bookCase.setCid(startChapterId);
            Log.i("mCid", "cid" + this.bookCase.getCid());
            // Without a book record, nothing is persisted here and no shelf prompt is shown.
            if (book != null) {
                book.setCid(startChapterId);
                book.setLastUpdateTitle(getCurrentChapter().Title);
                bookDao.getSBookDao().update(book);
                bookDao.saveBookCase(this.bookCase);
                bookDao.save(book, true);
            }

            if (!inBookShelf) {
                if (book != null) {
                    // Shown only for a book not on the shelf. Returning skips the superclass exit,
                    // so the dialog's buttons decide what happens next.
                    this.addShelfDialog = new android.support.v7.app.AlertDialog.Builder(context)
                            .setTitle("追书")
                            .setMessage("喜欢就追它吧")
                            .setPositiveButton("追", new AddToShelfClickListener(this))
                            .setNegativeButton("不追", new FinishDialogClickListener(this))
                            .create();
                    WindowManager.LayoutParams params =
                            this.addShelfDialog.getWindow().getAttributes();
                    // The window attributes are changed in place before show() so the dialog opens
                    // at the bottom with a slide-up animation.
                    params.gravity = Gravity.BOTTOM;
                    params.windowAnimations = R.style.DialogAnimation_SlideUp;
                    this.addShelfDialog.show();
                    // AlertDialog buttons exist only after show(), so they are coloured
                    // afterwards.
                    this.addShelfDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                            .setTextColor(Color.RED);
                    this.addShelfDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                            .setTextColor(Color.BLACK);

                    return;
                }
            }
        } catch (Exception e) {

        }
        // Reached when the book is on the shelf, has no record, or any step threw.
        super.exitWithShelfPrompt();
    }

    @Override
    public void showLoading() {
        if (!isFinishing()) {
            // One dialog is created lazily and reused, and nothing is shown once the activity is
            // finishing.
            if (this.loadingDialog == null) {
                this.loadingDialog = new LoadingProgressDialog(context);
            }
            this.loadingDialog.show();
        }
    }

    @Override
    public void hideLoading() {
        if (!isFinishing()) {
            if (this.loadingDialog == null) return;
            this.loadingDialog.dismiss();
        }
    }

    public int getToolbarHeight() {
        // Current height of the reader settings toolbar.
        return settingToolBar.getHeight();
    }


}
