// Stand-in for the B4A Phone library's PackageManagerWrapper.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class PackageManagerWrapper {
	private static PackageManager manager() {
		return BA.applicationContext.getPackageManager();
	}

	public String GetApplicationLabel(String packageName) throws PackageManager.NameNotFoundException {
		return manager().getApplicationLabel(manager().getApplicationInfo(packageName, 0)).toString();
	}

	public String GetVersionName(String packageName) throws PackageManager.NameNotFoundException {
		return manager().getPackageInfo(packageName, 0).versionName;
	}

	/** The package's launch intent; uninitialized when it is not installed. */
	public IntentWrapper GetApplicationIntent(String packageName) {
		IntentWrapper i = new IntentWrapper();
		i.setObject(manager().getLaunchIntentForPackage(packageName));
		return i;
	}
}
