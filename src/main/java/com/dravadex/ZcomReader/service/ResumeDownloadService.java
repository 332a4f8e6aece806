/*
 * Runs magazine downloads in a fixed pool of two threads, driven by start intents whose ops extra
 * picks start, resume-all, delete or stop. Each job is a FutureTask around a DownloadTask, tracked
 * in futures by magazine. The database row holds the job's state, and onDownloadFinished turns a
 * result code into a state, a notification and a progress broadcast. onCreate must run first
 * because it builds the pool, map, DAO and directories.
 */
package com.dravadex.ZcomReader.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.widget.RemoteViews;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.activity.RecommendAndCategoryMagazineActivity3;
import com.dravadex.ZcomReader.config.ThemeColors;
import com.dravadex.ZcomReader.database.DatabaseHelper;
import com.dravadex.ZcomReader.database.MagazineDao;
import com.dravadex.ZcomReader.utils.file.FileUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

import java.io.File;
import java.util.HashMap;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.FutureTask;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * 
 *         断点续传下载服务类，支持多任务多线程下载
 */
public class ResumeDownloadService extends Service {

	private DatabaseHelper database;
	private MagazineDao taskDao;

	/**
	 * Queues a download unless a live future for this magazine is already tracked. A missing,
	 * cancelled or done entry gets a new FutureTask that overwrites it, while a queued or running
	 * one makes a repeated start request a no-op. Lookups use MagazineVO's equals and hashCode.
	 */
	private void startDownload(MagazineVO magazine) {
		if (futures == null || futures.get(magazine) == null
				|| futures.get(magazine).isCancelled()
				|| futures.get(magazine).isDone()) {

			// State 0 is saved before queueing and is among the states startPendingDownloads
			// reloads, so a job lost with the process is queued again on the next resume request.
			magazine.setDownloadState(0);
			taskDao.save(magazine);
			// Listed before it runs, so a task that ends at once still removes its own entry.
			FutureTask<MagazineVO> future = new FutureTask<MagazineVO>(new DownloadTask(this, magazine));
			futures.put(magazine, future);
			// With two pool threads, a third download waits in the executor's queue while already
			// listed in futures.
			executor.execute(future);
		}
	}

