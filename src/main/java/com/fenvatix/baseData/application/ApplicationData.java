/*
 * Parses an app entry from JSON and, for Android entries, locates a launchable activity for its
 * package on this device. parse drops entries whose client_source is not "android" by returning
 * null. findLauncherComponent then asks the PackageManager for all launcher activities and picks
 * the one in the named package.
 */
package com.fenvatix.baseData.application;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.fenvatix.app.baseStruct.MyApplication;
import com.fenvatix.baseData.data.BaseListItemData;
import com.fenvatix.util.json.JsonParser;

import java.util.List;

public class ApplicationData extends BaseListItemData {
	public final String dataType = "com.fenvatix.baseData.ApplicationData.ApplicationData";

	public String id;// 应用ID
	public String name;
	public String icon;
	public String packageName;
	public String clientSource;
	public String action;
	public ComponentName componentName;

	@Override
	public String getDefaultValue() {
		return icon;
	}

	public static ApplicationData parse(JsonParser json) {
		ApplicationData data = new ApplicationData();
		data.id = json.getString("id");
		data.name = json.getString("name");
		data.icon = json.getString("icon");
		data.packageName = json.getString("package_name");
		data.clientSource = json.getString("client_source");
		data.action = json.getString("action");

		// Any other client_source, including a missing one, makes parse return null, so callers
		// must skip null results.
		if (!TextUtils.equals(data.clientSource, "android")) {
			data = null;
			return data;
		}
		// componentName stays null if the package name is empty, the package is not installed, or
		// it has no launcher activity.
		data.componentName = findLauncherComponent(data.packageName);

		return data;
	}

	private static ComponentName findLauncherComponent(String packageName) {
		if (TextUtils.isEmpty(packageName)) {
			return null;
		}

		try {

			PackageManager localPackageManager = MyApplication.getApplication()
					.getPackageManager();

			// 未安装时抛出 NameNotFoundException
			localPackageManager.getApplicationInfo(packageName, 8192);

			// Queries launcher activities across every installed app, then scans for the first
			// whose package name matches. If one package has several launcher activities, the
			// first listed wins.
			final Intent mainIntent = new Intent(
					Intent.ACTION_MAIN, null);
			mainIntent.addCategory("android.intent.category.LAUNCHER");
			final List<ResolveInfo> pkgAppsList = localPackageManager
					.queryIntentActivities(mainIntent, 0);

			// 循环所有可能的包名，类名
			if (pkgAppsList != null) {
				for (int i = 0; i < pkgAppsList.size(); i++) {
					ResolveInfo info = pkgAppsList.get(i);

					String pakName = info.activityInfo.packageName;

					String clsName = info.activityInfo.name;

					if (TextUtils.equals(packageName, pakName)) {
						ComponentName componentName = new ComponentName(
								pakName, clsName);
						return componentName;
					}

				}
			}
		} catch (PackageManager.NameNotFoundException e) {
		}

		return null;
	}
}
