// Stand-in for the B4A runtime's keywords (Common), written for this project from its modules'
// calls: only the keywords they use.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;
import java.util.Random;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.ObjectWrapper;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	public static float Density = 1f;
	private static final Random random = new Random();

	public static class KeyCodes extends anywheresoftware.b4a.keywords.constants.KeyCodes {
	}

	public static class Colors {
		public static final int Black = 0xFF000000, White = 0xFFFFFFFF, Red = 0xFFFF0000, Blue = 0xFF0000FF,
				Yellow = 0xFFFFFF00;

		public static int ARGB(int alpha, int r, int g, int b) {
			return android.graphics.Color.argb(alpha, r, g, b);
		}

		public static int RGB(int r, int g, int b) {
			return ARGB(255, r, g, b);
		}
	}

	public static class DateTime {
		public static long getNow() {
			return System.currentTimeMillis();
		}
	}

	/** Files: a folder name, or getDirAssets() for the app's assets. */
	public static class File {
		private static final String ASSETS = "AssetsDir";

		public static String getDirAssets() {
			return ASSETS;
		}

		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}

		public static InputStream OpenInput(String dir, String name) throws IOException {
			if (dir.equals(ASSETS))
				return BA.applicationContext.getAssets().open(name);
			return new FileInputStream(new java.io.File(dir, name));
		}

		public static boolean Exists(String dir, String name) {
			return new java.io.File(dir, name).exists();
		}

		public static void Copy(String dir1, String name1, String dir2, String name2) throws IOException {
			try (InputStream in = OpenInput(dir1, name1);
					OutputStream out = new FileOutputStream(new java.io.File(dir2, name2))) {
				in.transferTo(out);
			}
		}

		public static Map ReadMap(String dir, String name) throws IOException {
			Properties p = new Properties();
			try (InputStream in = OpenInput(dir, name)) {
				p.load(in);
			}
			Map m = new Map();
			m.Initialize();
			for (String key : p.stringPropertyNames())
				m.Put(key, p.getProperty(key));
			return m;
		}

		public static void WriteMap(String dir, String name, Map map) throws IOException {
			Properties p = new Properties();
			for (java.util.Map.Entry<Object, Object> e : map.getObject().entrySet())
				p.setProperty(String.valueOf(e.getKey()), BA.ObjectToString(e.getValue()));
			try (OutputStream out = new FileOutputStream(new java.io.File(dir, name))) {
				p.store(out, null);
			}
		}
	}

	public static class LayoutValues {
		private final DisplayMetrics metrics;

		LayoutValues(DisplayMetrics metrics) {
			this.metrics = metrics;
		}

		/** The screen diagonal in inches. */
		public double getApproximateScreenSize() {
			return Math.hypot(metrics.widthPixels / metrics.xdpi, metrics.heightPixels / metrics.ydpi);
		}
	}

	public static boolean Not(boolean value) {
		return !value;
	}

	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static void LogImpl(String id, String message, int color) {
		Log.i("B4A", message);
	}

	/**
	 * The format argument is ignored in this stub, and the value is only turned into text; in B4A,
	 * a format such as 1.2 formats the number.
	 */
	public static String SmartStringFormatter(String format, Object value) {
		return BA.ObjectToString(value);
	}

	public static String NumberFormat(double number, int minimumIntegers, int maximumFractions) {
		return NumberFormat2(number, minimumIntegers, maximumFractions, 0, true);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions, int minimumFractions,
			boolean grouping) {
		java.text.NumberFormat f = java.text.NumberFormat.getInstance(BA.cul);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(grouping);
		return f.format(number);
	}

	public static double Max(double a, double b) {
		return Math.max(a, b);
	}

	public static long Round(double number) {
		return Math.round(number);
	}

	public static List ArrayToList(Object[] items) {
		List l = new List();
		l.Initialize();
		for (Object o : items)
			l.Add(o);
		return l;
	}

	public static ObjectWrapper<Bitmap> LoadBitmap(String dir, String name) throws IOException {
		ObjectWrapper<Bitmap> w = new ObjectWrapper<Bitmap>();
		try (InputStream in = File.OpenInput(dir, name)) {
			w.setObject(BitmapFactory.decodeStream(in));
		}
		return w;
	}

	public static int DipToCurrent(int dip) {
		return Math.round(dip * BA.applicationContext.getResources().getDisplayMetrics().density);
	}

	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getLayoutParams().width * percent / 100);
	}

	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getLayoutParams().height * percent / 100);
	}

	public static LayoutValues GetDeviceLayoutValues(BA ba) {
		return new LayoutValues(ba.context.getResources().getDisplayMetrics());
	}

	public static B4AException LastException(BA ba) {
		B4AException e = new B4AException();
		e.setObject(ba.getLastException());
		return e;
	}

	public static void ToastMessageShow(CharSequence text, boolean longDuration) {
		Toast.makeText(BA.applicationContext, text, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
	}

	/**
	 * This stub returns as soon as the dialog is shown, unlike B4A's Msgbox, which is modal and
	 * waits for OK.
	 */
	public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
		Msgbox.show(new AlertDialog.Builder(ba.uiActivity()).setTitle(title).setMessage(message)
				.setPositiveButton("OK", null).create());
	}

	/** A modal message box: returns the pressed button (DialogResponse). */
	public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel, String negative,
			Bitmap icon, BA ba) throws Exception {
		// The icon argument is not used in this stub, while B4A shows it as the dialog's icon.
		return Msgbox.showModal(new AlertDialog.Builder(ba.uiActivity()).setTitle(title).setMessage(message), positive,
				cancel, negative);
	}

	/** Starts an Intent, an activity module's class, or the module of that name (e.g. "Meter"). */
	public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
		Context context = ba.uiActivity();
		if (context == null)
			context = BA.applicationContext;
		Intent intent;
		if (activity instanceof Intent)
			intent = (Intent) activity;
		else if (activity instanceof IntentWrapper)
			intent = ((IntentWrapper) activity).getObject();
		else {
			Class<?> module = activity instanceof Class ? (Class<?>) activity
					: Class.forName(BA.applicationContext.getPackageName() + "." + activity.toString().toLowerCase(BA.cul));
			intent = new Intent(context, module);
		}
		if (!(context instanceof Activity))
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	public static void WaitFor(String event, BA ba, BA.ResumableSub rs, Object sender) {
		// The sender argument is not passed on in this stub, while B4A's Wait For can use a sender
		// to filter the events.
		ba.waitFor(event, rs);
	}

	public static void Sleep(final BA ba, final BA.ResumableSub rs, int milliseconds) {
		BA.handler.postDelayed(new Runnable() {
			public void run() {
				rs.resumeNow(ba, null);
			}
		}, milliseconds);
	}

	/** True while the activity module has no running, resumed instance. */
	public static boolean IsPaused(BA ba, Object component) throws Exception {
		Class<?> module = (Class<?>) component;
		BA processBA = (BA) module.getField("processBA").get(null);
		return BA.mostCurrentOf(module) == null || processBA == null || processBA.isActivityPaused();
	}

	/** Runs the module's sub later on the main thread; for a paused activity, once it resumes. */
	public static void CallSubDelayed(BA ba, final Object component, final String sub) {
		BA.handler.post(new Runnable() {
			public void run() {
				try {
					BA target = (BA) ((Class<?>) component).getField("processBA").get(null);
					if (Activity.class.isAssignableFrom((Class<?>) component) && IsPaused(target, component))
						target.runAfterResume(this);
					else
						target.raiseEvent2(null, true, sub, false);
				} catch (Exception e) {
					throw new RuntimeException(e);
				}
			}
		});
	}
}
