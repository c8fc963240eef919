// Stand-in for the B4A runtime's ServiceHelper: starts the starter service before any activity
// module goes on, and hands uncaught errors to the starter's Application_Error.
package anywheresoftware.b4a.objects;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;

public class ServiceHelper {
	public final Service service;

	public ServiceHelper(Service service) {
		this.service = service;
	}

	private static Class<?> starter() {
		try {
			return Class.forName(BA.applicationContext.getPackageName() + ".starter");
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	private static BA starterBA() {
		try {
			return (BA) starter().getField("processBA").get(null);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}

	/** An uncaught error goes to the starter's application_error; True lets the earlier handler run. */
	public static void init() {
		final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
			public void uncaughtException(Thread t, Throwable e) {
				B4AException error = new B4AException();
				error.setObject(e instanceof Exception ? (Exception) e : new RuntimeException(e));
				Object handled = starterBA().raiseEvent2(null, true, "application_error", false, error, Log.getStackTraceString(e));
				if (!Boolean.FALSE.equals(handled) && previous != null)
					previous.uncaughtException(t, e);
			}
		});
	}

	public static class StarterHelper {
		private static final ArrayList<Runnable> waitingForStarter = new ArrayList<Runnable>();

		/** True once the starter has run; else starts it and holds waitForLayout until it has. */
		public static boolean startFromActivity(Activity activity, BA processBA, Runnable waitForLayout, boolean b) {
			if (starterBA() != null)
				return true;
			waitingForStarter.add(waitForLayout);
			activity.startService(new Intent(activity, starter()));
			return false;
		}

		public static boolean onStartCommand(BA processBA, Runnable handleStart) {
			handleStart.run();
			return true;
		}

		public static void addWaitForLayout(Runnable r) {
			waitingForStarter.add(r);
		}

		public static void runWaitForLayouts() {
			for (Runnable r : waitingForStarter)
				BA.handler.post(r);
			waitingForStarter.clear();
		}

		public static void removeWaitForLayout() {
			// runWaitForLayouts has already taken it from the list
		}

		public static void startServiceFromReceiver(Context context, Intent intent, boolean b, Class<?> baClass) {
			context.startService(intent);
		}

		/** The intent that a receiver wrapped in extra b4a_internal_intent, else the intent itself. */
		public static IntentWrapper handleStartIntent(Intent intent, ServiceHelper helper, BA processBA) {
			IntentWrapper w = new IntentWrapper();
			Intent original = intent == null ? null : (Intent) intent.getParcelableExtra("b4a_internal_intent");
			w.setObject(original != null ? original : intent);
			return w;
		}
	}
}
