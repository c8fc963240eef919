/*
 * Checks the main screen's menu, buttons and long click under Robolectric. It covers which
 * external intents they send, what the settings screen lists and stores, and the message boxes
 * shown when no app can handle an intent. External starts are collected in Start.external, not
 * launched, so tests read the last one after letting the looper run.
 */
package b4a.zephyr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceGroup;
import android.view.WindowManagerGlobal;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {
	static Intent lastExternal() {
		// Lets posted starts run before the list is read.
		Start.run(10);
		return Start.external.get(Start.external.size() - 1);
	}

	static String latestMessage() {
		return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
	}

	@Test
	public void helpOpensManualInPdfViewer() throws Exception {
		main m = Start.launch();
		m._btnfft.getObject().performClick();
		Intent view = lastExternal();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals("application/pdf", view.getType());
		// The Uri comes from fileprovider: the provider authority, then the shared folder and the
		// file name.
		assertEquals("content://b4a.zephyr.provider/shared/Zephyrhelp.pdf", view.getDataString());
		byte[] shown, manual;
		try (InputStream in = m.getContentResolver().openInputStream(view.getData())) {
			shown = in.readAllBytes();
		}
		try (InputStream in = m.getAssets().open("Zephyrhelp.pdf")) {
			manual = in.readAllBytes();
		}
		// Reading through the content resolver shows the manual was copied into the shared folder
		// byte for byte.
		assertArrayEquals(manual, shown);
		Start.clickMenu(m, "Help");
		// The Help menu item adds a second start of its own.
		assertEquals(2, Start.external.size());
	}

	@Test
	public void infoOpensWebsiteInBrowserChooser() throws Exception {
		Start.clickMenu(Start.launch(), "Info");
		Intent chooser = lastExternal();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Select a browser", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The chooser carries the view intent as its extra.
		Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("http://www.publisher.example/index.htm", view.getDataString());
		assertEquals("text/html", view.getType());
	}

	@Test
	public void settingsStoreChoiceAndMainAppliesWallpaper() throws Exception {
		main m = Start.launch();
		Start.clickMenu(m, "Settings");
		PreferenceActivity settings = (PreferenceActivity) Start.top();
		assertEquals("Settings", settings.getTitle());
		ArrayList<String> shown = new ArrayList<String>();
		// Flattens the screen: each category title, then the key, title and summary of each of its
		// entries, in order.
		for (int c = 0; c < settings.getPreferenceScreen().getPreferenceCount(); c++) {
			PreferenceGroup category = (PreferenceGroup) settings.getPreferenceScreen().getPreference(c);
			shown.add(category.getTitle().toString());
			for (int i = 0; i < category.getPreferenceCount(); i++)
				shown.add(category.getPreference(i).getKey() + ": " + category.getPreference(i).getTitle() + ", " + category.getPreference(i).getSummary());
		}
		assertEquals(Arrays.asList("Appearance", "listPapers: Wallpapers, Specify a wallpaper", "listColors: Display colors, Specify a color",
				"listUnits: Speed units, Specify the default speed unit", "Calibration", "listMax: Maximun SPL, Specify the mic. maximun SPL (dB)",
				"listZero: Noise level, Specify the background noise level", "checkAGC: AGC, Exclude Automatic Gain Control",
				"checkSens: Sensitivity, Reduce the microphone sensitivity", "listWSM: Wind smoothing, Specify the number of samples"), shown);
		assertTrue(((CheckBoxPreference) settings.findPreference("checkAGC")).isChecked());
		ListPreference papers = (ListPreference) settings.findPreference("listPapers");
		assertArrayEquals(new CharSequence[] { "sky", "clouds", "wind", "wind2" }, papers.getEntries());
		assertEquals("wind", papers.getValue());
		// List row 1 is the first entry under the Appearance header, the wallpaper list; item 0 of
		// its dialog is sky.
		shadowOf(settings.getListView()).performItemClick(1);
		Start.run(10);
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
		Start.run(10);
		assertEquals("sky", new PreferenceManager().GetString("listPapers"));
		// Finishing settings returns to main, which applies the new wallpaper; its top-left pixel
		// must match that paper's colour.
		settings.finish();
		Start.run(100);
		assertEquals(m, Start.top());
		assertTrue(MainScreenTest.sameColour(0x3B6EA5, ((BitmapDrawable) m.layout.getBackground()).getBitmap().getPixel(0, 0)));
	}

	@Test
	public void helpUsWritesSuggestionMail() throws Exception {
		Start.clickMenu(Start.launch(), "Help us!");
		Intent mail = lastExternal();
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("Zephyrus Wind Meter 1.0", mail.getStringExtra(Intent.EXTRA_SUBJECT));
		assertEquals("Here Is my suggestion to improve Zephyrus Wind Meter:", mail.getStringExtra(Intent.EXTRA_TEXT));
		assertArrayEquals(new String[] { "support@publisher.example" }, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
	}

	@Test
	public void logoOpensProPageAndMenuImageOpensMenu() throws Exception {
		main m = Start.launch();
		// The logo image and the logo button open the same store page.
		m._imglogo.getObject().performClick();
		assertEquals("market://details?id=b4a.zephyrpro", lastExternal().getDataString());
		m._btnlogo.getObject().performClick();
		assertEquals("market://details?id=b4a.zephyrpro", lastExternal().getDataString());
		assertEquals(2, Start.external.size());
		// The menu image opens a popup as a new window root, and its texts are the four menu
		// entries.
		int windows = WindowManagerGlobal.getInstance().getViewRootNames().length;
		m._imgmenu.getObject().performClick();
		Start.run(100);
		String[] names = WindowManagerGlobal.getInstance().getViewRootNames();
		assertEquals(windows + 1, names.length);
		ArrayList<String> texts = new ArrayList<String>();
		Start.texts(WindowManagerGlobal.getInstance().getRootView(names[windows]), texts);
		assertEquals(Arrays.asList("Help", "Info", "Settings", "Help us!"), texts);
	}

	@Test
	public void longClickOnTitleWritesModelDefaults() throws Exception {
		main m = Start.launch();
		PreferenceManager settings = new PreferenceManager();
		settings.SetString("listMax", "74");
		settings.SetString("listPapers", "sky");
		// With that device model set, the long click writes the model's defaults over the stored
		// values, so max SPL and wallpaper both change.
		ShadowBuild.setModel("GT-I9505");
		m._lblmain.getObject().performLongClick();
		assertEquals("94", settings.GetString("listMax"));
		assertEquals("wind", settings.GetString("listPapers"));
		assertEquals("Defaults GT-I9505", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedStartsShowMessageBoxes() throws Exception {
		main m = Start.launch();
		// With activity checking on, starts that no activity handles fail, and each shows a
		// message box instead.
		shadowOf((Application) RuntimeEnvironment.getApplication()).checkActivities(true);
		m._btnfft.getObject().performClick();
		assertEquals("No PDF viewer activity. Install an PDF viewer on your device.", latestMessage());
		Start.clickMenu(m, "Info");
		assertEquals("No browser activity. Install a browser on your device.", latestMessage());
		Start.clickMenu(m, "Help us!");
		assertEquals("No email activity. Install an email on your device.", latestMessage());
		// A failed store start records no external intent.
		main._openplaystore();
		assertTrue(Start.external.isEmpty());
	}

	@Test
	public void publicSubsWorkWhenCalled() throws Exception {
		Start.launch();
		main._ratemeongplay();
		assertEquals("market://details?id=b4a.zephyr", lastExternal().getDataString());
		main._openpublishermarket();
		assertEquals("market://search?q=pub:Example+Developer", lastExternal().getDataString());
		main._openplaystore();
		assertEquals(2, Start.external.size());
		// The short unit code B maps to Beaufort; other names pass through unchanged.
		assertEquals("Beaufort", main._translateunit("B"));
		assertEquals("knots", main._translateunit("knots"));
		assertEquals(50, main._getbannersize());
		long before = System.currentTimeMillis();
		// _pause(1) waits at least 100 ms.
		main._pause(1);
		assertTrue(System.currentTimeMillis() - before >= 100);
	}
}
