/*
 * Shows a book's detail page inside a layout hosted by a comments fragment. On construction it
 * looks up its views, reads the book id and title from the bundle, requests the book info from the
 * server and registers for download events. When data arrives, bindBookData fills the header,
 * counters, intro and gift props, caches the book and syncs it into the local shelf database.
 * Click listeners call back into toggleShelf, requestLike, openReader and similar methods, while
 * DownloadTask events drive the progress wheel. bindBookData reads bookData and bookInfo, so both
 * must be set before it runs.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.api.UserApi;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.app.ui.ReaderActivity;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.data.cache.SBookStore;
import com.bravedor.reader.listener.BookDataListener;
import com.bravedor.reader.db.SBook;
import com.bravedor.reader.download.DownloadManager;
import com.bravedor.reader.download.DownloadTask;
import com.bravedor.reader.model.Book;
import com.bravedor.reader.model.BookInfoData;
import com.bravedor.reader.model.Bookdata;
import com.bravedor.reader.model.Prop;
import com.bravedor.reader.model.PropSum;
import com.bravedor.reader.response.BookResponse;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.uiupdate.BookDetialActivity3;
import com.bravedor.reader.util.BookDao;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.ImageLoader;
import com.bravedor.reader.widget.ProgressWheel;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class BookDetailActivity extends BaseLayout
{
  /**
   * Static, so it is shared by every instance; bindBookData sets it to the prop bound to the third
   * button.
   */
  public static Prop featuredProp;
  /**
   * Five icons, used two ways: by button position when binding props, and by the 1-based category
   * iCate when listing gift records.
   */
  private static final int[] propIconRes = { R.drawable.prop_bonbon2, R.drawable.prop_hongjiu2, R.drawable.prop_xiangshui2, R.drawable.prop_zuanjie2, R.drawable.prop_meigui2 };
  private ForegroundColorSpan grayTextSpan;
  private ForegroundColorSpan titleSpan;
  BookDao shelfStore;
  private View.OnClickListener readClickListener = new ButtonClickListener(this);
  private View.OnClickListener propClickListener = new PropClickListener(this);
  private int iconSize = 33;
  private View.OnClickListener actionClickListener = new BookClickListener(this);
  boolean zhuiPending = false;
  boolean giftPending = false;
  Context context2;
  public List<Prop> props;
  BookDetialActivity3 detailActivity;
  LayoutInflater inflater2;
  TextView introView;
  private TextView lu1View;
  private TextView zhuiHintView;
  TextView zhuiCountView;
  TextView pengCountView;
  TextView expandView;
  TextView zhuiButton;
  private TextView textNumView;
  TextView luView;
  private View readButton;
  private View downloadButton;
  View luluButton;
  private View pengchangView;
  private View lPengchangView;
  private View progressLayout;
  private View infoView;
  AnimationSet animationSet;
  TextView animationView;
  private ProgressWheel progressWheel;
  private ImageView backButton;
  private ImageView shareButton;
  ImageView likeIcon;
  ImageView shelfIcon;
  private ImageView pengchangIcon;
  private LinearLayout bookInfoHead;
  private LinearLayout contentLayout;
  private LinearLayout propCountdownLayout;
  private LinearLayout propLayout;
  private ImageView coverView;
  private TextView titleView;
  private TextView authorView;
  private TextView addTimeView;
  private TextView updateTimeView;
  private TextView labelsView;
  /**
   * Number of intro lines shown while the intro is collapsed.
   */
  int maxIntroLines = 5;
  private RelativeLayout likeLayout;
  private RelativeLayout shelfLayout;
  private RelativeLayout pengchangLayout;
  BookDataListener host;
  BookCommentsFragment parentHost;
  long bookId;
  String bookTitle;
  Book bookData;
  BookInfoData bookInfo;
  /**
   * Built in bindBookData, keyed by prop.id; it stays null when the props section is hidden.
   */
  HashMap<Integer, Prop> propsById;
  /**
   * Set only by bindBookData; saveToShelf writes this record, so it needs a completed bind first.
   */
  private SBook bookRecord;
  private com.loopj.android.http.RequestHandle dataRequest;
  private JsonResponseHandler<BookResponse> bookCallback;
  private com.loopj.android.http.RequestHandle zhuiRequest;
  private com.loopj.android.http.RequestHandle giftRequest;
  DownloadManager downloadManager;

  public BookDetailActivity(BookCommentsFragment parentHost, Context context, BaseActivity activity, Bundle bundle, DownloadManager downloadManager)
  {
    super(context, bundle);
    context2 = context;
    host = parentHost;
    this.parentHost = parentHost;
    inflater2 = ((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE));
    this.downloadManager = downloadManager;
    detailActivity = (BookDetialActivity3) activity;
    // 字段都已赋值后再初始化视图和数据
    initView();
    initData(bundle);
  }

  /**
   * Builds a rise of 100 pixels over one second plus a two-second fade that keeps its final,
   * invisible state; the set is only stored here, and starting it on animationView is left to the
   * caller.
   */
  void startPraiseAnimation(float x, float y)
  {
    TranslateAnimation rise = new TranslateAnimation(x, x, y, y - 100.0F);
    rise.setDuration(1000L);
    AlphaAnimation fade = new AlphaAnimation(1.0F, 0.0F);
    fade.setDuration(2000L);
    fade.setFillAfter(true);
    animationSet = new AnimationSet(false);
    animationSet.addAnimation(rise);
    animationSet.addAnimation(fade);
  }

  /**
   * Adds one row per gift record, showing the giver's name, the prop icon and "X <score>". Exactly
   * five records adds a trailing "view more" row, since a list of five may be a truncated top
   * list.
   */
  private void fillPropRecords(LinearLayout container, List<PropSum> records, List<Prop> props)
  {
    int count = records.size();
    for(int j = 0; j < count; j++) {
      PropSum sum = records.get(j);
      View view = inflater2.inflate(R.layout.item_prop_record2, null);
      TextView textName = (TextView)view.findViewById(R.id.tvname);
      TextView textCount = (TextView)view.findViewById(R.id.tvcount);
      ImageView ivthumb = (ImageView)view.findViewById(R.id.ivicon);
      textCount.setText((new StringBuilder("X ")).append(sum.score).toString());
      textName.setText(sum.username);
      // iCate is 1-based, so a category of 3 picks propIconRes[2]; a value outside 1..5 throws.
      ivthumb.setImageResource(propIconRes[sum.iCate - 1]);
      container.addView(view);
    }
    if (records.size() == 5) {
      TextView recordTextView = new TextView(context2);
      // The row is 76 pixels high, and the text is centred both ways.
      recordTextView.setLayoutParams(new android.widget.RelativeLayout.LayoutParams(android.view.ViewGroup.LayoutParams.FILL_PARENT, 76));
      recordTextView.setTextColor(Color.parseColor("#60000000"));
      recordTextView.setGravity(Gravity.CENTER);
      recordTextView.setText("查看更多赠送礼物");
      recordTextView.setOnClickListener(new GiftRecordClickListener(this));
      container.addView(recordTextView);
    }
  }

  /**
   * Picks the header background from the genre tag; any tag not in the three groups keeps
   * book_info_bg2. The tag must not be null, because equals is called on it.
   */
  private void setTagBackground(String tag, View view) {
    int background = R.drawable.book_info_bg2;
    if (tag.equals("校园") || tag.equals("都市") || tag.equals("穿越")) {
      background = R.drawable.book_info_bg1;
    }
    else if (tag.equals("灵异") || tag.equals("玄幻") || tag.equals("仙侠")) {
      background = R.drawable.book_info_bg3;
    }
    else if (tag.equals("科幻") || tag.equals("游戏") || tag.equals("军事")) {
      background = R.drawable.book_info_bg;
    }
    view.setBackgroundResource(background);
  }

  /**
   * The server-side shelf flag decides the direction: a marked book is removed, an unmarked one is
   * added.
   */
  final void toggleShelf() {
    if (bookInfo.isMark) removeFromShelf(); else 
      addToShelf();
  }

  final void openReader() {
    Bundle bundle = new Bundle();
    bundle.putLong("EXTRA_BOOK_ID", bookId);
    bundle.putString("EXTRA_TITLE", bookTitle);
    openActivity(ReaderActivity.class, bundle);
  }

  /**
   * Converts the server book into an SBook record (cid 0, isMark from bookInfo), caches it, and
   * wires the header clicks. It then updates the local shelf, fills every text view, and binds the
   * gift props.
   */
  final void bindBookData() {
    SBook book = new SBook();
    book.setId(bookId);
    book.setAuthor(bookData.author);
    book.setBooktitle(bookData.booktitle);
    book.setCover(bookData.cover);
    book.setIsVip(bookData.isVip);
    book.setTclass(bookData.tclass);
    book.setLastUpdate(bookData.lastUpdate);

    // The parsed time is stored beside the raw string so that shelf records can be compared
    // numerically below.
    book.setLastUpdateTime(CommonUtils.parseTime(bookData.lastUpdate));

    book.setIsMark(bookInfo.isMark);
    book.setCid(0L);
    bookRecord = book;
    setTagBackground(bookData.tclass, bookInfoHead);
    backButton.setOnClickListener(readClickListener);
    shareButton.setOnClickListener(readClickListener);
    expandView.setOnClickListener(readClickListener);
    likeLayout.setOnClickListener(readClickListener);
    shelfLayout.setOnClickListener(readClickListener);
    pengchangLayout.setOnClickListener(readClickListener);
    SBookStore.put(bookRecord);
    //点赞带颜色
    if (bookInfo.todays == 0) {
      likeIcon.setImageResource(R.drawable.zan_gray);
    } else
      likeIcon.setImageResource(R.drawable.zan_green);
    //追书带颜色
    if (bookInfo.isMark) {
      shelfIcon.setImageResource(R.drawable.zhuishu_green);
    } else {
      shelfIcon.setImageResource(R.drawable.zhuishu_gray);
    }
    BookDao shelfStore = BookDao.getInstance(context2);
    SBook shelfRecord = shelfStore.findBook(bookId);
    // A known book is rewritten only when the server's update time is newer, and is then flagged
    // as having an update. An unknown book is saved but marked as not on the shelf, so it is
    // tracked without appearing there.
    if (shelfRecord != null) {
      long lastUpdateTime = CommonUtils.parseTime(bookData.lastUpdate);
      if (lastUpdateTime > shelfRecord.lastUpdateTime) {
        shelfRecord.setLastUpdate(bookData.lastUpdate);
        shelfRecord.setLastUpdateTime(lastUpdateTime);
        shelfStore.save(shelfRecord, true);
        shelfStore.setHasUpdate(bookId, true);
      }
    } else {
      shelfStore.save(book, true);
      shelfStore.getBook(book.id).setIsBookShelf(false);
    }

    // The content stays hidden from initView until this point; once visible, isNetworkRetryable
    // returns false.
    contentLayout.setVisibility(View.VISIBLE);
    stateView.showContent();
    DisplayImageOptions options = new DisplayImageOptions.Builder().bitmapConfig(Bitmap.Config.RGB_565).imageScaleType(ImageScaleType.EXACTLY).build();

    //封面
    loadCover(ImageUrls.getImageUrl(bookData.cover), coverView, options);
    titleView.setText(bookData.booktitle);
    authorView.setText(bookData.author + "");
    addTimeView.setText(bookData.tclass + "");
    DecimalFormat decimalFormat = new DecimalFormat("#.0");
    // Length is shown in units of ten thousand characters: 123456 gives 12.3456, formatted as
    // "12.3万字". The pattern drops a leading zero, so 5000 shows as ".5万字".
    float countbook = bookData.booklength / 10000.0f;
    String count = decimalFormat.format(countbook) + "万字";
    textNumView.setText(count);
    // State 9 shows the finished label instead of the last update time.
    if (bookData.state == 9)    //完结
    {
      updateTimeView.setText("完结");
    } else {
      updateTimeView.setText(bookData.lastUpdate + "");
    }
    labelsView.setText(bookData.Labels + "");
    updateZhuiText();//追书
    zhuiCountView.setText(bookData.saveNumber + "");
    //点赞数
    Bookdata bookdata = bookData.data;
    if (bookdata != null) {
      luView.setText(bookdata.recomm + "");
      pengCountView.setText(bookdata.extcredits1 + "");
    }
    if (null != bookData.info) {
      String introduction = bookData.info.Introduction;
      // All spaces are stripped from the intro. The pre-draw listener is added before the line
      // limit, so it can see the laid-out text when deciding on the expand control.
      introView.setText(introduction.replace(" ", ""));
      introView.getViewTreeObserver().addOnPreDrawListener(new ExpandPreDrawListener(this));
      introView.setMaxLines(maxIntroLines);
    }
    List<Prop> list = bookInfo.props;
    props = list;
    // Props bind only when the server sends exactly as many props as there are buttons in the
    // layout; props and buttons pair by position.
    if (!CommonUtils.isEmpty(list) && propCountdownLayout.getChildCount() == list.size()) {
      int buttonCount = propCountdownLayout.getChildCount();
      for (int i = 0;i < buttonCount;i ++) {
        Prop prop = list.get(i);
        prop.icon = propIconRes[i];
        TextView buttonView = (TextView)propCountdownLayout.getChildAt(i);
        buttonView.setText(prop.title);
        buttonView.setTag(prop);
        buttonView.setOnClickListener(propClickListener);
        if (i == 2) featuredProp = prop;
      }
      propsById = new HashMap<Integer, Prop>(list.size());
      Iterator<Prop> it = list.iterator();
      while(it.hasNext()){
        Prop prop = it.next();
        propsById.put(prop.id, prop);
      }
    } else {
      propCountdownLayout.setVisibility(View.GONE);
      // Returning here also skips clearing and refilling the gift records list.
      return;
    }
    List<PropSum> topRecords = bookInfo.props_Top;
    // Old rows are removed first, so repeated binds do not stack records.
    propLayout.removeAllViews();
    if (!CommonUtils.isEmpty(topRecords)) {
      fillPropRecords(propLayout, topRecords, list);
    }

  }

  final void updateZhuiText() {
    zhuiButton.setText(bookInfo.isMark ? R.string.yi_zhui_shu : R.string.zhui_shu);
  }

  /**
   * Disables the like button until the callback handles the reply, so taps cannot send duplicate
   * requests. Without a network connection nothing happens.
   */
  final void requestLike() {
    if (!checkNetwork()) {
      return;
    }
    luluButton.setEnabled(false);
    zhuiPending = false;
    CommentSubmitCallback praiseHandler = new CommentSubmitCallback(this, context2, StringResponse.class);
    zhuiRequest = BookApi.getInstance(context2).getRecommend(bookId, praiseHandler);
  }

  /**
   * Writes the record only if the book is absent from the local store, so an existing entry and
   * its update flags are kept.
   */
  final void saveToShelf() {
    SBook book = shelfStore.findBook(bookId);
    if (book == null)
      shelfStore.save(bookRecord, true);
  }

  /**
   * Requires a logged-in user (positive uid) and a network connection; otherwise it returns
   * without feedback. The reply goes to MarkBookHandler.
   */
  private void addToShelf() {
    if (App.getUid2() <= 0) {
      return;
    }
    if (!checkNetwork()) {
      return;
    }
    giftPending = false;
    MarkBookHandler markBookHandler = new MarkBookHandler(this, context2, StringResponse.class);
    giftRequest = UserApi.getInstance(context2).addBookcaseSingle(bookId, markBookHandler);
  }

  /**
   * Same guards as addToShelf; the reply goes to UnfollowBookCallback.
   */
  private void removeFromShelf() {
    if (App.getUid2() <= 0) {
      return;
    }
    if (!checkNetwork()) {
      return;
    }
    UnfollowBookCallback unfollowCallback = new UnfollowBookCallback(this, context2, StringResponse.class);
    giftRequest = UserApi.getInstance(context2).delBookcase(bookId, unfollowCallback);
  }

  /**
   * Sends the same recommend request as requestLike but with a different callback, and does not
   * disable the like button.
   */
  final void requestLikeRetry() {
    if (!checkNetwork()) {
      return;
    }
    PraiseCallback praiseHandler = new PraiseCallback(this, context2, StringResponse.class);
    zhuiRequest = BookApi.getInstance(context2).getRecommend(bookId, praiseHandler);
  }

  @Override
  protected <T> T findView(int id) {
    return (T) findViewById(id);
  }

  @Override
  protected void initView() {
    Log.i("VVVV", "==书简介界面==");
    contentLayout = findView(R.id.vrootcontent);
    // Hidden until bindBookData succeeds; the retry logic depends on this visibility.
    contentLayout.setVisibility(View.GONE);
    coverView = findView(R.id.ivthumb);
    titleView = findView(R.id.tvtitle);
    authorView = findView(R.id.tvauthor);
    addTimeView = findView(R.id.tvaddtime);
    textNumView = findView(R.id.tvtextnum);

    updateTimeView = findView(R.id.tvupdatetime);
    luView = findView(R.id.tvlu);
    lu1View = findView(R.id.tvlu1);
    zhuiCountView = findView(R.id.tvzhui);
    zhuiHintView = findView(R.id.tvzhui1);
    pengCountView = findView(R.id.tvpeng);
    labelsView = findView(R.id.tvlabels);
    introView = findView(R.id.tvinfo);
    readButton = findView(R.id.btnread);
    zhuiButton = findView(R.id.btnzhui);
    downloadButton = findView(R.id.btndownload);
    luluButton = findView(R.id.btnlulu);
    pengchangView = findView(R.id.vpengchang);
    propCountdownLayout = findView(R.id.vdjs);
    lPengchangView = findView(R.id.vlpengchang);
    likeIcon = findView(R.id.ivlu);
    shelfIcon = findView(R.id.ivzhui);
    pengchangIcon = findView(R.id.ivpengchang);
    likeLayout = findView(R.id.dianzhan_rl);
    shelfLayout = findView(R.id.zhuishu_rl);
    pengchangLayout = findView(R.id.pengchang_rl);
    propLayout = findView(R.id.proplayout);
    progressLayout = findView(R.id.vprogress);
    progressWheel = findView(R.id.progress);
    infoView = findView(R.id.vinfo);
    expandView = findView(R.id.tvexpand);
    backButton = findView(R.id.back_iv);
    shareButton = findView(R.id.share_iv);
    bookInfoHead = findView(R.id.bookinfo_head);
    animationView = findView(R.id.animation);
  }

  @Override
  protected void initData(Bundle extras) {
    if (context2 != null) {
      titleSpan = new ForegroundColorSpan(context2.getResources().getColor(R.color.text_color_gray));
      grayTextSpan = new ForegroundColorSpan(context2.getResources().getColor(R.color.text_color_gray_2));
    }
    // A missing book id reads as 0, and getDataFromNet would then request book 0.
    bookId = extras.getLong("EXTRA_BOOK_ID");
    bookTitle = extras.getString("EXTRA_TITLE");
    readButton.setOnClickListener(readClickListener);
    zhuiButton.setOnClickListener(readClickListener);
    downloadButton.setOnClickListener(readClickListener);
    luluButton.setOnClickListener(readClickListener);
    shelfStore = BookDao.getInstance(context2);
    getDataFromNet();
    // Registration lets onEventMainThread receive download progress. Any exception is ignored, so
    // the page still works without progress updates.
    try {
      de.greenrobot.event.EventBus.getDefault().register(this);
    } catch (Exception e) {
    }
  }

  @Override
  protected void openActivity(Class<?> cls, Bundle extras) {
    // The intent is started through the host activity, not through this layout's context.
    Intent intent = new Intent(context2, cls);
    intent.putExtras(extras);
    detailActivity.startActivity(intent);
  }

  protected void loadCover(String url, ImageView cover, DisplayImageOptions options) {
    // Empty or null URLs show the placeholder image instead of calling the loader.
    if (CommonUtils.isEmpty(url)) {
      cover.setImageResource(R.drawable.empty_photo);
    } else {
      ImageLoader.displayImage(url, cover, options);
    }
  }

  @Override
  public void onRetry() {
    getDataFromNet();
  }

  @Override
  protected boolean isNetworkRetryable() {
    return contentLayout.getVisibility() != View.VISIBLE;
  }

  @Override
  protected void showNetworkUnavailable() {
    stateView.showNetworkError();
  }

  @Override
  protected int getContentViewRes() {
    return R.layout.fragment_intro;
  }

  /**
   * Does nothing when offline. The handler and request handle are kept in fields, replacing any
   * earlier ones.
   */
  public void getDataFromNet() {
    if (!checkNetwork()) {
      return;
    }
    bookCallback = new BookInfoCallback(this, context2, BookResponse.class);
    dataRequest = BookApi.getInstance(context2).getBookInfo(bookId, bookCallback);
  }

  /**
   * Reacts only to tasks for this book. Waiting, started, downloading and unzipping tasks show the
   * wheel; any other status hides it.
   */
  public void onEventMainThread(DownloadTask task) {
    int percent;
    if (task.bookId == bookId) {
      switch (task.status) {
        case wait:
        case start:
        case loading:
        case unzip:
          progressLayout.setVisibility(View.VISIBLE);
          // Integer percent, raised to at least 1 so a started task never shows 0%. The wheel
          // works in degrees: 50% becomes 180.
          percent = task.progress * 100 / task.total;
          if (percent < 1) percent = 1;
          progressWheel.setText(percent + "%");
          progressWheel.setProgress((int) (percent * 3.6));
          break;
        default:
          progressLayout.setVisibility(View.GONE);
      }
    }
  }
}
