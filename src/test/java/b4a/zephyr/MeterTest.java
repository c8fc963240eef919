/*
 * Robolectric tests of the meter activity. microphone installs a fake audio source for every
 * AudioRecord the app creates; the source counts its reads and keeps the last recorder. open
 * clicks a button on main and taps away an interstitial if one covers the meter. expected computes
 * the speed text that the tests compare. Tests change main's globals (units, sensitivity) after
 * launch and before opening the meter, so the meter reads the changed values.
 */
package b4a.zephyr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.view.ViewGroup;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.objects.ButtonWrapper;

@RunWith(RobolectricTestRunner.class)
public class MeterTest {
	/**
	 * Static and never reset, so tests compare the value before and after a run instead of reading
	 * it directly.
	 */
	static int reads;
	static android.media.AudioRecord recorder;

	/** The microphone hears a square wave: its rms is the amplitude. */
	static void microphone(final int amplitude) {
		// Alternating +amplitude and -amplitude samples all square to amplitude², so the rms is
		// the amplitude; 3277 is about a tenth of the short range, matching the rmsRatio of 0.1
		// that the tests pass.
		final ShadowAudioRecord.AudioRecordSource source = new ShadowAudioRecord.AudioRecordSource() {
			@Override
			public int readInShortArray(short[] samples, int offset, int size, boolean blocking) {
				reads++;
				for (int i = 0; i < size; i++)
					samples[offset + i] = (short) (i % 2 == 0 ? amplitude : -amplitude);
				return size;
			}
		};
		// The provider is called for each new AudioRecord; it keeps that record so a test can
		// check its audio source.
		ShadowAudioRecord.setSourceProvider(record -> {
			recorder = record;
			return source;
		});
	}

	/** Closes the interstitial placeholder with a tap. */
	static void tap(Dialog ad) {
		((ViewGroup) ad.findViewById(android.R.id.content)).getChildAt(0).performClick();
		Start.run(100);
	}

	/** Clicks a main button; a shown interstitial is closed with a tap. */
	static meter open(ButtonWrapper button) {
		button.getObject().performClick();
		Start.run(100);
		// If main is still on top, or anything but the meter, the latest dialog is taken to be the
		// interstitial covering it.
		if (!(Start.top() instanceof meter))
			tap(ShadowDialog.getLatestDialog());
		return (meter) Start.top();
	}

	static String expected(double kmhFactor, double rmsRatio) {
		// Trace with rmsRatio 0.1: 20·log10 gives -20, so (90 - 20 - 12) / 60 = 0.9667, and
		// 10^0.9667 ≈ 9.26 shows as "9.3"; a factor of 3.6 gives "33.3". The US locale keeps a
		// decimal point.
		return String.format(java.util.Locale.US, "%.1f", kmhFactor * Math.pow(10, (90 + 20 * Math.log10(rmsRatio) - 12) / 60));
	}

	@Test
	public void dynamicShowsSpeedOfSoundLevel() throws Exception {
		microphone(3277);
		main m = Start.launch();
		meter t = open(m._btndyn);
		int before = reads;
		Start.run(1000);
		// Dynamic mode reads every 100 ms, so one second gives 10 reads.
		assertEquals(10, reads - before);
		assertEquals("Dynamic (100 ms)", t._lblmode.getText());
		assertEquals(expected(1, 0.1), t._lblspeed.getText());
		assertEquals("m/s", t._lblunit.getText());
		assertEquals("min " + expected(1, 0.1), t._lblmin.getText());
		assertEquals("max " + expected(1, 0.1), t._lblmax.getText());
		assertEquals("avg " + expected(1, 0.1), t._lblavg.getText());
		assertEquals(android.graphics.Color.rgb(173, 216, 230), t._lblspeed.getObject().getCurrentTextColor());
		assertEquals(android.media.MediaRecorder.AudioSource.VOICE_RECOGNITION, recorder.getAudioSource());
	}

