// Stand-in for the B4A runtime's BA class (served by no registry), written for this project from
// its modules' calls: it raises a module's subs by name, runs resumable subs and holds the shared
// state of a module.
package anywheresoftware.b4a;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

public class BA {
	public static final Handler handler = new Handler(Looper.getMainLooper());
	public static Context applicationContext;
	public static final Locale cul = Locale.US;

	public final Context context;
	public final BALayout vg;
	/** The module's process BA; null when this is the process BA. */
	public final BA processBA;
	public final String className;
	public final SharedProcessBA sharedProcessBA;
	public Activity activity;
	public Service service;
	public HashMap<String, Method> htSubs = new HashMap<String, Method>();
	private boolean activityPaused;
	private Exception lastException;
	private final HashMap<String, ResumableSub> waitingSubs = new HashMap<String, ResumableSub>();
	private final ArrayList<Runnable> afterResume = new ArrayList<Runnable>();

	public static class SharedProcessBA {
		public WeakReference<BA> activityBA;
	}

	/** A sub that waits (WaitFor, Sleep): each resume continues from the stored state. */
	public abstract static class ResumableSub {
		public int state;
		public abstract void resume(BA ba, Object[] result) throws Exception;

		public void resumeNow(BA ba, Object[] result) {
			try {
				resume(ba, result);
			} catch (Exception e) {
				throw unchecked(e);
			}
		}
	}

	public BA(Context context, BALayout vg, BA processBA, String packageName, String className) {
		this.context = context;
		this.vg = vg;
		this.processBA = processBA;
		this.className = className;
		applicationContext = context.getApplicationContext();
		if (context instanceof Activity)
			activity = (Activity) context;
		sharedProcessBA = processBA == null ? new SharedProcessBA() : processBA.sharedProcessBA;
	}

	private BA process() {
		return processBA == null ? this : processBA;
	}

	/** The module's running activity, for dialogs and activity starts. */
	public Activity uiActivity() {
		if (activity != null)
			return activity;
		BA a = sharedProcessBA.activityBA == null ? null : sharedProcessBA.activityBA.get();
		return a == null ? null : a.activity;
	}

	public void loadHtSubs(Class<?> module) {
		for (Method m : module.getDeclaredMethods()) {
			if (Modifier.isStatic(m.getModifiers()) && m.getName().startsWith("_"))
				htSubs.put(m.getName().substring(1).toLowerCase(cul), m);
		}
	}

	public boolean subExists(String sub) {
		return process().htSubs.containsKey(sub.toLowerCase(cul));
	}

	public void setActivityPaused(boolean paused) {
		activityPaused = paused;
		if (!paused) {
			for (Runnable r : afterResume)
				handler.post(r);
			afterResume.clear();
		}
	}

	public boolean isActivityPaused() {
		return process().activityPaused;
	}

	/** Holds r until the module's activity resumes. */
	public void runAfterResume(Runnable r) {
		process().afterResume.add(r);
	}

	public boolean runHook(String hook, Object target, Object[] args) {
		return false;
	}

	public void onActivityResult(int requestCode, int resultCode, android.content.Intent data) {
		// No module starts an activity for a result.
	}

	public void setLastException(Exception e) {
		process().lastException = e;
	}

	public Exception getLastException() {
		return process().lastException;
	}

	/** The next raise of event on this module resumes rs instead of calling the sub. */
	public void waitFor(String event, ResumableSub rs) {
		process().waitingSubs.put(event.toLowerCase(cul), rs);
	}

	public Object raiseEvent(Object sender, String event, Object... params) {
		return raiseEvent2(sender, false, event, false, params);
	}

	public Object raiseEventFromUI(Object sender, String event, Object... params) {
		return raiseEvent(sender, event, params);
	}

	public void raiseEventFromDifferentThread(final Object sender, Object container, int taskId, final String event,
			final boolean throwErrorIfMissingSub, final Object[] params) {
		handler.post(new Runnable() {
			public void run() {
				raiseEvent2(sender, true, event, throwErrorIfMissingSub, params);
			}
		});
	}

	public Object raiseEvent2(Object sender, boolean allowDuringPause, String event, boolean throwErrorIfMissingSub,
			Object... params) {
		BA p = process();
		if (p.activityPaused && !allowDuringPause)
			return null;
		event = event.toLowerCase(cul);
		if (params == null)
			params = new Object[0];
		ResumableSub waiting = p.waitingSubs.remove(event);
		if (waiting != null) {
			waiting.resumeNow(this, params);
			return null;
		}
		Method m = p.htSubs.get(event);
		if (m == null) {
			if (throwErrorIfMissingSub)
				throw new RuntimeException("Sub " + event + " was not found.");
			return null;
		}
		try {
			return m.invoke(null, params);
		} catch (InvocationTargetException e) {
			throw unchecked(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	static RuntimeException unchecked(Throwable e) {
		if (e instanceof Error)
			throw (Error) e;
		return e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
	}

	/** A module's current instance (its static field mostCurrent), or null. */
	public static Object mostCurrentOf(Class<?> module) throws ReflectiveOperationException {
		java.lang.reflect.Field current = module.getDeclaredField("mostCurrent");
		current.setAccessible(true);
		return current.get(null);
	}

	public static boolean isShellModeRuntimeCheck(BA ba) {
		return false; // there is no debugger shell here
	}

	public static void LogInfo(String text) {
		Log.i("B4A", text);
	}

	public static String NumberToString(double value) {
		return value == Math.rint(value) && !Double.isInfinite(value) ? NumberToString((long) value) : String.valueOf(value);
	}

	public static String NumberToString(long value) {
		return String.valueOf(value);
	}

	public static String ObjectToString(Object o) {
		if (o instanceof Double || o instanceof Float)
			return NumberToString(((Number) o).doubleValue());
		return String.valueOf(o);
	}

	public static double ObjectToNumber(Object o) {
		return o instanceof Number ? ((Number) o).doubleValue() : Double.parseDouble(String.valueOf(o));
	}

	public static CharSequence ObjectToCharSequence(Object o) {
		return o instanceof CharSequence ? (CharSequence) o : ObjectToString(o);
	}

	public static int switchObjectToInt(Object test, Object... values) {
		for (int i = 0; i < values.length; i++) {
			if (values[i].equals(test))
				return i;
		}
		return -1;
	}
}
