/*
 * Runs the app's main screen as an Android activity and turns its lifecycle, menu, key and
 * permission callbacks into named events raised through the process-wide processBA. Creation is
 * split in two steps: onCreate installs an empty layout, and WaitForLayout polls until that layout
 * has a measured size. Only then does afterFirstLayout build the per-instance BA, run the globals
 * subs and raise activity_create followed by activity_resume. The static fields (mostCurrent,
 * processBA and the settings strings) are shared by every instance and by the other activities.
 * The event subs load the layout, preferences, ads and menu, and start the Meter activity in a
 * chosen mode.
 */
package b4a.zephyr;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.admobwrapper.AdViewWrapper;
import anywheresoftware.b4a.admobwrapper.ConsentManager;
import anywheresoftware.b4a.objects.ActivityWrapper;

import java.lang.ref.WeakReference;

public class main extends Activity implements B4AActivity{
	/**
	 * Set in onCreate and onResume and cleared in onPause, so a non-null value means an instance
	 * is in the foreground; the static event subs reach the views and activityBA through it.
	 */
	public static main mostCurrent;
	/**
	 * Reset to false by each onCreate and set to true by WaitForLayout, so afterFirstLayout runs
	 * at most once per created layout.
	 */
	static boolean afterFirstLayout;
	/**
	 * True only until the first activity_create of the process has been raised; its value is
	 * passed as that event's firstTime argument.
	 */
	static boolean isFirst = true;
    /**
     * Guards initializeProcessGlobals so that the process_globals of every module run once per
     * process.
     */
    private static boolean processGlobalsRun = false;
	BALayout layout;
	/**
	 * Created by the first onCreate in the process and kept across activity recreation; every
	 * event, hook and sub lookup in this class goes through it.
	 */
	public static BA processBA;
    /**
     * Per-instance event context bound to the measured layout; it stays null until
     * afterFirstLayout, and onResume relies on that null to spot a create that is still waiting.
     */
    BA activityBA;
    ActivityWrapper _activity;
    java.util.ArrayList<B4AMenuItem> menuItems;
    public static final boolean fullScreen = false;
	public static final boolean includeTitle = true;
    /**
     * Remembers an instance that paused without finishing, so the next onCreate can finish it if
     * it is still alive.
     */
    public static WeakReference<Activity> previousOne;

@Override
	public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		mostCurrent = this;
        // Process-wide setup happens only on the first creation in the process, when processBA is
        // still null; the screen density is handed to BALayout for dip scaling.
        if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "b4a.zephyr", "b4a.zephyr.main");
            processBA.loadHtSubs(this.getClass());
            float deviceScale = getApplicationContext().getResources().getDisplayMetrics().density;
            BALayout.setDeviceScale(deviceScale);
            
        }
        else if (previousOne != null) {
			// On a later creation, an older instance that is still alive and is not this one is
			// finished, so only one main instance stays around.
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (main).");
				p.finish();
			}
		}
        // Stays marked paused until afterFirstLayout or ResumeMessage sets it back to false.
        processBA.setActivityPaused(true);
        processBA.runHook("oncreate", this, null);
		
        // The weak activityBA reference is cleared here and replaced by afterFirstLayout with this
        // instance's BA.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		// Cleared so that WaitForLayout polls again for this new layout instead of returning at
		// once.
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        // The first layout poll is posted after 5 ms only when startFromActivity returns true; wl
        // is passed to the helper in either case.
        if (anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);

	}
	/**
	 * Polls every 5 ms until the current instance's layout has a nonzero width, then freezes its
	 * size and hands over to afterFirstLayout.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			// The activity paused (which clears mostCurrent) before it was laid out, so polling
			// stops.
			if (mostCurrent == null)
				return;
            
			// A width of 0 means the layout has not been measured yet, so the poll is posted
			// again.
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			// Copies the measured pixel size into the layout params, so the root layout keeps that
			// fixed size from here on.
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	/**
	 * Builds this instance's BA on the measured layout, runs the globals subs and raises
	 * activity_create and then activity_resume.
	 */
	private void afterFirstLayout() {
        // A newer instance may have become current while this one was waiting for its layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.zephyr", "b4a.zephyr.main");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids are numbered from 0 again for each new activity layout.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        // In shell mode, SHELL is raised once per process (while isFirst is true), CREATE hands
        // out the BA objects, density and instance, and the activity wrapper is then
        // reinitialized.
        if (BA.isShellModeRuntimeCheck(processBA)) {
			if (isFirst)
				processBA.raiseEvent2(null, true, "SHELL", false);
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.zephyr.main", processBA, activityBA, _activity, anywheresoftware.b4a.keywords.Common.Density, mostCurrent);
			_activity.reinitializeForShell(activityBA, "activity");
		}
        // Process globals run first, once per process, and then the activity globals run; _globals
        // creates the view wrappers that activity_create uses right after, so these two calls must
        // come before the create event.
        initializeProcessGlobals();		
        initializeGlobals();
        
        BA.LogInfo("** Activity (main) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// If onPause ran while activity_create was executing, mostCurrent is no longer this
		// instance and the resume steps are skipped.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (main) Resume **");
        processBA.raiseEvent(null, "activity_resume");
        // On API 11 and above, invalidateOptionsMenu is called by reflection so the menu is
        // rebuilt with the items that activity_create added.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			try {
				android.app.Activity.class.getMethod("invalidateOptionsMenu").invoke(this,(Object[]) null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	/**
	 * Receives each item added through AddMenuItem2 in activity_create; the list is created on
	 * first use and read by onCreateOptionsMenu.
	 */
	@Override
	 public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new java.util.ArrayList<B4AMenuItem>();
		menuItems.add(item);
	 }
	@Override
	public boolean onCreateOptionsMenu(android.view.Menu menu) {
		super.onCreateOptionsMenu(menu);
        try {
            // The action-bar home button is enabled by reflection only when an
            // activity_actionbarhomeclick sub exists; any reflection failure is printed and menu
            // building continues.
            if (processBA.subExists("activity_actionbarhomeclick")) {
                Class.forName("android.app.ActionBar").getMethod("setHomeButtonEnabled", boolean.class).invoke(
                    getClass().getMethod("getActionBar").invoke(this), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
		// When the hook returns true, it has taken over menu creation and the items below are not
		// added.
		if (processBA.runHook("oncreateoptionsmenu", this, new Object[] {menu}))
			return true;
		// Returning false when no items were collected tells Android to show no menu.
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			android.view.MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
				try {
                    if (bmi.addToBar) {
				        // Items flagged addToBar are placed on the action bar when there is room;
				        // this is done by reflection, on API 11 and above only.
				        android.view.MenuItem.class.getMethod("setShowAsAction", int.class).invoke(mi, android.view.MenuItem.SHOW_AS_ACTION_IF_ROOM);
                    }
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			// The event name is lower-cased with BA.cul, so an item registered as "mnuHelp" raises
			// "mnuhelp_click".
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
        
		return true;
	}	 
 @Override
 public boolean onOptionsItemSelected(android.view.MenuItem item) {
    // Only the home button is handled here; the other menu items fire through their own click
    // listeners.
    if (item.getItemId() == android.R.id.home) {
        processBA.raiseEvent(null, "activity_actionbarhomeclick");
        return true;
    }
    else
        return super.onOptionsItemSelected(item); 
}
@Override
 public boolean onPrepareOptionsMenu(android.view.Menu menu) {
    super.onPrepareOptionsMenu(menu);
    // The hook's result is ignored, and returning true keeps the menu shown.
    processBA.runHook("onprepareoptionsmenu", this, new Object[] {menu});
    return true;
    
 }
 protected void onStart() {
    super.onStart();
    processBA.runHook("onstart", this, null);
}
 protected void onStop() {
    super.onStop();
    processBA.runHook("onstop", this, null);
}
public void onWindowFocusChanged(boolean hasFocus) {
       super.onWindowFocusChanged(hasFocus);
       // The event is raised only when a matching sub exists, so focus changes cost nothing
       // otherwise.
       if (processBA.subExists("activity_windowfocuschanged"))
    	   processBA.raiseEvent2(null, true, "activity_windowfocuschanged", false, hasFocus);
}
	/**
	 * Raises "<eventName>_click" with the item's title as the sender.
	 */
	private class B4AMenuItemsClickListener implements android.view.MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(android.view.MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return main.class;
	}
    /**
     * Cached on the first key press, so subExists is looked up once per instance; onKeyUpSubExist
     * does the same for key-up.
     */
    private Boolean onKeySubExist = null;
    private Boolean onKeyUpSubExist = null;
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
		// When the hook returns true, the key is consumed before the keypress sub is considered.
		if (processBA.runHook("onkeydown", this, new Object[] {keyCode, event}))
			return true;
		if (onKeySubExist == null)
			onKeySubExist = processBA.subExists("activity_keypress");
		if (onKeySubExist) {
			// On API 18 and above, Back is consumed at once and the sub runs on a later message.
			// With this file's _activity_keypress, which returns false, the posted runDirectly
			// then finishes the activity.
			if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK &&
					android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR2) {
				HandleKeyDelayed hk = new HandleKeyDelayed();
				hk.kc = keyCode;
				BA.handler.post(hk);
				return true;
			}
			else {
				// Other keys, and Back on older APIs, get the sub's answer directly; for example,
				// a volume key returns false and falls through to the default handling below.
				boolean res = new HandleKeyDelayed().runDirectly(keyCode);
				if (res)
					return true;
			}
		}
		return super.onKeyDown(keyCode, event);
	}
	/**
	 * Runs the activity_keypress sub either from a posted message (kc) or inline through
	 * runDirectly.
	 */
	private class HandleKeyDelayed implements Runnable {
		int kc;
		public void run() {
			runDirectly(kc);
		}
		public boolean runDirectly(int keyCode) {
			// A null result is treated like true, so the key counts as consumed.
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keypress", false, keyCode);
			if (res == null || res == true) {
                return true;
            }
			else if (keyCode == anywheresoftware.b4a.keywords.constants.KeyCodes.KEYCODE_BACK) {
				finish();
				return true;
			}
            return false;
		}
		
	}
    @Override
	public boolean onKeyUp(int keyCode, android.view.KeyEvent event) {
    	// Same pattern as onKeyDown: a hook or a keyup sub returning null or true consumes the
    	// key.
    	if (processBA.runHook("onkeyup", this, new Object[] {keyCode, event}))
			return true;
		if (onKeyUpSubExist == null)
			onKeyUpSubExist = processBA.subExists("activity_keyup");
		if (onKeyUpSubExist) {
			Boolean res =  (Boolean)processBA.raiseEvent2(_activity, false, "activity_keyup", false, keyCode);
			if (res == null || res == true)
				return true;
		}
		return super.onKeyUp(keyCode, event);
	}
	@Override
	public void onNewIntent(android.content.Intent intent) {
        super.onNewIntent(intent);
		// Storing the new intent means a later GetStartingIntent in activity_resume sees the most
		// recent intent, not the one that first launched the activity.
		this.setIntent(intent);
        processBA.runHook("onnewintent", this, new Object[] {intent});
	}
    @Override 
	public void onPause() {
		super.onPause();
        // _activity is still null when the activity pauses before afterFirstLayout has run, so
        // there is nothing to report yet.
        if (_activity == null)
            return;
        // A stale instance returns here so it cannot clear the newer instance's mostCurrent.
        if (this != mostCurrent)
			return;
		anywheresoftware.b4a.Msgbox.dismiss(true);
        BA.LogInfo("** Activity (main) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        if (mostCurrent != null)
            processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());		
        processBA.setActivityPaused(true);
        // Clearing mostCurrent stops pending WaitForLayout and ResumeMessage runs and makes
        // isAnyActivityVisible stop counting this activity.
        mostCurrent = null;
        // Only an instance that is not finishing is remembered, so that the next onCreate can
        // finish it.
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        processBA.runHook("onpause", this, null);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		// Clears the reference whichever instance it points to.
		previousOne = null;
         processBA.runHook("ondestroy", this, null);
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        anywheresoftware.b4a.Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	// The resume event is raised from a posted message after onResume returns, not inline.
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
        processBA.runHook("onresume", this, null);
	}
    /**
     * Holds the activity weakly so that a pending message does not keep a destroyed instance
     * alive.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			main mc = mostCurrent;
			// Skipped if the activity paused before the message ran or if another instance has
			// become current.
			if (mc == null || mc != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (main) Resume **");
            if (mc != mostCurrent)
                return;
		    processBA.raiseEvent(mc._activity, "activity_resume", (Object[])null);
		}
    }
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
	    android.content.Intent data) {
		// processBA handles the result first; the hook then receives the request and result codes
		// but not the data intent.
		processBA.onActivityResult(requestCode, resultCode, data);
        processBA.runHook("onactivityresult", this, new Object[] {requestCode, resultCode});
	}
	/**
	 * Raises the globals sub, which creates fresh view and ad wrappers for this activity instance.
	 */
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
    public void onRequestPermissionsResult(int requestCode,
        String permissions[], int[] grantResults) {
        // Raises one event per permission, granted or denied. grantResults must be at least as long
        // as permissions.
        for (int i = 0;i < permissions.length;i++) {
            Object[] o;
            // For example, a denied microphone request raises
            // activity_permissionresult("android.permission.RECORD_AUDIO", false), and that sub
            // then finishes the activity.
            if (grantResults[i] == android.content.pm.PackageManager.PERMISSION_GRANTED)
                o = new Object[] {permissions[i], true};
            else
                o = new Object[] {permissions[i], false};
            processBA.raiseEventFromDifferentThread(null,null, 0, "activity_permissionresult", true, o);
            
        }
        
    }
    /**
     * ORs together the mostCurrent of the three activities; the result is true when any of them
     * has been resumed and not yet paused.
     */
    public static boolean isAnyActivityVisible() {
        boolean vis = false;
        vis = vis | (main.mostCurrent != null);
        vis = vis | (meter.mostCurrent != null);
        vis = vis | (equalizer.mostCurrent != null);
        return vis;
    }
    
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Tells the Meter activity which measurement to show; it is set to "AVG" or "DYN" just before that
 * activity is started.
 */
public static String _gstr_mode = "";
/**
 * Holds the translated "not available" message, which is loaded from the starter's string map in
 * activity_create.
 */
public static String _str_msg = "";
/**
 * The _gstr_* strings below are public static settings read by _loadsettings from the preference
 * store; _process_globals resets each one to "".
 */
public static String _gstr_level = "";
public static String _gstr_paper = "";
public static String _gstr_maxspl = "";
public static String _gstr_30spl = "";
public static String _gstr_50spl = "";
public static String _gstr_70spl = "";
public static String _gstr_fftsize = "";
public static String _gstr_refresh = "";
public static String _gstr_logscale = "";
public static String _gstr_asmooth = "";
public static String _gstr_esmooth = "";
public static String _gstr_speedc1 = "";
public static String _gstr_speedc2 = "";
public static String _gstr_speedzero = "";
public static String _gstr_cutoff = "";
public static String _gstr_units = "";
public static String _gstr_tempunits = "";
public static String _gstr_wsmooth = "";
public static String _gstr_compass = "";
public static String _gstr_curve = "";
/**
 * Also used as the initial value of the matching checkbox in _createpreferences.
 */
public static boolean _gbln_agc = false;
public static boolean _gbln_sens = false;
public static String _gstr_color = "";
/**
 * The preference store behind every _gstr_* and _gbln_* setting; it is created once in
 * _process_globals.
 */
public static anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager _preferencemanager = null;
public static anywheresoftware.b4a.objects.preferenceactivity.PreferenceScreenWrapper _preferencescreen = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _runtimepermissions = null;
/**
 * _process_globals allocates this as 6 rows of 3 zero-filled ints.
 */
public static int[][] _gint_eq = null;
public static String _gstr_chartcurve = "";
public static double _gdbl_maxspeed = 0;
public static boolean _gbln_eq = false;
/**
 * Copies the firstTime flag of the most recent activity_create.
 */
public static boolean _firstrun = false;
/**
 * Set to true by _globals and cleared once the interstitial has been shown, so at most one
 * interstitial is shown per activity creation.
 */
public static boolean _flag_ad = false;
/**
 * Per-activity wrappers created in _globals; the views among them are bound by LoadLayout("Main")
 * in activity_create.
 */
public anywheresoftware.b4a.phone.Phone _phone = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imglogo = null;
public anywheresoftware.b4a.objects.PanelWrapper _panmenu = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btndyn = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnavg = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btncml = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgevents = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgcreate = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgfft = null;
public anywheresoftware.b4a.objects.ButtonWrapper _btnfft = null;
public anywheresoftware.b4a.objects.ImageViewWrapper _imgmenu = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmain = null;
public anywheresoftware.b4a.objects.LabelWrapper _btnlogo = null;
public AdViewWrapper _ad = null;
public AdViewWrapper.InterstitialAdWrapper _iad = null;
/**
 * References to the other modules; _starter supplies the string map, consent manager and file
 * provider.
 */
public b4a.zephyr.charts _charts = null;
public b4a.zephyr.meter _meter = null;
public b4a.zephyr.equalizer _equalizer = null;
public b4a.zephyr.starter _starter = null;
public static String  _activity_create(boolean _firsttime) throws Exception{
AdViewWrapper.AdRequestBuilderWrapper _req = null;
anywheresoftware.b4a.objects.drawable.BitmapDrawable _objbitmap = null;
// The layout must load first because every later step uses the views that it binds.
mostCurrent._activity.LoadLayout("Main",mostCurrent.activityBA);
_firstrun = _firsttime;
if (_firsttime) { 
// The preference screen is process-wide, so it is built only on the first create in the process.
_createpreferences();
// no stored settings yet: write the defaults
if (_preferencemanager.GetAll().getSize()<2) { 
_setdefaults();
 };
 };
// Loaded after any defaults were written, so a first run reads those defaults rather than empty
// strings.
_loadsettings();
if ((_gstr_paper).equals("")) { 
_gstr_paper = "wind";
 };
// The background is the asset named after the paper setting, for example "wind" loads "wind.jpg".
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_gstr_paper+".jpg").getObject()));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence("Zephyrus Wind Meter"));
// One request builder is shared by the banner and the interstitial.
_req = new AdViewWrapper.AdRequestBuilderWrapper();
_req.Initialize();
// Consent is consulted only when the location is in the EEA or unknown; there, both the
// non-personalized and the unknown state request non-personalized ads, and a personalized consent
// leaves the request unchanged.
if (mostCurrent._starter._consentmanager.getIsRequestLocationInEeaOrUnknown()) { 
if (mostCurrent._starter._consentmanager.getConsentState().equals(mostCurrent._starter._consentmanager.STATE_NON_PERSONALIZED)) { 
_req.NonPersonalizedAds();
 }else if(mostCurrent._starter._consentmanager.getConsentState().equals(mostCurrent._starter._consentmanager.STATE_UNKNOWN)){ 
// No answer yet: non-personalised ads only.
_req.NonPersonalizedAds();
 };
 };
// The banner is 320 by 50 dip.
mostCurrent._ad.Initialize2(mostCurrent.activityBA,"Ad","YOUR_BANNER_AD_UNIT_ID",AdViewWrapper.SIZE_BANNER);
// Centers the banner at the bottom. For example, on a 1080 px wide screen at density 3, 320 dip is
// 960 px, so left = (1080 − 960) / 2 = 60 and top = 100%y − 150.
mostCurrent._activity.AddView((android.view.View)(mostCurrent._ad.getObject()),(int) ((anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(320))/(double)2),anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)-anywheresoftware.b4a.keywords.Common.DipToCurrent(50),anywheresoftware.b4a.keywords.Common.DipToCurrent(320),anywheresoftware.b4a.keywords.Common.DipToCurrent(50));
mostCurrent._ad.LoadAdWithBuilder(_req);
// The interstitial is loaded now so it can be ready when btnDyn is clicked.
mostCurrent._iad.Initialize(mostCurrent.activityBA,"iad","YOUR_INTERSTITIAL_AD_UNIT_ID");
mostCurrent._iad.LoadAdWithBuilder(_req);
// Centers the menu panel; for example, a 600 px panel on a 1080 px wide activity gets left = 240.
mostCurrent._panmenu.setLeft((int) ((mostCurrent._activity.getWidth()-mostCurrent._panmenu.getWidth())/(double)2));
mostCurrent._panmenu.setTop((int) ((mostCurrent._activity.getHeight()-mostCurrent._panmenu.getHeight())/(double)2));
// One BitmapDrawable is reused for every icon, and each setObject replaces the previous drawable.
_objbitmap = new anywheresoftware.b4a.objects.drawable.BitmapDrawable();
_objbitmap.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._phone.GetResourceDrawable(android.R.drawable.ic_menu_help)));
// Menu titles come from the starter's string map; the event names such as "mnuHelp" become subs
// such as _mnuhelp_click.
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("main_menu_help"))),"mnuHelp",_objbitmap.getBitmap());
_objbitmap.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._phone.GetResourceDrawable(android.R.drawable.ic_menu_info_details)));
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("main_menu_info"))),"mnuLink",_objbitmap.getBitmap());
_objbitmap.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._phone.GetResourceDrawable(android.R.drawable.ic_menu_manage)));
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("main_menu_settings"))),"mnuSet",_objbitmap.getBitmap());
_objbitmap.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._phone.GetResourceDrawable(android.R.drawable.ic_dialog_email)));
mostCurrent._activity.AddMenuItem2(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("main_menu_helpus"))),"mnuMail",_objbitmap.getBitmap());
_str_msg = BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("msg_notavailable")));
mostCurrent._imgevents.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"fastT.png").getObject()));
mostCurrent._imgcreate.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"slowT.png").getObject()));
_objbitmap.setObject((android.graphics.drawable.BitmapDrawable)(mostCurrent._phone.GetResourceDrawable(android.R.drawable.ic_menu_help)));
mostCurrent._imgfft.setBitmap(_objbitmap.getBitmap());
mostCurrent._imgmenu.setBitmap((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"menu.png").getObject()));
// Translucent black with alpha 150 of 255; the _up handlers restore this same colour after a
// press.
mostCurrent._btndyn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
mostCurrent._btnavg.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
mostCurrent._btnfft.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
mostCurrent._btnlogo.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
mostCurrent._btndyn.setText(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("main_btn_dyn"))));
mostCurrent._btnavg.setText(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("main_btn_avg"))));
// This button shows the help label and opens the help PDF.
mostCurrent._btnfft.setText(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("main_menu_help"))));
mostCurrent._lblmain.setText(BA.ObjectToCharSequence("Zephyrus Wind Meter"));
mostCurrent._btnlogo.setText(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("main_btn_logoPro"))));
anywheresoftware.b4a.keywords.Common.LogImpl("0131188","PhoneModel="+anywheresoftware.b4a.phone.Phone.getModel(),0);
// Cleared on every create.
_gbln_eq = anywheresoftware.b4a.keywords.Common.False;
return "";
}
/**
 * Returns false, so no key is consumed: Back ends up finishing the activity and other keys get
 * their default handling.
 */
