package com.dravadex.ZcomReader.base.components;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A dialog with a title, a content view and up to three buttons: positive, neutral (cancel
 * download) and negative. A button only calls its listener; the listener dismisses the dialog.
 */
public class DialogBuilder {
	private final Dialog dialog;
	private final TextView titleView;
	private final FrameLayout contentLayout;
	private final Button positiveButton;
	private final Button neutralButton;
	private final Button negativeButton;

	public DialogBuilder(Context context) {
		dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		int padding = (int) (10 * context.getResources().getDisplayMetrics().density);

		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		// A light panel under the dark text the screens and this builder give the content.
		root.setBackgroundColor(Color.WHITE);
		titleView = new TextView(context);
		titleView.setTextSize(20);
		titleView.setPadding(padding, padding, padding, padding);
		root.addView(titleView);
		contentLayout = new FrameLayout(context);
		root.addView(contentLayout);

		LinearLayout buttonRow = new LinearLayout(context);
		root.addView(buttonRow);
		positiveButton = addButton(buttonRow, android.R.id.button1);
		neutralButton = addButton(buttonRow, android.R.id.button3);
		negativeButton = addButton(buttonRow, android.R.id.button2);
		dialog.setContentView(root);
	}

	private static Button addButton(LinearLayout buttonRow, int id) {
		Button button = new Button(buttonRow.getContext());
		button.setId(id);
		button.setVisibility(View.GONE);
		buttonRow.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		return button;
	}

	private DialogBuilder setButton(Button button, int textId, View.OnClickListener listener) {
		button.setText(textId);
		button.setOnClickListener(listener);
		button.setVisibility(View.VISIBLE);
		return this;
	}

	public DialogBuilder setTitle(int titleId) {
		titleView.setText(titleId);
		return this;
	}

	public DialogBuilder setContentView(View view) {
		contentLayout.removeAllViews();
		contentLayout.addView(view);
		return this;
	}

	public DialogBuilder setPositiveButton(int textId, View.OnClickListener listener) {
		return setButton(positiveButton, textId, listener);
	}

	/** The neutral button always cancels the download, under the system's "Cancel" label. */
	public DialogBuilder setNeutralButton(View.OnClickListener listener) {
		return setButton(neutralButton, android.R.string.cancel, listener);
	}

	public DialogBuilder setNegativeButton(int textId, View.OnClickListener listener) {
		return setButton(negativeButton, textId, listener);
	}

	public void show() {
		dialog.show();
	}

	public void dismiss() {
		dialog.dismiss();
	}

	/** Closes the dialog; the download state it showed is kept elsewhere. */
	public void close() {
		dismiss();
	}

	/** Closes the dialog; it is built anew with the current state when next shown. */
	public void refresh() {
		dismiss();
	}
}
