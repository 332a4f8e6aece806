/*
 * Supplies the rows of an article list from the activity's articles field, reading that list on
 * every call so the count and rows follow whatever the activity holds at that moment. Each row is
 * inflated from artlist once and then reused through a holder kept in the view's tag. Each bind
 * sets the title, a star icon and a fresh click listener that carries the article, the holder and
 * the position.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.vo.ArticleVO;

final class ArticleCatalogAdapter extends BaseAdapter {
    final ArticleCatalogActivity activity;
   
    ArticleCatalogAdapter(ArticleCatalogActivity activity){
        this.activity = activity;
    }
    
	@Override
    public final int getCount() {
        // A null list counts as empty, so the list shows no rows until the activity has articles.
        return (activity.articles != null) ? activity.articles.size() : 0;
    }

    /**
     * i must be in range of the article list.
     */
    private ArticleVO getArticle(int i){
        return activity.articles.get(i);
    }
   
    @Override
    public final Object getItem(int position) {
            return getArticle(position);
    }
    
    @Override
    public final long getItemId(int position) {
            return position;
    }
   
    @Override
    public final View getView(int i, View convertView, ViewGroup parent) {
        CatalogViewHolder holder;
        // findViewById runs only when a row is first inflated; later binds read the same views
        // back from the tag.
        if(convertView == null){
            convertView = activity.inflater.inflate(R.layout.artlist, null);
            holder = new CatalogViewHolder(activity);
            holder.title = (TextView)convertView.findViewById(R.id.articleTitle);
            holder.icon = (ImageView)convertView.findViewById(R.id.bookmarkstip);
            holder.container = (LinearLayout)convertView.findViewById(R.id.artlist_linearLayout4);
            convertView.setTag(holder);
        }else{
            holder = (CatalogViewHolder)convertView.getTag();
        }
        ArticleVO article = getArticle(i);
        holder.title.setText(article.getTitle());
        
        // A star value of exactly 1 shows star_2 and any other value, 0 included, shows star_1.
        // Both branches set the icon because a reused row still shows the previous article's icon.
        if(article.getStar() == 1 )
        	holder.icon.setImageResource(R.drawable.star_2);
        else
        	holder.icon.setImageResource(R.drawable.star_1);
            

        // A new listener is attached on every bind, so a click on a reused row acts on the article
        // now bound there and not on the one it showed before.
        holder.container.setOnClickListener(new BookmarkToggleListener(this, article, holder, i));
        
        return convertView;
    }
}
