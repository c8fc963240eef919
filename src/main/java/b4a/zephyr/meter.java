package b4a.zephyr;

import anywheresoftware.b4a.BA;

public class meter extends android.app.Activity {
public static meter mostCurrent;
public static BA processBA;
public static Class<?> getObject() {
return meter.class;
}
public static String  _process_globals() throws Exception{
return "";
}
}
