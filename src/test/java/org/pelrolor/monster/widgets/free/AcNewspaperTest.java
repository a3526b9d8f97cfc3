/*
 * Tests the newsletter form against a local HTTPS server. Setup routes HTTPS through the server's
 * proxy port and trusts its certificate, and teardown restores both. The tests cover a successful
 * subscription, a rejected name and e-mail, a server that is down, and HttpConnection's report of
 * a refused post. Results come back from a background thread, so the tests poll the main looper
 * until a toast or message appears.
 */
package org.pelrolor.monster.widgets.free;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.EditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocketFactory;

import newspaper.NewspaperServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.pelrolor.monster.widgets.free.preference.options.SharedOptions;
import org.pelrolor.monster.widgets.free.server.HttpConnection;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AcNewspaperTest {

	private NewspaperServer mServer;
	private SSLSocketFactory mDefaultFactory;

	/**
	 * The stand-in runs on this machine; the JVM's proxy settings send the app's request to it,
	 * and its certificate is trusted.
	 */
	@Before
	public void startServer() throws Exception {
		// Passing port 0 lets the system pick a free proxy port, which getPort reads back.
		mServer = new NewspaperServer(0);
		mServer.start();
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(mServer.getPort()));
		// The previous default factory is kept so stopServer can restore it for later tests in the
		// same JVM.
		mDefaultFactory = HttpsURLConnection.getDefaultSSLSocketFactory();
		HttpsURLConnection.setDefaultSSLSocketFactory(mServer.getSSLContext().getSocketFactory());
	}

	@After
	public void stopServer() {
		mServer.stop();
		// Proxy properties are global to the JVM, so they are cleared to keep them from reaching
		// the next test.
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
		HttpsURLConnection.setDefaultSSLSocketFactory(mDefaultFactory);
	}

	/**
	 * Opens the form, fills both fields and presses send; validation and the post both start from
	 * that click.
	 */
	private static AcNewspaper send(String name, String email) {
		AcNewspaper form = ScreensTest.open(AcNewspaper.class);
		((EditText) form.findViewById(R.id.et_name)).setText(name);
		((EditText) form.findViewById(R.id.et_email)).setText(email);
		form.findViewById(R.id.b_send).performClick();
		return form;
	}

	private static void waitFor(List<?> list) throws InterruptedException {
		// Polls up to 400 times at 25 ms, about 10 s, until the list gains an entry, draining the
		// main looper so handler messages run.
		for (int i = 0; i < 400 && list.isEmpty(); i++) {
			Thread.sleep(25);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void goodInputSubscribes() throws Exception {
		AcNewspaper form = send("Ann", "ann@example.com");
		assertTrue(form.isFinishing());
		// The form closes and sets KEY_NEWSPAPER right after the click, before the server answers;
		// the toast only comes later.
		assertTrue(SharedOptions.readPreferencesBool(form, "KEY_NEWSPAPER"));
		waitFor(shadowOf(form.getApplication()).getShownToasts());
		assertEquals(form.getString(R.string.newspaper_message), ShadowToast.getTextOfLatestToast());
		// The server records the name, the e-mail and the posted app_name field, in that order.
		assertArrayEquals(new String[] { "Ann", "ann@example.com", "51" }, mServer.getSubscribers().get(0));
	}

	@Test
	public void badNameThenBadAddressSendNothingAndCancelCloses() {
		// A blank name is refused first; the second address has no dot after the at sign, so it
		// fails the address pattern.
		AcNewspaper form = send("  ", "ann@example.com");
		assertEquals(form.getString(R.string.newspaper_message_name), ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		form = send("Ann", "ann@example");
		assertEquals(form.getString(R.string.newspaper_message_email), ShadowToast.getTextOfLatestToast());
		assertFalse(form.isFinishing());
		assertFalse(SharedOptions.readPreferencesBool(form, "KEY_NEWSPAPER"));

		form.findViewById(R.id.b_cancel).performClick();
		assertTrue(form.isFinishing());
		// Cancel also sets KEY_NEWSPAPER to true, so the form is not offered again, yet nothing is
		// posted.
		assertTrue(SharedOptions.readPreferencesBool(form, "KEY_NEWSPAPER"));
		assertTrue(mServer.getSubscribers().isEmpty());
	}

	@Test
	public void serverDownIsReported() throws Exception {
		// With the server stopped, the proxy port refuses the connection, and the failure comes
		// back as the error toast.
		mServer.stop();
		AcNewspaper form = send("Ann", "ann@example.com");
		waitFor(shadowOf(form.getApplication()).getShownToasts());
		assertEquals(form.getString(R.string.newspaper_message_error), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void refusedPostReportsFailure() throws Exception {
		final List<Message> results = new ArrayList<Message>();
		HttpConnection connection = new HttpConnection(new Handler(Looper.getMainLooper()) {
			@Override
			public void handleMessage(Message msg) {
				// Message 0 only signals the start and is skipped; Message.obtain copies msg
				// because the looper recycles the original after handleMessage.
				if (msg.what != 0) {
					results.add(Message.obtain(msg));
				}
			}
		});
		connection.addParameter("client_name", "Ann");
		// With empty data and no client_email the server answers 400, which HttpConnection turns
		// into message 1 with an IOException.
		connection.post("https://server.example/em10gjb10tx.php", "");
		waitFor(results);
		assertEquals(1, results.get(0).what);
		assertTrue(results.get(0).obj instanceof IOException);
	}
}
