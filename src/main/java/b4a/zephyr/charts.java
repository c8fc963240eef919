package b4a.zephyr;

import anywheresoftware.b4a.BA;

public class charts {
public static class _graph{
public boolean IsInitialized;
public String Title;
public String XAxis;
public String YAxis;
public float YStart;
public float YEnd;
public float YInterval;
public int AxisColor;
public _graphinternal GI;
public void Initialize() {
IsInitialized = true;
Title = "";
XAxis = "";
YAxis = "";
YStart = 0f;
YEnd = 0f;
YInterval = 0f;
AxisColor = 0;
GI = new _graphinternal();
}
}
public static class _graphinternal{
public float originX;
public float intervalX;
}
public static class _linedata{
public boolean IsInitialized;
public anywheresoftware.b4a.objects.PanelWrapper Target;
public anywheresoftware.b4a.objects.collections.List Points;
public int LineColor;
public void Initialize() {
IsInitialized = true;
Target = new anywheresoftware.b4a.objects.PanelWrapper();
Points = new anywheresoftware.b4a.objects.collections.List();
Points.Initialize();
LineColor = 0;
}
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _addlinepoint(BA _ba,_linedata _ld,String _xlabel,float _y,boolean _showlabel) throws Exception{
return "";
}
public static String  _setlinecolor(BA _ba,_linedata _ld,int _color) throws Exception{
return "";
}
public static String  _drawlinechart(BA _ba,_graph _g,_linedata _ld,int _backcolor,float _windspeed) throws Exception{
return "";
}
}
