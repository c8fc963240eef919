/*
 * Drives the calibration screen under Robolectric, opened from the meter's menu with a simulated
 * microphone. It checks the curve, the chart bitmap, the seek bars, the tap read-out and the save
 * and discard paths. Helpers read the equalizer's fields for curve points and the chart, and send
 * real touch events so the widgets' own listeners run.
 */
package b4a.zephyr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.widget.SeekBar;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

@RunWith(RobolectricTestRunner.class)
public class CalibrationTest {
	/** The equalizer, opened from the meter's menu. */
	static equalizer open() throws Exception {
		MeterTest.microphone(3277);
		return calibrate(MeterTest.open(Start.launch()._btnavg));
	}

	static equalizer calibrate(meter t) {
		Start.clickMenu(t, "Calibration");
		return (equalizer) Start.top();
	}

	/** The curve's value at that whole speed. */
	static float curve(equalizer e, int speed) {
		// Point indices are whole speeds, so index 10 is the curve at speed 10.
		return ((charts._linepoint) e._calibration.Points.Get(speed)).Y;
	}

	static android.graphics.Bitmap chart(equalizer e) {
		return ((BitmapDrawable) e._pnllineeq.getObject().getBackground()).getBitmap();
	}

	static void touch(android.view.View v, int action, float x) {
		v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, 5, 0));
	}

	/** A user's drag of the seek bar to that value. */
	static void slide(SeekBar bar, int value) {
		// x lies on the track between the paddings, value / max of the way across, so the bar's
		// touch handling sets that progress.
		float x = bar.getPaddingLeft() + (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()) * value / (float) bar.getMax();
		touch(bar, MotionEvent.ACTION_DOWN, x);
		touch(bar, MotionEvent.ACTION_UP, x);
	}

	/** Presses that button of the modal message box that the next call shows. */
	static void answer(int button) {
		// Posted because the message box is modal: the click runs from the handler while the next
		// call is waiting in the box.
		BA.handler.post(() -> ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick());
	}

	static void tap(equalizer e, float x) {
		touch(e._pnllineeq.getObject(), MotionEvent.ACTION_DOWN, x);
	}

	@Test
	public void opensWithCurveAndOnlyAllSeekBarEnabled() throws Exception {
		equalizer e = open();
		// 21 points cover speeds 0 to 20; before any calibration the curve equals the speed.
		assertEquals(21, e._calibration.Points.getSize());
		assertEquals(10, curve(e, 10), 1e-3);
		assertEquals(e._pnllineeq.getWidth(), chart(e).getWidth());
		assertEquals(e._pnllineeq.getHeight(), chart(e).getHeight());
		assertTrue(e._seekbarall.getObject().isEnabled());
		assertFalse(e._seekbar1.getObject().isEnabled() || e._seekbar2.getObject().isEnabled() || e._seekbar3.getObject().isEnabled());
		assertEquals("Tap on chart to select the wind speed to calibate", ShadowToast.getTextOfLatestToast());
		assertEquals("Calibration", e.getTitle());
	}

	@Test
	public void movingAllSeekBarRedrawsCurve() throws Exception {
		equalizer e = open();
		android.graphics.Bitmap before = chart(e);
		// Progress 40 shows as 10, a 10% rise, so speed 10 becomes 11.
		slide(e._seekbarall.getObject(), 40);
		assertEquals("10", e._seekvall.getText());
		assertEquals(11, curve(e, 10), 1e-3);
		assertTrue(chart(e) != before);
	}

	@Test
	public void tappingChartShowsCalibratedSpeed() throws Exception {
		equalizer e = open();
		slide(e._seekbarall.getObject(), 40);
		// Tapping at the x of point 10 reads the calibrated speed there. x 0, left of the first
		// point, reads 0 with the label centred on originX.
		tap(e, e._graph.GI.originX + 10 * e._graph.GI.intervalX);
		assertEquals("11", e._lblwind.getText());
		tap(e, 0);
		assertEquals("0", e._lblwind.getText());
		assertEquals(Math.round(e._graph.GI.originX - e._lblwind.getWidth() / 2.0), e._lblwind.getLeft(), 1);
	}

	@Test
	public void exitWithYesSavesCalibrationForMeter() throws Exception {
		equalizer e = open();
		slide(e._seekbarall.getObject(), 40);
		// Queued before the click, since the save question blocks until answered.
		answer(DialogInterface.BUTTON_POSITIVE);
		e._btn_exit.getObject().performClick();
		assertEquals("Do you want to save changes?", org.robolectric.Shadows.shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage());
		assertEquals("Saved!", ShadowToast.getTextOfLatestToast());
		assertEquals("10", Common.File.ReadMap(e.getFilesDir().getPath(), "Calibrate.txt").Get("PercAll"));
		assertEquals(10, main._gint_eq[5][1]);
		// Runs past one 1000 ms AVG tick, so the meter shows a reading scaled by the saved factor
		// 1.1.
		Start.run(1100);
		meter t = (meter) Start.top();
		assertEquals(MeterTest.expected(1.1, 0.1), t._lblspeed.getText());
	}

	@Test
	public void defaultCancelAndBackWithNoSaveNothing() throws Exception {
		MeterTest.microphone(3277);
		meter t = MeterTest.open(Start.launch()._btnavg);
		// Set directly in the global the screen reads, so it opens showing 5.
		main._gint_eq[5][1] = 5;
		equalizer e = calibrate(t);
		assertEquals("5", e._seekvall.getText());
		e._btn_default.getObject().performClick();
		assertEquals("0", e._seekvall.getText());
		// Default shows 0 at progress 30, in line with progress 40 showing 10.
		assertEquals(30, e._seekbarall.getObject().getProgress());
		e._btn_cancel.getObject().performClick();
		assertEquals("5", e._seekvall.getText());
		e._btn_default.getObject().performClick();
		e.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Neutral leaves without saving: no file is written and the global keeps 5.
		answer(DialogInterface.BUTTON_NEUTRAL);
		Start.run(100);
		assertFalse(new File(e.getFilesDir(), "Calibrate.txt").exists());
		assertEquals(5, main._gint_eq[5][1]);
		assertTrue(Start.top() instanceof meter);
	}
}