	@Test
	public void reducedSensitivityTakesSixDecibels() throws Exception {
		microphone(3277);
		main m = Start.launch();
		// Set after launch and before opening the meter. Dividing the ratio by 10^0.3 lowers the
		// level by 20·0.3 = 6 dB.
		main._gbln_sens = true;
		meter t = open(m._btnavg);
		Start.run(1000);
		assertEquals(expected(1, 0.1 / Math.pow(10, 0.3)), t._lblspeed.getText());
	}

	@Test
	public void averageTicksOnceASecondInKmh() throws Exception {
		microphone(3277);
		main m = Start.launch();
		main._gstr_units = "km/h";
		meter t = open(m._btnavg);
		int before = reads;
		Start.run(3000);
		// Average mode reads once per second, so 3000 ms gives 3 reads.
		assertEquals(3, reads - before);
		assertEquals("Average (1 sec)", t._lblmode.getText());
		assertEquals(expected(3.6, 0.1), t._lblspeed.getText());
	}

	@Test
	public void savedCalibrationIsRestoredAndScalesSpeed() throws Exception {
		microphone(3277);
		main m = Start.launch();
		try (FileOutputStream out = new FileOutputStream(new java.io.File(m.getFilesDir(), "Calibrate.txt"))) {
			// With PercAll=10 the test expects the speed scaled by 1.1, and the WindN values
			// loaded into main._gint_eq.
			out.write("Perc0=0\nWind0=0\nPerc1=0\nWind1=25\nPerc2=0\nWind2=50\nPerc3=0\nWind3=75\nPerc4=0\nWind4=100\nPercAll=10\nWindAll=0\n".getBytes());
		}
		meter t = open(m._btnavg);
		assertEquals(10, main._gint_eq[5][1]);
		assertEquals(75, main._gint_eq[3][2]);
		Start.run(1000);
		assertEquals(expected(1.1, 0.1), t._lblspeed.getText());
	}

	@Test
	public void levelBelowNoiseShowsZero() throws Exception {
		// 164 is about a twentieth of 3277, a level at which the meter is expected to show no
		// speed.
		microphone(164);
		meter t = open(Start.launch()._btnavg);
		Start.run(1000);
		assertEquals("0.0", t._lblspeed.getText());
	}

	@Test
	public void noRecordingClosesMeter() throws Exception {
		main m = Start.launch();
		// Denied after main is built, so main keeps running but the meter cannot record: it shows
		// a toast and finishes, which leaves main on top.
		shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions("android.permission.RECORD_AUDIO");
		m._btnavg.getObject().performClick();
		Start.run(200);
		assertEquals("Hardware does not support recording", ShadowToast.getTextOfLatestToast());
		assertEquals(m, Start.top());
	}

	@Test
	public void dynamicShowsInterstitialOnceThenMeter() throws Exception {
		main m = Start.launch();
		Dialog ad = null;
		// The interstitial does not come on every click, so the test clicks up to 40 times; each
		// meter that opens instead is finished to get back to main.
		for (int i = 0; i < 40 && ad == null; i++) {
			m._btndyn.getObject().performClick();
			Start.run(100);
			if (Start.top() instanceof meter) {
				Start.top().finish();
				Start.run(100);
			} else
				ad = ShadowDialog.getLatestDialog();
		}
		assertTrue(ad.isShowing());
		tap(ad);
		assertEquals("Dynamic (100 ms)", ((meter) Start.top())._lblmode.getText());
		// After the one interstitial, five more opens reach the meter directly, and the latest
		// dialog stays that same interstitial.
		for (int i = 0; i < 5; i++) {
			Start.top().finish();
			Start.run(100);
			assertTrue(open(m._btndyn) instanceof meter);
			assertEquals(ad, ShadowDialog.getLatestDialog());
		}
	}

	@Test
	public void calibrationMenuOpensEqualizerAtMaxSpeed() throws Exception {
		microphone(3277);
		meter t = open(Start.launch()._btnavg);
		Start.clickMenu(t, "Calibration");
		assertTrue(Start.top() instanceof equalizer);
		// The Calibration item sets a maximum speed of 20 and the chart curve "m/s" before the
		// equalizer opens.
		assertEquals(20, main._gdbl_maxspeed, 0);
		assertEquals("m/s", main._gstr_chartcurve);
	}
}
