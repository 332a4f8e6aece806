package com.dravadex.ZcomReader.service;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.ZcomReaderApplication;
import com.dravadex.ZcomReader.activity.RecommendAndCategoryMagazineActivity3;
import com.dravadex.ZcomReader.base.net.AbstractHttpRequest;
import com.dravadex.ZcomReader.base.net.RequestParcelable;
import com.dravadex.ZcomReader.config.ThemeColors;
import com.dravadex.ZcomReader.utils.file.ResumableFileWriter;
import com.dravadex.ZcomReader.utils.zip.ZipUtils;
import com.dravadex.ZcomReader.vo.MagazineVO;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.concurrent.Callable;

import org.apache.http.HttpResponse;

/**
 * Downloads one magazine as a resumable task run through call(). Data goes to a .tmp file, and
 * progress is saved to a .info file so a later attempt can continue.
 */
final class DownloadTask extends AbstractHttpRequest implements Callable
{

    /**
     * 下载进度
     */
    private int           progress = 0;

    private String        tmpPath;

    private String        zipPath;

    /**
     * 进度保存文件
     */
    private String        infoPath;

    File             infoFile;

    /**
     * 需要下载的文件的总大小
     */
    long                  totalBytes      = 0;

    /**
     * 文件已经下载的大小
     */
    long                  downloadedBytes = 0;

    boolean               startFresh       = true;

    private Notification  notification;

    MagazineVO                 magazine;

    ResumableFileWriter   fileWriter       = null;

    final ResumeDownloadService service;

    DownloadTask(ResumeDownloadService service , MagazineVO vo)
    {
        super(Boolean.FALSE);
        this.service = service;
        this.magazine = vo;
    }

