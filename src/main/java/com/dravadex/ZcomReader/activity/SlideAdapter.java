/*
 * Feeds the recommend page's top slide carousel. It reports Integer.MAX_VALUE pages and maps each
 * page to a slide by position modulo the slide count, so the pager keeps cycling through the same
 * slides. Each page is a new ImageView with the cached image, or with a placeholder while a
 * CoverLoader fetches the image. Each page also gets a click listener for its slide.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.components.MyViewPager;
import com.dravadex.ZcomReader.vo.SlideVO;

import java.util.ArrayList;

final class SlideAdapter extends PagerAdapter {
	
	final CategoryMagazineAndRecommendActivity2 activity;
	SlideAdapter(CategoryMagazineAndRecommendActivity2 activity){
		this.activity = activity;
	}
	
	

	/**
	 * 将ViewPager设置成无限循环，给出一个较大数
	 * @see android.support.v4.view.PagerAdapter#getCount()
	 */
	@Override
	public  final int getCount() {
		return Integer.MAX_VALUE;
	}

	@Override
    public  final Object instantiateItem(View view, int position) {
		// A fresh view is made for every page and removed in destroyItem; no view is recycled.
		ImageView imageView = new ImageView(this.activity);
		imageView.setTag(position);
		imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
		imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		if (this.activity.recommendData!=null) {
			ArrayList<SlideVO> slides = this.activity.recommendData.getTop();
			if(slides!=null && slides.size()>0){
				// For example, with 3 slides, position 7 maps to slide 1.
				final int index = position%slides.size();
				final SlideVO slide = slides.get(index);
				if(slide!=null){
					final  String url = slide.getImage();
					if(activity.imageLoader.isCached(url)) {
						Bitmap bitmap = activity.imageLoader.getCached(url);
						imageView.setImageBitmap(bitmap);
					} else {
						imageView.setImageResource(R.drawable.lunbo_bg);
						new CoverLoader(activity,index,imageView).start();
					}
					imageView.setOnClickListener(new SlideClickListener(this,slide));
				}
			}
			
		} else {
			// Without recommend data yet, the page shows only the placeholder and gets no click
			// listener.
			imageView.setImageResource(R.drawable.lunbo_bg);
		}
		((MyViewPager) view).addView(imageView);
		return imageView;
	}

	@Override
    public  final void destroyItem(View view, int position, Object object) {
		((MyViewPager) view).removeView((ImageView) object);
    }

	@Override
    public  final boolean isViewFromObject(View view, Object object) {
		return view == object;
    }

	
}