	/**
	 * 任务下载完成，需要根据下载状况来采取行动
	 * 
	 * @param magazine
	 * @param result
	 *            0 成功，1 失败，2 手动停止
	 */
	final void onDownloadFinished(MagazineVO magazine, int result) {
		// 如果下载成功
		if (result == 0) {
			// State 3 marks success and is not among 4, 0 and 1, so startPendingDownloads will not
			// queue this magazine again. The per-magazine progress notification is cancelled
			// first.
			taskDao.updateState(magazine.getId(), 3);
			this.notificationManager.cancel(magazine.getDownloadNotifyId());
			// 通知下载完成
			handler.post(new DownloadCompleteToast(this, magazine));
			int unreadCount = taskDao.countUnread();
			// Fewer than two unread magazines shows a notification for this magazine, and two or
			// more shows a count summary. For example, a count of 3 takes the else branch. Both
			// branches use the fixed id -999999, so the newest completion notification replaces
			// the older one.
			if (unreadCount < 2) {
				Notification noti = new Notification(R.drawable.icon, getResources().getString(R.string.xiazaichenggong), System
						.currentTimeMillis());
				noti.flags |= Notification.FLAG_AUTO_CANCEL;
				RemoteViews views = new RemoteViews(getPackageName(),
						R.layout.download_finish_notification_layout);

				// Uses the magazine's bitmap when it has one, else the app icon.
				Bitmap icon = magazine.getIcon();
				if (icon != null) {
					views.setImageViewBitmap(R.id.app_icon, icon);
				} else {
					views.setImageViewResource(R.id.app_icon, R.drawable.icon);
				}
				views.setTextViewText(R.id.appName, getResources().getString(R.string.xiazaichenggong));

				// Sets text on appName a second time, so the title ends up as name, two spaces and
				// period rather than the success string.
				views.setCharSequence(R.id.appName, "setText", magazine.getName() + "  " + magazine.getPeriod());
				views.setCharSequence(R.id.progress_result_text, "setText",
						getResources().getString(R.string.xiazaichenggong));

				noti.number = unreadCount;
				noti.contentView = views;
				final Intent download_intent = new Intent(this,
						RecommendAndCategoryMagazineActivity3.class);
				download_intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

				Bundle data = new Bundle();
				data.putInt("currentItem", 3);
				download_intent.putExtras(data);

				PendingIntent contentIntent = PendingIntent.getActivity(this,
						0, download_intent, 0);
				noti.contentIntent = contentIntent;
				// 下载完成，更新通知栏
				this.notificationManager.notify(-999999, noti);

			} else {
				this.notificationManager.cancel(-999999);

				Notification noti = new Notification(R.drawable.icon, getResources().getString(R.string.ninyou) + unreadCount
						+ getResources().getString(R.string.benweiduzazhi), System.currentTimeMillis());
				noti.flags |= Notification.FLAG_AUTO_CANCEL;
				RemoteViews views = new RemoteViews(getPackageName(),
						R.layout.download_finish_more_notification_layout);
				views.setImageViewResource(R.id.app_icon, R.drawable.icon);
				views.setTextViewText(R.id.appName, getResources().getString(R.string.ninyou) + unreadCount
						+ getResources().getString(R.string.benweiduzazhi));

				noti.number = unreadCount;
				noti.contentView = views;

				final Intent download_intent = new Intent(this,
						RecommendAndCategoryMagazineActivity3.class);
				download_intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

				Bundle data = new Bundle();
				data.putInt("currentItem", 3);
				download_intent.putExtras(data);

				PendingIntent contentIntent = PendingIntent.getActivity(this,
						0, download_intent, 0);
				noti.contentIntent = contentIntent;
				// 下载完成，更新通知栏
				this.notificationManager.notify(-999999, noti);
			}

			ThemeColors.downloadProgress.put(String.valueOf(magazine.getId()), 100);
			// Listeners on this action tell outcomes apart by progress: 100 for success, -1 for
			// failure and -2 for manual stop, each with max_progress 100 and bps -1.
			Intent intent = new Intent("apk_download_state_broadcast_intent_filter");

			Bundle bundle = new Bundle();
			// 告诉activity下载完成，下载进度为100
			bundle.putInt("id", magazine.getId());
			bundle.putInt("progress", 100);
			bundle.putInt("max_progress", 100);
			bundle.putLong("bps", -1);
			bundle.putLong("downloadedByte", magazine.getDownloadedByte());
			bundle.putLong("fileByte", magazine.getFileByte());
			intent.putExtras(bundle);
			this.sendBroadcast(intent);

			// Posts a stop only when futures is already empty; while any entry remains, the
			// service keeps running.
			stopIfIdle();

		} else if (result == 1) {
			// Failure replaces the progress notification under the same per-magazine id with a
			// failure notification that stays until tapped.
			this.notificationManager.cancel(magazine.getDownloadNotifyId());

			Notification noti = new Notification(
					R.drawable.file_download_failed_icon, getResources().getString(R.string.xiazaishibai),
					System.currentTimeMillis());
			noti.flags |= Notification.FLAG_AUTO_CANCEL;

			RemoteViews views = new RemoteViews(getPackageName(),
					R.layout.download_finish_notification_layout);
			Bitmap icon = magazine.getIcon();
			if (icon != null) {
				views.setImageViewBitmap(R.id.app_icon, icon);
			} else {
				views.setImageViewResource(R.id.app_icon, R.drawable.icon);
			}
			views.setCharSequence(R.id.appName, "setText", magazine.getName() + "  " + magazine.getPeriod());
			views.setCharSequence(R.id.progress_result_text, "setText", getResources().getString(R.string.xiazaishibai));
			noti.contentView = views;

			final Intent download_intent = new Intent(this,
					RecommendAndCategoryMagazineActivity3.class);
			download_intent
					.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);

			Bundle data = new Bundle();
			data.putInt("currentItem", 3);
			download_intent.putExtras(data);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					download_intent, 0);
			noti.contentIntent = contentIntent;
			// 更新通知栏
			this.notificationManager.notify(magazine.getDownloadNotifyId(),
					noti);
			// State 4 is among the states startPendingDownloads reloads, so a failed download is
			// retried on the next ops 4 request, such as the one sent when connectivity returns.
			taskDao.updateState(magazine.getId(), 4);
			Intent intent = new Intent(
					"apk_download_state_broadcast_intent_filter");

