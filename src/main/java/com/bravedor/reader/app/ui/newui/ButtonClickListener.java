/*
 * Routes clicks on the book detail screen by view id to actions on BookDetailActivity: reading,
 * going back, sharing, toggling the shelf, downloading, liking, gift dialogs and expanding the
 * intro. It reads and writes the activity's fields directly. Sharing needs bookId and bookTitle
 * set, and downloading needs bookData loaded.
 */
package com.bravedor.reader.app.ui.newui;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.View;

import com.quwang.readToday.R;
import com.bravedor.reader.app.other.App;
import com.bravedor.reader.util.BookOpener;
import com.bravedor.reader.widget.ChargeDialog2;

class ButtonClickListener implements View.OnClickListener {
    /**
     * Holds the latest gift dialog; each click on the gift row builds a new one and replaces this
     * reference.
     */
    private ChargeDialog2 dialog;
    final BookDetailActivity fragment;

    ButtonClickListener(BookDetailActivity fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnread:
                Log.i("VVVV","btnread");
                fragment.openReader();
                break;
            case R.id.back_iv:
                Log.i("VVVV","back_iv");
                fragment.detailActivity.onBackPressed();
                break;
            case R.id.share_iv: {
                Log.i("VVVV","share_iv");
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_SUBJECT, fragment.bookTitle);
                // Add data to the intent, the receiving app will decide
                // what to do with it.
                String text = "我在好书网上发现一本超好看的小说“" + fragment.bookTitle + "”，快来和我一起看吧！"+ "http://m.reader.example/book/"+fragment.bookId + "/?u=" + fragment.context2.getString(R.string.channel_id)+"。";
                intent.putExtra(Intent.EXTRA_TEXT, text);
                fragment.context2.startActivity(Intent.createChooser(intent, "分享"));
            }
            break;
            // Acts only when App.getUid2() is positive; a zero or negative id ignores the click.
            case R.id.btnzhui:
                if (App.getUid2() > 0)
                    fragment.toggleShelf();
                break;
            case R.id.btndownload:
                // The book is saved to the shelf before the download starts. bookData must already
                // be loaded, because its title names the download.
                fragment.saveToShelf();
                fragment.downloadManager.download(fragment.bookData.booktitle, fragment.bookId);
                break;
            case R.id.btnlulu:
                // Without a login, this opens the login screen instead of sending the like
                // request.
                if (!BookOpener.isLoggedIn())
                    BookOpener.openLogin(fragment.context2);
                else
                    fragment.requestLike();
                break;
            case R.id.dianzhan_rl:
                Log.i("VVVV","点赞");
                fragment.requestLikeRetry();
                break;
            case R.id.zhuishu_rl:
                fragment.toggleShelf();
                break;
            case R.id.pengchang_rl:
                dialog = new ChargeDialog2(fragment.context2, fragment.detailActivity);
                // Without loaded props the dialog still opens, just without data set.
                if (fragment.props != null && dialog != null)
                    dialog.setData(fragment.props, fragment.bookId, null);
                dialog.show();
                break;
            case R.id.tvexpand:
                // The intro toggles between 5 lines and Integer.MAX_VALUE. Only the value 5 counts
                // as collapsed, so 5 becomes unlimited and any other value goes back to 5. The
                // icon and label are swapped to match.
                if (fragment.maxIntroLines == 5) {
                    fragment.maxIntroLines = Integer.MAX_VALUE;
                    Drawable icon = fragment.getResources().getDrawable(R.drawable.ic_expand_more_grey2);
                    // setCompoundDrawables draws nothing unless the drawable has bounds, so the
                    // bounds are set to its minimum size first.
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    fragment.expandView.setCompoundDrawables(icon, null, null, null);
                    fragment.expandView.setText("收起");
                } else {
                    fragment.maxIntroLines = 5;
                    Drawable icon = fragment.getResources().getDrawable(R.drawable.ic_expand_more_grey);
                    icon.setBounds(0, 0, icon.getMinimumWidth(), icon.getMinimumHeight());
                    fragment.expandView.setCompoundDrawables(icon, null, null, null);
                    fragment.expandView.setText("展开");
                }
                fragment.introView.setMaxLines(fragment.maxIntroLines);
                break;
        }
    }
}
