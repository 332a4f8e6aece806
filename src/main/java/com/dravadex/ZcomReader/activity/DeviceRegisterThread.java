/*
 * Runs on a background thread and gathers the device id, the app version code, the qudao and
 * childversion manifest meta-data and the phone model. It sends these to UpdateApi for an update
 * URL and then logs in through LoginApi. A non-empty URL is stored in activity.updateUrl, and a
 * ShowUpdateDialogRunnable is posted to the handler. Each step catches its own failure, so a
 * failed version or update lookup still lets the login run.
 */
package com.dravadex.ZcomReader.activity;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.os.Build;
import android.telephony.TelephonyManager;

import com.dravadex.ZcomReader.base.api.LoginApi;
import com.dravadex.ZcomReader.base.api.UpdateApi;
import com.dravadex.ZcomReader.base.exception.ApiException;

final class DeviceRegisterThread extends Thread {
	final RecommendAndCategoryMagazineActivity3 activity;

	DeviceRegisterThread(RecommendAndCategoryMagazineActivity3 activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		TelephonyManager mgr = (TelephonyManager)activity.getSystemService(Context.TELEPHONY_SERVICE);
		// A null device id, or one the system withholds (SecurityException on newer Android), is
		// sent as the literal "unknow".
		String deviceId;
		try {
			deviceId = mgr.getDeviceId() != null ? mgr.getDeviceId() : "unknow";
		} catch (SecurityException e) {
			deviceId = "unknow";
		}
		
		// Stays 1 if the package lookup fails.
		int versionCode = 1;
		PackageManager pm = activity.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(activity.getPackageName(), PackageManager.GET_ACTIVITIES);
			versionCode = pi.versionCode;
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		}
		// Both stay "unkown" if the lookup fails or the manifest has no meta-data bundle, which is
		// caught as a NullPointerException; a missing key yields null instead.
		String qudao = "unkown"; String childVersion = "unkown";
		try {
			ApplicationInfo appInfo = pm.getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA);
			/*渠道号*/       
			qudao = appInfo.metaData.getString("qudao");
			/*子渠道号*/
			childVersion = appInfo.metaData.getString("childversion");
		} catch (NameNotFoundException e) {
			e.printStackTrace();
		} catch(NullPointerException e){
			e.printStackTrace();
		}
		String deviceCode = Build.MODEL;
		
		try {
			activity.updateUrl = UpdateApi.getUpdateUrl("zcomreader", childVersion, qudao, String.valueOf(versionCode), deviceId, deviceCode);
			// updateUrl is written on this thread before the post, and the dialog runnable then
			// runs on the handler.
			if(activity.updateUrl != null && !"".equals(activity.updateUrl)){
				activity.handler.post(new ShowUpdateDialogRunnable(this));
			}
		} catch (ApiException e) {
			e.printStackTrace();
		}
		
		try {
			LoginApi.login(deviceId, qudao);
		} catch (ApiException e) {
			e.printStackTrace();
		}
		
	}

}
