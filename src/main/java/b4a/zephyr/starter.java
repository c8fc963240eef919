/*
 * Runs the app's starter background service. A nested broadcast receiver passes each broadcast
 * into the service. The first creation sets up the shared processBA, runs the main class's
 * initializeProcessGlobals by reflection and registers this class's subs. Each start raises
 * service_start through handleStart, or is queued until layouts are ready. The _service_create
 * handler runs a resumable state machine that fills the static string map, initialises the file
 * provider and consent manager, and waits for the consent info update. It then polls until Main is
 * not paused before calling Main's ConsentStateAvailable sub, and it relies on the static fields
 * that _process_globals creates.
 */
package b4a.zephyr;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.admobwrapper.ConsentManager;

public class starter extends  android.app.Service{
	/**
	 * Nested static receiver that passes each broadcast on to the starter service instead of
	 * handling it.
	 */
	public static class starter_BR extends android.content.BroadcastReceiver {

		@Override
		public void onReceive(android.content.Context context, android.content.Intent intent) {
			BA.LogInfo("** Receiver (starter) OnReceive **");
			android.content.Intent in = new android.content.Intent(context, starter.class);
			// A null intent still starts the service; only the b4a_internal_intent extra is left
			// out.
			if (intent != null)
				 in.putExtra("b4a_internal_intent", intent);
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, true, BA.class);
		}

	}
	/**
	 * Points at the most recently created service instance; the resumable sub reaches Main through
	 * it.
	 */
	static starter mostCurrent;
	/**
	 * Shared by all instances and created only once per process, in the first onCreate; later
	 * service instances reuse it.
	 */
	public static BA processBA;
	/**
	 * Per-instance helper, recreated in every onCreate and passed to handleStartIntent when a
	 * start intent is wrapped.
	 */
	private anywheresoftware.b4a.objects.ServiceHelper _service;

    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
		// Process-wide setup runs only while processBA is still null, so a recreated service skips
		// it while the per-instance steps below run every time.
		if (processBA == null) {
			processBA = new BA(this, null, null, "b4a.zephyr", "b4a.zephyr.starter");
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
            try {
                // Calls the static initializeProcessGlobals method of the package's main class by
                // reflection; any failure, such as a missing class or method or an exception
                // inside it, is rethrown unchecked and aborts service creation.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Registers this class's subs in processBA.htSubs, which handleStart later queries for
            // service_start.
            processBA.loadHtSubs(this.getClass());
            anywheresoftware.b4a.objects.ServiceHelper.init();
        }
        // Must follow the block above, since processBA has to exist before this instance is stored
        // as its service.
        _service = new anywheresoftware.b4a.objects.ServiceHelper(this);
        processBA.service = this;
		if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "b4a.zephyr.starter", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        processBA.setActivityPaused(false);
        BA.LogInfo("*** Service (starter) Create ***");
        processBA.raiseEvent(null, "service_create");
        processBA.runHook("oncreate", this, null);
        anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.runWaitForLayouts();
		
	}
		/**
		 * Legacy start callback; it forwards to onStartCommand with flags and startId of 0, so
		 * both paths share the same handling.
		 */
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	// Only a false result from StarterHelper.onStartCommand queues the deferred runnable
    	// below; on true the helper has already been given the runnable that calls handleStart.
    	if (!anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }}))
			// the start is deferred until the layouts are ready
			anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.addWaitForLayout(new Runnable() {
				public void run() {
					// The deferred path repeats the create steps (unpause, service_create event)
					// before handling the start, then removes itself from the wait list.
					processBA.setActivityPaused(false);
					BA.LogInfo("** Service (starter) Create **");
					processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
        
        // The hook runs on both the immediate and the deferred path, so it can run before a
        // deferred start has been handled.
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means Android will not recreate the service after killing it unless a
		// new start intent arrives.
		return android.app.Service.START_NOT_STICKY; 
    }
    public void onTaskRemoved(android.content.Intent rootIntent) {
    	super.onTaskRemoved(rootIntent);
        // Runs the platform's handling first, then raises service_taskremoved.
        processBA.raiseEvent(null, "service_taskremoved");
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (starter) Start **");
    	// Null when no service_start sub was registered, in which case the start is dropped
    	// without any event.
    	java.lang.reflect.Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// Picks the event form by the sub's signature: with a parameter it receives the intent
    		// wrapped through the service helper, otherwise it is raised without arguments.
    		if (startEvent.getParameterTypes().length > 0) {
    			anywheresoftware.b4a.objects.IntentWrapper iw = anywheresoftware.b4a.objects.ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        // Only logs; processBA, mostCurrent and the static fields stay in place, and a later
        // onCreate reuses processBA.
        BA.LogInfo("** Service (starter) Destroy (ignored)**");
    }
	@Override
	public android.os.IBinder onBind(android.content.Intent intent) {
		// Returning null means clients cannot bind; the service is only started.
		return null;
	}public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Returns Common.True for every error and stack trace; the return false after it is never reached.
 */
public static boolean _application_error(anywheresoftware.b4a.objects.B4AException _error,String _stacktrace) throws Exception{
if (true) return anywheresoftware.b4a.keywords.Common.True;
return false;
}
/**
 * Module references; the resumable sub reads _main via mostCurrent to check Main's paused state
 * and to call into it.
 */
public b4a.zephyr.main _main = null;
public b4a.zephyr.charts _charts = null;
public b4a.zephyr.meter _meter = null;
public b4a.zephyr.equalizer _equalizer = null;
/**
 * Creates fresh, uninitialised objects for the three static fields; they must exist before
 * _service_create and _loadstrings call Initialize on them and fill them.
 */
public static String  _process_globals() throws Exception{
_fileprovider = new fileprovider();
_consentmanager = new ConsentManager();
_stringmap = new anywheresoftware.b4a.objects.collections.Map();
return "";
}
/**
 * Starts the state machine with a null parent and no result; it runs in this call up to its first
 * wait, where resume returns and so does this method.
 */
public static void  _service_create() throws Exception{
ResumableSub_Service_Create rsub = new ResumableSub_Service_Create(null);
rsub.resume(processBA, null);
}
// Loads the strings, requests the consent info and then notifies Main once it is no longer paused
public static class ResumableSub_Service_Create extends BA.ResumableSub {
/**
 * parent is null when created from _service_create; every field read through it is static or
 * reached via the static mostCurrent, so Java resolves those reads without dereferencing parent.
 */
public ResumableSub_Service_Create(b4a.zephyr.starter parent) {
this.parent = parent;
}
b4a.zephyr.starter parent;
/**
 * Outcome of the consent info update, set in case 9 from the resumed event's first argument.
 */
boolean _success = false;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    // Each case sets the next state and then either breaks to loop again or returns to wait;
    // resume is later called again with the wait's result, and state -1 ends the sub.
    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = 1;
_loadstrings();
parent._fileprovider._initialize(processBA);
parent._consentmanager.Initialize(processBA,"consent");
// The WaitFor below pairs with the "consent" event prefix given to Initialize, so the update's
// outcome resumes this sub.
parent._consentmanager.RequestInfoUpdate(anywheresoftware.b4a.keywords.Common.ArrayToList(new Object[]{(Object)("pub-0000000000000000")}));
// Setting state 9 and returning means the next resume, carrying the event's arguments in result,
// continues at case 9 instead of repeating case 0.
anywheresoftware.b4a.keywords.Common.WaitFor("consent_infoupdated", processBA, this, null);
this.state = 9;
return;
case 9:
this.state = 1;
// result[0] is the event's boolean success argument.
_success = (Boolean) result[0];
;
if (true) break;

case 1:
this.state = 4;
// Failure goes to case 3 to log the last exception, success skips straight to case 4; both paths
// reach case 4, so the consent state is logged either way.
if (anywheresoftware.b4a.keywords.Common.Not(_success)) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 4;
anywheresoftware.b4a.keywords.Common.LogImpl("013107214","Error getting consent state: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",anywheresoftware.b4a.keywords.Common.LastException(processBA).getObject()),0);
 if (true) break;

case 4:
this.state = 5;
;
anywheresoftware.b4a.keywords.Common.LogImpl("013107216","Consent state: "+anywheresoftware.b4a.keywords.Common.SmartStringFormatter("",parent._consentmanager.getConsentState()),0);
anywheresoftware.b4a.keywords.Common.LogImpl("013107217","EU: "+BA.ObjectToString(parent._consentmanager.getIsRequestLocationInEeaOrUnknown()),0);
 if (true) break;

case 5:
// waits while Main is paused
this.state = 8;
// Polls Main: while it is paused, case 7 sleeps 100 ms and returns here, so Main resuming 250 ms
// later gives three sleeps before case 8; there is no timeout, so polling continues as long as
// Main stays paused.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,parent.mostCurrent._main.getObject())) { 
this.state = 7;
}if (true) break;

case 7:
this.state = 5;
// Sleep suspends the sub; it resumes at state 10, which loops back to the pause check.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,100);
this.state = 10;
return;
case 10:
this.state = 5;
;
 if (true) break;

case 8:
// State -1 is set before the call so that the next loop iteration returns and the sub ends.
this.state = -1;
;
// Reached only after IsPaused reported Main as not paused, following the consent logging.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,parent.mostCurrent._main.getObject(),"ConsentStateAvailable");
if (true) break;

            }
        }
    }
}
/**
 * The consent_infoupdated success flag is consumed by the WaitFor in ResumableSub_Service_Create,
 * which reads it from result.
 */
