// Stand-in for the B4A PreferenceActivity library's PreferenceScreenWrapper: its intent opens
// PreferenceScreenActivity on these categories.
package anywheresoftware.b4a.objects.preferenceactivity;

import android.content.Intent;

import java.io.Serializable;
import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class PreferenceScreenWrapper implements Serializable {
	String title;
	final ArrayList<PreferenceCategoryWrapper> categories = new ArrayList<PreferenceCategoryWrapper>();

	/**
	 * Summary is ignored here; B4A shows it under a nested screen's title.
	 */
	public void Initialize(String title, String summary) {
		this.title = title;
		categories.clear();
	}

	public void AddPreferenceCategory(PreferenceCategoryWrapper category) {
		categories.add(category);
	}

	public Intent CreateIntent() {
		return new Intent(BA.applicationContext, PreferenceScreenActivity.class).putExtra("screen", this);
	}
}