public static boolean  _activity_keypress(int _keycode) throws Exception{
return false;
}
/**
 * The banner is paused only if it has been initialized; the same check appears in activity_resume.
 */
public static String  _activity_pause(boolean _userclosed) throws Exception{
if (mostCurrent._ad.IsInitialized()) { 
mostCurrent._ad.Pause();};
return "";
}
public static String  _activity_permissionresult(String _permission,boolean _result) throws Exception{
// An empty permission string is ignored; a denied permission shows a long toast and closes the
// activity.
if ((_permission).equals("") == false) { 
if (anywheresoftware.b4a.keywords.Common.Not(_result)) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Permission required - I can not proceed!"),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
 };
 };
return "";
}
public static String  _activity_resume() throws Exception{
Object _permission = null;
anywheresoftware.b4a.objects.IntentWrapper _i = null;
if (mostCurrent._ad.IsInitialized()) { 
mostCurrent._ad.Resume();};
{
// The microphone permission is checked on every resume; any answer arrives through
// onRequestPermissionsResult as activity_permissionresult.
final Object[] permissions = new Object[]{(Object)("android.permission.RECORD_AUDIO")};
final int permissionCount = permissions.length
;int index = 0;
;
for (; index < permissionCount;index++){
_permission = permissions[index];
_runtimepermissions.CheckAndRequest(processBA,BA.ObjectToString(_permission));
 }
};
// Settings and the background are reloaded on every resume, so changes made in the preference
// screen take effect on return.
_loadsettings();
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),_gstr_paper+".jpg").getObject()));
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i = mostCurrent._activity.GetStartingIntent();
return "";
}
public static String  _ad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("02949122","failed to load banner: "+_errorcode,0);
return "";
}
public static String  _ad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("03014657","Ad loaded",0);
return "";
}
/**
 * Opens a store search for the publisher through a VIEW intent.
 */
