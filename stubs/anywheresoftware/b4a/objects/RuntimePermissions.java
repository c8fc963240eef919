// Stand-in for the B4A runtime's RuntimePermissions: raises activity_permissionresult at once for a
// granted permission, else asks Android, whose answer the activity's onRequestPermissionsResult raises.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public void CheckAndRequest(BA ba, String permission) {
		if (Check(permission))
			ba.raiseEvent(null, "activity_permissionresult", permission, true);
		else
			ba.uiActivity().requestPermissions(new String[] { permission }, 1);
	}
}
