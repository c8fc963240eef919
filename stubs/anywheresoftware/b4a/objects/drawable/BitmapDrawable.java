// Stand-in for the B4A runtime's BitmapDrawable wrapper.
package anywheresoftware.b4a.objects.drawable;

public class BitmapDrawable extends anywheresoftware.b4a.ObjectWrapper<android.graphics.drawable.BitmapDrawable> {
	public android.graphics.Bitmap getBitmap() {
		return getObject().getBitmap();
	}
}