    private MagazineVO executeWithRetry()
    {
    	// A null magazine returns at once and posts no notifier. call() still removes it from
    	// futures.
    	if(magazine == null){
    		return magazine;
    	}
        // Clears any earlier notification under this id before progress is shown again. A negative
        // id means there is none.
        if (magazine.getDownloadNotifyId() >= 0)
        	service.notificationManager.cancel(magazine.getDownloadNotifyId());
        // Each pass is one attempt, capped at maxDownloadAttempts. A retry re-reads .info, so
        // it resumes from the last saved count instead of restarting.
        for (int i = 0; i < ResumeDownloadService.maxDownloadAttempts; i++) {
            // 确保有目的文件名
            zipPath = service.downloadDir + magazine.getId() + ".zip";
            // 临时文件名
            tmpPath = service.tmpDir + File.separator + magazine.getId() + ".tmp";
            // 进度信息文件
            infoPath = service.tmpDir + File.separator + magazine.getId() + ".info";
            // The .info layout is two longs, downloaded bytes then total bytes, in the order
            // readContent writes them.
            infoFile = new File(infoPath);
            // 判断是否是续传
            if (infoFile.exists())
            {
                startFresh = false;
                // 获取已下载的文件大小和已下载的数据量
                DataInputStream progressStream = null;
                try
                {
                    progressStream = new DataInputStream(new FileInputStream(infoFile));

                    downloadedBytes = progressStream.readLong();
                    totalBytes = progressStream.readLong();
                }
                catch (Exception ex)
                {
                    ex.printStackTrace();
                    downloadedBytes = 0;
                    totalBytes = 0;
                }
                finally
                {
                    if (progressStream != null)
                        try
                        {
                            progressStream.close();
                        }
                        catch (IOException e)
                        {
                            e.printStackTrace();
                        }
                }
                // A total of 0 means the info was unreadable or empty, so any saved offset is
                // dropped and the download starts over.
                if (totalBytes == 0)
                {
                    downloadedBytes = 0;
                    startFresh = true;
                }
            }
            else
            {
                downloadedBytes = 0;
                totalBytes = 0;
                startFresh = true;
            }

            // 获取总数据量
            if (startFresh)
            {
                // -1 covers connection failure or a missing Content-Length, and -2 an HTTP status
                // of 400 or above. Either one sets state 4, deletes temp files and ends all
                // attempts.
                totalBytes = fetchContentLength(magazine.getDownloadUrl());

                if (totalBytes == -1)
                {
                    magazine.setDownloadState(4);
                    service.deleteTempFiles(magazine);
                    service.handler.post(new DownloadErrorNotifier(this));
                    break;
                }else  if (totalBytes == -2)
                {
                    magazine.setDownloadState(4);
                    service.deleteTempFiles(magazine);
                    service.handler.post(new DownloadUrlErrorNotifier(this));
                    break;
                }
            }
            magazine.setFileByte(totalBytes);
            // The range is open-ended, for example 1048576 bytes saved gives "bytes=1048576-". A
            // fresh start sends "bytes=0-" for the whole file.
            String rangeInfo = "bytes=" + downloadedBytes + "-";
            HashMap<String, String> headers = new HashMap<String, String>();
            headers.put("RANGE", rangeInfo);
            this.requestParcelable = new RequestParcelable(magazine.getDownloadUrl());
            this.requestParcelable.setHeaders(headers);
            try
            {
                // Example: 512000 of 2048000 bytes gives 25.
                progress = (int) (((double) downloadedBytes) / ((double) totalBytes) * 100);
                showProgressNotification(magazine);
                // The writer is opened at downloadedBytes so new data lands after the part already
                // saved.
                fileWriter = new ResumableFileWriter(tmpPath, downloadedBytes);

                execute();
                fileWriter.close();

                File tmpFile = new File(tmpPath);
                // A short file means the stream ended early. The next pass resumes from the saved
                // count.
                if (tmpFile.length() < totalBytes) // 验证无效，下载不完整
                    continue;
                // A failed rename keeps the .tmp and .info files and ends the attempts as a failure.
                if (!tmpFile.renameTo(new File(zipPath)))
                    break;
                if (infoFile != null)
                    infoFile.delete();

                File zipFile;
                try
                {
                    // State 3 and the success notifier below follow only when the move does not
                    // throw; a failed move ends the attempts as a failure.
                    ZipUtils.unzip(zipPath,
                    		ZcomReaderApplication.getInstance().getRootDir()+File.separator+magazine.getId());
                    zipFile = new File(zipPath);
                    if(zipFile.exists()){
                        zipFile.delete();
                    }
                    magazine.setDownloadState(3);
                }
                catch (Exception e)
                {
                    e.printStackTrace();
                    break;
                }
                service.handler.post(new DownloadSuccessNotifier(this));
                new DownloadRecordThread(service,magazine.getId()).start();
                service.deleteTempFiles(magazine);
                return magazine;
            }
            catch (Exception e)
            {
                e.printStackTrace();
                // readContent throws this message when the thread is interrupted. A cancel ends
                // without retrying, while every other exception, including
                // DOWNLOAD_STATE_IS_FAILED, moves on to the next attempt.
                if ("DOWNLOAD_STATE_IS_CANCLED".equals(e.getMessage()))
                {
                    service.handler.post(new DownloadCancelNotifier(this));
                    return magazine;
                }
                else
                {
                    continue;
                }
            }
            finally
            {
                if (fileWriter != null)
                    fileWriter.close();
                // Clearing this makes the next attempt build a fresh notification.
                notification = null;
            }
        }
        // Reached when attempts run out, after a failed rename or move, and also after the -1 or
        // -2 break above, so in that case two notifiers are posted.
        service.handler.post(new DownloadEndNotifier(this));

        return magazine;
    }

    DataOutputStream progressStream;
    /**
     * Returns the Content-Length value, -1 on any exception or when the header is absent, or -2
     * for a status of 400 or above.
     */
    private static long fetchContentLength(String url)
    {
        int fileSize = -1;
        try
        {
            URL requestUrl = new URL(url);
            HttpURLConnection con = (HttpURLConnection) requestUrl.openConnection();
            if (con.getResponseCode() >= 400) {
            	con.disconnect();
            	return -2;
            }
             // Header keys are scanned from index 1 because index 0 is the status line, whose key
             // is null.
             int i = 1;
             boolean searching = true;
             while (searching) {
                 String name = con.getHeaderFieldKey(i);
                 if (name == null) {
                     break;
                 }
                 if (name.equalsIgnoreCase("content-length")) {
                 	fileSize = Integer.parseInt(con.getHeaderField(name));
                     searching = false;
                 }
                 i++;
             }
             con.disconnect();
           
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return -1;
        }catch(Exception e){
        	 e.printStackTrace();
             return -1;
        }
        return fileSize;
    }

