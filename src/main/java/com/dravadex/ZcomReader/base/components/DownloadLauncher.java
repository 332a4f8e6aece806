package com.dravadex.ZcomReader.base.components;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.dravadex.ZcomReader.database.DatabaseHelper;
import com.dravadex.ZcomReader.database.MagazineDao;
import com.dravadex.ZcomReader.service.ResumeDownloadService;
import com.dravadex.ZcomReader.vo.MagazineVO;

/**
 * Sends a magazine's start, stop and cancel commands to ResumeDownloadService by id: the
 * service gets the bookshelf row of that magazine, with its download url, as "TaskVO" and the
 * command as "ops" (0 start, 2 stop, 6 cancel).
 */
public class DownloadLauncher {

	private final Context context;

	public DownloadLauncher(Context context) {
		this.context = context;
	}

	public void startDownload(int id) {
		send(id, 0);
	}

	public void resumeDownload(int id) {
		send(id, 0);
	}

	public void resetDownload(int id) {
		send(id, 0);
	}

	public void stopDownload(int id) {
		send(id, 2);
	}

	public void pauseDownload(int id) {
		send(id, 2);
	}

	public void cancelDownload(int id, MagazineDao dao) {
		send(id, 6);
		dao.deleteMagazine(id);
	}

	private void send(int id, int ops) {
		MagazineVO magazine = new MagazineDao(new DatabaseHelper(context)).getMagazine(id);
		if (magazine == null) {
			magazine = new MagazineVO();
			magazine.setId(id);
		}
		Intent intent = new Intent(context, ResumeDownloadService.class);
		intent.setAction("apk_download_action");
		Bundle bundle = new Bundle();
		bundle.putInt("ops", ops);
		bundle.putParcelable("TaskVO", magazine);
		intent.putExtras(bundle);
		context.startService(intent);
	}
}