			Bundle bundle = new Bundle();
			// 告诉activity下载失败，下载进度为显示-1来显示
			bundle.putInt("id", magazine.getId());
			bundle.putInt("progress", -1);
			bundle.putInt("max_progress", 100);
			bundle.putLong("bps", -1);
			bundle.putLong("downloadedByte", magazine.getDownloadedByte());
			bundle.putLong("fileByte", magazine.getFileByte());
			intent.putExtras(bundle);
			this.sendBroadcast(intent);

		} else if (result == 2) {
			// 根据下载任务id向通知栏发送信息

			this.notificationManager.cancel(magazine.getDownloadNotifyId());

			Notification noti = new Notification(
					R.drawable.file_download_failed_icon,
					getResources().getString(R.string.shoudongtingzhi), System.currentTimeMillis());
			// 通知下载手动停止
			noti.flags |= Notification.FLAG_AUTO_CANCEL;

			RemoteViews views = new RemoteViews(getPackageName(),
					R.layout.download_finish_notification_layout);
			Bitmap icon = magazine.getIcon();
			if (icon != null) {
				views.setImageViewBitmap(R.id.app_icon, icon);
			} else {
				views.setImageViewResource(R.id.app_icon, R.drawable.icon);
			}

			// This branch shows only the name, without the period the other two branches append.
			views.setCharSequence(R.id.appName, "setText", magazine.getName());
			views.setCharSequence(R.id.progress_result_text, "setText", getResources().getString(R.string.shoudongtingzhi));
			noti.contentView = views;

			final Intent download_intent = new Intent(this,
					RecommendAndCategoryMagazineActivity3.class);
			download_intent
					.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			Bundle data = new Bundle();
			data.putInt("currentItem", 3);
			download_intent.putExtras(data);
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
					download_intent, 0);
			noti.contentIntent = contentIntent;
			// 更新通知栏
			this.notificationManager.notify(magazine.getDownloadNotifyId(),
					noti);
			// State 2 is not reloaded by startPendingDownloads, so a manually stopped download
			// stays stopped until a new start request.
			taskDao.updateState(magazine.getId(), 2);

			Intent intent = new Intent(
					"apk_download_state_broadcast_intent_filter");

			Bundle bundle = new Bundle();
			// 告诉activity手动停止，下载进度为显示-2来显示
			bundle.putInt("id", magazine.getId());
			bundle.putInt("progress", -2);
			bundle.putInt("max_progress", 100);
			bundle.putLong("bps", -1);
			bundle.putLong("downloadedByte", magazine.getDownloadedByte());
			bundle.putLong("fileByte", magazine.getFileByte());
			intent.putExtras(bundle);
			this.sendBroadcast(intent);
		}

	}

	/**
	 * 继续数据库中尚未完成的下载任务
	 */
	private void startPendingDownloads() {

		// 从数据库中读出所有待下载的杂志进行下载
		Vector<MagazineVO> tasks = taskDao
				.getMagazinesByState(new int[] { 4, 0, 1 });

		if (tasks != null && tasks.size() > 0) {
			for (MagazineVO magazineVO : tasks) {
				// Skips any magazine with an entry in futures. Unlike startDownload's own check, a
				// done or cancelled future still in the map keeps its magazine from being requeued
				// here.
				if (futures == null || futures.get(magazineVO) == null) {
					startDownload(magazineVO);
				}
			}
		}

	}

	/**
	 * Deletes <id>.tmp and <id>.info under tmpDir, for example tmp/42.tmp and tmp/42.info for id
	 * 42; absent files are skipped.
	 */
	final void deleteTempFiles(MagazineVO magazine) {
		// 删除附属文件
		File tmp = new File(tmpDir + File.separator + magazine.getId() + ".tmp");
		if (tmp.exists()) {
			tmp.delete();
		}
		File info = new File(tmpDir + File.separator + magazine.getId()
				+ ".info");
		if (info.exists()) {
			info.delete();
		}
	}

	/**
	 * Does nothing once onDestroy has nulled futures. Otherwise an empty map posts StopServiceTask
	 * to the handler, so stopping runs on the handler's thread after the current work.
	 */
	public final void stopIfIdle() {
		if (futures != null) {
			if (futures.size() <= 0) {
				handler.post(new StopServiceTask(this));
			}
		}
	}

	/**
	 * 定义一个线程池
	 */
	private ThreadPoolExecutor executor;
	/**
	 * Maps each tracked magazine to its future. startDownload fills it, the stop and delete ops
	 * remove entries, and it is null after onDestroy.
	 */
	HashMap<MagazineVO, Future<MagazineVO>> futures;

	public static int maxDownloadAttempts = 3;
	public NotificationManager notificationManager;

	private int poolSize = 2;
	String downloadDir;
	String tmpDir;

	// 根目录空间目录
	private String baseDir;
	// .nomedia文件目录
	private String noMediaDir;

	// 通知用的
	Handler handler = new DownloadHandler(this);

	@Override
	public IBinder onBind(Intent intent) {
		return new DownloadBinder(this);
	}

	@Override
	public void onCreate() {
		executor = (ThreadPoolExecutor) Executors.newFixedThreadPool(poolSize);
		futures = new HashMap<MagazineVO, Future<MagazineVO>>();

		notificationManager = (NotificationManager) getSystemService(android.content.Context.NOTIFICATION_SERVICE);

		database = new DatabaseHelper(this);

		taskDao = new MagazineDao(database);

		// baseDir ends with a separator, so a root R gives R/tmp, R/.nomedia and, in the delete
		// op, R/<id>.
		baseDir = ZcomReaderApplication.getInstance().getRootDir() + File.separator;
		tmpDir = baseDir + "tmp";
		downloadDir = baseDir;
		noMediaDir = baseDir + ".nomedia";

		// 创建目录
		File downloadDirFile = new File(downloadDir);
		boolean exists = downloadDirFile.exists();
		if (!exists) {
			// 创建目录
			downloadDirFile.mkdirs();
		}
		File tmpDirFile = new File(tmpDir);
		exists = tmpDirFile.exists();
		if (!exists) {
			// 创建目录
			tmpDirFile.mkdirs();
		}
		File noMediaFile = new File(noMediaDir);
		exists = noMediaFile.exists();
		if (!exists) {
			// 创建目录
			noMediaFile.mkdirs();
		}

		// 网络状态的监听事件
		IntentFilter netWorkStateIntentFilter = new IntentFilter();
		netWorkStateIntentFilter
				.addAction("android.net.wifi.supplicant.CONNECTION_CHANGE");
	};

	@Override
	public void onDestroy() {
		// shutdown refuses new submissions but lets running and queued downloads finish without
		// interrupting them.
		if (executor != null) {
			executor.shutdown();
			executor = null;
		}
		// After this, stopIfIdle and the stop and delete ops see null and skip the map.
		if (futures != null) {
			futures.clear();
			futures = null;
		}

		database.close();

		database = null;
	}

	@Override
	public void onStart(Intent intent, int startId) {

		// Intents without extras, including a null intent, are ignored.
		if (intent == null || intent.getExtras() == null) {
			return;
		}

		Bundle extras = intent.getExtras();

		String action = intent.getAction();

		MagazineVO magazine = (MagazineVO) extras.getParcelable("TaskVO");
		// getInt returns 0 when ops is absent, so an intent carrying only TaskVO starts that
		// download as case 0 does.
		int ops = extras.getInt("ops");

		if ("apk_download_action".equals(action)) {
			switch (ops) {
			case 0:
				if (magazine != null)
					startDownload(magazine);
				break;
			case 4:
				startPendingDownloads();
				break;
			case 3:
				break;
			case 6:
				if (magazine != null) {
					if (futures != null) {
						Future<MagazineVO> future = futures.get(magazine);
						// Delete acts only when a future is tracked. It cancels with interrupt,
						// then removes the database row, the temp files, the folder at baseDir/<id>
						// and the notification.
						if (future != null) {
							future.cancel(true);
							taskDao.deleteMagazine(magazine.getId());
							deleteTempFiles(magazine);
							File file = new File(baseDir + magazine.getId());
							if (file.exists()) {
								FileUtils.delete(file.getPath());
							}
							this.notificationManager.cancel(magazine
									.getDownloadNotifyId());
							futures.remove(magazine);
						}
					}
					// Runs even when no future was tracked, so a delete request can still stop an
					// idle service.
					stopIfIdle();
				}
				break;
			// 手动停止
			case 2:
				// Manual stop interrupts a queued or running future and drops the map entry
				// whether or not it was live. It always reports result 2, so the row becomes state
				// 2 even when no download was tracked.
				if (magazine != null) {
					if (futures != null) {
						Future<MagazineVO> future = futures.get(magazine);
						if (future != null && !future.isCancelled()
								&& !future.isDone()) {
							future.cancel(true);
							notificationManager.cancel(magazine
									.getDownloadNotifyId());
						}
						futures.remove(magazine);
					}
					onDownloadFinished(magazine, 2);
					stopIfIdle();
				}
				break;
			// Every other ops value, for example 1 or 5, starts the download as case 0 does.
			default :
				if (magazine != null)
					startDownload(magazine);
				break;
			}

		}
	}
}
