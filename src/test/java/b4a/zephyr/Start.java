/*
 * Keeps a static back stack of activity controllers, one service instance per class, and the
 * intents meant for other apps; newProcess clears all three together with the modules' process
 * statics. run is the pump: it idles the main looper in 10 ms steps and after each step starts
 * queued services, builds queued activities and tears down a finishing top activity. Call
 * newProcess before launchMain, because launchMain expects the stack to be empty: it returns
 * element 0 as main. top and the helpers that follow assume at least one activity.
 */
package b4a.zephyr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app under Robolectric and prints its main screen. It plays the Android host and no
 * more: a new process, activity main launched, each service and activity of the app that the app
 * asks Android to start built, the main looper run. Tests start the app through it too.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {
	/** Intents for other apps, which the host does not run. */
	static final ArrayList<Intent> external = new ArrayList<Intent>();
	/**
	 * The last element is the top activity; after launchMain, element 0 is main.
	 */
	static final ArrayList<ActivityController<? extends Activity>> activities = new ArrayList<ActivityController<? extends Activity>>();
	/**
	 * One instance per service class, as on Android: a repeated start reuses it and only
	 * onStartCommand runs again.
	 */
	static final HashMap<Class<?>, Service> services = new HashMap<Class<?>, Service>();

	/** A new app process: the modules' process state as a process start has it. */
	static void newProcess() throws Exception {
		for (Class<?> c : new Class<?>[] { main.class, meter.class, equalizer.class, starter.class }) {
			for (Field f : c.getDeclaredFields()) {
				// Only mutable statics are reset; other static state of the modules is left as it
				// is.
				if (!Modifier.isStatic(f.getModifiers()) || Modifier.isFinal(f.getModifiers()))
					continue;
				f.setAccessible(true);
				// Process references are cleared, and the first-run flags become false except
				// isFirst, which is true, as at a fresh start.
				if (f.getName().matches("processBA|mostCurrent|previousOne"))
					f.set(null, null);
				else if (f.getName().matches("isFirst|afterFirstLayout|processGlobalsRun"))
					f.set(null, f.getName().equals("isFirst"));
			}
		}
		anywheresoftware.b4a.admobwrapper.ConsentManager.requestLocationInEeaOrUnknown = false;
		external.clear();
		activities.clear();
		services.clear();
	}

	/** Starts the app with RECORD_AUDIO granted, as a user who allowed it before. */
	static main launch() throws Exception {
		newProcess();
		shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions("android.permission.RECORD_AUDIO");
		return launchMain();
	}

	static main launchMain() {
		// setup takes the activity through create, start and resume; the 1000 ms run that follows
		// lets the services and activities that start during launch be built.
		activities.add(Robolectric.buildActivity(main.class).setup());
		run(1000);
		return (main) activities.get(0).get();
	}

	static Activity top() {
		return activities.get(activities.size() - 1).get();
	}

	/** Runs the main looper for ms milliseconds, doing what the app asks of the host meanwhile. */
	static void run(long ms) {
		Application app = RuntimeEnvironment.getApplication();
		// ms is covered in 10 ms steps rounded up, so 105 runs 11 steps and 0 runs none.
		for (long t = 0; t < ms; t += 10) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			Intent i;
			// Services are drained before activities, each queue until it is empty.
			while ((i = shadowOf(app).getNextStartedService()) != null)
				startService(i);
			while ((i = shadowOf(app).getNextStartedActivity()) != null) {
				// An intent without a component is for another app; it is recorded and not run.
				if (i.getComponent() == null) {
					external.add(i);
					continue;
				}
				// The old top is paused and stopped before the new activity is built, as when a
				// new screen covers it.
				if (!activities.isEmpty())
					activities.get(activities.size() - 1).pause().stop();
				activities.add(Robolectric.buildActivity(load(i), i).setup());
			}
			ActivityController<? extends Activity> last = activities.isEmpty() ? null : activities.get(activities.size() - 1);
			// Only the top is checked, and at most one activity is removed per step; a finishing
			// activity lower down waits until it is on top.
			if (last != null && last.get().isFinishing()) {
				last.pause().stop().destroy();
				activities.remove(last);
				if (!activities.isEmpty())
					activities.get(activities.size() - 1).restart().resume();
			}
		}
	}

	@SuppressWarnings("unchecked")
	private static <T> Class<T> load(Intent i) {
		try {
			// A component class that does not exist fails the test with a RuntimeException.
			return (Class<T>) Class.forName(i.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new RuntimeException(e);
		}
	}

	static void startService(Intent i) {
		Class<? extends Service> c = load(i);
		Service s = services.get(c);
		if (s == null) {
			s = Robolectric.buildService(c, i).create().get();
			services.put(c, s);
		}
		// Every start uses flags 0 and start id 1.
		s.onStartCommand(i, 0, 1);
	}

	/** The texts of the visible views below v. */
	static void texts(View v, ArrayList<String> out) {
		// An invisible view is skipped together with all its children; the depth-first walk keeps
		// layout order.
		if (v.getVisibility() != View.VISIBLE)
			return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0)
			out.add(((TextView) v).getText().toString());
		if (v instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				texts(((ViewGroup) v).getChildAt(i), out);
	}

	static ArrayList<String> menu(Activity a) {
		ArrayList<String> titles = new ArrayList<String>();
		Menu m = shadowOf(a).getOptionsMenu();
		// An activity without an options menu gives an empty list.
		for (int i = 0; m != null && i < m.size(); i++)
			titles.add(m.getItem(i).getTitle().toString());
		return titles;
	}

	/** Selects the options menu item with that title, as a user does. */
	static void clickMenu(Activity a, String title) {
		Menu m = shadowOf(a).getOptionsMenu();
		for (int i = 0; i < m.size(); i++)
			if (m.getItem(i).getTitle().toString().equals(title))
				((com.android.internal.view.menu.MenuItemImpl) m.getItem(i)).invoke();
		run(100);
	}

	/**
	 * Prints the screen instead of asserting, so it fails only if the launch throws.
	 */
	@Test
	public void start() throws Exception {
		main m = launch();
		ArrayList<String> texts = new ArrayList<String>();
		texts(m.layout, texts);
		System.out.println("Title: " + m.getTitle());
		System.out.println("Views: " + texts);
		System.out.println("Menu: " + menu(m));
	}
}
