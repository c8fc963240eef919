/*
 * Turns the microphone level into a wind speed once or ten times a second and shows it with a
 * running minimum, mean and maximum. On resume it opens an AudioRecord and starts a timer. Each
 * tick reads whatever samples arrived, turns their RMS into a sound level and the level into m/s
 * through main's constants. It then applies the overall calibration factor, smooths over recent
 * ticks and converts to the display unit before updating the labels. Pausing stops the timer and
 * releases the recorder, so every resume records afresh; settings and calibration live in main's
 * globals.
 */
package b4a.zephyr;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import anywheresoftware.b4a.B4AActivity;
import anywheresoftware.b4a.B4AMenuItem;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.ViewWrapper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Activity module: measures the wind from the microphone's sound level and shows the current,
 * min, avg and max speed in the chosen unit; its menu opens the calibration screen.
 */
public class meter extends Activity implements B4AActivity{
	public static meter mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
	ActivityWrapper _activity;
	ArrayList<B4AMenuItem> menuItems;
    public static WeakReference<Activity> previousOne;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
        mostCurrent = this;
		// The process-wide BA is made only by the first instance; a later instance finishes any
		// older one still alive, so a single meter handles events.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "b4a.zephyr", "b4a.zephyr.meter");
            processBA.loadHtSubs(this.getClass());
		    BALayout.setDeviceScale(getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
                BA.LogInfo("Killing previous instance (meter).");
				p.finish();
			}
		}
        // Events stay paused and the activity BA unlinked until the layout has a size;
        // afterFirstLayout restores both.
        processBA.setActivityPaused(true);
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the layout has a non-zero width, then pins its size and runs
	 * afterFirstLayout once. The afterFirstLayout flag and a null mostCurrent make stale posts do
	 * nothing.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout || mostCurrent == null)
				return;
            if (mostCurrent.layout.getWidth() == 0) {
                BA.handler.postDelayed(this, 5);
                return;
            }
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have become current while the layout wait ran.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "b4a.zephyr", "b4a.zephyr.meter");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        Msgbox.isDismissing = false;
        // Order matters: process globals, then the activity globals that create the label
        // wrappers, then activity_create, which loads the layout and colours and fills those
        // labels, then activity_resume.
        initializeProcessGlobals();
        initializeGlobals();
        BA.LogInfo("** Activity (meter) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// mostCurrent may have changed while activity_create ran; a stale instance gets no resume
		// event.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (meter) Resume **");
        processBA.raiseEvent(null, "activity_resume");
		invalidateOptionsMenu();
	}
	public void addMenuItem(B4AMenuItem item) {
		if (menuItems == null)
			menuItems = new ArrayList<B4AMenuItem>();
		menuItems.add(item);
	}
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		if (menuItems == null)
			return false;
		for (B4AMenuItem bmi : menuItems) {
			MenuItem mi = menu.add(bmi.title);
			if (bmi.drawable != null)
				mi.setIcon(bmi.drawable);
			// Event names are lower-cased and get _click appended, so the item added as
			// mnuCalibrate raises mnucalibrate_click, handled by _mnucalibrate_click.
			mi.setOnMenuItemClickListener(new B4AMenuItemsClickListener(bmi.eventName.toLowerCase(BA.cul)));
		}
		return true;
	}
	private class B4AMenuItemsClickListener implements MenuItem.OnMenuItemClickListener {
		private final String eventName;
		public B4AMenuItemsClickListener(String eventName) {
			this.eventName = eventName;
		}
		public boolean onMenuItemClick(MenuItem item) {
			processBA.raiseEventFromUI(item.getTitle(), eventName + "_click");
			return true;
		}
	}
    public static Class<?> getObject() {
		return meter.class;
	}
    @Override
	public void onPause() {
		super.onPause();
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
		Msgbox.dismiss(true);
        // UserClosed is isFinishing: true when the activity is closing for good, false when it is
        // only hidden.
        BA.LogInfo("** Activity (meter) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.raiseEvent2(_activity, true, "activity_pause", false, activityBA.activity.isFinishing());
        processBA.setActivityPaused(true);
        mostCurrent = null;
		// A hidden, not finishing, instance is remembered so the next onCreate can finish it.
		if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
        Msgbox.isDismissing = false;
	}
	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        Msgbox.isDismissing = false;
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	BA.handler.post(new ResumeMessage(mostCurrent));
        }
	}
    /**
     * Posted from onResume. It is dropped if the instance paused or another one became current
     * before it ran.
     */
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() {
			if (mostCurrent == null || mostCurrent != activity.get())
				return;
			processBA.setActivityPaused(false);
            BA.LogInfo("** Activity (meter) Resume **");
		    processBA.raiseEvent(mostCurrent._activity, "activity_resume", (Object[])null);
		}
    }
	private static void initializeGlobals() {
		processBA.raiseEvent2(null, true, "globals", false, (Object[])null);
	}
