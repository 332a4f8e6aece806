/*
 * Full-screen image viewer. A ViewPager and a Gallery strip both work from the image paths in the
 * "zoompathlist" extra and open at the "index" extra. The pager, gallery and buttons each get
 * their own listener in onCreate. A Timer hides the controls 1500 ms after they are scheduled, and
 * cancelHideTimer stops a pending hide. getFileSizeLevel, copyToFile, the handler and the weakly
 * held bitmapCache are helpers for those adapters and listeners.
 */
package com.dravadex.ZcomReader.activity;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.umeng.analytics.MobclickAgent;
import com.dravadex.ZcomReader.R;
import com.dravadex.ZcomReader.base.net.callback.BitmapLoader;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.WeakHashMap;

public class ViewPagerActivity extends Activity {

    ViewPager viewPager;

    ArrayList<String> zoomPaths;

    Gallery gallery;

    LayoutInflater inflater;

    private ZoomPagerAdapter pagerAdapter;
    int index;

    /** The gallery rows' background, from the theme's gallery item background. */
    int itemBackgroundResId;

    Timer timer;

    LinearLayout parentLayout;

    LinearLayout topBar;

    private ImageButton saveButton, backButton;

    private int startIndex = 0;

    BitmapLoader bitmapLoader;

    long lastTapTime = 0;

    Handler handler = new ViewPagerControlsHandler(this);

    /**
     * Both keys and values are weak, so an entry's bitmap may be gone by the time it is read. A
     * cleared reference has to be treated like a miss.
     */
    WeakHashMap<String, WeakReference<Bitmap>> bitmapCache = new WeakHashMap<String, WeakReference<Bitmap>>();

    // Maps the file's size to a level; 1 when the file is missing or 1 MB or larger
    static int getFileSizeLevel(String path) {
        File file = new File(path);
        int level = 1;
        if (file.exists()) {
            // The thresholds are in bytes: under 20 KB gives 8, under 50 KB gives 10, under 300 KB
            // gives 12, under 800 KB gives 14 and under 1 MB gives 16. For example, a 102400-byte
            // file fails the first two tests and gets 12.
            if (file.length() < 20480L) {
                level = 8;
            } else if (file.length() < 51200L) {
                level = 10;
            } else if (file.length() < 307200L) {
                level = 12;
            } else if (file.length() < 819200L) {
                level = 14;
            } else if (file.length() < 1048576L) {
                level = 16;
            }
        }
        return level;
    }

    //自动消失
    final void scheduleHideControls() {
        // Each call makes a new Timer and overwrites the field, so cancelHideTimer only reaches
        // the latest one.
        timer = new Timer();
        timer.schedule(new ControlsHideTimerTask(this), 1500);
    }



    /**
     * Copies the stream into destFile in 1 KB chunks, replacing any existing file. Errors are
     * printed, not thrown; the result tells whether the whole stream was written.
     */
    public static boolean copyToFile(FileInputStream inputStream, String destFile) {
        boolean copied = false;
        FileOutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(destFile);
            byte[] buffer = new byte[1024];
            int length;
            // read may fill less than the whole buffer, so only length bytes are written. For
            // example, a 2500-byte file could go out as 1024, 1024 and 452.
            while ((length = inputStream.read(buffer)) != -1) {
                outputStream.write(buffer, 0, length);
            }
            // Reached only when the loop hits end of stream without an exception.
            copied = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null) {
                    outputStream.flush();
                    outputStream.close();
                }
            } catch (IOException e) {
                // A flush or close failure means the file may be incomplete, so the result turns
                // false even after a full copy.
                e.printStackTrace();
                copied = false;
            }
            try {
                // inputStream is closed here whether or not outputStream was opened.
                inputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                copied = false;
            }
        }
        return copied;
    }

    static void cancelHideTimer(ViewPagerActivity activity) {
        // Does nothing when no timer was ever created.
        if (activity.timer != null) {
            activity.timer.cancel();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.viewpage);

        bitmapLoader = BitmapLoader.getInstance();
        inflater = LayoutInflater.from(this);

        Bundle bundle = getIntent().getExtras();

        // Without extras, startIndex stays 0 and zoomPaths stays null.
        if (bundle != null) {
            // getInt returns 0 when the key is missing.
            startIndex = bundle.getInt("index");
            zoomPaths = bundle.getStringArrayList("zoompathlist");

        }

        viewPager = (ViewPager) findViewById(R.id.viewPages);
        gallery = (Gallery) findViewById(R.id.gallery1);
        parentLayout = (LinearLayout) findViewById(R.id.parent_linearLayout1);
        topBar = (LinearLayout) findViewById(R.id.top_bar);


        saveButton = (ImageButton) findViewById(R.id.save_imageButton1);
        backButton = (ImageButton) findViewById(R.id.back_img);

        pagerAdapter = new ZoomPagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(new ZoomPageChangeListener(this));

        gallery.setAdapter(new ZoomImageAdapter(this, this));
        gallery.setOnItemClickListener(new ViewPagerItemClickListener(this));
        gallery.setOnTouchListener(new ViewPagerTouchListener(this));

        saveButton.setOnClickListener(new SaveImageClickListener(this));
        backButton.setOnClickListener(new ViewPagerCloseListener(this));

        // Both views are positioned after their adapters are set, so each one opens on startIndex.
        viewPager.setCurrentItem(startIndex);
        gallery.setSelection(startIndex);

        //自动消失
        scheduleHideControls();
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }
}
