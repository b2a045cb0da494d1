/*
 * Fills one comment row from a Topic: avatar, name, badges, post time, reply count, title,
 * formatted content and previews of up to two replies. Styling comes from the owning
 * BookCommentsFragment, which supplies the spans, span flags, content formatter, avatar loader and
 * click listeners. The row carries its topic as a view tag under tag_topic. Each reply preview
 * carries its topic under tag_topic and its reply under tag_reply.
 */
package com.bravedor.reader.app.ui.newui;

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
    final BookCommentsFragment owner;

    /**
     * Field initializers run after super(view) and before the constructor body, so these views are
     * found in the row passed in; only viewMoreText is looked up in the body.
     */
    ImageView avatarView = findView(R.id.ivavatar);
    ImageView vipIcon = findView(R.id.ivvip);
    ImageView topIcon = findView(R.id.ivistop);
    ImageView digestIcon = findView(R.id.ivisdigset);
    ImageView authorIcon = findView(R.id.ivisuser);
    TextView nameText = findView(R.id.tvname);
    TextView marksText = findView(R.id.tvmarks);
    TextView timeText = findView(R.id.tvtime);
    TextView replyCountText = findView(R.id.tvreplycount);
    TextView titleText = findView(R.id.tvtitle);
    TextView contentText = findView(R.id.tvcontent);
    View replyLayout = findView(R.id.vreply);
    TextView reply1Text = findView(R.id.vitem1);
    TextView reply2Text = findView(R.id.vitem2);
    TextView viewMoreText;
    TextView replyLabel = findView(R.id.reply_tv);
    View replyContainer = findView(R.id.reply_rl);
    TextView reply1Time = findView(R.id.time_tv1);
    TextView reply2Time = findView(R.id.time_tv2);

    public CommentViewHolder(BookCommentsFragment owner, View view) {
        super(view);
        this.owner = owner;
        // LinkMovementMethod lets the clickable span set in bindReply receive taps inside these
        // text views.
        reply1Text.setMovementMethod(LinkMovementMethod.getInstance());
        reply2Text.setMovementMethod(LinkMovementMethod.getInstance());
        viewMoreText = findView(R.id.vmore);
    }

    /**
     * Builds "name：content". The name gets the blue span over its own characters, the colon and
     * formatted content get any gray and small-size spans, and replyClickSpan covers the whole
     * text. For username "ab", pos is 2, so blue covers 0 to 2 and the other styles run from 2 to
     * the end.
     */
    private void bindReply(TextView view, Reply reply) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String name = reply.username;
        name.length();
        sb.append(name);
        sb.setSpan(owner.blueSpan, 0, sb.length(), owner.spanFlags);
        int pos = sb.length();

        String content = "：" + reply.contents;
        sb.append(owner.contentFormatter.formatContent(content));

        // Each of these three spans is optional: a null one is skipped and the others still apply.
        if (owner.grayColorSpan != null) {
            sb.setSpan(owner.grayColorSpan, pos, sb.length(), owner.spanFlags);
        }
        if (owner.lightGraySpan != null) {
            sb.setSpan(owner.lightGraySpan, pos, sb.length(), owner.spanFlags);
        }
        if (owner.smallSizeSpan != null) {
            sb.setSpan(owner.smallSizeSpan, pos, sb.length(), owner.spanFlags);
        }
        // Covers the whole range, so a tap anywhere in the preview, name included, reaches the
        // same span.
        sb.setSpan(owner.replyClickSpan, 0, sb.length(), owner.spanFlags);
        view.setText(sb);
    }

    private void bindContent(TextView view, Topic data) {
        view.setText(owner.contentFormatter.formatContent(data.contents));
    }

    /**
     * VIP codes "1" to "3" pick their own badge and any other code, or none, shows vip_0. The top,
     * digest and author icons follow the topic's flags.
     */
    private void bindVip(Topic data) {
        String vip = data.Vip;
        if (vip != null) {
            if(vip.equals("1")) {
                vipIcon.setImageResource(R.drawable.vip_1);
            } else if(vip.equals("2")) {
                vipIcon.setImageResource(R.drawable.vip_2);
            } else if(vip.equals("3")) {
                vipIcon.setImageResource(R.drawable.vip_3);
            } else {
                vipIcon.setImageResource(R.drawable.vip_0);
            }
        } else {
            vipIcon.setImageResource(R.drawable.vip_0);
        }
        if(data.isTop) {
            topIcon.setVisibility(View.VISIBLE);
        } else {
            topIcon.setVisibility(View.GONE);
        }
        if(data.isDigset) {
            digestIcon.setVisibility(View.VISIBLE);
        } else {
            digestIcon.setVisibility(View.GONE);
        }
        if(data.IsAuthor) {
            authorIcon.setVisibility(View.VISIBLE);
        } else {
            authorIcon.setVisibility(View.GONE);
        }
    }


    @Override
    public void bind(Topic data) {
        owner.loadAvatar(data.Avatar, avatarView);
        nameText.setText(data.username);
        bindVip(data);
        timeText.setText(data.postTime);
        int replyCount = data.replyCount;
        // Both branches set visibility so that binding this holder to another topic never keeps
        // the earlier state. Zero replies hides the count.
        if (replyCount == 0) {
            replyCountText.setVisibility(View.GONE);
        } else {
            replyCountText.setVisibility(View.VISIBLE);
        }
        replyCountText.setText("" + replyCount);
        titleText.setText(data.Title);

        bindContent(contentText, data);

        // The label and the "查看更多回复" text show only past two replies, the number the previews can
        // hold. For example, 5 replies gives the label "回复5", while 2 hides both.
        if (replyCount > 2) {
            viewMoreText.setVisibility(View.VISIBLE);
            replyLabel.setVisibility(View.VISIBLE);
            replyLabel.setText("回复" + replyCount);
            viewMoreText.setText("查看更多回复");
        } else {
            viewMoreText.setVisibility(View.GONE);
            replyLabel.setVisibility(View.GONE);
        }

        Reply[] replies = data.Replay;
        if (replies == null || replies.length == 0) {
            replyLayout.setVisibility(View.GONE);
            replyContainer.setVisibility(View.GONE);
        } else {
            replyLayout.setVisibility(View.VISIBLE);
            replyContainer.setVisibility(View.VISIBLE);
            reply1Text.setTag(R.id.tag_topic, data);
            reply1Text.setTag(R.id.tag_reply, replies[0]);
            bindReply(reply1Text, replies[0]);
            // substring(5, 16) keeps the 11 characters at indices 5 through 15 after three spaces,
            // so a preview's postTime must be at least 16 characters long.
            String time = "   " + replies[0].postTime.substring(5, 16);
            reply1Time.setText(time);

            // With a single reply the second preview and its time are hidden, while the replies
            // block itself stays visible.
            if (replies.length > 1) {
                reply2Text.setVisibility(View.VISIBLE);
                reply2Time.setVisibility(View.VISIBLE);
                reply2Text.setTag(R.id.tag_topic, data);
                reply2Text.setTag(R.id.tag_reply, replies[1]);
                bindReply(reply2Text, replies[1]);
                String time2 = "   " + replies[1].postTime.substring(5, 16);
                reply2Time.setText(time2);
            } else {
                reply2Text.setVisibility(View.GONE);
                reply2Time.setVisibility(View.GONE);
            }
        }
        // The tag lets the shared owner.topicClickListener get this row's topic from the clicked
        // view.
        itemView.setTag(R.id.tag_topic, data);
        itemView.setOnClickListener(owner.topicClickListener);
    }
}