public static void initializeProcessGlobals() {
		try {
		    // process globals are initialized by the main module
		    Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, (Object[]) null);
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}
public anywheresoftware.b4a.keywords.Common __c = null;
public static anywheresoftware.b4a.objects.Timer _timer = null;
public static anywheresoftware.b4a.objects.RuntimePermissions _rp = null;
/**
 * Open from a successful _startrecording until _activity_pause; null otherwise.
 */
public static android.media.AudioRecord _recorder = null;
/**
 * Reused read buffer, sized in _activity_resume to one tick of audio.
 */
public static short[] _samples = null;
/**
 * Recent corrected speeds in m/s, oldest first; _timer_tick caps its length at the smoothing
 * setting.
 */
public static anywheresoftware.b4a.objects.collections.List _recent = null;
/**
 * Min, max and sum are in the display unit and cover every tick since _resetstatistics; _ticks
 * counts those ticks for the mean.
 */
public static double _minspeed = 0;
public static double _maxspeed = 0;
public static double _sumspeed = 0;
public static int _ticks = 0;
public anywheresoftware.b4a.objects.LabelWrapper _lblmode = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblspeed = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblunit = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmin = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblavg = null;
public anywheresoftware.b4a.objects.LabelWrapper _lblmax = null;
public b4a.zephyr.main _main = null;
public b4a.zephyr.charts _charts = null;
public b4a.zephyr.equalizer _equalizer = null;
public b4a.zephyr.starter _starter = null;
public static String  _process_globals() throws Exception{
_timer = new anywheresoftware.b4a.objects.Timer();
_rp = new anywheresoftware.b4a.objects.RuntimePermissions();
_recent = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public static String  _globals() throws Exception{
mostCurrent._lblmode = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblspeed = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblunit = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmin = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblavg = new anywheresoftware.b4a.objects.LabelWrapper();
mostCurrent._lblmax = new anywheresoftware.b4a.objects.LabelWrapper();
return "";
}
public static String  _activity_create(boolean _firsttime) throws Exception{
int _color = 0;
mostCurrent._activity.LoadLayout("Meter",mostCurrent.activityBA);
mostCurrent._activity.SetBackgroundImageNew((android.graphics.Bitmap)(anywheresoftware.b4a.keywords.Common.LoadBitmap(anywheresoftware.b4a.keywords.Common.File.getDirAssets(),mostCurrent._main._gstr_paper+".jpg").getObject()));
mostCurrent._activity.setTitle(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("meter_titlePro"))));
// Loaded before any tick reads main._gint_eq.
_loadcalibration();
mostCurrent._activity.AddMenuItem(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("meter_calibrate_title"))),"mnuCalibrate");
if ((mostCurrent._main._gstr_mode).equals("AVG")) { 
mostCurrent._lblmode.setText(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("meter_g_average"))));
 }else {
mostCurrent._lblmode.setText(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("meter_g_dynamic"))));
 };
