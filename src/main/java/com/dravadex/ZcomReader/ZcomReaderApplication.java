/*
 * Sets up the app at startup: it builds directory paths under a hidden folder on external storage,
 * creates those folders and a .nomedia marker, and stores itself as a static instance. It also
 * sizes a shared cache in ThemeColors from the memory class, and registers CrashHandler only for
 * non-debuggable builds.
 */
package com.dravadex.ZcomReader;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Environment;

import com.dravadex.ZcomReader.config.ThemeColors;
import com.dravadex.ZcomReader.utils.CrashHandler;

import java.io.File;
import java.io.IOException;

public class ZcomReaderApplication extends Application{
	
	private static ZcomReaderApplication instance;
	public static int counter = 0;
	private String noMediaFileName = ".nomedia";
	
	private String rootDir;
	private String magazineCoverDir;
	private String crashLogDir;
	private String userDir;
	private String appInfoDir;
	private String downloadedCoverDir;
	
	/**
	 * Returns the object stored by onCreate; if none is stored yet, it constructs one whose
	 * directory fields stay null until initDirs runs.
	 */
	public static ZcomReaderApplication getInstance(){
		if(instance == null) instance = new ZcomReaderApplication();
		
		return instance;
	}
	
	public final String getRootDir() {
		return this.rootDir;
	}
	
	public final String getCrashLogDir() {
		return this.crashLogDir;
	}
	
	public final String getUserDir() {
		return this.userDir;
	}
	
	public final String getAppInfoDir() {		
		return appInfoDir;
	}


	public final String getMagazineCoverDir() {
		return magazineCoverDir;
	}

	public final String getDownloadedCoverDir() {
		return downloadedCoverDir;
	}

	/**
	 * Creates the profile folder, parents included, whenever it is missing, then returns the path.
	 */
	public final String getProfileDir() {
		String profileDir = this.rootDir + File.separator + "profile";		
		
		File dir = new File(profileDir);
		if(!dir.exists()) dir.mkdirs();
		return profileDir;
	}
	
	/**
	 * All paths are built before any folder is made; ThemeColors.magazineCoverDir gets the same
	 * cover path for static access.
	 */
	public final void initDirs() {
		this.rootDir =  Environment.getExternalStorageDirectory() + (File.separator) + ".com.dravadex.reader";
		
		ThemeColors.magazineCoverDir = this.rootDir + File.separator + "magazinecover";
		this.magazineCoverDir = this.rootDir + File.separator + "magazinecover";
		this.downloadedCoverDir = this.rootDir + File.separator + "downloadedMagCover";
		this.crashLogDir = this.rootDir + File.separator + "CrashLog";
		this.userDir = this.rootDir + File.separator + "ZcomUser";
		this.appInfoDir = this.rootDir + File.separator + "AppInfo";

		File rootFile = new File(this.rootDir);
		// The root must exist first, because mkdir below does not create missing parents.
		if(!rootFile.exists()) rootFile.mkdir();
		
		File magCoverDir = new File(this.magazineCoverDir);
		if(!magCoverDir.exists()) magCoverDir.mkdir();
		
		File downMagCoverDir = new File(this.downloadedCoverDir);
		if(!downMagCoverDir.exists()) downMagCoverDir.mkdir();
		
		File crashDir = new File(this.crashLogDir);
		if(!crashDir.exists()) crashDir.mkdir();
		
		File userDir = new File(this.userDir);
		if(!userDir.exists()) userDir.mkdir();
		
		File appInfoDir = new File(this.appInfoDir);
		if(!appInfoDir.exists()) appInfoDir.mkdir();
		
		// An empty .nomedia file makes the Android media scanner skip this tree; if creating it
		// fails, the error is only printed.
		File noMediaFile =  new File(this.rootDir, this.noMediaFileName);
		if(!noMediaFile.exists()){
			try {
				noMediaFile.createNewFile();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void onCreate() {
		super.onCreate();
		// Folders are set up before instance is published, so later getInstance callers see filled
		// paths.
		initDirs();
		
		instance = this;
		
		int memClass = ((ActivityManager)getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
        // getMemoryClass is in megabytes, so a quarter of it in bytes: 64 gives 1024*1024*64/4 =
        // 16777216.
        ThemeColors.maxCacheBytes = 1024 * 1024 * memClass / 4;
        
        
        // If the package lookup fails, flags stays 0 and the build counts as non-debuggable.
        int flags = 0;
		try {
			flags = getPackageManager().getPackageInfo(getPackageName(), 0).applicationInfo.flags;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
        if((flags & ApplicationInfo.FLAG_DEBUGGABLE) == 0) {
        	CrashHandler crashHandler = CrashHandler.getInstance();
    		//注册crashHandler
    		crashHandler.init(this);
        }
	}
		
}
