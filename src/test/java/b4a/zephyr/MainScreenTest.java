/*
 * Robolectric tests of the main activity: each test starts a fresh process through Start, then
 * checks the built screen, the options menu, the consent form, a refused microphone permission and
 * the colour of a pressed button. Start.launch grants RECORD_AUDIO before building main. The
 * consent and refusal tests instead call Start.newProcess and Start.launchMain themselves, so they
 * can set conditions before the activity exists. Log lines are checked through StarterTest.logged,
 * and opening the meter through MeterTest.open.
 */
package b4a.zephyr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.admobwrapper.ConsentManager;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
	/** The same colour, but for JPEG's small shifts. */
	static boolean sameColour(int rgb, int pixel) {
		// Checks the blue, green and red bytes (shifts 0, 8 and 16) and ignores alpha; a channel
		// more than 3 apart fails, so 0x50 against 0x54 is a different colour.
		for (int shift = 0; shift < 24; shift += 8)
			if (Math.abs((rgb >> shift & 255) - (pixel >> shift & 255)) > 3)
				return false;
		return true;
	}

	@Test
	public void createShowsButtonsMenuBannerAndWallpaper() throws Exception {
		main m = Start.launch();
		ArrayList<String> texts = new ArrayList<String>();
		Start.texts(m.layout, texts);
		assertEquals(Arrays.asList("Zephyrus Wind Meter", "Do you want more? Go Pro!", "Dynamic", "Average", "Help", "Ad"), texts);
		assertEquals(Arrays.asList("Help", "Info", "Settings", "Help us!"), Start.menu(m));
		assertTrue(sameColour(0x2F5D50, ((BitmapDrawable) m.layout.getBackground()).getBitmap().getPixel(0, 0)));
		// The menu panel must be centred horizontally: its left edge is half of the width the
		// panel leaves free.
		assertEquals((m._activity.getWidth() - m._panmenu.getWidth()) / 2, m._panmenu.getLeft());
		assertTrue(StarterTest.logged("Ad loaded"));
		assertTrue(StarterTest.logged("iad loaded"));
	}

	@Test
	public void unknownConsentInEeaBuildsScreenShowsFormAndStoresAnswer() throws Exception {
		Start.newProcess();
		// Set after newProcess, which resets it to false, and before the launch, so the consent
		// form is shown while main is built.
		ConsentManager.requestLocationInEeaOrUnknown = true;
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
		main m = Start.launchMain();
		assertEquals("Dynamic", m._btndyn.getText());
		assertEquals(Arrays.asList("Help", "Info", "Settings", "Help us!"), Start.menu(m));
		AlertDialog form = ShadowAlertDialog.getLatestAlertDialog();
		// The assertions below show that item 1 of the form stores the non-personalized answer.
		shadowOf(form).clickOnItem(1);
		// The answer is stored and logged asynchronously, so the looper has to run before the
		// state is read.
		Start.run(100);
		assertEquals(ConsentManager.STATE_NON_PERSONALIZED, starter._consentmanager.getConsentState());
		assertTrue(StarterTest.logged("Consent form result: NON_PERSONALIZED"));
		assertTrue(MeterTest.open(m._btndyn) instanceof meter);
	}

	@Test
	public void deniedRecordAudioClosesMain() throws Exception {
		Start.newProcess();
		main m = Start.launchMain();
		assertEquals("android.permission.RECORD_AUDIO", shadowOf(m).getLastRequestedPermission().requestedPermissions[0]);
		// No grant was given after newProcess, so main asked for the permission; this answers
		// request 1 as a refusal.
		m.onRequestPermissionsResult(1, new String[] { "android.permission.RECORD_AUDIO" }, new int[] { android.content.pm.PackageManager.PERMISSION_DENIED });
		Start.run(100);
		assertEquals("Permission required - I can not proceed!", ShadowToast.getTextOfLatestToast());
		assertTrue(m.isFinishing());
	}

	@Test
	public void buttonIsBlackWhilePressed() throws Exception {
		main m = Start.launch();
		m._btndyn.getObject().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
		assertEquals(0xFF000000, ((ColorDrawable) m._btndyn.getObject().getBackground()).getColor());
		m._btndyn.getObject().dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, 5, 0));
		// On release the background goes back to black with alpha 0x96, which is translucent.
		assertEquals(0x96000000, ((ColorDrawable) m._btndyn.getObject().getBackground()).getColor());
		assertFalse(m.isFinishing());
	}
}
