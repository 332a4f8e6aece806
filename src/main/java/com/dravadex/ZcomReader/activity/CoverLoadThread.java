/*
 * Background thread that waits an optional delay, then walks the magazines visible in the
 * activity's list to get each cover image, plus the detail image of the first magazine. Missing
 * images are requested from netManager asynchronously with this object as callback; the rest go
 * straight to onLoaded. onLoaded posts a SetImageRunnable to the activity handler only when the
 * image is cached, so views are changed on the handler's thread.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;

import com.dravadex.ZcomReader.base.net.callback.LoadCallback;
import com.dravadex.ZcomReader.utils.StringUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

/**
 * 功能：获取封面图，异步任务，并发起操作回调，控制显示
 *
 * 业务逻辑：
 * 1.检查listView current visible items
 * 2.对于在列表数据里的item
 * ---
 * 3.检查封面图是否需要下载
 * 4.需要则异步下载
 * 5.返回UI层回调函数，让回调函数显示图
 */
public final class CoverLoadThread extends Thread implements LoadCallback {

    final MagazineListActivity activity;

    /**
     * 加载前等待时间
     */
    private int delayMillis;

    /**
     * 构造
     *
     * @param activity    Activity实例对象，用来方便取magazines数据
     * @param delayMillis 加载前等待时间
     */
    public CoverLoadThread(MagazineListActivity activity, int delayMillis) {
        this.activity = activity;
        this.delayMillis = delayMillis;
    }

    /**
     * 图片加载完成后的回调
     *
     * @param index 加载的索引
     * @param url   图片路径地址
     */
    @Override
    public final void onLoaded(int index, String url) {
        // Both callers pass through this cache check: a direct call whose image is not cached
        // posts nothing.
        if (activity.netManager.isCached(url)) {
            final Bitmap bitmap = activity.netManager.getCached(url);
            activity.handler.post(new SetImageRunnable(this, index, url, bitmap));
        }
    }

    /**
     * 封面下载任务
     *
     * 逻辑：
     * 1. 取列表当前可见范围内的杂志
     * 2. 封面图需要下载时，调用netManager异步下载，结果回调onLoaded
     * 3. 否则直接回调onLoaded显示图
     * 4. 第一项同时处理详情图
     */
    @Override
    public final void run() {
        // A zero or negative delay starts at once; an exception during the sleep is printed and
        // loading still goes on.
        if (delayMillis > 0) {
            try {
                Thread.sleep(delayMillis);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            // 先从列表获取图片地址
            if (activity.magazines != null && activity.magazines.size() > 0 && activity.magazineList != null) {
                int firstVisible = activity.magazineList.getFirstVisiblePosition();
                int lastVisible = activity.magazineList.getLastVisiblePosition();
                // The visible range is inclusive: first 3 and last 7 cover indices 3 to 7. The
                // loop stops early when the activity turns inactive, the thread is interrupted or
                // the index passes the list end.
                for (int i = firstVisible; i <= lastVisible; i++) {
                    if (!activity.active) {
                        break;
                    }
                    if (i < activity.magazines.size()) {
                        if (isInterrupted()) {
                            break;
                        }
                    } else {
                        break;
                    }

                    MagazineVO vo = activity.magazines.get(i);
                    final String url = vo.getImage_cover();
                    if (vo != null && !StringUtils.isNullOrEmpty(url) && activity.netManager.isMissing(url)) {
                        // 下载
                        activity.netManager.loadAsync(activity, i, url, this);
                    } else {
                        // 执行回调
                        onLoaded(i, vo.getImage_cover());
                    }

                    // 第一项同时加载详情图
                    if (i == 0) {
                        // The detail image is reported with index 0 too, so its callback looks up
                        // a row tag built from that URL and 0.
                        if (vo != null && !StringUtils.isNullOrEmpty(vo.getImage_detail()) && activity.netManager.isMissing(vo.getImage_detail())) {
                            activity.netManager.loadAsync(activity, i, vo.getImage_detail(), this);
                        } else {
                            onLoaded(i, vo.getImage_detail());
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and ends this pass; nothing is retried.
            e.printStackTrace();
        }
    }

}
