// Stand-in for the B4A runtime's PanelWrapper: a panel of absolutely placed views, into which a
// layout file loads (res/layout/<name lower-cased>.xml, each view tagged with its designer name).
package anywheresoftware.b4a.objects;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsoluteLayout;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
	public void Initialize(BA ba, String eventName) {
		setObject(new BALayout(ba.context));
		setEvents(ba, eventName);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new AbsoluteLayout.LayoutParams(width, height, left, top));
	}

	/**
	 * Inflates the layout into this panel. A view whose size fills its parent gets the panel's
	 * size; each tagged view is set into the module's field _<tag lower-cased> and raises its
	 * events to the module's subs <tag lower-cased>_<event>.
	 */
	public void LoadLayout(String name, BA ba) throws Exception {
		ViewGroup panel = getObject();
		int first = panel.getChildCount();
		int id = ba.context.getResources().getIdentifier(name.toLowerCase(BA.cul), "layout", ba.context.getPackageName());
		LayoutInflater.from(ba.context).inflate(id, panel, true);
		Class<?> module = Class.forName(ba.className);
		Object instance = BA.mostCurrentOf(module);
		for (int i = first; i < panel.getChildCount(); i++) {
			View v = panel.getChildAt(i);
			ViewGroup.LayoutParams lp = v.getLayoutParams();
			if (lp.width == ViewGroup.LayoutParams.MATCH_PARENT)
				lp.width = getWidth();
			if (lp.height == ViewGroup.LayoutParams.MATCH_PARENT)
				lp.height = getHeight();
			bind(v, module, instance, ba);
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private static void bind(View v, Class<?> module, Object instance, BA ba) throws Exception {
		if (v.getTag() instanceof String) {
			String tag = (String) v.getTag();
			try {
				ViewWrapper w = (ViewWrapper) module.getField("_" + tag.toLowerCase(BA.cul)).get(instance);
				if (w != null) {
					w.setObject(v);
					w.setEvents(ba, tag);
				}
			} catch (NoSuchFieldException e) {
				// a view that the module does not use
			}
		}
		if (v instanceof BALayout) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
				bind(((ViewGroup) v).getChildAt(i), module, instance, ba);
		}
	}
}
