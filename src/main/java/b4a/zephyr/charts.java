/*
 * Builds a line chart as a bitmap and installs it as a panel's background. Callers fill a
 * _linedata with points through _addlinepoint and a colour through _setlinecolor, describe the
 * axes in a _graph, then call _drawlinechart. That call sizes the bitmap to the panel, maps each
 * point's list index to x and its value to y through _ypixel. It leaves the x mapping it used in
 * _graph.GI, so touch handling on the same panel can turn a pixel back into a point index.
 */
package b4a.zephyr;

import anywheresoftware.b4a.BA;

/**
 * Code module: draws a line chart on a panel (the panel's background becomes the drawing).
 */
public class charts {
public anywheresoftware.b4a.keywords.Common __c = null;
/**
 * Axis settings read by _drawlinechart: value labels run from YStart to YEnd in steps of
 * YInterval, and GI receives the x mapping of each drawing.
 */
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
GI.Initialize();
}
}
/**
 * As the last drawing computed it: originX, the x pixel of the first point; intervalX, the pixels
 * between two neighbouring points.
 */
public static class _graphinternal{
public boolean IsInitialized;
public float originX;
public float intervalX;
public void Initialize() {
IsInitialized = true;
originX = 0f;
intervalX = 0f;
}
}
/**
 * One line of the chart: the panel it is drawn on, its _linepoint items in draw order, and its
 * colour.
 */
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
/**
 * X is only the label written under the point when ShowTick is set; the point's horizontal
 * position comes from its index in the list, never from X.
 */
public static class _linepoint{
public boolean IsInitialized;
public String X;
public float Y;
public boolean ShowTick;
public void Initialize() {
IsInitialized = true;
X = "";
Y = 0f;
ShowTick = false;
}
}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * Appends to the end of Points, so the point's index, and with it its x pixel, is the number of
 * points added before it.
 */
public static String  _addlinepoint(BA _ba,_linedata _ld,String _x,float _y,boolean _showtick) throws Exception{
_linepoint _p = null;
_p = new _linepoint();
_p.Initialize();
_p.X = _x;
_p.Y = _y;
_p.ShowTick = _showtick;
_ld.Points.Add((Object)(_p));
return "";
}
public static String  _setlinecolor(BA _ba,_linedata _ld,int _color) throws Exception{
_ld.LineColor = _color;
return "";
}
/**
 * Draws the axes, their labels and names, the title, the line through the points and a vertical
 * marker at x = windSpeed (in points from the first one).
 */
public static String  _drawlinechart(BA _ba,_graph _g,_linedata _ld,int _backcolor,float _windspeed) throws Exception{
int _width = 0;
int _height = 0;
float _text = 0f;
float _left = 0f;
float _top = 0f;
float _right = 0f;
float _bottom = 0f;
float _y = 0f;
float _x = 0f;
float _lastx = 0f;
float _lasty = 0f;
int _i = 0;
_linepoint _p = null;
android.graphics.Bitmap _bmp = null;
android.graphics.Canvas _cvs = null;
android.graphics.Paint _paint = null;
_width = _ld.Target.getWidth();
_height = _ld.Target.getHeight();
_text = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
// room for the title above, the y labels left and the x labels and axis name below
_left = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (36)));
_top = (float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (24)));
_right = (float) (_width-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (10)));
_bottom = (float) (_height-anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (30)));
_g.GI.originX = _left;
// Points spread evenly across the plot. With width 400 px at density 1, left is 36 and right 390,
// so 21 points give 354 / 20 = 17.7 px each. Max(1, ...) keeps one point or an empty list from
// dividing by zero; a single point then gets the full width as its interval.
_g.GI.intervalX = (float) ((_right-_left)/(double)anywheresoftware.b4a.keywords.Common.Max(1,_ld.Points.getSize()-1));
// The panel must already be laid out: createBitmap rejects a width or height of zero.
_bmp = android.graphics.Bitmap.createBitmap(_width,_height,android.graphics.Bitmap.Config.ARGB_8888);
_cvs = new android.graphics.Canvas(_bmp);
_paint = new android.graphics.Paint();
_paint.setTextSize(_text);
_cvs.drawColor(_backcolor);
_paint.setColor(_g.AxisColor);
_paint.setStrokeWidth((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
_cvs.drawLine(_left,_top,_left,_bottom,_paint);
_cvs.drawLine(_left,_bottom,_right,_bottom,_paint);
_paint.setTextAlign(android.graphics.Paint.Align.RIGHT);
// YInterval must be above zero for this loop to end.
for (_y = _g.YStart;_y <= _g.YEnd;_y = _y + _g.YInterval) {
// The label is right-aligned half a text size left of the axis and lowered by a third of the text
// size, so the digits sit centred on the value's row.
_cvs.drawText(BA.NumberToString(_y),_left-_text/2,_ypixel(_g,_y,_top,_bottom)+_text/3,_paint);
}
_paint.setTextAlign(android.graphics.Paint.Align.CENTER);
for (_i = 0;_i < _ld.Points.getSize();_i++) {
_p = (_linepoint)(_ld.Points.Get(_i));
if (_p.ShowTick) { 
_cvs.drawText(_p.X,_left+_i*_g.GI.intervalX,_bottom+_text*1.2f,_paint);};
}
_cvs.drawText(_g.Title,_width/2f,_text*1.2f,_paint);
_cvs.drawText(_g.XAxis,(_left+_right)/2f,_height-_text/3,_paint);
_paint.setTextAlign(android.graphics.Paint.Align.LEFT);
_cvs.drawText(_g.YAxis,_left+_text/2,_top-_text/2,_paint);
_paint.setColor(_ld.LineColor);
_paint.setStrokeWidth((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (2))));
for (_i = 0;_i < _ld.Points.getSize();_i++) {
_p = (_linepoint)(_ld.Points.Get(_i));
_x = _left+_i*_g.GI.intervalX;
_y = _ypixel(_g,_p.Y,_top,_bottom);
if (_i>0) { 
_cvs.drawLine(_lastx,_lasty,_x,_y,_paint);};
_lastx = _x;
_lasty = _y;
}
_paint.setColor(anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_paint.setStrokeWidth((float) (anywheresoftware.b4a.keywords.Common.DipToCurrent((int) (1))));
// windSpeed is a point index, not a pixel. With intervalX 17.7, windSpeed 10 puts the marker at 36
// + 177 = 213 px; fractions fall between points.
_x = _left+_windspeed*_g.GI.intervalX;
_cvs.drawLine(_x,_top,_x,_bottom,_paint);
_ld.Target.getObject().setBackground(new android.graphics.drawable.BitmapDrawable(_ba.context.getResources(),_bmp));
return "";
}
/**
 * The y pixel of a value: YStart on the x axis, YEnd at the top.
 */
public static float  _ypixel(_graph _g,float _value,float _top,float _bottom) throws Exception{
// Linear mapping. With YStart 0, YEnd 20, top 24 and bottom 370, value 10 maps to 370 - 0.5 * 346
// = 197. Requires YEnd != YStart; values outside the range land outside the axes.
if (true) return (float) (_bottom-(_value-_g.YStart)/(double)(_g.YEnd-_g.YStart)*(_bottom-_top));
return 0f;
}
}
