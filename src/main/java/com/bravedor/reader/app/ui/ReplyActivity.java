/*
 * Screen for a single discussion topic. It shows the topic as a list header, loads its replies
 * page by page into a pull-to-refresh list, and lets the user write and post a reply with an emoji
 * panel. initData does the setup and expects initViews to have found the views first; it ends by
 * loading the first page. Listener and callback classes constructed with this activity work on its
 * package-private fields, so those fields are shared state. Posting is two steps: checkContent
 * encodes the text into encodedContent, then sendReply posts whatever checkContent last stored.
 */
package com.bravedor.reader.app.ui;

import android.content.res.Resources;
import android.text.Spannable;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.api.BookApi;
import com.bravedor.reader.api.ImageUrls;
import com.bravedor.reader.api.JsonResponseHandler;
import com.bravedor.reader.app.ui.base.BaseActivity;
import com.bravedor.reader.model.Reply;
import com.bravedor.reader.model.Topic;
import com.bravedor.reader.response.ReplysResonse;
import com.bravedor.reader.response.StringResponse;
import com.bravedor.reader.util.CommonUtils;
import com.bravedor.reader.util.ContentFormatter;
import com.bravedor.reader.widget.EmotionListener;
import com.bravedor.reader.widget.FaceWidget;
import com.bravedor.reader.widget.RefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnLastItemVisibleListener;

import java.util.List;

public class ReplyActivity extends BaseActivity {
    EditText replyInput;
    RefreshListView listView;
    ReplyAdapter replyAdapter;
    ContentFormatter contentFormatter;

    Topic topic;
    List<Reply> replies;
    /**
     * Starts at 1. loadReplies works from its own page parameter, not from this field.
     */
    int page = 1;

    private long topicId;

    TextView replyCountView;
    private long bookId;
    private BookApi commentService;
    private ImageView faceToggle;
    private View sendButton;
    private FaceWidget faceWidget;
    /**
     * repliesRequest is replaced on every list load and handed to cancelTasks on destroy.
     */
    private com.loopj.android.http.RequestHandle repliesRequest;
    private com.loopj.android.http.RequestHandle postRequest;

    private JsonResponseHandler<StringResponse> postCallback;

    private EmotionListener faceListener = new EmotionSelectListener(this);
    private View.OnClickListener clickListener = new ReplyClickListener2(this);

    OnLastItemVisibleListener dataListener = new ReplyLoadMoreListener(this);
    ForegroundColorSpan grayColorSpan;
    ForegroundColorSpan lightGrayColorSpan;
    ForegroundColorSpan blueColorSpan;

    AbsoluteSizeSpan smallSizeSpan;

    /**
     * Exclusive at both ends, so text typed at a span's edge does not take on its style.
     */
    int spanFlags = Spannable.SPAN_EXCLUSIVE_EXCLUSIVE;


    private ClickableSpan userClickSpan = new ReplyTagSpan(this);
    ClickableSpan linkClickSpan = new ReplyQuoteSpan(this);

    /**
     * Loads the list again from page 1; initData calls this for the first load.
     */
    final void reloadReplies() {
        loadReplies(1);
    }

