/*
 * Confirm handler that removes an article from favorites. It deletes the favorite row by article
 * id through the owning activity's favoriteDao, clears the star on the article at the holder's
 * position, refreshes the adapter and closes the dialog.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.dravadex.ZcomReader.base.components.DialogBuilder;
import com.dravadex.ZcomReader.vo.FavoriteVO;

/**
 * 移除收藏单机事件
 * 
 *
 */
final class RemoveFavoriteClickListener implements OnClickListener {
	/**
	 * 点击事件持有者对象
	 */
	final BookmarkToggleListener holder;

	final FavoriteVO favorite;
	final DialogBuilder dialog;

	/**
	 * 
	 * @param holder
	 *            点击事件持有者对象
	 */
	RemoveFavoriteClickListener(BookmarkToggleListener holder,
			FavoriteVO favorite, DialogBuilder dialog) {
		this.holder = holder;
		this.favorite = favorite;
		this.dialog = dialog;
	}

	@Override
	public void onClick(View v) {
		// The star is cleared on the article at holder.position, not looked up by id. That
		// position must therefore still match the list when the click arrives.
		int articleId = favorite.getaId();
		// 删除收藏
		holder.owner.activity.favoriteDao.deleteByArticleId(articleId);
		// 修改标识符
		holder.owner.activity.articles.get(holder.position).setStar(
				0);
		// 通知数据更新
		holder.owner.activity.adapter.notifyDataSetChanged();
		dialog.dismiss();
	}
}
