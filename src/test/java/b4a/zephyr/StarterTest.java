/*
 * Tests of what the starter service does at a process start: the string table, the file provider's
 * folder and the consent log lines. They also check that a broadcast starts the service with the
 * received intent, and that uncaught errors still reach the handler installed before. logged
 * searches the Robolectric log under the tag B4A, which BA.LogInfo writes to.
 */
package b4a.zephyr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import anywheresoftware.b4a.objects.ServiceHelper;

@RunWith(RobolectricTestRunner.class)
public class StarterTest {
	static boolean logged(String text) {
		// A part of a message is enough for a match.
		return ShadowLog.getLogsForTag("B4A").stream().anyMatch(l -> l.msg.contains(text));
	}

	@Test
	public void processStartLoadsStringsAndReportsConsent() throws Exception {
		Start.launch();
		assertEquals("Dynamic", starter._stringmap.Get("main_btn_dyn"));
		assertEquals("Hardware does not support recording", starter._stringmap.Get("msg_norecording"));
		assertTrue(new java.io.File(starter._fileprovider._destdir).isDirectory());
		assertTrue(logged("Consent state: UNKNOWN"));
		assertTrue(logged("EU: false"));
		assertNotNull(main.mostCurrent);
	}

	@Test
	public void broadcastStartsStarterWithOriginalIntent() throws Exception {
		Start.launch();
		Intent original = new Intent("b4a.zephyr.TEST");
		new starter.starter_BR().onReceive(RuntimeEnvironment.getApplication(), original);
		// Peeked before run, while the intent is still queued; run then takes it and starts the
		// service.
		Intent started = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService();
		Start.run(100);
		// The test expects the original action to come back out of the intent that started the
		// service.
		assertEquals("b4a.zephyr.TEST", ServiceHelper.StarterHelper.handleStartIntent(started, null, null).getObject().getAction());
		assertTrue(logged("** Service (starter) Start **"));
	}

	@Test
	public void uncaughtErrorGoesOnToEarlierHandler() throws Exception {
		Throwable[] seen = new Throwable[1];
		Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
		// Installed before launch, so the handler the app sets during launch finds this one as the
		// earlier handler; finally puts back the handler that was there before the test.
		Thread.setDefaultUncaughtExceptionHandler((t, e) -> seen[0] = e);
		try {
			Start.launch();
			RuntimeException error = new RuntimeException("boom");
			Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), error);
			assertSame(error, seen[0]);
		} finally {
			Thread.setDefaultUncaughtExceptionHandler(before);
		}
	}
}
