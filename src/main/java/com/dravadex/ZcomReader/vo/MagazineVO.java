/*
 * Models one magazine's listing details, download address, cover images, star data and series
 * list, on top of the download-task state in ResumeDownloadTaskVO. It parcels the superclass first
 * and then its own fields, so the Parcel constructor calls super(p) before reading the rest in
 * writeToParcel's order. Two cover bitmaps sit behind transient soft references that neither the
 * parcel nor Java serialization keeps. Equality and hash code both use only id.
 */
package com.dravadex.ZcomReader.vo;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.dravadex.ZcomReader.ZcomReaderApplication;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.SoftReference;
import java.util.ArrayList;

/**
 * 杂志模型
 */
public class MagazineVO extends ResumeDownloadTaskVO implements Parcelable,Serializable {
	private int id;
	private String name;
	private String period;
	private String download_num;
	private String download_url;
	private String image_cover;
	private String image_detail;
	private String intro;
	private String date;
	private String star;
	private String tend;
	private String[] star_detail;
	// 缓存bitmap
	private transient SoftReference<Bitmap> icon, icon1;
	private ArrayList<SeriesVO> series;
	/**
	 * Starts true and is not parcelled; the Parcel constructor runs this initializer, so an
	 * unparcelled copy is true again even if the source was set to false.
	 */
	private boolean isNeedPlayAnim = true;
	
	public MagazineVO() {
	}
	
	public MagazineVO(Parcel p) {
		// Must come first because writeToParcel writes the superclass fields before this class's;
		// reading them later would shift every value.
		super(p);
		id = p.readInt();
		name = p.readString();
		period = p.readString();
		download_num = p.readString();
		download_url = p.readString();
		image_cover = p.readString();
		image_detail = p.readString();
		intro = p.readString();
		date = p.readString();
		star = p.readString();
		tend = p.readString();
		// A fresh list gives readTypedList a target to fill with SeriesVO entries built through
		// their CREATOR.
		series = new ArrayList<SeriesVO>();
		p.readTypedList(series, SeriesVO.CREATOR);
		star_detail = p.createStringArray();
	}
	
	public static Creator<MagazineVO> getCreator() {
		return CREATOR;
	}

	/**
	 * Replaces the CREATOR used for every later unparcelling of MagazineVO, since the field is
	 * static and not final.
	 */
	public static void setCreator(Creator<MagazineVO> creator) {
		CREATOR = creator;
	}

	@Override
	public boolean equals(Object o) {
		if (o instanceof MagazineVO) {
			MagazineVO vo = (MagazineVO) o;
			return id == vo.getId();
		}
		return false;
	}

	public String getDate() {
		return date;
	}

	/*
	 * 通知id使用杂志id
	 */
	public int getDownloadNotifyId() {
		return id;
	}

	public String getDownload_num() {
		return download_num;
	}

	public String getDownload_url() {
		return download_url;
	}

	/**
	 * 取得下载好的封面
	 */
	public String getDownloadedMagCover(int magId) {
		// Uses the magId argument, not this object's id; magId 7 gives the downloaded cover
		// directory, the separator and 7.jpg.
		ZcomReaderApplication app = ZcomReaderApplication.getInstance();
		return app.getDownloadedCoverDir() + File.separator + magId + ".jpg";
	}
	/**
	 * Returns null when no icon is cached or the soft reference has been cleared, so callers must
	 * reload the image.
	 */
	@Override
	public Bitmap getIcon() {
		return icon == null ? null : icon.get();
	}

	public Bitmap getIcon1() {
		return icon1 == null ? null : icon1.get();
	}

	public int getId() {
		return id;
	}

	public String getImage_cover() {
		return image_cover;
	}

	public String getImage_detail() {
		return image_detail;
	}

	public String getIntro() {
		return intro;
	}

	/**
	 * 取得封面的本地目录
	 */
	public String getLocalPath() {
		ZcomReaderApplication app = ZcomReaderApplication.getInstance();
		return app.getMagazineCoverDir();
	}
	
