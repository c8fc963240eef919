/*
 * Backs an Android screen for tuning a wind-speed correction curve, with the BA runtime running it
 * as an activity. Four seek bars set percentage corrections: three for the points at 25, 50 and 75
 * percent of the maximum speed, and one overall factor. _calibratedwind turns those corrections
 * into a curve that _setupchart and _drawcurve plot. On create, the layout loads, the saved map is
 * read from Calibrate.txt, and the chart is built. Each slider change or resume rebuilds the chart
 * through _refreshchart. _applycalibration copies the label values into main's _gint_eq array and
 * then writes them to the file. mostCurrent links the static event subs to the live instance's
 * views.
 */
package b4a.zephyr;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewGroup;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ButtonWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ScrollViewWrapper;
import anywheresoftware.b4a.objects.SeekBarWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class equalizer extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause. The static event subs and the posted
	 * runnables reach views only through it, so they must run while an instance is current.
	 */
	public static equalizer mostCurrent;
	/**
	 * Stops WaitForLayout once the first real layout pass has been handled. It is reset to false
	 * on every onCreate so each new instance waits again.
	 */
	static boolean afterFirstLayout;
	/**
	 * True until the first activity_create of the process has run. It is then passed as the
	 * firsttime argument and cleared.
	 */
	static boolean isFirst = true;
    private static boolean processGlobalsRun = false;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
	public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Weak, so a paused instance can still be collected. onCreate uses it to finish an older
     * instance, and onDestroy clears it.
     */
    public static WeakReference<Activity> previousOne;
    /**
     * Lazily cached result of the sub lookup; null means it has not been checked yet. The same
     * holds for the key-up field below.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	public Common __c = null;
	/**
	 * Static, so it outlives instances. _process_globals creates it, and _loadcalibration either
	 * replaces it with the file contents or initializes it empty.
	 */
	public static Map  _calibratemap = null;
	/**
	 * Either flag makes exit or back ask whether to save. _applycalibration and _btn_cancel_click
	 * clear both.
	 */
	public static boolean _seekbartouched = false;
	public static boolean _defaultpressed = false;
	public LabelWrapper _seekv1 = null;
	public LabelWrapper _seekv2 = null;
	public LabelWrapper _seekv3 = null;
	public LabelWrapper _seekvall = null;
	public SeekBarWrapper _seekbar1 = null;
	public SeekBarWrapper _seekbar2 = null;
	public SeekBarWrapper _seekbar3 = null;
	public SeekBarWrapper _seekbarall = null;
	public LabelWrapper _label1 = null;
	public LabelWrapper _label2 = null;
	public LabelWrapper _label3 = null;
	public LabelWrapper _labelall = null;
	public PanelWrapper _paneq = null;
	public ScrollViewWrapper _scrollview1 = null;
	/**
	 * Chart x position chosen by touch, clamped to the range 0 to main's _gdbl_maxspeed. The curve
	 * marker and the wind label follow it.
	 */
	public static float _windspeed = 0f;
	public PanelWrapper _pnllineeq = null;
	public charts._graph _graph = null;
	public charts._linedata _calibration = null;
	public charts._linedata _reference = null;
	public ButtonWrapper _btn_cancel = null;
	public ButtonWrapper _btn_default = null;
	public ButtonWrapper _btn_exit = null;
	public LabelWrapper _lblwind = null;
	public LabelWrapper _lblhz = null;
	public main _main = null;
	public charts _charts = null;
	public meter _meter = null;
	public starter _starter = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        // Set before anything else so that callbacks fired during creation find this instance.
        mostCurrent = this; 
		// The process-wide BA is built only once, together with the device scale. Later creates
		// reuse it and instead finish a leftover older instance.
		if (processBA == null) {		
            processBA = new BA(this.getApplicationContext(), null, null, "b4a.zephyr", "b4a.zephyr.equalizer");
            processBA.loadHtSubs(this.getClass());
			float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
		    BALayout.setDeviceScale(deviceScale);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (equalizer).");
				p.finish();
			}
		}
        // Marked paused until afterFirstLayout raises activity_create and then resume.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // When the starter helper reports that it did not take over, the layout poll is started
        // here with a 5 ms delay.
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            // A width of 0 means no layout pass has happened yet, so the poll re-posts itself
            // every 5 ms until the view has a size.
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			// Fixes the layout params at the measured size before user code adds views.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // An instance replaced during the wait does nothing.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.zephyr", "b4a.zephyr.equalizer");
        
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // Views created from here on get ids counted from zero again.
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.zephyr.equalizer", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run before the activity globals, and both run before activity_create, so
        // the subs see initialized fields.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (equalizer) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create may itself finish or replace the activity. In that case resume is not
		// raised for this instance.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (equalizer) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			try {
				// Called by reflection so the menu is rebuilt after create; any failure is only
				// printed.
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Items gathered here are turned into real menu entries later in onCreateOptionsMenu.
	 */
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A hook that handles the menu skips the default item building.
        if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
            return true;
		// Returning false when no items were added keeps Android from showing an empty menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The click listener raises the item's event name, lowercased, with _click appended.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}   
 @Override
 public boolean onOptionsItemSelected(MenuItem item) {
    // The action-bar home button raises its own event instead of the default handling.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(Menu menu) {
    super.onPrepareOptionsMenu(menu);
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 @Override
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 @Override
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       if (processBA.subExists("activity_windowfocuschanged"))
           processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
    }
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			// The item's title is passed as the event sender.
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return equalizer.class;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Hooks get the key first. A true result consumes the key before any sub is raised.
        if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
            return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
            
			// On newer systems Back is posted to the handler and reported as handled at once, so
			// the sub runs after the current key dispatch returns.
			if (keyCode == KeyEvent.KEYCODE_BACK && Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and Back on older systems, are handled in place, and the result
				// decides whether the key is consumed.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
            // A null result or true consumes the key. False on Back finishes the activity. Because
            // _activity_keypress always returns false, Back always ends this screen, after the
            // optional save dialog.
            Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
            else if (keyCode == KeyEvent.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
            return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			// As with key down, a null result counts as handled.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override 
	public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
		// Replaces the stored intent so later getIntent calls see the newest one.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // A pause before afterFirstLayout has run has no activity wrapper and raises nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        BA.LogInfo("** Activity (equalizer) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        mostCurrent = null;
		// Only an activity that is not finishing is remembered, so that a later onCreate can
		// finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
        processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        // On first create, activityBA is still null, and resume is raised by afterFirstLayout
        // instead.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			// Drops the resume when another instance has become current, or none has, since it was
			// posted.
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (equalizer) Resume **");
		    if (mostCurrent != null)
			    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    Intent data) {
		processBA.onActivityResult(requestCode, resultCode, data);
        // The hook receives only the request and result codes, not the data intent.
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    @Override
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one activity_permissionresult event per requested permission, carrying the
        // permission name and a granted flag.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // Anything but PERMISSION_GRANTED is reported as denied.
            if (grantResults[i] == PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
        }
            
    }

public static void initializeProcessGlobals() {
		try {
		    // process globals are initialized by the main module
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			// Any reflection failure is rethrown unchecked, which stops activity creation.
			throw new RuntimeException(e);
		}		
	}public static String  _activity_create(boolean _firsttime) throws Exception{
// The scroller layout must load first: it supplies _scrollview1, whose panel then hosts the
// Equalizer layout. The panel height is taken from _paneq so the whole form can scroll.
mostCurrent._activity.LoadLayout("scroller",mostCurrent.activityBA);
mostCurrent._scrollview1.getPanel().LoadLayout("Equalizer",mostCurrent.activityBA);
mostCurrent._scrollview1.getPanel().setHeight(mostCurrent._paneq.getHeight());
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("meter_calibrate_title"))));
// The saved map and a zero wind position have to be in place before _setupchart draws the first
// chart.
_loadcalibration();
_windspeed = (float) (0);
_setupchart();
mostCurrent._btn_cancel.setText(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("meter_calibrate_cancel"))));
mostCurrent._btn_default.setText(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("meter_calibrate_btndefault"))));
mostCurrent._btn_exit.setText(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("meter_calibrate_exit"))));
mostCurrent._labelall.setText(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("meter_calibrate_lblAll"))));
mostCurrent._label1.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("meter_calibrate_lblLow")))+"(Pro)"));
mostCurrent._label2.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("meter_calibrate_lblMid")))+"(Pro)"));
mostCurrent._label3.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("meter_calibrate_lblHigh")))+"(Pro)"));
mostCurrent._lblhz.setText(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("meter_calibrate_wind"))));
// Only the overall seek bar stays user-adjustable. The three quarter-point bars only show their
// values.
mostCurrent._seekbar1.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._seekbar2.setEnabled(anywheresoftware.b4a.keywords.Common.False);
mostCurrent._seekbar3.setEnabled(anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static boolean  _activity_keypress(int _keycode) throws Exception{
int _answer = 0;
// Only Back triggers the save prompt. The false result tells runDirectly to finish the activity
// afterwards.
if (_keycode==anywheresoftware.b4a.keywords.Common.KeyCodes.KEYCODE_BACK) { 
// ask whether unsaved changes should be saved before leaving
if ((_seekbartouched) || (_defaultpressed)) { 
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("msg_calibrate_change"))),BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("msg_calibrate_save"))),BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("msg_calibrate_yes"))),BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("msg_calibrate_no"))),"",(Bitmap) (anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer == DialogResponse.POSITIVE) {
_applycalibration();
}
 };
 };