// one colour for each name that the Display colors setting lists
switch (BA.switchObjectToInt(mostCurrent._main._gstr_color,"light blue","polo blue","green white","simbad","link water","spanish white")) {
case 0: {
_color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (173),(int) (216),(int) (230));
 break; }
case 1: {
_color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (141),(int) (168),(int) (204));
 break; }
case 2: {
_color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (232),(int) (235),(int) (224));
 break; }
case 3: {
_color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (165),(int) (204),(int) (214));
 break; }
case 4: {
_color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (217),(int) (228),(int) (245));
 break; }
case 5: {
_color = anywheresoftware.b4a.keywords.Common.Colors.RGB((int) (244),(int) (235),(int) (211));
 break; }
// A colour name not in the list falls back to white.
default: {
_color = anywheresoftware.b4a.keywords.Common.Colors.White;
 break; }
}
;
mostCurrent._lblmode.setTextColor(_color);
mostCurrent._lblspeed.setTextColor(_color);
mostCurrent._lblunit.setTextColor(_color);
mostCurrent._lblmin.setTextColor(_color);
mostCurrent._lblavg.setTextColor(_color);
mostCurrent._lblmax.setTextColor(_color);
mostCurrent._lblunit.setText(BA.ObjectToCharSequence(mostCurrent._main._gstr_units));
_resetstatistics();
return "";
}
public static String  _activity_resume() throws Exception{
int _interval = 0;
// back from calibration: the statistics start again
if (mostCurrent._main._gbln_eq) { 
_resetstatistics();
mostCurrent._main._gbln_eq = anywheresoftware.b4a.keywords.Common.False;
 };
// Without recording the screen closes, and the timer is never started for this resume.
if (_startrecording()==anywheresoftware.b4a.keywords.Common.False) { 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence(mostCurrent._starter._stringmap.Get((Object)("msg_norecording"))),anywheresoftware.b4a.keywords.Common.True);
mostCurrent._activity.Finish();
if (true) return "";
 };
// AVG mode ticks once a second; the other mode ticks ten times a second.
if ((mostCurrent._main._gstr_mode).equals("AVG")) { 
_interval = (int) (1000);
 }else {
_interval = (int) (100);
 };
// room for the samples of one tick
_samples = new short[(int) (44100*_interval/(double)1000)];
_timer.Initialize(processBA,"timer",(long) (_interval));
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.True);
return "";
}
public static String  _activity_pause(boolean _userclosed) throws Exception{
_timer.setEnabled(anywheresoftware.b4a.keywords.Common.False);
// Releasing and clearing the recorder makes _startrecording build a new one on every resume.
if (_recorder!=null) { 
_recorder.stop();
_recorder.release();
_recorder = null;
 };
return "";
}
/**
 * Starts recording 44.1 kHz mono 16-bit; False when that is not possible (no permission, no
 * hardware).
 */
public static boolean  _startrecording() throws Exception{
int _source = 0;
int _size = 0;
// Only the permission is checked here; without it the caller closes the screen.
if (_rp.Check("android.permission.RECORD_AUDIO")==anywheresoftware.b4a.keywords.Common.False) { 
if (true) return anywheresoftware.b4a.keywords.Common.False;};
// AGC excluded: the voice recognition source has no automatic gain control
if (mostCurrent._main._gbln_agc) { 
_source = android.media.MediaRecorder.AudioSource.VOICE_RECOGNITION;
 }else {
_source = android.media.MediaRecorder.AudioSource.MIC;
 };
try {
_size = android.media.AudioRecord.getMinBufferSize((int) (44100),android.media.AudioFormat.CHANNEL_IN_MONO,android.media.AudioFormat.ENCODING_PCM_16BIT);
// The buffer is at least 88200 bytes, which is one second of 16-bit mono at 44.1 kHz, enough for
// the largest tick's read.
_recorder = new android.media.AudioRecord(_source,(int) (44100),android.media.AudioFormat.CHANNEL_IN_MONO,android.media.AudioFormat.ENCODING_PCM_16BIT,Math.max(_size,(int) (88200)));
_recorder.startRecording();
// False also when the recorder was built but did not enter the recording state. An exception from
// building or starting it is kept as the last exception and likewise gives False.
if (true) return _recorder.getRecordingState()==android.media.AudioRecord.RECORDSTATE_RECORDING;
 } 
       catch (Exception e) {
			processBA.setLastException(e);
if (true) return anywheresoftware.b4a.keywords.Common.False;
 };
return false;
}
public static String  _resetstatistics() throws Exception{
_recent.Initialize();
_minspeed = 0;
_maxspeed = 0;
_sumspeed = 0;
_ticks = (int) (0);
return "";
}
/**
 * Restores the calibration that the equalizer saved: the reverse of equalizer._savecalibration.
 */
