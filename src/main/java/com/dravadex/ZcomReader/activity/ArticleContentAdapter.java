/*
 * Supplies a ListView with the rows of one article: image rows, body text rows and a title row,
 * chosen per position by getItemViewType. getView inflates a layout for each row type and fills it
 * from the activity's shared settings: inflater, bitmapLoader, screenWidth, fontSize, fontColor
 * and nightMode. An image row shows a cached bitmap at once, or a placeholder that
 * ArticleImageSetRunnable later replaces after finding the ImageView through the tag set here.
 * Rows are not selectable as list items, so only the image's own click listener reacts to touches.
 */
package com.dravadex.ZcomReader.activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.text.Html;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.config.ThemeColors;
import com.dravadex.ZcomReader.vo.ArticleContentBindVO;

import java.util.ArrayList;

public final class ArticleContentAdapter extends BaseAdapter {

    /**
     * Owner of the inflater, the bitmap loader and the display settings that every getView call
     * reads.
     */
    final ArticleContentViewPageActivity activity;
    /**
     * Row data; a null list is treated as empty by getCount and getItem.
     */
    ArrayList<ArticleContentBindVO> items;
    ArticleContentAdapter self;

    public ArticleContentAdapter(ArticleContentViewPageActivity activity, ArrayList<ArticleContentBindVO> items) {
        this.activity = activity;
        this.items = items;
        this.self = this;
    }

    /**
     * Together with isEnabled returning false, no row can be selected or clicked as a list item.
     */
    public final boolean areAllItemsEnabled() {
        return false;
    }

    public final int getCount() {
        return this.items == null ? 0 : this.items.size();
    }

    public final Object getItem(int position) {
        return this.items == null ? null : this.items.get(position);
    }

    public final long getItemId(int position) {
        return position;
    }

    // A text item at the top of the list is shown as the title (type 2)
    public final int getItemViewType(int position) {
        ArticleContentBindVO item = (ArticleContentBindVO)this.getItem(position);
        // For example, type 1 at position 0 gives 2, type 1 at position 3 gives 1, and type 0
        // gives 0 anywhere; results must stay within 0 to 2 because getViewTypeCount reports 3.
        return item.getType() == 1 && position == 0 ? 2 : item.getType();
    }

    public final View getView(int position, View convertView, ViewGroup parent) {
        ArticleContentBindVO item = (ArticleContentBindVO)this.getItem(position);
        // ListView only passes back a convertView from a row of the same view type, so each case
        // can reuse it without checking its layout.
        switch(this.getItemViewType(position)) {
            case 0:
                if(convertView == null) {
                    convertView = this.activity.inflater.inflate(R.layout.article_content_image, null);
                }

                if(item != null) {
                    ImageView imageView = (ImageView)convertView.findViewById(R.id.content_imageView1);
                    // The listener that opens the image viewer is attached only on API level 8
                    // (FROYO) and above; on older devices, image rows do not react to taps.
                    if(Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.FROYO) {
                        imageView.setOnClickListener(new ArticleImageClickListener(this, item));
                    }

                    String imageUrl = item.getImageUrl();
                    // The tag is the URL followed by the position, so "p.jpg" at position 4 gives
                    // "p.jpg4"; ArticleImageSetRunnable looks the view up by the same string, so
                    // both must build it the same way.
                    imageView.setTag(imageUrl + position);
                    if(!this.activity.bitmapLoader.isCached(imageUrl)) {
                        // Not yet cached: the upload placeholder fills the row until the loader
                        // thread posts the bitmap.
                        imageView.setImageResource(R.drawable.upload);
                        imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.FILL_PARENT));
                    } else {
                        Bitmap bitmap = this.activity.bitmapLoader.getCached(imageUrl);
                        if(bitmap != null && !bitmap.isRecycled()) {
                            int height = bitmap.getHeight();
                            int width = bitmap.getWidth();
                            imageView.setImageBitmap(bitmap);
                            // The height is scaled so the image keeps its aspect ratio at full
                            // screen width: a 400×300 bitmap on a 720-pixel-wide screen gets
                            // 300*720/400 = 540 pixels.
                            imageView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height * this.activity.screenWidth / width));
                        }
                    }
                }
                break;
            case 1:
                if(convertView == null) {
                    convertView = this.activity.inflater.inflate(R.layout.article_content_textview, null);
                }

                if(item != null) {
                    TextView textView = (TextView)convertView.findViewById(R.id.content_textView1);
                    String text = item.getText();
                    // Style is applied on every bind, so a reused view picks up the current font
                    // size and color.
                    textView.setTextSize(this.activity.fontSize);
                    textView.setTextColor(ThemeColors.colorForIndex(this.activity.fontColor));
                    // The text is HTML; LinkMovementMethod makes the links in it respond to taps.
                    textView.setText(Html.fromHtml(text));
                    textView.setMovementMethod(LinkMovementMethod.getInstance());
                }
                break;
            case 2:
                if(convertView == null) {
                    convertView = this.activity.inflater.inflate(R.layout.article_content_title, null);
                }

                if(item != null) {
                    TextView titleView = (TextView)convertView.findViewById(R.id.title_name);
                    ImageView titleImage = (ImageView)convertView.findViewById(R.id.article_title_img);
                    String titleText = item.getText();
                    // The title uses the body font size plus 6, drawn in fake bold.
                    titleView.setTextSize(this.activity.fontSize + 6);
                    titleView.setTextColor(ThemeColors.colorForIndex(this.activity.fontColor));
                    titleView.setText(Html.fromHtml(titleText));
                    TextPaint paint = titleView.getPaint();
                    paint.setFakeBoldText(true);
                    titleView.setMovementMethod(LinkMovementMethod.getInstance());
                    // The title image shows one of two reader colors, depending on night mode.
                    if(this.activity.nightMode) {
                        titleImage.setImageResource(R.color.readermode1);
                    } else {
                        titleImage.setImageResource(R.color.readermode2);
                    }
                }
        }

        return convertView;
    }

    public final int getViewTypeCount() {
        return 3;
    }

    public final boolean isEnabled(int position) {
        return false;
    }
}
