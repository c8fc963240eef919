// Stand-in for the B4A runtime's Msgbox: keeps the open message boxes, so that a paused activity
// closes them, and runs the modal loop of a message box that returns the pressed button.
package anywheresoftware.b4a;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;
import java.util.ArrayList;

import anywheresoftware.b4a.keywords.constants.DialogResponse;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<Dialog> open = new ArrayList<Dialog>();

	public static void show(final Dialog d) {
		open.add(d);
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				open.remove(d);
			}
		});
		d.show();
	}

	public static void dismiss(boolean activityClosing) {
		isDismissing = true;
		for (Dialog d : new ArrayList<Dialog>(open))
			d.dismiss();
	}

	/**
	 * Shows the dialog that b builds and dispatches the main thread's messages until one of its
	 * buttons is pressed; returns DialogResponse.POSITIVE, NEGATIVE or CANCEL for that button
	 * (CANCEL too when the dialog was closed otherwise).
	 */
	public static int showModal(AlertDialog.Builder b, String positive, String cancel, String negative) throws Exception {
		final int[] result = { DialogResponse.CANCEL, 0 };
		DialogInterface.OnClickListener l = new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				result[0] = which;
				result[1] = 1;
			}
		};
		if (positive.length() > 0)
			b.setPositiveButton(positive, l);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, l);
		if (negative.length() > 0)
			b.setNegativeButton(negative, l);
		b.setCancelable(false);
		Dialog d = b.create();
		show(d);
		Method next = MessageQueue.class.getDeclaredMethod("next");
		next.setAccessible(true);
		MessageQueue queue = Looper.myQueue();
		while (result[1] == 0 && d.isShowing()) {
			Message m = (Message) next.invoke(queue);
			if (m == null)
				break;
			if (m.getTarget() != null)
				m.getTarget().dispatchMessage(m);
		}
		return result[0];
	}
}
