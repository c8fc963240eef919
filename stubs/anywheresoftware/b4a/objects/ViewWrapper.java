// Stand-in for the B4A runtime's ViewWrapper: a view whose position and size are its absolute
// layout parameters, and whose events are raised to the module's subs
// (<event name>_click, _longclick, _down, _up, _touch).
package anywheresoftware.b4a.objects;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.ObjectWrapper;

public class ViewWrapper<T extends View> extends ObjectWrapper<T> {
	public static int lastId;

	/** Raises the view's events to the subs that the module has for eventName. */
	public void setEvents(final BA ba, String eventName) {
		final String e = eventName.toLowerCase(BA.cul);
		final Object sender = this;
		if (ba.subExists(e + "_click"))
			getObject().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					ba.raiseEventFromUI(sender, e + "_click");
				}
			});
		if (ba.subExists(e + "_longclick"))
			getObject().setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View v) {
					ba.raiseEventFromUI(sender, e + "_longclick");
					return true;
				}
			});
		final boolean touch = ba.subExists(e + "_touch");
		if (touch || ba.subExists(e + "_down") || ba.subExists(e + "_up"))
			getObject().setOnTouchListener(new View.OnTouchListener() {
				public boolean onTouch(View v, MotionEvent m) {
					if (touch) {
						ba.raiseEventFromUI(sender, e + "_touch", m.getAction(), m.getX(), m.getY());
						return true;
					}
					if (m.getAction() == MotionEvent.ACTION_DOWN)
						ba.raiseEventFromUI(sender, e + "_down");
					else if (m.getAction() == MotionEvent.ACTION_UP)
						ba.raiseEventFromUI(sender, e + "_up");
					return false;
				}
			});
	}

	private AbsoluteLayout.LayoutParams position() {
		return (AbsoluteLayout.LayoutParams) getObject().getLayoutParams();
	}

	public int getLeft() {
		return position().x;
	}

	public void setLeft(int left) {
		AbsoluteLayout.LayoutParams lp = position();
		lp.x = left;
		getObject().setLayoutParams(lp);
	}

	public int getTop() {
		return position().y;
	}

	public void setTop(int top) {
		AbsoluteLayout.LayoutParams lp = position();
		lp.y = top;
		getObject().setLayoutParams(lp);
	}

	public int getWidth() {
		return getObject().getLayoutParams().width;
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		lp.width = width;
		getObject().setLayoutParams(lp);
	}

	public int getHeight() {
		return getObject().getLayoutParams().height;
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void BringToFront() {
		getObject().bringToFront();
	}

	public void RemoveView() {
		if (getObject().getParent() != null)
			((ViewGroup) getObject().getParent()).removeView(getObject());
	}
}
