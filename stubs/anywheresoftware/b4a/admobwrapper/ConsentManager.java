// Plain stand-in for the ad network's consent service, which does not exist here: the info update
// always succeeds, the consent state is the last answer to the consent form (stored in the app's
// preferences), and the EEA answer is a setting of this stand-in, False unless a run sets it.
package anywheresoftware.b4a.admobwrapper;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class ConsentManager {
	public static final String STATE_UNKNOWN = "UNKNOWN", STATE_NON_PERSONALIZED = "NON_PERSONALIZED",
			STATE_PERSONALIZED = "PERSONALIZED";
	public static boolean requestLocationInEeaOrUnknown = false;
	private BA ba;
	private String eventName;

	private static SharedPreferences preferences() {
		return BA.applicationContext.getSharedPreferences("consent", 0);
	}

	public void Initialize(BA ba, String eventName) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	public void RequestInfoUpdate(List publisherIds) {
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(ConsentManager.this, eventName + "_infoupdated", true);
			}
		});
	}

	public String getConsentState() {
		return preferences().getString("state", STATE_UNKNOWN);
	}

	public boolean getIsRequestLocationInEeaOrUnknown() {
		return requestLocationInEeaOrUnknown;
	}

	/** A dialog with the offered choices; the answer is stored and raised as <event>_formresult. */
	public void ShowConsentForm(final BA ba, String privacyUrl, boolean personalized, boolean nonPersonalized, boolean adFree) {
		// The privacyUrl argument is not shown in this stub, while the real consent form links to
		// the privacy policy.
		final ArrayList<String> states = new ArrayList<String>();
		ArrayList<String> labels = new ArrayList<String>();
		if (personalized) {
			states.add(STATE_PERSONALIZED);
			labels.add("Personalized ads");
		}
		if (nonPersonalized) {
			states.add(STATE_NON_PERSONALIZED);
			labels.add("Non-personalized ads");
		}
		if (adFree) {
			states.add(STATE_UNKNOWN);
			labels.add("Ad-free");
		}
		new AlertDialog.Builder(ba.uiActivity()).setTitle("Ads").setCancelable(false)
				.setItems(labels.toArray(new String[0]), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						preferences().edit().putString("state", states.get(which)).commit();
						ba.raiseEvent(ConsentManager.this, eventName + "_formresult", true, states.get(which).equals(STATE_UNKNOWN));
					}
				}).show();
	}
}