	/**
	 * Same directory as getLocalPath() with the separator and magId.jpg appended, for example
	 * 7.jpg for magId 7.
	 */
	public String getLocalPath(int magId) {
		ZcomReaderApplication app = ZcomReaderApplication.getInstance();
		return app.getMagazineCoverDir() + File.separator + magId + ".jpg";
	}

	public String getName() {
		return name;
	}

	public String getPeriod() {
		return period;
	}

	public ArrayList<SeriesVO> getSeries() {
		return series;
	}

	public String getStar() {
		return star;
	}

	public String[] getStar_detail() {
		return star_detail;
	}

	public String getTend() {
		return tend;
	}

	/**
	 * Returns id itself to match equals, so id 42 hashes to 42 and two instances with equal ids
	 * collide as one key.
	 */
	@Override
	public int hashCode() {
		return id;
	}

	public boolean isNeedPlayAnim() {
		return isNeedPlayAnim;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public void setDownload_num(String download_num) {
		this.download_num = download_num;
	}

	public void setDownload_url(String download_url) {
		this.download_url = download_url;
	}

	/**
	 * Wraps the bitmap in a new soft reference; the SoftReference overload below stores the given
	 * reference as it is.
	 */
	@Override
	public void setIcon(Bitmap bitmap) {
		this.icon = new SoftReference<Bitmap>(bitmap);
	}

	public void setIcon(SoftReference<Bitmap> icon) {
		this.icon = icon;
	}

	public void setIcon1(Bitmap bitmap) {
		this.icon1 = new SoftReference<Bitmap>(bitmap);
	}

	public void setIcon1(SoftReference<Bitmap> icon1) {
		this.icon1 = icon1;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage_cover(String image_cover) {
		this.image_cover = image_cover;
	}

	public void setImage_detail(String image_detail) {
		this.image_detail = image_detail;
	}

	public void setIntro(String intro) {
		this.intro = intro;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * 是否需要播放收缩动画
	 * 
	 * @param isNeedPlayAnim
	 */
	public void setNeedPlayAnim(boolean isNeedPlayAnim) {
		this.isNeedPlayAnim = isNeedPlayAnim;
	}

	public void setPeriod(String period) {
		this.period = period;
	}

	public void setSeries(ArrayList<SeriesVO> series) {
		this.series = series;
	}

	public void setStar(String star) {
		this.star = star;
	}

	public void setStar_detail(String[] star_detail) {
		this.star_detail = star_detail;
	}

	public void setTend(String tend) {
		this.tend = tend;
	}

	/**
	 * Lists only the id and the string fields, one per line; series, star_detail and the cached
	 * bitmaps are left out.
	 */
	@Override
	public String toString() {
		StringBuffer sb = new StringBuffer();
		sb.append("magId:" + this.id + "\n");
		sb.append("magName:" + this.name + "\n");
		sb.append("period:" + this.period + "\n");
		sb.append("download_num:" + this.download_num + "\n");
		sb.append("download_url:" + this.download_url + "\n");
		sb.append("image_cover:" + this.image_cover + "\n");
		sb.append("image_detail:" + this.image_detail + "\n");
		sb.append("intro:" + this.intro + "\n");
		sb.append("date:" + this.date + "\n");
		sb.append("star:" + this.star + "\n");
		sb.append("tend:" + this.tend + "\n");
		return sb.toString();
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel out, int flags) {
		super.writeToParcel(out, flags);
		out.writeInt(id);
		out.writeString(name);
		out.writeString(period);
		out.writeString(download_num);
		out.writeString(download_url);
		out.writeString(image_cover);
		out.writeString(image_detail);
		out.writeString(intro);
		out.writeString(date);
		out.writeString(star);
		out.writeString(tend);
		out.writeTypedList(series);
		out.writeStringArray(star_detail);
	}
	/**
	 * 不用改变名字
	 */
	public static Parcelable.Creator<MagazineVO> CREATOR = new Parcelable.Creator<MagazineVO>() {
		@Override
		public final MagazineVO createFromParcel(Parcel in) {
			return new MagazineVO(in);
		}

		@Override
		public final MagazineVO[] newArray(int size) {
			return new MagazineVO[size];
		}
	};
}