    /**
     * Reads the topic field and uses contentFormatter, so both must be set first. The header goes
     * into the inner ListView of the refresh wrapper.
     */
    private void addTopicHeader() {
        View header = getLayoutInflater().inflate(R.layout.header_reply, null);

        ImageView ivAvatar = (ImageView) header.findViewById(R.id.ivavatar);
        ImageView ivvip = (ImageView) header.findViewById(R.id.ivvip);
        ImageView ivistop = (ImageView) header.findViewById(R.id.ivistop);
        ImageView ivisdigset = (ImageView) header.findViewById(R.id.ivisdigset);
        ImageView ivisuser = (ImageView) header.findViewById(R.id.ivisuser);

        TextView tvName = (TextView) header.findViewById(R.id.tvname);
        TextView tvTime = (TextView) header.findViewById(R.id.tvtime);
        // Unlike the other header views, this one is kept in a field so code outside this method
        // can update it. A count of 12 shows as "(12)".
        replyCountView = (TextView) header.findViewById(R.id.tvreplycount);
        TextView tvTitle = (TextView) header.findViewById(R.id.tvtitle);
        TextView tvContent = (TextView) header.findViewById(R.id.tvcontent);

        Topic topic = this.topic;

        loadImage(topic.Avatar, ivAvatar);
        tvName.setText(topic.username);
        String vip = topic.Vip;
        // vip must not be null here. "1" and "2" pick their badges; any other value gets vip_0.
        if (vip.equals("1")){
            ivvip.setImageResource(R.drawable.vip_1);
        } else if (vip.equals("2")){
            ivvip.setImageResource(R.drawable.vip_2);
        } else {
            ivvip.setImageResource(R.drawable.vip_0);
        }
        ivistop.setVisibility(topic.isTop ? View.VISIBLE : View.GONE);
        ivisdigset.setVisibility(topic.isDigset ? View.VISIBLE : View.GONE);
        ivisuser.setVisibility(topic.IsAuthor ? View.VISIBLE : View.GONE);
        tvTime.setText(topic.postTime);
        replyCountView.setText("(" + topic.replyCount + ")");
        tvTitle.setText(topic.Title);

        tvContent.setText(contentFormatter.formatContent(topic.contents));

        ListView listView = this.listView.getRefreshableView();
        listView.addHeaderView(header);
    }

    /**
     * Encoded reply text from the last successful checkContent call; sendReply posts this value.
     */
    private String encodedContent;

    //检查回复内容
    final boolean checkContent() {
        boolean isOk = true;
        // After trim, whitespace-only input counts as empty.
        String content = replyInput.getText().toString().trim();
        if (CommonUtils.isEmpty(content)) {
            // On empty input the error is shown and the keyboard raised, and encodedContent keeps
            // its previous value.
            isOk = false;
            replyInput.setError(getString(R.string.content_empty_msg));
            CommonUtils.showSoftInput(replyInput);
            replyInput.requestFocus();
        } else {
            encodedContent = contentFormatter.encodeContent(content);
        }
        return isOk;
    }

    /**
     * This method does not validate anything itself. Callers must run checkContent first and send
     * only when it returns true, or an earlier or null encodedContent is posted.
     */
    final void sendReply() {
       // The keyboard is hidden even when the network check fails and nothing is sent.
       CommonUtils.hideSoftInput(replyInput);
        if (checkNetwork()) {
            postCallback = new ReplyPostCallback(this, activity, StringResponse.class);
            postRequest = commentService.addReply(bookId, topicId, encodedContent, postCallback);
        }
    }

     /**
      * The previous handle, null before the first call, goes to ImageUrls.cancelTasks before a new
      * request replaces it. The requested page number travels with the callback.
      */
     void loadReplies(final int page) {
        if (checkNetwork()) {
            ImageUrls.cancelTasks(repliesRequest);
            JsonResponseHandler<ReplysResonse> requestCallback = new RepliesCallback(this, activity, ReplysResonse.class, page);
            repliesRequest = commentService.getReplies(page, topicId, requestCallback);
        }
    }

    /**
     * Fills the input, focuses it, shows the keyboard and puts the cursor at the end, so a
     * 10-character text leaves the selection at 10.
     */
    final void setInputText(String content) {
        replyInput.setText(content);
        replyInput.requestFocus();
        CommonUtils.showSoftInput(replyInput);
        replyInput.setSelection(replyInput.length());
    }


