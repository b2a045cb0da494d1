/*
 * Binds one comment topic to a list row: avatar, name, badges, time, reply count, title, formatted
 * content, and up to two reply previews with a link to the rest. Reply lines are built as styled
 * text from the fragment's shared spans and formatter. Taps on them go through QuoteClickableSpan,
 * which reads the topic and reply stored as tags on that line. The whole row is tagged with its
 * topic for the fragment's ReplyClickListener. Because rows are reused, the optional views are
 * shown or hidden on each bind so a row does not keep the visibility from its last topic.
 */
package com.bravedor.reader.app.ui;

import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quwang.readToday.R;
import com.bravedor.reader.model.Reply;
import com.bravedor.reader.model.Topic;
import com.bravedor.reader.view.BaseViewHolder;

class CommentViewHolder extends BaseViewHolder<Topic> {

    ImageView avatarView = findView(R.id.ivavatar);

    ImageView vipView = findView(R.id.ivvip);
    ImageView topView = findView(R.id.ivistop);
    ImageView digestView = findView(R.id.ivisdigset);
    ImageView authorView = findView(R.id.ivisuser);

    TextView nameView = findView(R.id.tvname);
    TextView marksView = findView(R.id.tvmarks);
    TextView timeView = findView(R.id.tvtime);
    TextView replyCountView = findView(R.id.tvreplycount);
    TextView titleView = findView(R.id.tvtitle);
    TextView contentView = findView(R.id.tvcontent);

    // 评论区
    View replyContainer = findView(R.id.vreply);
    // 评论
    TextView replyView1 = findView(R.id.vitem1);
    TextView replyView2 = findView(R.id.vitem2);

    // 更多
    TextView moreView = findView(R.id.vmore);

    final CommentFragment fragment;

    public CommentViewHolder(CommentFragment fragment, View v) {
        super(v);
        this.fragment = fragment;
        // LinkMovementMethod lets the ClickableSpan in the reply text respond to taps.
        replyView1.setMovementMethod(LinkMovementMethod.getInstance());
        replyView2.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * 评论内容
     */
    private void bindReply(TextView tv, Reply reply) {
        // Builds name, then colon and content, then time, in that order. Each part's span starts
        // at startLen, the length before that part was appended, so each colour covers only its
        // own part.
        SpannableStringBuilder span = new SpannableStringBuilder();
        //发表评论的人+ 回复内容   例：长按更换头像：内容
        String name = reply.username;

        span.append(name);
        span.setSpan(fragment.blueTextSpan, 0, span.length(), fragment.spanFlags);

        int startLen = span.length();
        // The full-width colon is added before formatting, so it takes the grey colour along with
        // the reply text.
        CharSequence content = fragment.contentParser.formatContent("："+reply.contents);
        //评论的内容
        span.append(content);
        span.setSpan(fragment.grayTextSpan, startLen, span.length(), fragment.spanFlags);

        startLen = span.length();
        // substring(5, 10) keeps characters 5 to 9, so postTime must be at least 10 characters
        // long.
        String time = "   " + reply.postTime.substring(5, 10);
        //评论时间
        span.append(time);
        span.setSpan(fragment.lightGraySpan, startLen, span.length(), fragment.spanFlags); //前景色
        span.setSpan(fragment.smallSizeSpan, startLen, span.length(), fragment.spanFlags); //大小

        // The click span covers the whole line, including name, text and time, so a tap anywhere
        // on it opens the quoted reply.
        span.setSpan(fragment.quoteSpan, 0, span.length(), fragment.spanFlags);//点击回复的人

        tv.setText(span);
    }

    /**
     * 评论内容
     */
    private void bindContent(TextView tv, Topic t) {
        tv.setText(fragment.contentParser.formatContent(t.contents));
    }

    //认证
    private void bindBadges(Topic t) {
        // Vip "1" and "2" pick their own icons and any other value shows vip_0; Vip must not be
        // null here.
        String vip = t.Vip;

        if (vip.equals("1")) {
            vipView.setImageResource(R.drawable.vip_1);
        } else if (vip.equals("2")) {
            vipView.setImageResource(R.drawable.vip_2);
        } else {
            vipView.setImageResource(R.drawable.vip_0);
        }

        topView.setVisibility(t.isTop ? View.VISIBLE : View.GONE);
        digestView.setVisibility(t.isDigset ? View.VISIBLE : View.GONE);
        authorView.setVisibility(t.IsAuthor ? View.VISIBLE : View.GONE);
    }

    @Override public void bind(Topic t) {
        //头像绑定数据
        fragment.loadAvatar(t.Avatar, avatarView);
        //昵称绑定数据
        nameView.setText(t.username);
        //Vip等级
        bindBadges(t);
        //时间
        String time = t.postTime;
        timeView.setText(time);
        //当前回复个数
        int count = t.replyCount;
        // A topic with no replies hides the counter bubble.
        if (count == 0) {
            replyCountView.setVisibility(View.GONE);
        } else {
            replyCountView.setVisibility(View.VISIBLE);
        }
        replyCountView.setText(String.valueOf(count));

        //标题
        titleView.setText(t.Title);
        //评论的内容
        bindContent(contentView, t);

        // Two replies are previewed, so the link counts the rest; for example, count 7 gives
        // "查看剩余5条".
        if (count > 2) {
            moreView.setVisibility(View.VISIBLE);
            moreView.setText("查看剩余" + (count - 2) + "条");
        } else {
            moreView.setVisibility(View.GONE);
        }

        //查看回复的内容，如果没有不绑定
        Reply[] replies = t.Replay;
        // Replies may be null or empty, and then the whole preview block is hidden.
        if (replies != null && replies.length != 0) {
            replyContainer.setVisibility(View.VISIBLE);
            // QuoteClickableSpan reads these two tags back when this line is tapped.
            replyView1.setTag(R.id.tag_topic, t);
            replyView1.setTag(R.id.tag_reply, replies[0]);
            bindReply(replyView1, replies[0]);

            if (replies.length > 1) {
                replyView2.setVisibility(View.VISIBLE);
                replyView2.setTag(R.id.tag_topic, t);
                replyView2.setTag(R.id.tag_reply, replies[1]);
                bindReply(replyView2, replies[1]);
            } else {
                replyView2.setVisibility(View.GONE);
            }
        } else {
            replyContainer.setVisibility(View.GONE);
        }

        // ReplyClickListener reads this tag to open ReplyActivity for the topic.
        itemView.setTag(R.id.tag_topic, t);
        itemView.setOnClickListener(fragment.replyClickListener);
    }
}
