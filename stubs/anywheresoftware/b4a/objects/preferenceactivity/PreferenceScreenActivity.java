// Part of the stand-in for the B4A PreferenceActivity library: shows a PreferenceScreenWrapper's
// categories as Android list and check-box preferences on the same keys.
package anywheresoftware.b4a.objects.preferenceactivity;

import android.os.Bundle;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.PreferenceCategory;
import android.preference.PreferenceScreen;

public class PreferenceScreenActivity extends android.preference.PreferenceActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		PreferenceScreenWrapper s = (PreferenceScreenWrapper) getIntent().getSerializableExtra("screen");
		setTitle(s.title);
		PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(this);
		for (PreferenceCategoryWrapper c : s.categories) {
			PreferenceCategory category = new PreferenceCategory(this);
			category.setTitle(c.title);
			screen.addPreference(category);
			for (PreferenceCategoryWrapper.Entry e : c.entries) {
				Preference p;
				if (e.values != null) {
					ListPreference list = new ListPreference(this);
					list.setEntries(e.values);
					list.setEntryValues(e.values);
					list.setDialogTitle(e.title);
					list.setDefaultValue(e.defaultValue);
					p = list;
				} else {
					p = new CheckBoxPreference(this);
					p.setDefaultValue(Boolean.parseBoolean(e.defaultValue));
				}
				p.setKey(e.key);
				p.setTitle(e.title);
				p.setSummary(e.summary);
				category.addPreference(p);
			}
		}
		setPreferenceScreen(screen);
	}
}
