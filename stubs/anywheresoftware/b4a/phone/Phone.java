// Stand-in for the B4A Phone library's Phone: the device model, system drawables and e-mail intents.
package anywheresoftware.b4a.phone;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

/**
 * Gives the device model from Build.MODEL, loads a drawable by resource id, and builds an e-mail
 * send intent from To, Subject and Body.
 */
public class Phone {
	public static String getModel() {
		return Build.MODEL;
	}

	public Drawable GetResourceDrawable(int id) {
		return BA.applicationContext.getResources().getDrawable(id, null);
	}

	public static class Email {
		public String Subject = "", Body = "";
		public List To = new List();

		public Email() {
			To.Initialize();
		}

		public Intent GetIntent() {
			Intent i = new Intent(Intent.ACTION_SEND);
			i.setType("message/rfc822");
			i.putExtra(Intent.EXTRA_EMAIL, To.getObject().toArray(new String[0]));
			i.putExtra(Intent.EXTRA_SUBJECT, Subject);
			i.putExtra(Intent.EXTRA_TEXT, Body);
			return i;
		}
	}
}