    /**
     * 根据下载信息显示进度条信息
     */
    private void showProgressNotification(MagazineVO magazine)
    {
        // The first call builds the notification and its tap intent. Later calls only update the
        // bar and text.
        if (notification == null)
        {
            notification = new Notification(R.drawable.stat_sys_download, magazine.getName() + "  " + magazine.getPeriod()
                    + service.getResources().getString(R.string.zhengzaixiazai), System.currentTimeMillis());
            RemoteViews remoteViews = new RemoteViews(service.getPackageName(),
                    R.layout.downloading_notification_layout);
            remoteViews.setProgressBar(R.id.pb, 100, progress, false);

            if (magazine.getIcon() != null)
            {
                remoteViews.setImageViewBitmap(R.id.app_icon, magazine.getIcon());
            }
            remoteViews.setCharSequence(R.id.appName, "setText", magazine.getName() + "  "
                    + magazine.getPeriod());
            remoteViews.setCharSequence(R.id.progress_text, "setText", progress + "%");
            notification.contentView = remoteViews;
            // Tapping the notification brings the activity to the front with currentItem 3.
            Intent intent = new Intent(service, RecommendAndCategoryMagazineActivity3.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            Bundle bundle = new Bundle();
            bundle.putInt("currentItem", 3);
            intent.putExtras(bundle);
            PendingIntent contentIntent = PendingIntent.getActivity(service, 0, intent, 0);
            notification.contentIntent = contentIntent;
        }
        else
        {
            notification.contentView.setProgressBar(R.id.pb, 100, progress, false);
        }
        notification.contentView.setCharSequence(R.id.progress_text, "setText", progress + "%");
        service.notificationManager.notify(magazine.getDownloadNotifyId(), notification);
        ThemeColors.downloadProgress.put(String.valueOf(magazine.getId()), progress);

        // Broadcasts progress out of 100 plus byte counts and speed for any listening screens.
        Intent intent = new Intent("apk_download_state_broadcast_intent_filter");
        Bundle bundle = new Bundle();
        bundle.putInt("id", magazine.getId());
        bundle.putInt("progress", progress);
        bundle.putInt("max_progress", 100);
        bundle.putLong("bps", magazine.getBps());
        bundle.putLong("downloadedByte", magazine.getDownloadedByte());
        bundle.putLong("fileByte", magazine.getFileByte());
        intent.putExtras(bundle);
        service.sendBroadcast(intent);
    }

    @Override
    protected void readHeaders(HttpResponse response) {}

    @Override
    protected void readContent(InputStream in, long length) throws Exception
    {
        // With a non-positive length nothing is read and progress is not set to 100.
        if (length > 0)
        {
            byte[] buffer = new byte[8192];
            int count;
            long lastTime = System.currentTimeMillis();
            while ((count = in.read(buffer)) != -1)
            {
                // 判断下载状态
                if (Thread.currentThread().isInterrupted())
                {
                    throw new Exception("DOWNLOAD_STATE_IS_CANCLED");
                }
                //写文件
                fileWriter.write(buffer, count);
                downloadedBytes += count;
                // 传回来的下载数据量大了
                if (downloadedBytes > totalBytes)
                    throw new Exception("DOWNLOAD_STATE_IS_FAILED");
                // 显示进度信息
                progress = (int) (((double) downloadedBytes) / ((double) totalBytes) * 100);

                //计算进度速度
            	long nowTime = System.currentTimeMillis();
            	// Progress, speed and the notification are refreshed at most once per 1.5 s. The
            	// saved count can therefore trail the bytes actually written by up to that
            	// interval.
            	if( nowTime - lastTime > 1500)
            	{
            		//写入进度信息到本地
                    try
                    {
                    	progressStream = new DataOutputStream(new FileOutputStream(infoFile));
                    	progressStream.writeLong(downloadedBytes);
                    	progressStream.writeLong(totalBytes);
                    }
                    catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                    catch( Exception e){
                    	e.printStackTrace();
                    }finally{
                    	if(progressStream!=null){
                    		try
                    		{
                    			progressStream.close();
							}
                    		catch (IOException e)
							{
								e.printStackTrace();
							}
                    		progressStream = null;
                    	}
                    }
                    if(magazine.getDownloadedByte()> 0){
                    	// Example: 300000 new bytes over 1500 ms gives 300000/1500*1000 = 200000
                    	// bytes per second. The division is integral and done first. The value is
                    	// -1 while no earlier count is recorded.
                    	magazine.setBps((downloadedBytes - magazine.getDownloadedByte())/(nowTime -lastTime)*1000);   //字节/毫秒==>字节/秒
                    }else{
                    	magazine.setBps(-1);
                    }
                	magazine.setDownloadedByte(downloadedBytes);
                    showProgressNotification(magazine);
            		lastTime = nowTime;
            	}
            }
            progress = 100;
        }
    }

	/**
	 * Always removes the entry from futures and lets the service stop when idle, whatever the
	 * outcome.
	 */
	public Object call()
	 {
	        MagazineVO result= executeWithRetry();
	        service.futures.remove(magazine);
	        service.stopIfIdle();
	        return result;
	 }

}
