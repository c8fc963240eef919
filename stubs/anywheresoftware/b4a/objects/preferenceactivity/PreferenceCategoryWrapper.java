// Stand-in for the B4A PreferenceActivity library's PreferenceCategoryWrapper: a titled group of
// list and check-box settings.
package anywheresoftware.b4a.objects.preferenceactivity;

import java.io.Serializable;
import java.util.ArrayList;

import anywheresoftware.b4a.objects.collections.List;

public class PreferenceCategoryWrapper implements Serializable {
	/** A setting: a list when values is set, else a check box. */
	static class Entry implements Serializable {
		String key, title, summary, defaultValue;
		String[] values;
	}

	String title;
	final ArrayList<Entry> entries = new ArrayList<Entry>();

	public void Initialize(String title) {
		this.title = title;
	}

	private Entry add(String key, String title, String summary, String defaultValue) {
		Entry e = new Entry();
		e.key = key;
		e.title = title;
		e.summary = summary;
		e.defaultValue = defaultValue;
		entries.add(e);
		return e;
	}

	public void AddList(String key, String title, String summary, String defaultValue, List values) {
		add(key, title, summary, defaultValue).values = values.getObject().toArray(new String[0]);
	}

	public void AddCheckBox(String key, String title, String summary, boolean defaultValue) {
		add(key, title, summary, String.valueOf(defaultValue));
	}
}