public static String  _openpublishermarket() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","market://search?q=pub:Example+Developer");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
public static String  _openprovermarket() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","market://details?id=b4a.zephyrpro");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * Launches the store app by its package name; if that fails, the exception is stored as the last
 * exception and nothing is shown.
 */
public static String  _openplaystore() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _pw = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_pw = new anywheresoftware.b4a.phone.PackageManagerWrapper();
try {
_i = _pw.GetApplicationIntent("com.android.vending");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
 };
return "";
}
/**
 * Opens this app's store page through a VIEW intent.
 */
public static String  _ratemeongplay() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","market://details?id=b4a.zephyr");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
return "";
}
/**
 * Shows a chooser titled with the msg_browser text; if no activity can open the page, a message
 * box explains that.
 */
public static String  _openwebsite() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
try {
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize(_i.ACTION_VIEW,"http://www.publisher.example/index.htm");
_i.SetType("text/html");
_i.WrapAsIntentChooser(BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("msg_browser"))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("msg_nobrowser_title"))),BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("msg_nobrowser_summary"))),mostCurrent.activityBA);
 };
return "";
}
/**
 * The mode must be set before the Meter activity starts, because that activity reads _gstr_mode.
 */
public static String  _btnavg_click() throws Exception{
_gstr_mode = "AVG";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Meter"));
return "";
}
public static String  _btnavg_down() throws Exception{
// Black marks the pressed state until the matching _up handler restores the translucent colour.
mostCurrent._btnavg.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
public static String  _btnavg_up() throws Exception{
// Keeps the pressed colour for about 100 ms (1 × 100 ms in _pause) before restoring it.
_pause((int) (1));
mostCurrent._btnavg.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
return "";
}
public static String  _btncml_click() throws Exception{
return "";
}
public static String  _btncml_down() throws Exception{
mostCurrent._btncml.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
public static String  _btncml_up() throws Exception{
_pause((int) (1));
mostCurrent._btncml.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
return "";
}
public static String  _btndyn_click() throws Exception{
int _rnd = 0;
// Rnd(1, 11) yields 1 to 10, so the test rnd > 5 passes for 6 to 10, which is five of the ten
// values.
_rnd = anywheresoftware.b4a.keywords.Common.Rnd((int) (1),(int) (11));
if (mostCurrent._iad.IsInitialized()) { 
// show the interstitial at most once, on roughly half of the clicks
if (mostCurrent._iad.getReady() && _flag_ad && _rnd>5) { 
_flag_ad = anywheresoftware.b4a.keywords.Common.False;
mostCurrent._iad.Show();
 }else {
_gstr_mode = "DYN";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Meter"));
 };
 };
return "";
}
public static String  _btndyn_down() throws Exception{
mostCurrent._btndyn.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
public static String  _btndyn_up() throws Exception{
_pause((int) (1));
mostCurrent._btndyn.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
return "";
}
public static String  _btnfft_click() throws Exception{
// Opens the same help PDF as the help menu item.
_mnuhelp_click();
return "";
}
public static String  _btnfft_down() throws Exception{
mostCurrent._btnfft.setColor(anywheresoftware.b4a.keywords.Common.Colors.Black);
return "";
}
public static String  _btnfft_up() throws Exception{
_pause((int) (1));
mostCurrent._btnfft.setColor(anywheresoftware.b4a.keywords.Common.Colors.ARGB((int) (150),(int) (0),(int) (0),(int) (0)));
return "";
}
public static String  _btnlogo_click() throws Exception{
// Opens the store page of the paid version.
_openprovermarket();
return "";
}
public static void  _consentstateavailable() throws Exception{
// The parent is null, but parent.mostCurrent and parent.processBA are static fields, so Java
// resolves those accesses without dereferencing it.
ResumableSub_ConsentStateAvailable rsub = new ResumableSub_ConsentStateAvailable(null);
rsub.resume(processBA, null);
}
/**
 * A state machine resumed by WaitFor: each case sets the next state and breaks back into the loop,
 * a return suspends the sub, and state −1 ends it.
 */
public static class ResumableSub_ConsentStateAvailable extends BA.ResumableSub {
public ResumableSub_ConsentStateAvailable(b4a.zephyr.main parent) {
this.parent = parent;
}
b4a.zephyr.main parent;
ConsentManager _consent = null;
boolean _success = false;
boolean _userprefersadfreeoption = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_consent = parent.mostCurrent._starter._consentmanager;
if (true) break;

case 1:
this.state = 10;
// Goes to state 10 and ends, unless the consent state is unknown and the location is in the EEA or
// unknown, in which case it goes to 3 and shows the form.
if (_consent.getConsentState().equals(_consent.STATE_UNKNOWN) && _consent.getIsRequestLocationInEeaOrUnknown()) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
_consent.ShowConsentForm(parent.processBA,"https://policies.google.com/technologies/partner-sites",anywheresoftware.b4a.keywords.Common.True /*boolean*/ ,anywheresoftware.b4a.keywords.Common.True /*boolean*/ ,anywheresoftware.b4a.keywords.Common.False /*boolean*/ );
// resumes in state 11 with the consent_formresult arguments
anywheresoftware.b4a.keywords.Common.WaitFor("consent_formresult", parent.processBA, this, null);
this.state = 11;
// Suspends here; the next resume call enters case 11 with the event's arguments in result.
return;
case 11:
this.state = 4;
// result[0] is the success flag and result[1] is whether the user chose the ad-free option.
_success = (Boolean) result[0];
_userprefersadfreeoption = (Boolean) result[1];
;
 if (true) break;

case 4:
this.state = 9;
// On success, state 6 logs the consent state and the ad-free choice; otherwise, state 8 logs the
// last exception.
if (_success) { 
this.state = 6;
}else {
this.state = 8;
}if (true) break;

case 6:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("02686984","Consent form result: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_consent.getConsentState())+", AdFree: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",_userprefersadfreeoption),0);
 if (true) break;

case 8:
this.state = 9;
anywheresoftware.b4a.keywords.Common.LogImpl("02686986","Error: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.LastException(parent.mostCurrent.activityBA).getObject()),0);
 if (true) break;

case 9:
this.state = 10;
;
 if (true) break;

case 10:
// The next pass through the loop hits case −1 and returns.
this.state = -1;
;
if (true) break;

            }
        }
    }
}
public static void  _consent_formresult(boolean _success,boolean _userprefersadfreeoption) throws Exception{
}
/**
 * Builds the settings screen from two categories; every title and summary comes from the starter's
 * string map.
 */
public static String  _createpreferences() throws Exception{
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _pcgcatdisplay = null;
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _pcgcatbehav = null;
anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper _pcgcatmisc = null;
_pcgcatdisplay = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_pcgcatbehav = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_pcgcatmisc = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceCategoryWrapper();
_preferencescreen.Initialize(BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_title"))),"");
_pcgcatdisplay.Initialize(BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_cata"))));
// Arguments are key, title, summary, default value and choices; the list defaults match the values
// that _setdefaults writes.
_pcgcatdisplay.AddList("listPapers",BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_listpapers_title"))),BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_listpapers_summary"))),"wind",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"sky","clouds","wind","wind2"}));
_pcgcatdisplay.AddList("listColors",BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_listcolors_title"))),BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_listcolors_summary"))),"light blue",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"light blue","polo blue","green white","simbad","link water","spanish white"}));
_pcgcatdisplay.AddList("listUnits",BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_listunits_title"))),BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_listunits_summary"))),"m/s",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"m/s","km/h"}));
_pcgcatbehav.Initialize(BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_cat0"))));
_pcgcatbehav.AddList("listMax",BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_listmax_title"))),BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_listmax_summary"))),"90",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"74","76","80","82","86","88","90","94","98","100"}));
_pcgcatbehav.AddList("listZero",BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_listzero_title"))),BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_listzero_summary"))),"4",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"0","1","2","3","4","5","6","7","8","9","10"}));
// The checkbox defaults come from the current flags, which are still false on the first run
// because this runs before _loadsettings.
_pcgcatbehav.AddCheckBox("checkAGC",BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_checkagc_title"))),BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_checkagc_summary"))),_gbln_agc);
_pcgcatbehav.AddCheckBox("checkSens",BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_listsens_title"))),BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_listsens_summary"))),_gbln_sens);
_pcgcatbehav.AddList("listWSM",BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_listWSM_title"))),BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("Set_listWSM_summary"))),"3",anywheresoftware.b4a.keywords.Common.ArrayToList(new String[]{"1","2","3","4","5","6","7","8","9","10"}));
_preferencescreen.AddPreferenceCategory(_pcgcatdisplay);
_preferencescreen.AddPreferenceCategory(_pcgcatbehav);
return "";
}
/**
 * Returns the banner height in pixels, for example 50 dip for a 5-inch phone held upright.
 */
