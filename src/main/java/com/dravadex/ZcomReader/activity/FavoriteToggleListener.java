/*
 * Toggles the favorite state of one article on each click, using the activity's bookmarkState
 * field as the source of truth: 0 means not saved, any other value means saved. Saving builds a
 * FavoriteVO from the article id, channel id, title and content captured at construction and
 * passes it to the activity's favoriteDao; unsaving deletes by article id. Each branch also swaps
 * the bookmark icon, shows a short toast and flips bookmarkState, so the next click takes the
 * other branch.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.widget.Toast;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.FavoriteVO;

/**
 * 文章内容页面：收藏按钮点击事件监听
 *
 */
final class FavoriteToggleListener implements View.OnClickListener {
    final ArticleContentViewPageActivity activity;
    final int articleId;
    final int channelId;
    final String title;
    final String content;

    /**
     * 【收藏图标】按钮构造器。
     *
     * @param activity
     */
    FavoriteToggleListener(ArticleContentViewPageActivity activity,
                           int articleId, int channelId, String title, String content) {
        this.activity = activity;
        this.articleId = articleId;
        this.channelId = channelId;
        this.title = title;
        this.content = content;
    }

	/*
     * 文章内容页面：收藏按钮处理 (non-Javadoc)
	 * 
	 * @see android.view.View.OnClickListener#onClick(android.view.View)
	 */
    @Override
    public final void onClick(View v) {
        final Toast toast;
        if (activity.bookmarkState == 0) {
            activity.bookmarkButton.setImageResource(R.drawable.rd_bottom_menu_bkmark2);

            toast = Toast.makeText(activity, R.string.shoucangchenggong,
                    Toast.LENGTH_SHORT);
            toast.show();
            final FavoriteVO favorite = new FavoriteVO(articleId, channelId, title, content);
            activity.favoriteDao.addFavorite(favorite);
            activity.bookmarkState = 1;
        } else {
            // The unsaved icon depends on nightMode, whereas the saved icon is the same in both
            // modes.
            if (activity.nightMode) {
                activity.bookmarkButton.setImageResource(R.drawable.rd_bottom_menu_bkmark_night);
            } else {
                activity.bookmarkButton.setImageResource(R.drawable.rd_bottom_menu_bkmark);
            }
            toast = Toast.makeText(activity, R.string.shoucangquxiaochenggong,
                    Toast.LENGTH_SHORT);
            toast.show();
            activity.favoriteDao.deleteByArticleId(articleId);
            activity.bookmarkState = 0;
        }
    }
}
