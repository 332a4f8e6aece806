/*
 * Backs the charts list by reading rows straight from the activity's magazines list. getView
 * inflates or recycles a row and numbers it from 1, shading the rank lighter after the top three.
 * It fills the name, period and date, and lets the activity style the download button. It shows a
 * cached cover or a placeholder, and tapping the cover goes through ChartsItemClickListener.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.MagazineVO;

final class ChartsAdapter extends BaseAdapter {
	
	/**
	 * Shared across getView calls; it holds only the holder of the row currently being bound.
	 */
	private ChartsItemHolder holder;
	final ChartsActivity activity;
	
	ChartsAdapter(ChartsActivity activity){
		this.activity=activity;
	}

    private MagazineVO getMagazine(int position){
    	return activity.magazines!=null?activity.magazines.get(position):null;
    } 

	@Override
	public final int getCount() {
		return activity.magazines!=null && activity.magazines.size()>0?activity.magazines.size():0;
	}

	@Override
	public final Object getItem(int position) {
		return getMagazine(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(final int position, View convertView, ViewGroup parent) {
		final View v;
		// A new row keeps its looked-up views in its tag, so a recycled convertView reads them
		// back instead of calling findViewById again.
		if (convertView == null) {
			v = activity.inflater.inflate(R.layout.mag_charts_item, null);
			holder = new ChartsItemHolder();
			holder.cover = (ImageView) v.findViewById(R.id.magCover);
			holder.serialNo = (TextView) v.findViewById(R.id.xuliehao);
			holder.name = (TextView) v.findViewById(R.id.magName);
			holder.period = (TextView) v.findViewById(R.id.magKan);
			holder.downloadButton = (Button) v.findViewById(R.id.downloadButton);
			holder.update = (TextView) v.findViewById(R.id.update);
			v.setTag(holder);
		} else {
			v = convertView;
			holder = (ChartsItemHolder) v.getTag();
		}
		holder.serialNo.setText(String.valueOf(position+1));
		// Ranks 1 to 3 get grey shades that step lighter, and every later row shares the lightest
		// one.
		if(position==0){
			holder.serialNo.setTextColor(Color.rgb(187, 187, 187));//#BBBBBB
		} else if(position==1){
			holder.serialNo.setTextColor(Color.rgb(208, 208, 208));//#D0D0D0
		} else if(position==2){
			holder.serialNo.setTextColor(Color.rgb(219, 219, 219));//#DBDBDB
		} else {
			holder.serialNo.setTextColor(Color.rgb(229, 229, 229));//#E5E5E5
		}
		final MagazineVO vo = getMagazine(position);
		holder.name.setText(vo.getName());
		holder.period.setText(vo.getPeriod());
		holder.update.setText(vo.getDate());
		activity.refreshButton(holder.downloadButton,vo);
		String cover = vo.getImage_cover();
		// The tag joins the cover URL and the position, so two rows with the same cover still get
		// distinct tags.
		holder.cover.setTag(cover+position);
		if(activity.imageLoader.isCached(cover)) {
			Bitmap bitmap = activity.imageLoader.getCached(cover);
			holder.cover.setImageBitmap(bitmap);
		} else {
			// Uncached covers show the placeholder; this method starts no download itself.
			holder.cover.setImageResource(R.drawable.cover_temp);
		}
		holder.cover.setOnClickListener(new ChartsItemClickListener(this,vo));
		return v;
	}
}