public static int  _getbannersize() throws Exception{
int _adsize = 0;
// banner height in pixels: small screens by orientation, large screens always 90dip
if (anywheresoftware.b4a.keywords.Common.GetDeviceLayoutValues(mostCurrent.activityBA).getApproximateScreenSize()<6) { 
// A small screen that is wider than it is tall, meaning landscape, gets 32 dip.
if (anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)) { 
_adsize = anywheresoftware.b4a.keywords.Common.DipToCurrent(32);
 }else {
_adsize = anywheresoftware.b4a.keywords.Common.DipToCurrent(50);
 };
 }else {
if (anywheresoftware.b4a.keywords.Common.PerYToCurrent((float) (100),mostCurrent.activityBA)>anywheresoftware.b4a.keywords.Common.PerXToCurrent((float) (100),mostCurrent.activityBA)) { 
_adsize = anywheresoftware.b4a.keywords.Common.DipToCurrent(90);
 }else {
_adsize = anywheresoftware.b4a.keywords.Common.DipToCurrent(90);
 };
 };
if (true) return _adsize;
return 0;
}
public static String  _globals() throws Exception{
// Fresh wrappers are created for each activity instance, because afterFirstLayout calls this on
// every create.
mostCurrent._phone = new anywheresoftware.b4a.phone.Phone();
mostCurrent._imglogo = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._panmenu = new anywheresoftware.b4a.objects.PanelWrapper();
mostCurrent._btndyn = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btnavg = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._btncml = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgevents = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgcreate = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._imgfft = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._btnfft = new anywheresoftware.b4a.objects.ButtonWrapper();
mostCurrent._imgmenu = new anywheresoftware.b4a.objects.ImageViewWrapper();
mostCurrent._lblmain = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._btnlogo = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._ad = new AdViewWrapper();
mostCurrent._iad = new AdViewWrapper.InterstitialAdWrapper();
// _flag_ad ends up true, which allows one interstitial per create.
_firstrun = anywheresoftware.b4a.keywords.Common.False;
_flag_ad = anywheresoftware.b4a.keywords.Common.False;
_flag_ad = anywheresoftware.b4a.keywords.Common.True;
return "";
}
public static String  _loadsettings() throws Exception{
// listTUnits, listC1, listC2, listCutOff, listCompass, listCurve, listFFT, listRefresh, listASM
// and listEXP have no entry on the settings screen, so their values come only from _setdefaults.
_gstr_paper = _preferencemanager.GetString("listPapers");
_gstr_color = _preferencemanager.GetString("listColors");
_gstr_units = _preferencemanager.GetString("listUnits");
_gstr_tempunits = _preferencemanager.GetString("listTUnits");
_gstr_compass = _preferencemanager.GetString("listCurve");
_gstr_maxspl = _preferencemanager.GetString("listMax");
_gstr_speedc1 = _preferencemanager.GetString("listC1");
_gstr_speedc2 = _preferencemanager.GetString("listC2");
_gstr_speedzero = _preferencemanager.GetString("listZero");
_gstr_cutoff = _preferencemanager.GetString("listCutOff");
// The later read wins, so _gstr_compass ends up holding the listCompass value.
_gstr_compass = _preferencemanager.GetString("listCompass");
_gstr_curve = _preferencemanager.GetString("listCurve");
_gstr_fftsize = _preferencemanager.GetString("listFFT");
_gstr_refresh = _preferencemanager.GetString("listRefresh");
_gstr_asmooth = _preferencemanager.GetString("listASM");
_gstr_esmooth = _preferencemanager.GetString("listEXP");
_gstr_wsmooth = _preferencemanager.GetString("listWSM");
_gbln_agc = _preferencemanager.GetBoolean("checkAGC");
_gbln_sens = _preferencemanager.GetBoolean("checkSens");
// An empty paper or colour setting falls back to the same values that _setdefaults writes.
if ((_gstr_paper).equals("")) { 
_gstr_paper = "wind";};
if ((_gstr_color).equals("")) { 
_gstr_color = "light blue";};
return "";
}
public static String  _iad_adclosed() throws Exception{
// Completes the deferred btnDyn click: once the interstitial closes, Meter starts in DYN mode.
_gstr_mode = "DYN";
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)("Meter"));
return "";
}
public static String  _iad_failedtoreceivead(String _errorcode) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("02818050","failed to load interstitial: "+_errorcode,0);
return "";
}
public static String  _iad_receivead() throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("02883585","iad loaded",0);
return "";
}
public static String  _imglogo_click() throws Exception{
_openprovermarket();
return "";
}
public static String  _imgmenu_click() throws Exception{
// Opens the same options menu that the menu key or overflow would show.
mostCurrent._activity.OpenMenu();
return "";
}
public static String  _lblmain_longclick() throws Exception{
// A long press on the title rewrites every setting with its default and shows a toast with the
// device model.
_setdefaults();
return "";
}
public static String  _mnuhelp_click() throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _i = null;
try {
// copy the manual to the shared folder so a PDF viewer can open it
anywheresoftware.b4a.keywords.Common.File.Copy(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),"Zephyrhelp.pdf",mostCurrent._starter._fileprovider._destdir,"Zephyrhelp.pdf");
// The file provider attaches the copied PDF to the VIEW intent; any failure along the way, such as
// no PDF viewer, shows the no-reader message box.
_i = new anywheresoftware.b4a.objects.IntentWrapper();
_i.Initialize("android.intent.action.VIEW","");
mostCurrent._starter._fileprovider._attachfile(_i,"Zephyrhelp.pdf");
_i.SetType("application/pdf");
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_i.getObject()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("msg_noreader_title"))),BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("msg_noreader_summary"))),mostCurrent.activityBA);
 };