return false;
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
return "";
}
public static String  _activity_resume() throws Exception{
// Every resume reloads the sliders from main's array, so unsaved slider moves are replaced by the
// stored values.
_loadseekbars();
// Sets main's _gbln_eq flag each time this screen resumes.
mostCurrent._main._gbln_eq = anywheresoftware.b4a.keywords.Common.True;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("msg_calibrate_chart"))),anywheresoftware.b4a.keywords.Common.False);
_refreshchart();
return "";
}
public static String  _drawcurve() throws Exception{
int _i = 0;
double _x = 0;
double _y = 0;
{
final int step3 = 1;
// Samples the curve at every whole speed from 0 to the maximum. For example, a maximum of 40 gives
// 41 points, x = 0 to 40.
final int limit3 = (int) (mostCurrent._main._gdbl_maxspeed);
_i = (int) (0) ;
for (;_i <= limit3 ;_i = _i + step3 ) {
_x = _i;
_y = _calibratedwind(_x);
// The last argument is true at x values that are multiples of the graph's YInterval; with an
// interval of 5 those are 0, 5, 10 and so on.
charts._addlinepoint(mostCurrent.activityBA,mostCurrent._calibration,BA.NumberToString(_x),(float) (_y),_x%mostCurrent._graph.YInterval==0);
 }
};
// _setupchart already added a point at x = 0, and the loop adds another one, so the first entry is
// removed to leave a single point there.
mostCurrent._calibration.Points.RemoveAt((int) (0));
charts._drawlinechart(mostCurrent.activityBA,mostCurrent._graph,mostCurrent._calibration,anywheresoftware.b4a.keywords.Common.Colors.Black,_windspeed);
// Shows the corrected value for the selected wind position with exactly one decimal place.
mostCurrent._lblwind.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_calibratedwind(_windspeed),(int) (1),(int) (1))));
mostCurrent._lblwind.BringToFront();
return "";
}
public static String  _btn_cancel_click() throws Exception{
// Discards unsaved moves by reloading the values from main's array.
_loadseekbars();
_seekbartouched = anywheresoftware.b4a.keywords.Common.False;
_defaultpressed = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _btn_default_click() throws Exception{
// seekbar value 30 corresponds to a correction of 0
mostCurrent._seekv1.setText(BA.ObjectToCharSequence(0));
// The bars run in offset units: bar value minus 30 is the percentage shown in the labels. So 30
// resets each correction to 0.
mostCurrent._seekbar1.setValue((int) (30));
mostCurrent._seekv2.setText(BA.ObjectToCharSequence(0));
mostCurrent._seekbar2.setValue((int) (30));
mostCurrent._seekv3.setText(BA.ObjectToCharSequence(0));
mostCurrent._seekbar3.setValue((int) (30));
mostCurrent._seekvall.setText(BA.ObjectToCharSequence(0));
mostCurrent._seekbarall.setValue((int) (30));
_defaultpressed = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _btn_exit_click() throws Exception{
int _answer = 0;
// Asks about saving only when something changed. The activity finishes whatever the answer.
if ((_seekbartouched) || (_defaultpressed)) { 
_answer = anywheresoftware.b4a.keywords.Common.Msgbox2(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("msg_calibrate_change"))),BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("msg_calibrate_save"))),BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("msg_calibrate_yes"))),BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("msg_calibrate_no"))),"",(Bitmap) (anywheresoftware.b4a.keywords.Common.Null),mostCurrent.activityBA);
if (_answer == DialogResponse.POSITIVE) {
_applycalibration();
}
 };