    /**
     * Resolves the colours and the small text size once. The spans are kept in fields that helper
     * classes holding this activity can reach.
     */
    private void initSpans() {
        Resources resources = getResources();
        int grayColor = resources.getColor(R.color.text_color_gray_2);
        int lightGrayColor = resources.getColor(R.color.text_color_light_gray);
        int blueColor = resources.getColor(R.color.text_color_blue);

        grayColorSpan = new ForegroundColorSpan(grayColor);
        lightGrayColorSpan = new ForegroundColorSpan(lightGrayColor);
        blueColorSpan = new ForegroundColorSpan(blueColor);

        int textSize = resources.getDimensionPixelSize(R.dimen.text_size_small);
        smallSizeSpan = new AbsoluteSizeSpan(textSize);
    }

    /**
     * Switches between the emoji panel and the soft keyboard. Closing the panel restores the face
     * icon and brings the keyboard back; opening it hides the keyboard and turns the toggle into a
     * keyboard icon.
     */
    final void toggleFacePanel() {
        if (faceWidget.getVisibility() == View.VISIBLE) {
            hideFacePanel();
            CommonUtils.showSoftInput(replyInput);
        } else {
            showKeyboardIcon();
            faceWidget.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Makes the toggle visible and always closes the panel, which resets its icon to the face.
     */
    final void showFaceToggle() {
        if (faceToggle.getVisibility() != View.VISIBLE) {
            faceToggle.setVisibility(View.VISIBLE);
        }
        hideFacePanel();
    }

    final void hideFacePanel() {
        faceWidget.setVisibility(View.GONE);
        faceToggle.setImageResource(R.drawable.ic_face);
    }

    private void showKeyboardIcon() {
        faceToggle.setImageResource(R.drawable.ic_keyboard);
        CommonUtils.hideSoftInput(replyInput);
    }

    @Override
    protected boolean hasBackButton() {
        return true;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_reply;
    }

    /**
     * Only finds the views and makes the input and send button visible; initData attaches all the
     * listeners.
     */
    @Override
    protected void initViews() {

        listView = (RefreshListView) findView(R.id.listview);
        faceToggle = (ImageView) findView(R.id.vface);
        replyInput = (EditText) findView(R.id.etreply);
        replyInput.setVisibility(View.VISIBLE);
        sendButton = findView(R.id.vsend);
        sendButton.setVisibility(View.VISIBLE);
        faceWidget = (FaceWidget) findView(R.id.gridface);
    }

    @Override
    protected void initData() {
        initToolbar();
        setTitleText("评论回复");
        // The intent must carry a Topic under EXTRA_DATA, or the next line fails.
        topic = (Topic) getIntent().getSerializableExtra("EXTRA_DATA");
        bookId = topic.bid;
        topicId = topic.id;

        // Both services are obtained before addTopicHeader, which needs contentFormatter to render
        // the topic body.
        commentService = BookApi.getInstance(activity);
        contentFormatter = ContentFormatter.getInstance(activity);

        // The header is added before setAdapter, which ListView required on older platform
        // versions.
        addTopicHeader();

        initSpans();
        replyAdapter = new ReplyAdapter(this, activity);

        listView.setAdapter(replyAdapter);

        listView.setOnRefreshListener(new ReplyRefreshListener(this));
        replyInput.setOnTouchListener(new ReplyTouchListener(this));

        faceToggle.setOnClickListener(clickListener);
        sendButton.setOnClickListener(clickListener);

        faceWidget.setOnFaceClickListener(faceListener);
        // Optional prefilled text from EXTRA_STRING is placed in the input with the keyboard open.
        // Empty or absent text leaves the input blank.
        String content = getIntent().getStringExtra("EXTRA_STRING");
        if (!CommonUtils.isEmpty(content)) {
            CommonUtils.showSoftInput(replyInput);
            setInputText(content);
        }
        reloadReplies();
    }

    @Override
    public void onDestroy() {
        // A pending page load is handed to cancelTasks before the activity goes away.
        ImageUrls.cancelTasks(repliesRequest);
        super.onDestroy();
    }

}
