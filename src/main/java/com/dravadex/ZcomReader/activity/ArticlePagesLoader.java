/*
 * Rebuilds every container in owner.activity.pageViews in one pass. The selected page gets a new
 * ListView bound to an ArticleContentAdapter over freshly built content, with scroll-driven
 * loading and a delayed image loader. Every other page is emptied and given an inflated
 * placeholder. The new list view, its bind data and its adapter are stored on the activity, so
 * later code reads them from there.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.ArticleContentBindVO;

import java.util.ArrayList;

/**
 * Fills every page container. Only the page whose index equals owner.position gets a live content
 * list; all the others get a blank placeholder item.
 */
final class ArticlePagesLoader implements Runnable {
    final DelayedPostTask owner;

    ArticlePagesLoader(DelayedPostTask delayedPostTask) {
        owner = delayedPostTask;
    }

    public final void run() {
        for (int i = 0; i < owner.activity.pageViews.length; i++) {
            if (owner.position == i) {
                owner.activity.enabled = true;
                ListView listView = new ListView(owner.activity);
                owner.activity.contentListView = listView;
                listView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                ArrayList<ArticleContentBindVO> bindVOs = owner.activity.buildArticleContent(owner.position);
                owner.activity.contentBinds = bindVOs;
                ArticleContentAdapter adapter = new ArticleContentAdapter(owner.activity, bindVOs);
                listView.setCacheColorHint(Color.TRANSPARENT);
                listView.setDividerHeight(0);
                listView.setAdapter(adapter);
                listView.setOnScrollListener(new LoadOnScrollListener(this));
                new ArticleImageLoaderThread(owner.activity, 500).start();
                // Adapters are keyed by page index, so storing again for the same page replaces
                // the earlier adapter.
                owner.activity.contentAdapters.put(owner.position, adapter);
                // Both branches call removeAllViews first, so each container holds exactly one
                // child after the pass.
                owner.activity.pageViews[i].removeAllViews();
                owner.activity.pageViews[i].addView(listView);
            } else {
                owner.activity.pageViews[i].removeAllViews();
                // The placeholder is inflated with no parent, so its layout parameters are set by
                // hand just below.
                View placeholder = owner.activity.inflater.inflate(R.layout.article_content_item, null);
                placeholder.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
                placeholder.setBackgroundResource(R.drawable.space);
                owner.activity.pageViews[i].addView(placeholder);
            }
        }
    }
}
