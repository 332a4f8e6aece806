/*
 * Click listener that closes the dialog built by DialogBuilder when the view is tapped; it keeps
 * the creating BookmarkToggleListener next to the dialog.
 */
package com.dravadex.ZcomReader.activity;

import android.view.View;

import com.dravadex.ZcomReader.base.components.DialogBuilder;

/**
 * 组件点击监听
 */
final class ComponentClickListener implements View.OnClickListener {
    final BookmarkToggleListener parent;
    final DialogBuilder component;

    ComponentClickListener(BookmarkToggleListener parent, DialogBuilder component) {
        this.parent = parent;
        this.component = component;
    }

    public final void onClick(View view) {
        component.dismiss();
    }
}