public static String  _loadcalibration() throws Exception{
anywheresoftware.b4a.objects.collections.Map _m = null;
int _i = 0;
if (anywheresoftware.b4a.keywords.Common.File.Exists(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Calibrate.txt")) { 
_m = anywheresoftware.b4a.keywords.Common.File.ReadMap(anywheresoftware.b4a.keywords.Common.File.getDirInternal(),"Calibrate.txt");
// Rows 0 to 4 hold one band each and row 5 the overall setting. Column 1 is the percentage and
// column 2 the wind speed. Values are parsed as doubles and truncated, so a saved "10.7" gives 10.
// Without the file, main's values stay as they are.
for (_i = 0;_i <= 4;_i++) {
mostCurrent._main._gint_eq[_i][(int) (1)] = (int) (Double.parseDouble(BA.ObjectToString(_m.Get((Object)("Perc"+BA.NumberToString(_i))))));
mostCurrent._main._gint_eq[_i][(int) (2)] = (int) (Double.parseDouble(BA.ObjectToString(_m.Get((Object)("Wind"+BA.NumberToString(_i))))));
}
mostCurrent._main._gint_eq[(int) (5)][(int) (1)] = (int) (Double.parseDouble(BA.ObjectToString(_m.Get((Object)("PercAll")))));
mostCurrent._main._gint_eq[(int) (5)][(int) (2)] = (int) (Double.parseDouble(BA.ObjectToString(_m.Get((Object)("WindAll")))));
 };
return "";
}
/**
 * The wind speed in m/s for a sound level: 10 ^ ((SPL - constant) / (10 * exponent)).
 */
public static double  _speedfromspl(double _spl) throws Exception{
// c1 acts as the exponent and c2 as the constant. When SPL - c2 equals 10 * c1 the result is 10
// m/s, and each further 10 * c1 dB multiplies it by 10.
if (true) return Math.pow(10,(_spl-Double.parseDouble(mostCurrent._main._gstr_speedc2))/(double)(10*Double.parseDouble(mostCurrent._main._gstr_speedc1)));
return 0;
}
public static double  _convertspeed(double _ms) throws Exception{
// Any other unit string returns the m/s value unchanged.
switch (BA.switchObjectToInt(mostCurrent._main._gstr_units,"km/h","knots","mph","fps","Beaufort")) {
case 0: {
if (true) return _ms*3.6;
 break; }
case 1: {
if (true) return _ms*1.943844;
 break; }
case 2: {
if (true) return _ms*2.236936;
 break; }
case 3: {
if (true) return _ms*3.280840;
 break; }
case 4: {
// Inverts v = 0.836 * B^(3/2): 0.836 m/s gives 1, and about 2.36 m/s gives 2.
if (true) return Math.pow(_ms/(double)0.836,2/(double)3);
 break; }
}
;
if (true) return _ms;
return 0;
}
public static String  _timer_tick() throws Exception{
int _n = 0;
int _i = 0;
double _sum = 0;
double _spl = 0;
double _speed = 0;
double _shown = 0;
// the samples recorded since the last tick, without waiting for more
_n = _recorder.read(_samples,(int) (0),_samples.length,android.media.AudioRecord.READ_NON_BLOCKING);
// A read with no new samples, or a negative error code, leaves the display and statistics
// untouched.
if (_n<=0) { 
if (true) return "";};
for (_i = 0;_i < _n;_i++) {
// The double cast keeps the squares and their sum out of int range: one full-scale second adds up
// to 44100 * 32768² ≈ 4.7e13.
_sum = _sum+_samples[_i]*(double)_samples[_i];
}
// full scale (rms 32768) is the max SPL
_spl = Double.parseDouble(mostCurrent._main._gstr_maxspl)+20*Math.log10(Math.sqrt(_sum/_n)/(double)32768);
if (mostCurrent._main._gbln_sens) { 
// The sensitivity setting lowers the level by 6 dB before conversion.
_spl = _spl-6;};
_speed = _speedfromspl(_spl);
// below the noise level there is no wind
if (_speed<Double.parseDouble(mostCurrent._main._gstr_speedzero)) { 
_speed = 0;};
// Overall correction from row 5 of main._gint_eq: a value of 10 multiplies by 110 / 100 = 1.1, and
// negative values lower the speed.
_speed = _speed*(100+mostCurrent._main._gint_eq[(int) (5)][(int) (1)])/(double)100;
// wind smoothing: the mean of the last N ticks
_recent.Add((Object)(_speed));
// With a smoothing of 3, the fourth tick drops the oldest entry, so the mean covers the last 3
// ticks; earlier ticks average fewer.
if (_recent.getSize()>Double.parseDouble(mostCurrent._main._gstr_wsmooth)) { 
_recent.RemoveAt((int) (0));};
for (_i = 0;_i < _recent.getSize();_i++) {
_shown = _shown+(double)(BA.ObjectToNumber(_recent.Get(_i)));
}
// The mean is taken in m/s and converted only afterwards.
_shown = _convertspeed(_shown/_recent.getSize());
// _ticks == 0 lets the first reading set the minimum, since the reset value 0 would otherwise
// never be beaten.
if (_ticks==0 || _shown<_minspeed) { 
_minspeed = _shown;};
if (_shown>_maxspeed) { 
_maxspeed = _shown;};
_sumspeed = _sumspeed+_shown;
_ticks = (int) (_ticks+1);
// One fixed decimal and no grouping: 12.34 shows as 12.3.
mostCurrent._lblspeed.setText(BA.ObjectToCharSequence(anywheresoftware.b4a.keywords.Common.NumberFormat2(_shown,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lblmin.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("meter_min")))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_minspeed,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)));
// _ticks is at least 1 here, so the mean never divides by zero.
mostCurrent._lblavg.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("meter_avg")))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_sumspeed/_ticks,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)));
mostCurrent._lblmax.setText(BA.ObjectToCharSequence(BA.ObjectToString(mostCurrent._starter._stringmap.Get((Object)("meter_max")))+" "+anywheresoftware.b4a.keywords.Common.NumberFormat2(_maxspeed,(int) (1),(int) (1),(int) (1),anywheresoftware.b4a.keywords.Common.False)));
return "";
}
/**
 * Opens the calibration screen on the unit in use, up to the speed at the max SPL in that unit.
 */
public static String  _mnucalibrate_click() throws Exception{
mostCurrent._main._gstr_chartcurve = mostCurrent._main._gstr_units;
// The chart's top speed is the speed at the max SPL in the display unit, rounded to a whole
// number.
mostCurrent._main._gdbl_maxspeed = anywheresoftware.b4a.keywords.Common.Round(_convertspeed(_speedfromspl(Double.parseDouble(mostCurrent._main._gstr_maxspl))));
anywheresoftware.b4a.keywords.Common.StartActivity(processBA,(Object)(mostCurrent._equalizer.getObject()));
return "";
}
}