public static void  _consent_infoupdated(boolean _success) throws Exception{
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper _startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
/**
 * Static, so shared by every service instance and reachable through a null parent; assigned in
 * _process_globals.
 */
public static fileprovider _fileprovider = null;
public static ConsentManager _consentmanager = null;
/**
 * Maps string keys to UI text; _loadstrings replaces this reference with the map returned by
 * GetApplicationStrings.
 */
public static anywheresoftware.b4a.objects.collections.Map _stringmap = null;
/**
 * Must run after _process_globals, because it calls Initialize on the existing _stringmap before
 * adding defaults keyed by screen prefixes such as main_, Set_, meter_ and msg_.
 */
public static String  _loadstrings() throws Exception{
uk.co.martinpearman.b4a.androidresources.AndroidResources _ar = null;
_ar = new uk.co.martinpearman.b4a.androidresources.AndroidResources();
_stringmap.Initialize();
// Each Put stores one default text; a later Put with the same key would replace the earlier value.
_stringmap.Put((Object)("main_titlePro"),(Object)("Zephyrus Wind Meter"));
_stringmap.Put((Object)("main_menu_help"),(Object)("Help"));
_stringmap.Put((Object)("main_menu_info"),(Object)("Info"));
_stringmap.Put((Object)("main_menu_settings"),(Object)("Settings"));
_stringmap.Put((Object)("main_menu_rateus"),(Object)("Rate us!"));
_stringmap.Put((Object)("main_menu_helpus"),(Object)("Help us!"));
_stringmap.Put((Object)("main_menu_ourapps"),(Object)("Our Apps"));
_stringmap.Put((Object)("main_btn_dyn"),(Object)("Dynamic"));
_stringmap.Put((Object)("main_btn_avg"),(Object)("Average"));
_stringmap.Put((Object)("main_btn_fft"),(Object)("Spectrum"));
_stringmap.Put((Object)("main_btn_logoPro"),(Object)("Do you want more? Go Pro!"));
_stringmap.Put((Object)("Set_title"),(Object)("Settings"));
_stringmap.Put((Object)("Set_cata"),(Object)("Appearance"));
_stringmap.Put((Object)("Set_listpapers_title"),(Object)("Wallpapers"));
_stringmap.Put((Object)("Set_listpapers_summary"),(Object)("Specify a wallpaper"));
_stringmap.Put((Object)("Set_listcolors_title"),(Object)("Display colors"));
_stringmap.Put((Object)("Set_listcolors_summary"),(Object)("Specify a color"));
_stringmap.Put((Object)("Set_listunits_title"),(Object)("Speed units"));
_stringmap.Put((Object)("Set_listunits_summary"),(Object)("Specify the default speed unit"));
_stringmap.Put((Object)("Set_listTunits_title"),(Object)("Temperature unit"));
_stringmap.Put((Object)("Set_listTunits_summary"),(Object)("Specify the default temperature unit"));
_stringmap.Put((Object)("Set_listcurve_title"),(Object)("Dynamic reference line"));
_stringmap.Put((Object)("Set_listcurve_summary"),(Object)("Specify the dynamic reference line"));
_stringmap.Put((Object)("Set_cat0"),(Object)("Calibration"));
_stringmap.Put((Object)("Set_listmax_title"),(Object)("Maximun SPL"));
_stringmap.Put((Object)("Set_listmax_summary"),(Object)("Specify the mic. maximun SPL (dB)"));
_stringmap.Put((Object)("Set_listc1_title"),(Object)("Exponent"));
_stringmap.Put((Object)("Set_listc1_summary"),(Object)("Specify the speed equation exponent"));
_stringmap.Put((Object)("Set_listc2_title"),(Object)("Constant"));
_stringmap.Put((Object)("Set_listc2_summary"),(Object)("Specify the speed equation free term"));
_stringmap.Put((Object)("Set_listzero_title"),(Object)("Noise level"));
_stringmap.Put((Object)("Set_listzero_summary"),(Object)("Specify the background noise level"));
_stringmap.Put((Object)("Set_checkagc_title"),(Object)("AGC"));
_stringmap.Put((Object)("Set_checkagc_summary"),(Object)("Exclude Automatic Gain Control"));
_stringmap.Put((Object)("Set_listsens_title"),(Object)("Sensitivity"));
_stringmap.Put((Object)("Set_listsens_summary"),(Object)("Reduce the microphone sensitivity"));
_stringmap.Put((Object)("Set_listcompass_title"),(Object)("Measurement direction"));
_stringmap.Put((Object)("Set_listcompass_summary"),(Object)("Specify the measurement direction (Upwind/Downwind)"));
_stringmap.Put((Object)("Set_listWSM_title"),(Object)("Wind smoothing"));
_stringmap.Put((Object)("Set_listWSM_summary"),(Object)("Specify the number of samples"));
_stringmap.Put((Object)("Set_cat1"),(Object)("Spectrum"));
_stringmap.Put((Object)("Set_listrefresh_title"),(Object)("Refresh rate"));
_stringmap.Put((Object)("Set_listrefresh_summary"),(Object)("Specify the chart refresh rate"));
_stringmap.Put((Object)("Set_listfft_title"),(Object)("FFT size"));
_stringmap.Put((Object)("Set_listfft_summary"),(Object)("Specify the FFT size (samples)"));
_stringmap.Put((Object)("Set_listasm_title"),(Object)("AVG smooth"));
_stringmap.Put((Object)("Set_listasm_summary"),(Object)("Specify the number of samples"));
_stringmap.Put((Object)("Set_listexp_title"),(Object)("EXP smooth"));
_stringmap.Put((Object)("Set_listexp_summary"),(Object)("Specify the smoothing costant (tenths)"));
_stringmap.Put((Object)("Set_listcutoff_title"),(Object)("Filter cutoff"));
_stringmap.Put((Object)("Set_listcutoff_summary"),(Object)("Specify the filter cutoff (Hz)"));
_stringmap.Put((Object)("meter_titlePro"),(Object)("Zephyrus Wind Meter"));
_stringmap.Put((Object)("meter_menu_help"),(Object)("Help"));
_stringmap.Put((Object)("meter_menu_chart"),(Object)("Scale"));
_stringmap.Put((Object)("meter_menu_mode"),(Object)("Mode"));
_stringmap.Put((Object)("meter_menu_curve"),(Object)("Units"));
_stringmap.Put((Object)("meter_menu_level"),(Object)("Threshold"));
_stringmap.Put((Object)("meter_menu_share"),(Object)("Share"));
_stringmap.Put((Object)("meter_menu_export"),(Object)("Export"));
_stringmap.Put((Object)("meter_menu_chill"),(Object)("Wind Chill"));
_stringmap.Put((Object)("meter_min"),(Object)("min"));
_stringmap.Put((Object)("meter_max"),(Object)("max"));
_stringmap.Put((Object)("meter_avg"),(Object)("avg"));
_stringmap.Put((Object)("meter_action_set"),(Object)("Set"));
_stringmap.Put((Object)("meter_action_reset"),(Object)("Reset"));
_stringmap.Put((Object)("meter_action_disable"),(Object)("Disable"));
_stringmap.Put((Object)("meter_action_max"),(Object)("Mic Maximun"));
_stringmap.Put((Object)("meter_action_title"),(Object)("Threshold"));
_stringmap.Put((Object)("meter_action_hint"),(Object)("Threshold value"));
_stringmap.Put((Object)("meter_action_cancel"),(Object)("Cancel"));
_stringmap.Put((Object)("meter_action_positive"),(Object)("Set"));
_stringmap.Put((Object)("meter_content_text"),(Object)("Text"));
_stringmap.Put((Object)("meter_content_screen"),(Object)("Screen"));
_stringmap.Put((Object)("msg_notavailable"),(Object)("Function not available in free version"));
_stringmap.Put((Object)("msg_suggestionPro"),(Object)("Here Is my suggestion to improve Zephyrus Wind Meter:"));
_stringmap.Put((Object)("msg_filesaved"),(Object)("File saved on SD "));
_stringmap.Put((Object)("msg_shotsaved"),(Object)("Screenshot saved at "));
_stringmap.Put((Object)("msg_norecording"),(Object)("Hardware does not support recording"));
_stringmap.Put((Object)("msg_action"),(Object)("Select an action"));
_stringmap.Put((Object)("msg_content"),(Object)("Select content"));
_stringmap.Put((Object)("msg_reader"),(Object)("Select a PDF viewer"));
_stringmap.Put((Object)("msg_browser"),(Object)("Select a browser"));
_stringmap.Put((Object)("msg_noreader_title"),(Object)("No PDF viewer activity. Install an PDF viewer on your device."));
_stringmap.Put((Object)("msg_noreader_summary"),(Object)("PDF viewer missing"));
_stringmap.Put((Object)("msg_noemail_title"),(Object)("No email activity. Install an email on your device."));
_stringmap.Put((Object)("msg_noemail_summary"),(Object)("Email missing"));
_stringmap.Put((Object)("msg_nobrowser_title"),(Object)("No browser activity. Install a browser on your device."));
_stringmap.Put((Object)("msg_nobrowser_summary"),(Object)("Browser missing"));
_stringmap.Put((Object)("msg_action_measure"),(Object)("Measure to CSV"));
_stringmap.Put((Object)("msg_action_chart"),(Object)("Chart to CSV"));
_stringmap.Put((Object)("msg_action_shot"),(Object)("Screenshot to PNG"));
_stringmap.Put((Object)("msg_select_chart"),(Object)("Select a chart scale"));
_stringmap.Put((Object)("msg_select_chartLow"),(Object)("Lin"));
_stringmap.Put((Object)("msg_select_chartLog"),(Object)("Log"));
_stringmap.Put((Object)("msg_select_mode"),(Object)("Select a chart mode"));
_stringmap.Put((Object)("msg_select_modeDyn"),(Object)("Dynamic"));
_stringmap.Put((Object)("msg_select_modeAvg"),(Object)("Average"));
_stringmap.Put((Object)("msg_select_modePeak"),(Object)("Peak"));
_stringmap.Put((Object)("msg_select_modeAvgS"),(Object)("Avg Smoothing"));
_stringmap.Put((Object)("msg_select_modeExpS"),(Object)("Exp Smoothing"));
_stringmap.Put((Object)("msg_calc_error"),(Object)("Wrong input"));
_stringmap.Put((Object)("msg_calc_warning"),(Object)("Input with no effect"));
_stringmap.Put((Object)("meter_calc_mode"),(Object)("Mode"));
_stringmap.Put((Object)("meter_calc_fre"),(Object)("Fre"));
_stringmap.Put((Object)("meter_calc_cur"),(Object)("Cur"));
_stringmap.Put((Object)("meter_calc_min"),(Object)("Min"));
_stringmap.Put((Object)("meter_calc_avg"),(Object)("Avg"));
_stringmap.Put((Object)("meter_calc_max"),(Object)("Max"));
_stringmap.Put((Object)("meter_calc_dir"),(Object)("Direction"));
_stringmap.Put((Object)("meter_g_spectrum"),(Object)("Spectrum"));
_stringmap.Put((Object)("meter_g_dynamic"),(Object)("Dynamic (100 ms)"));
_stringmap.Put((Object)("meter_g_average"),(Object)("Average (1 sec)"));
_stringmap.Put((Object)("meter_g_exceed"),(Object)("Exceeding"));
_stringmap.Put((Object)("meter_g_seconds"),(Object)("seconds"));
_stringmap.Put((Object)("meter_g_sampling"),(Object)("sampling"));
_stringmap.Put((Object)("meter_select_unit"),(Object)("Select a speed unit"));
_stringmap.Put((Object)("meter_select_ms"),(Object)("m/s"));
_stringmap.Put((Object)("meter_select_kms"),(Object)("km/h"));
_stringmap.Put((Object)("meter_select_knots"),(Object)("knots"));
_stringmap.Put((Object)("meter_select_mph"),(Object)("mph"));
_stringmap.Put((Object)("meter_select_beauf"),(Object)("B"));
_stringmap.Put((Object)("meter_select_fps"),(Object)("fps"));
_stringmap.Put((Object)("meter_calc_btnAir"),(Object)("Air Temperature"));
_stringmap.Put((Object)("meter_calc_btnWind"),(Object)("Wind speed"));
_stringmap.Put((Object)("meter_calc_btnChill"),(Object)("Calculate"));
_stringmap.Put((Object)("meter_calibrate_lblAll"),(Object)("All"));
_stringmap.Put((Object)("meter_calibrate_lblLow"),(Object)("Low"));
_stringmap.Put((Object)("meter_calibrate_lblMid"),(Object)("Mid"));
_stringmap.Put((Object)("meter_calibrate_lblHigh"),(Object)("High"));
_stringmap.Put((Object)("meter_calibrate_title"),(Object)("Calibration"));
_stringmap.Put((Object)("meter_calibrate_wind"),(Object)("Wind"));
_stringmap.Put((Object)("meter_calibrate_wanted"),(Object)("CALIBRATED"));
_stringmap.Put((Object)("meter_calibrate_default"),(Object)("DEFAULT"));
_stringmap.Put((Object)("meter_calibrate_cancel"),(Object)("Current"));
_stringmap.Put((Object)("meter_calibrate_exit"),(Object)("Exit"));
_stringmap.Put((Object)("meter_calibrate_btndefault"),(Object)("Default"));
_stringmap.Put((Object)("msg_calibrate_change"),(Object)("Do you want to save changes?"));
_stringmap.Put((Object)("msg_calibrate_save"),(Object)("Save"));
_stringmap.Put((Object)("msg_calibrate_yes"),(Object)("Yes"));
_stringmap.Put((Object)("msg_calibrate_no"),(Object)("No"));
_stringmap.Put((Object)("msg_calibrate_chart"),(Object)("Tap on chart to select the wind speed to calibate"));
// localized application strings override the defaults above
_stringmap = _ar.GetApplicationStrings(_stringmap);
return "";
}
}
