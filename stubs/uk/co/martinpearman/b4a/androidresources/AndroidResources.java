// Stand-in for the AndroidResources library: the app's string resources override the entries of
// the same names.
package uk.co.martinpearman.b4a.androidresources;

import android.content.res.Resources;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;

public class AndroidResources {
	public Map GetApplicationStrings(Map strings) {
		Resources res = BA.applicationContext.getResources();
		for (Object key : new ArrayList<Object>(strings.getObject().keySet())) {
			int id = res.getIdentifier(String.valueOf(key), "string", BA.applicationContext.getPackageName());
			if (id != 0)
				strings.Put(key, res.getString(id));
		}
		return strings;
	}
}