mostCurrent._activity.Finish();
return "";
}
/**
 * Reads the corrections straight from the label texts, so those labels must hold numeric text. The
 * result is never negative.
 */
public static double  _calibratedwind(double _x) throws Exception{
double _xq1 = 0;
double _xq2 = 0;
double _xq3 = 0;
double _yq1 = 0;
double _yq2 = 0;
double _yq3 = 0;
double _x100 = 0;
double _result = 0;
// The quarter points sit at 25, 50 and 75 percent of the maximum speed, and each one is raised or
// lowered by its label's percentage. Example: with a maximum of 40 and seekv1 at 10, xq1 is 10 and
// yq1 is 110 times 10 over 100, which is 11. The polynomial then passes through 11 at x = 10,
// returns 0 at x = 0 and 40 at x = 40, before the overall factor is applied.
_xq1 = 25*mostCurrent._main._gdbl_maxspeed/(double)100;
_yq1 = (100+Double.parseDouble(mostCurrent._seekv1.getText()))*_xq1/(double)100;
_xq2 = 50*mostCurrent._main._gdbl_maxspeed/(double)100;
_yq2 = (100+Double.parseDouble(mostCurrent._seekv2.getText()))*_xq2/(double)100;
_xq3 = 75*mostCurrent._main._gdbl_maxspeed/(double)100;
_yq3 = (100+Double.parseDouble(mostCurrent._seekv3.getText()))*_xq3/(double)100;
_x100 = mostCurrent._main._gdbl_maxspeed*100/(double)100;
// Lagrange polynomial through (0,0), the three corrected quarter points and (max,max), scaled by the overall correction
_result = ((_x-_xq1)/(_x100-_xq1)*(_x-_xq2)/(_x100-_xq2)*(_x-_xq3)/(_x100-_xq3)*(_x-0)/(_x100-0)*(100*_x100/(double)100)
        +((_x-_xq1)/(0-_xq1)*(_x-_xq2)/(0-_xq2)*(_x-_xq3)/(0-_xq3)*(_x-_x100)/(0-_x100)*0
        +(_x-0)/(_xq1-0)*(_x-_xq2)/(_xq1-_xq2)*(_x-_xq3)/(_xq1-_xq3)*(_x-_x100)/(_xq1-_x100)*_yq1
        +(_x-0)/(_xq2-0)*(_x-_xq1)/(_xq2-_xq1)*(_x-_xq3)/(_xq2-_xq3)*(_x-_x100)/(_xq2-_x100)*_yq2
        +(_x-0)/(_xq3-0)*(_x-_xq1)/(_xq3-_xq1)*(_x-_xq2)/(_xq3-_xq2)*(_x-_x100)/(_xq3-_x100)*_yq3))
        *(100+Double.parseDouble(mostCurrent._seekvall.getText()))/(double)100;
// The polynomial can dip below zero between points when corrections are large; such values are
// clamped to 0.
if (_result<0) { 
_result = 0;};
return _result;
}
public static String  _globals() throws Exception{
// Replaces every view and chart wrapper with a fresh, unbound object. The layouts loaded in
// activity_create then bind the real views to them.
mostCurrent._seekv1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._seekv2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._seekv3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._seekvall = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._seekbar1 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._seekbar2 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._seekbar3 = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._seekbarall = new anywheresoftware.b4a.objects.SeekBarWrapper();
mostCurrent._label1 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label2 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._label3 = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._labelall = new anywheresoftware.b4a.objects.LabelWrapper();
_seekbartouched = false;
_defaultpressed = false;
mostCurrent._paneq = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._scrollview1 = new anywheresoftware.b4a.objects.ScrollViewWrapper();
mostCurrent._pnllineeq = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._graph = new charts._graph();
mostCurrent._calibration = new charts._linedata();
mostCurrent._reference = new charts._linedata();
mostCurrent._btn_cancel = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_default = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btn_exit = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._lblwind = new anywheresoftware.b4a.objects.LabelWrapper();
_windspeed = 0f;
mostCurrent._lblhz = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _loadcalibration() throws Exception{
// When the file is missing, the existing map is initialized empty instead.
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Calibrate.txt")) { 
_calibratemap = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Calibrate.txt");
 }else {
_calibratemap.Initialize();
 };
return "";
}
public static String  _loadseekbars() throws Exception{
// Row 1, column 1 of main's array holds the low-point percentage. The bar value adds the offset of
// 30. Example: a stored -5 shows as -5 and sets the bar to 25.
mostCurrent._seekv1.setText(BA.ObjectToCharSequence(mostCurrent._main._gint_eq[(int) (1)][(int) (1)]));
mostCurrent._seekbar1.setValue((int) (mostCurrent._main._gint_eq[(int) (1)][(int) (1)]+30));
mostCurrent._seekv2.setText(BA.ObjectToCharSequence(mostCurrent._main._gint_eq[(int) (2)][(int) (1)]));
mostCurrent._seekbar2.setValue((int) (mostCurrent._main._gint_eq[(int) (2)][(int) (1)]+30));
mostCurrent._seekv3.setText(BA.ObjectToCharSequence(mostCurrent._main._gint_eq[(int) (3)][(int) (1)]));
mostCurrent._seekbar3.setValue((int) (mostCurrent._main._gint_eq[(int) (3)][(int) (1)]+30));
// Row 5 holds the overall correction. Row 4 is not shown on any slider.
mostCurrent._seekvall.setText(BA.ObjectToCharSequence(mostCurrent._main._gint_eq[(int) (5)][(int) (1)]));
mostCurrent._seekbarall.setValue((int) (mostCurrent._main._gint_eq[(int) (5)][(int) (1)]+30));
return "";
}
public static String  _mnusave_click() throws Exception{
_applycalibration();
return "";
}
public static String  _pnllineeq_touch(int _action,float _x,float _y) throws Exception{
float _w = 0f;
// Only the initial touch-down moves the marker; moves and releases are ignored.
if ((_action==mostCurrent._activity.ACTION_DOWN)) { 
// convert the touch position into a wind speed on the chart's x axis
_w = (float) ((_x-mostCurrent._graph.GI.originX)/(double)mostCurrent._graph.GI.intervalX);
if (_w<0) { 
_w = 0f;};
if (_w>mostCurrent._main._gdbl_maxspeed) { 
_w = (float) (mostCurrent._main._gdbl_maxspeed);};
_windspeed = _w;
charts._drawlinechart(mostCurrent.activityBA,mostCurrent._graph,mostCurrent._calibration,anywheresoftware.b4a.keywords.Common.Colors.Black,_windspeed);
mostCurrent._lblwind.BringToFront();
if (_w==0) { 
// At 0 the label is centred on the chart origin, not on the touch point, so a touch left of the
// axis does not push it past the origin.
mostCurrent._lblwind.setLeft((int) (mostCurrent._graph.GI.originX-mostCurrent._lblwind.getWidth()/(double)2));
 }else {
mostCurrent._lblwind.setLeft((int) (_x-mostCurrent._lblwind.getWidth()/(double)2));
 };
mostCurrent._lblwind.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat(_calibratedwind(_windspeed),(int) (1),(int) (1))));
 };
