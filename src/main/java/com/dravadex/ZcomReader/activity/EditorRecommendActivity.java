package com.dravadex.ZcomReader.activity;

/**
 * The editors' recommendation screen that EditorRecommendMoreClickListener belongs to. Nothing
 * in the app starts it or gives it a layout; it holds only what that listener uses.
 */
public class EditorRecommendActivity extends BaseActivity {
}
