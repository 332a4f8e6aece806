/*
 * Builds a bottom-anchored dialog menu from LABELS on the first show, then reuses it. Tapping an
 * item closes the menu and acts on the item's index. The first three items bring the home screen
 * forward on a given tab. The next nine start the screens in SCREENS, in the same order. The last
 * item finishes the calling activity.
 */
package com.dravadex.ZcomReader.base.components;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.activity.AboutActivity;
import com.dravadex.ZcomReader.activity.BoutiqueActivity;
import com.dravadex.ZcomReader.activity.ChartsActivity;
import com.dravadex.ZcomReader.activity.GuessActivity;
import com.dravadex.ZcomReader.activity.NewMagazineActivity;
import com.dravadex.ZcomReader.activity.RecommendAndCategoryMagazineActivity3;
import com.dravadex.ZcomReader.activity.SettingPreferenceActivity;
import com.dravadex.ZcomReader.activity.SuggestionActivity;
import com.dravadex.ZcomReader.activity.UserLoginActivity;
import com.dravadex.ZcomReader.activity.WeiboControlActivity;

/**
 * The menu the screens open with the menu key: the home screen's recommended, shelf and
 * favourites tabs, the screens reached only from here, and exit.
 */
public class PopupMenuHelper {

	/**
	 * LABELS and SCREENS must stay aligned. Label i, from 3 up to the second-to-last, opens
	 * SCREENS[i - 3], so a new screen needs its label placed before menu_exit.
	 */
	private static final int[] LABELS = { R.string.menu_recommend, R.string.menu_shelf,
			R.string.menu_favorite, R.string.menu_charts, R.string.menu_new,
			R.string.menu_guess, R.string.menu_boutique, R.string.menu_setting,
			R.string.menu_suggestion, R.string.menu_about, R.string.menu_account,
			R.string.menu_weibo, R.string.menu_exit };

	/**
	 * Nine entries, one for each label from menu_charts to menu_weibo.
	 */
	private static final Class<?>[] SCREENS = { ChartsActivity.class, NewMagazineActivity.class,
			GuessActivity.class, BoutiqueActivity.class, SettingPreferenceActivity.class,
			SuggestionActivity.class, AboutActivity.class, UserLoginActivity.class,
			WeiboControlActivity.class };

	private final Activity activity;
	/**
	 * Created lazily by show and then kept, so later shows reuse the same items.
	 */
	private Dialog dialog;

	public PopupMenuHelper(Activity activity) {
		this.activity = activity;
	}

	public void show() {
		if (dialog == null) {
			dialog = build();
		}
		dialog.show();
	}

	public void dismiss() {
		// isShowing also covers a dismiss called before the first show, while dialog is still
		// null.
		if (isShowing()) {
			dialog.dismiss();
		}
	}

	public boolean isShowing() {
		return dialog != null && dialog.isShowing();
	}

	private Dialog build() {
		Dialog menu = new Dialog(activity);
		menu.requestWindowFeature(Window.FEATURE_NO_TITLE);
		LinearLayout items = new LinearLayout(activity);
		items.setOrientation(LinearLayout.VERTICAL);
		for (int i = 0; i < LABELS.length; i++) {
			// Copied into a final local so that each anonymous listener captures its own index.
			final int index = i;
			TextView item = new TextView(activity);
			item.setText(LABELS[i]);
			item.setTextSize(18);
			item.setPadding(32, 16, 32, 16);
			item.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The menu is closed before the target opens.
					dismiss();
					open(index);
				}
			});
			items.addView(item);
		}
		ScrollView scroll = new ScrollView(activity);
		scroll.setBackgroundColor(Color.WHITE);
		scroll.addView(items);
		menu.setContentView(scroll);
		menu.getWindow().setGravity(Gravity.BOTTOM);
		return menu;
	}

	private void open(int index) {
		// The exit item is the last label, and it only finishes the current activity.
		if (index == LABELS.length - 1) {
			activity.finish();
			return;
		}
		Intent intent;
		if (index < 3) {
			// The home screen's tabs 2, 3 and 4, through its "currentItem" extra.
			intent = new Intent(activity, RecommendAndCategoryMagazineActivity3.class);
			// REORDER_TO_FRONT brings an existing home screen forward instead of stacking a new
			// one.
			intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			// Indexes 0, 1 and 2 become currentItem 2, 3 and 4. For example, the shelf item at
			// index 1 sends 3.
			intent.putExtra("currentItem", index + 2);
		} else {
			intent = new Intent(activity, SCREENS[index - 3]);
		}
		activity.startActivity(intent);
	}
}