return "";
}
public static String  _mnulink_click() throws Exception{
_openwebsite();
return "";
}
public static String  _mnumail_click() throws Exception{
// The body text comes from the string map; _sendemail adds the app label and version as the
// subject.
_sendemail(BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("msg_suggestionPro"))));
return "";
}
public static String  _mnurate_click() throws Exception{
_ratemeongplay();
return "";
}
public static String  _mnuset_click() throws Exception{
// Opens the settings screen built in _createpreferences; activity_resume reads the changes on
// return.
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_preferencescreen.CreateIntent()));
return "";
}
public static String  _mnuwall_click() throws Exception{
// Opens the publisher search in the store.
_openpublishermarket();
return "";
}
public static void initializeProcessGlobals() {
    
    // The flag is set before the calls, so an exception is not retried on the next create; it is
    // rethrown as a RuntimeException instead.
    if (main.processGlobalsRun == false) {
	    main.processGlobalsRun = true;
		try {
		        // Runs process_globals of main, charts, meter, equalizer and starter, in that
		        // order.
		        main._process_globals();
charts._process_globals();
meter._process_globals();
equalizer._process_globals();
starter._process_globals();
		
        } catch (Exception e) {
			throw new RuntimeException(e);
		}
    }
}
public static String  _process_globals() throws Exception{
// Resets every setting to "" or false and creates the preference objects, which the activity subs
// and the other modules then share.
_gstr_mode = "";
_str_msg = "";
_gstr_level = "";
_gstr_paper = "";
_gstr_maxspl = "";
_gstr_30spl = "";
_gstr_50spl = "";
_gstr_70spl = "";
_gstr_fftsize = "";
_gstr_refresh = "";
_gstr_logscale = "";
_gstr_asmooth = "";
_gstr_esmooth = "";
_gstr_speedc1 = "";
_gstr_speedc2 = "";
_gstr_speedzero = "";
_gstr_cutoff = "";
_gstr_units = "";
_gstr_tempunits = "";
_gstr_wsmooth = "";
_gstr_compass = "";
_gstr_curve = "";
_gbln_agc = anywheresoftware.b4a.keywords.Common.False;
_gbln_sens = anywheresoftware.b4a.keywords.Common.False;
_gstr_color = "";
_preferencemanager = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceManager();
_preferencescreen = new anywheresoftware.b4a.objects.preferenceactivity.PreferenceScreenWrapper();
_runtimepermissions = new anywheresoftware.b4a.objects.RuntimePermissions();
// Six rows of three ints each, all zero.
_gint_eq = new int[(int) (6)][];
{
int rows = _gint_eq.length;
int cols = (int) (3);
for (int row = 0;row < rows;row++) {
_gint_eq[row] = new int[cols];
}
}
;
_gstr_chartcurve = "";
_gdbl_maxspeed = 0;
_gbln_eq = anywheresoftware.b4a.keywords.Common.False;
return "";
}
public static String  _sendemail(String _message) throws Exception{
anywheresoftware.b4a.phone.Phone.Email _me = null;
anywheresoftware.b4a.phone.PackageManagerWrapper _app = null;
String _s = "";
_app = new anywheresoftware.b4a.phone.PackageManagerWrapper();
try {
// The subject is the app's label followed by its version name, separated by a space.
_s = _app.GetApplicationLabel("b4a.zephyr")+" "+_app.GetVersionName("b4a.zephyr");
_me = new anywheresoftware.b4a.phone.Phone.Email();
_me.Subject = _s;
_me.Body = _message;
_me.To.Add((Object)("support@publisher.example"));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(_me.GetIntent()));
 } 
       catch (Exception e) {
			processBA.setLastException(e);
// Reached when no mail app can take the intent or a package lookup fails.
anywheresoftware.b4a.keywords.Common.Msgbox(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("msg_noemail_title"))),BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("msg_noemail_summary"))),mostCurrent.activityBA);
 };
