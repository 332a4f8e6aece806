/*
 * Background thread that waits an optional delay, then gets the cover images of the magazines in
 * the expanded group of the new-magazine list. Missing covers are requested from netManager
 * asynchronously with this object as callback; the rest go straight to onLoaded, which posts a
 * NotifyAdapterRunnable only when the image is cached. The walk stops once the expanded group
 * differs from the one the thread was built for, or the activity is no longer active.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.base.net.callback.LoadCallback;
import com.dravadex.ZcomReader.utils.StringUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

import java.util.ArrayList;

/**
 * 加载新刊列表当前分组的封面图
 * <p>
 * 功能：异步下载View当前分组的封面图，并通知adapter更新
 */
public final class LoadGroupCoversThread extends Thread implements LoadCallback {
    final NewMagazineActivity activity;
    /**
     * 当前分组下的杂志列表
     */
    ArrayList<MagazineVO> magazines;
    /**
     * 当前分组
     */
    int group;
    /**
     * 加载前等待时间
     */
    private int delayMillis;

    public LoadGroupCoversThread(NewMagazineActivity activity, int group, int delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
        this.group = group;
    }

    /**
     * 图片加载完成后的回调
     *
     * @param index 加载的索引
     * @param url   图片路径地址
     */
    @Override
    public final void onLoaded(int index, String url) {
        if (activity.netManager.isCached(url)) {
            final Bitmap bitmap = activity.netManager.getCached(url);
            activity.handler.post(new NotifyAdapterRunnable(this, index, bitmap));
        }
    }

    /**
     * 封面下载任务
     * <p>
     * 逻辑：
     * 1. 取当前展开分组下的杂志列表
     * 2. 封面图需要下载时，调用netManager异步下载，结果回调onLoaded
     * 3. 否则直接回调onLoaded
     * 4. 分组切换或界面不再活动时停止
     */
    @Override
    public final void run() {
        if (delayMillis > 0) {
            try {
                Thread.sleep(delayMillis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // Reads the current expandedGroup, not the group field; if the user switched already,
            // the first loop check returns at once.
            magazines = activity.magazines.get(activity.expandedGroup).getMagazines();
            if (magazines != null && magazines.size() > 0) {
                int size = magazines.size();
                // size is taken once, so the bound check inside the loop is what stops the walk if
                // the list shrinks.
                for (int i = 0; i < size; i++) {
                    if (group != activity.expandedGroup || !activity.active) {
                        return;
                    } else if (i >= magazines.size()) {
                        break;
                    } else if (isInterrupted()) {
                        break;
                    }
                    MagazineVO vo = magazines.get(i);
                    final String url = vo.getImage_cover();
                    if (vo != null && !StringUtils.isNullOrEmpty(url) && activity.netManager.isMissing(url)) {
                        // 下载
                        activity.netManager.loadAsync(activity, i, url, this);
                    } else {
                        // 执行回调
                        onLoaded(i, url);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