return "";
}
public static String  _process_globals() throws Exception{
_calibratemap = new Map();
return "";
}
public static String  _refreshchart() throws Exception{
// The old chart panel is detached and its wrapper cleared, so that _setupchart can create and add
// a new one.
mostCurrent._pnllineeq.RemoveView();
mostCurrent._pnllineeq.setObject((ViewGroup)(anywheresoftware.b4a.keywords.Common.Null));
// Each refresh rebuilds the panel, both line datasets and the graph before _drawcurve adds the
// points.
_setupchart();
_drawcurve();
return "";
}
public static String  _savecalibration(String _fn) throws Exception{
long _i = 0L;
{
final long step2 = 1;
// Writes rows 0 to 4, as Perc0 to Perc4 for the percentage and Wind0 to Wind4 for the position.
// Row 5 follows under separate keys. Keys already in the map that are not overwritten are saved as
// well.
final long limit2 = (long) (4/(double)1);
_i = 0 ;
for (;(step2 > 0 && _i <= limit2) || (step2 < 0 && _i >= limit2) ;_i = ((long)(0 + _i + step2) )) {
_calibratemap.Put((Object)("Perc"+BA.NumberToString(_i)),(Object)(mostCurrent._main._gint_eq[(int) (_i)][(int) (1)]));
_calibratemap.Put((Object)("Wind"+BA.NumberToString(_i)),(Object)(mostCurrent._main._gint_eq[(int) (_i)][(int) (2)]));
 }
};
_calibratemap.Put((Object)("PercAll"),(Object)(mostCurrent._main._gint_eq[(int) (5)][(int) (1)]));
_calibratemap.Put((Object)("WindAll"),(Object)(mostCurrent._main._gint_eq[(int) (5)][(int) (2)]));
anywheresoftware.b4a.keywords.Common.File.WriteMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),_fn,_calibratemap);
return "";
}
public static String  _applycalibration() throws Exception{
// Fixed layout of main's array: column 1 holds the percentage correction and column 2 the position
// in percent of the maximum. Rows 0 and 4 are the end points at 0 and 100 with no correction.
mostCurrent._main._gint_eq[(int) (0)][(int) (1)] = (int) (0);
mostCurrent._main._gint_eq[(int) (0)][(int) (2)] = (int) (0);
// Label text is parsed as a double and then truncated to an int. The labels hold whole numbers
// such as "15", which becomes 15.
mostCurrent._main._gint_eq[(int) (1)][(int) (1)] = (int) (Double.parseDouble(mostCurrent._seekv1.getText()));
mostCurrent._main._gint_eq[(int) (1)][(int) (2)] = (int) (25);
mostCurrent._main._gint_eq[(int) (2)][(int) (1)] = (int) (Double.parseDouble(mostCurrent._seekv2.getText()));
mostCurrent._main._gint_eq[(int) (2)][(int) (2)] = (int) (50);
mostCurrent._main._gint_eq[(int) (3)][(int) (1)] = (int) (Double.parseDouble(mostCurrent._seekv3.getText()));
mostCurrent._main._gint_eq[(int) (3)][(int) (2)] = (int) (75);
mostCurrent._main._gint_eq[(int) (4)][(int) (1)] = (int) (0);
mostCurrent._main._gint_eq[(int) (4)][(int) (2)] = (int) (100);
mostCurrent._main._gint_eq[(int) (5)][(int) (1)] = (int) (Double.parseDouble(mostCurrent._seekvall.getText()));
mostCurrent._main._gint_eq[(int) (5)][(int) (2)] = (int) (0);
// The map is updated and written only after the array holds the new values, because
// _savecalibration reads the array.
_savecalibration("Calibrate.txt");
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Saved!"),anywheresoftware.b4a.keywords.Common.False);
// Clearing both flags after saving means exit and back no longer ask.
_seekbartouched = anywheresoftware.b4a.keywords.Common.False;
_defaultpressed = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _seekbar1_valuechanged(int _value,boolean _userchanged) throws Exception{
// The label shows the bar value minus 30; for example, a bar at 45 shows 15 percent.
mostCurrent._seekv1.setText(BA.ObjectToCharSequence(_value-30));
// The flag records only whether the most recent change came from the user.
_seekbartouched = _userchanged;
_refreshchart();
return "";
}
public static String  _seekbar2_valuechanged(int _value,boolean _userchanged) throws Exception{
mostCurrent._seekv2.setText(BA.ObjectToCharSequence(_value-30));
_seekbartouched = _userchanged;
_refreshchart();
return "";
}
public static String  _seekbar3_valuechanged(int _value,boolean _userchanged) throws Exception{
mostCurrent._seekv3.setText(BA.ObjectToCharSequence(_value-30));
_seekbartouched = _userchanged;
_refreshchart();
return "";
}
public static String  _seekbarall_valuechanged(int _value,boolean _userchanged) throws Exception{
mostCurrent._seekvall.setText(BA.ObjectToCharSequence(_value-30));
_seekbartouched = _userchanged;
_refreshchart();
return "";
}
public static String  _setupchart() throws Exception{
int _y = 0;
int _h = 0;
// The chart panel starts 10 dip below label3 and fills the rest of the scroll view's height. It is
// placed at 5 percent of the width and is 90 percent wide.
_y = (int) (mostCurrent._label3.getTop()+mostCurrent._label3.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_h = (int) (mostCurrent._scrollview1.getHeight()-_y);
mostCurrent._pnllineeq.Initialize(mostCurrent.activityBA,"pnlLineEQ");
mostCurrent._paneq.AddView((android.view.View)(mostCurrent._pnllineeq.getObject()),anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (5),mostCurrent.activityBA),_y,anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (90),mostCurrent.activityBA),_h);
mostCurrent._calibration.Initialize();
mostCurrent._calibration.Target = mostCurrent._pnllineeq;
mostCurrent._reference.Initialize();
mostCurrent._reference.Target = mostCurrent._pnllineeq;
// The buttons move to 10 dip below the chart, and the wind label is aligned with the chart's top
// edge.
mostCurrent._btn_exit.setTop((int) (mostCurrent._pnllineeq.getTop()+mostCurrent._pnllineeq.getHeight()+anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10))));
mostCurrent._btn_cancel.setTop(mostCurrent._btn_exit.getTop());
mostCurrent._btn_default.setTop(mostCurrent._btn_exit.getTop());
mostCurrent._lblwind.setTop(mostCurrent._pnllineeq.getTop());
charts._setlinecolor(mostCurrent.activityBA,mostCurrent._reference,anywheresoftware.b4a.keywords.Common.Colors.Blue);
charts._setlinecolor(mostCurrent.activityBA,mostCurrent._calibration,anywheresoftware.b4a.keywords.Common.Colors.Red);
// Seeds the red calibration line with a point at (0, 0). _drawcurve removes it again before
// drawing.
charts._addlinepoint(mostCurrent.activityBA,mostCurrent._calibration,BA.NumberToString(0),(float) (0),anywheresoftware.b4a.keywords.Common.False);
mostCurrent._graph.Initialize();
mostCurrent._graph.Title = "";
mostCurrent._graph.XAxis = BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("meter_calibrate_default")))+" "+mostCurrent._main._gstr_chartcurve;
mostCurrent._graph.YAxis = BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("meter_calibrate_wanted")))+" "+mostCurrent._main._gstr_chartcurve;
// 0 to 20 in steps of 5 is the default range, and it stays in effect when the unit text matches
// none of the switch cases.
mostCurrent._graph.YStart = (float) (0);
mostCurrent._graph.YEnd = (float) (20);
mostCurrent._graph.YInterval = (float) (5);
// y axis range depends on the selected speed unit
switch (BA.switchObjectToInt(mostCurrent._main._gstr_chartcurve,"m/s","knots","km/h","fps","mph","Beaufort")) {
case 0: {
mostCurrent._graph.YEnd = (float) (20);
mostCurrent._graph.YInterval = (float) (5);
 break; }
case 1: {
mostCurrent._graph.YEnd = (float) (40);
mostCurrent._graph.YInterval = (float) (10);
 break; }
case 2:
case 3: {
mostCurrent._graph.YEnd = (float) (70);
mostCurrent._graph.YInterval = (float) (10);
 break; }
case 4: {
mostCurrent._graph.YEnd = (float) (45);
mostCurrent._graph.YInterval = (float) (5);
 break; }
case 5: {
mostCurrent._graph.YEnd = (float) (10);
mostCurrent._graph.YInterval = (float) (1);
 break; }
}
;
mostCurrent._graph.AxisColor = anywheresoftware.b4a.keywords.Common.Colors.White;
charts._drawlinechart(mostCurrent.activityBA,mostCurrent._graph,mostCurrent._calibration,anywheresoftware.b4a.keywords.Common.Colors.Black,_windspeed);
// With no wind position chosen yet, the label is centred on the chart origin. Otherwise it keeps
// its current position.
if (_windspeed==0) { 
mostCurrent._lblwind.setLeft((int) (mostCurrent._graph.GI.originX-mostCurrent._lblwind.getWidth()/(double)2));
 };
mostCurrent._lblwind.BringToFront();
return "";
}
}