return "";
}
public static String  _setdefaults() throws Exception{
String _model = "";
int[] _switchvalue = null;
_model = "";
// The device model selects the calibration overrides below and is shown in the closing toast.
_model = mostCurrent._phone.getModel();
_preferencemanager.SetString("listPapers","wind");
_preferencemanager.SetString("listColors","light blue");
_preferencemanager.SetString("listUnits","m/s");
_preferencemanager.SetString("listTUnits","°C");
_preferencemanager.SetString("listRefresh","5");
_preferencemanager.SetString("listFFT","2048");
_preferencemanager.SetString("listMax","90");
_preferencemanager.SetString("listASM","3");
_preferencemanager.SetString("listEXP","5");
_preferencemanager.SetString("listC1","6");
_preferencemanager.SetString("listC2","12");
_preferencemanager.SetString("listZero","4");
_preferencemanager.SetString("listCutOff","300");
_preferencemanager.SetString("listWSM","3");
_preferencemanager.SetString("listCompass","Upwind");
_preferencemanager.SetString("listCurve","AVG");
_preferencemanager.SetBoolean("checkAGC",anywheresoftware.b4a.keywords.Common.True);
_preferencemanager.SetBoolean("checkSens",anywheresoftware.b4a.keywords.Common.False);
// per-device calibration overrides
_switchvalue = new int[]{BA.switchObjectToInt(_model,(Object)("GT-S5570"),(Object)("GT-I9000"),(Object)("GT-I9300"),(Object)("GT-I8150"),(Object)("GT-I8150B"),(Object)("GT-I9505"))};
switch (_switchvalue[0]) {
case 0: {
_preferencemanager.SetString("listMax","86");
_preferencemanager.SetString("listC1","6");
_preferencemanager.SetString("listC2","12");
_preferencemanager.SetString("listZero","4");
 break; }
case 1: {
_preferencemanager.SetString("listMax","86");
_preferencemanager.SetString("listC1","6");
_preferencemanager.SetString("listC2","12");
_preferencemanager.SetString("listZero","4");
 break; }
case 2: {
_preferencemanager.SetString("listMax","90");
_preferencemanager.SetString("listC1","6");
_preferencemanager.SetString("listC2","12");
_preferencemanager.SetString("listZero","4");
 break; }
// Cases 3 and 4 share the same values.
case 3: 
case 4: {
_preferencemanager.SetString("listMax","86");
_preferencemanager.SetString("listC1","6");
_preferencemanager.SetString("listC2","12");
_preferencemanager.SetString("listZero","4");
 break; }
case 5: {
_preferencemanager.SetString("listMax","94");
_preferencemanager.SetString("listC1","6");
_preferencemanager.SetString("listC2","12");
_preferencemanager.SetString("listZero","4");
// Only index 5 also sets checkAGC, which is the same true value written above.
_preferencemanager.SetBoolean("checkAGC",anywheresoftware.b4a.keywords.Common.True);
 break; }
}
;
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("Defaults "+_model),anywheresoftware.b4a.keywords.Common.False);
return "";
}
public static String  _translateunit(String _unit) throws Exception{
anywheresoftware.b4a.objects.collections.List _codes = null;
anywheresoftware.b4a.objects.collections.List _texts = null;
int _a = 0;
String _result = "";
_codes = new anywheresoftware.b4a.objects.collections.List();
_texts = new anywheresoftware.b4a.objects.collections.List();
_codes.Initialize();
_texts.Initialize();
_codes.Add((Object)("m/s"));
_codes.Add((Object)("km/h"));
_codes.Add((Object)("knots"));
_codes.Add((Object)("fps"));
_codes.Add((Object)("mph"));
_codes.Add((Object)("Beaufort"));
_texts.Add(mostCurrent._starter._stringmap.Get((Object)("meter_select_ms")));
_texts.Add(mostCurrent._starter._stringmap.Get((Object)("meter_select_kms")));
_texts.Add(mostCurrent._starter._stringmap.Get((Object)("meter_select_knots")));
_texts.Add(mostCurrent._starter._stringmap.Get((Object)("meter_select_fps")));
_texts.Add(mostCurrent._starter._stringmap.Get((Object)("meter_select_mph")));
_texts.Add(mostCurrent._starter._stringmap.Get((Object)("meter_select_beauf")));
// maps a translated unit label back to its unit code; unknown labels pass through
_result = _unit;
{
final int step = 1;
// With six codes, limit is 5 and the loop checks indexes 0 to 5.
final int limit = (int) (_codes.getSize()-1);
_a = (int) (0) ;
for (;_a <= limit ;_a = _a + step ) {
// Labels and codes are paired by index; for example, a label equal to the text at index 2 yields
// "knots". If more than one label matched, the last match would win.
if (_unit.equals(BA.ObjectToString(_texts.Get(_a)))) { 
_result = BA.ObjectToString(_codes.Get(_a));
 };
 }
};
if (true) return _result;
return "";
}
public static String  _pause(int _p) throws Exception{
long _apres = 0L;
// The deadline is now + p × 100 ms, so _pause(1) waits about 100 ms.
_apres = (long) (anywheresoftware.b4a.keywords.Common.DateTime.getNow()+_p*100);
// busy-waits for p tenths of a second
do {
} while (anywheresoftware.b4a.keywords.Common.DateTime.getNow()<_apres);
return "";
}
}
