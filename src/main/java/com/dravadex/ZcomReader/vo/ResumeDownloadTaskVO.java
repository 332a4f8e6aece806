/*
 * Abstract base for resumable downloads, holding the bookkeeping shared by all task types. It
 * keeps state, URL, notification id, total bytes, downloaded bytes and bps, and carries them
 * through a Parcel. Subclasses add the icon. Being abstract without describeContents or a CREATOR,
 * every concrete subclass must supply both to be unparceled.
 */
package com.dravadex.ZcomReader.vo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * Download state of a resumable task: 0 waiting, 1 downloading, 2 stopped, 3 done, 4 failed,
 * 6 cancelled. Subclasses write this part first in writeToParcel and read it first through
 * the Parcel constructor.
 */
public abstract class ResumeDownloadTaskVO implements Parcelable, Serializable {

	private int downloadState;
	private String downloadUrl;
	private int downloadNotifyId;
	/**
	 * No code here keeps downloadedByte within fileByte; callers set both freely.
	 */
	private long fileByte;
	private long downloadedByte;
	private long bps;

	public ResumeDownloadTaskVO() {
	}

	/**
	 * Reads in exactly the order writeToParcel writes: int, string, int, then three longs.
	 * Changing either side shifts every later value.
	 */
	public ResumeDownloadTaskVO(Parcel p) {
		downloadState = p.readInt();
		downloadUrl = p.readString();
		downloadNotifyId = p.readInt();
		fileByte = p.readLong();
		downloadedByte = p.readLong();
		bps = p.readLong();
	}

	/**
	 * The Bitmap is not written to the parcel here, so each subclass decides whether its icon
	 * travels.
	 */
	public abstract Bitmap getIcon();

	public abstract void setIcon(Bitmap bitmap);

	public int getDownloadState() {
		return downloadState;
	}

	/**
	 * Any int is accepted; the codes in the class comment are kept only by callers.
	 */
	public void setDownloadState(int downloadState) {
		this.downloadState = downloadState;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}

	public int getDownloadNotifyId() {
		return downloadNotifyId;
	}

	public void setDownloadNotifyId(int downloadNotifyId) {
		this.downloadNotifyId = downloadNotifyId;
	}

	public long getFileByte() {
		return fileByte;
	}

	public void setFileByte(long fileByte) {
		this.fileByte = fileByte;
	}

	public long getDownloadedByte() {
		return downloadedByte;
	}

	public void setDownloadedByte(long downloadedByte) {
		this.downloadedByte = downloadedByte;
	}

	public long getBps() {
		return bps;
	}

	public void setBps(long bps) {
		this.bps = bps;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		// Must stay in step with the Parcel constructor's read order.
		out.writeInt(downloadState);
		out.writeString(downloadUrl);
		out.writeInt(downloadNotifyId);
		out.writeLong(fileByte);
		out.writeLong(downloadedByte);
		out.writeLong(bps);
	}
}
