// Plain stand-in for the ad network's banner and interstitial, which do not exist here: placeholder
// views with the word "Ad"; every ad request succeeds.
package anywheresoftware.b4a.admobwrapper;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class AdViewWrapper extends ViewWrapper<View> {
	public static final String SIZE_BANNER = "BANNER";
	private BA ba;
	private String eventName;

	static TextView placeholder(BA ba, int background) {
		TextView t = new TextView(ba.context);
		t.setText("Ad");
		t.setGravity(Gravity.CENTER);
		t.setTextColor(0xFF000000);
		t.setBackgroundColor(background);
		return t;
	}

	static void raiseLater(final BA ba, final Object sender, final String event) {
		BA.handler.post(new Runnable() {
			public void run() {
				ba.raiseEvent(sender, event);
			}
		});
	}

	public void Initialize2(BA ba, String eventName, String adUnitId, String size) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		setObject(placeholder(ba, 0xFFD0D0D0));
	}

	public void LoadAdWithBuilder(AdRequestBuilderWrapper request) {
		raiseLater(ba, this, eventName + "_receivead");
	}

	/**
	 * Pause and Resume are empty in this stub, while the AdMob wrapper pauses and resumes the real
	 * ad view.
	 */
	public void Pause() {
	}

	public void Resume() {
	}

	public static class InterstitialAdWrapper {
		private BA ba;
		private String eventName;
		private boolean ready;

		public void Initialize(BA ba, String eventName, String adUnitId) {
			this.ba = ba;
			this.eventName = eventName.toLowerCase(BA.cul);
		}

		public boolean IsInitialized() {
			return ba != null;
		}

		public void LoadAdWithBuilder(AdRequestBuilderWrapper request) {
			ready = true;
			raiseLater(ba, this, eventName + "_receivead");
		}

		public boolean getReady() {
			return ready;
		}

		/** A full-screen placeholder; a tap or Back closes it and raises <event>_adclosed. */
		public void Show() {
			ready = false;
			final Dialog d = new Dialog(ba.uiActivity(), android.R.style.Theme_Black_NoTitleBar_Fullscreen);
			TextView t = placeholder(ba, 0xFFFFFFFF);
			t.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					d.dismiss();
				}
			});
			d.setContentView(t);
			d.setOnDismissListener(new DialogInterface.OnDismissListener() {
				public void onDismiss(DialogInterface dialog) {
					ba.raiseEvent(InterstitialAdWrapper.this, eventName + "_adclosed");
				}
			});
			d.show();
		}
	}

	public static class AdRequestBuilderWrapper {
		public boolean nonPersonalized;

		public void Initialize() {
		}

		public void NonPersonalizedAds() {
			nonPersonalized = true;
		}
	}
}
