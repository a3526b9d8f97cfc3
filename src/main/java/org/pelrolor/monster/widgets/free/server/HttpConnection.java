/*
 * Posts a form body on a new background thread and reports through the Handler: 0 before sending,
 * 2 on a 2xx reply, and 1 with the exception as obj when encoding, connecting, sending or the
 * status fails. Parameters are URL-encoded and appended after the caller's raw data when the
 * thread runs, so add them before calling post.
 */
package org.pelrolor.monster.widgets.free.server;

import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Sends a form POST on its own thread and tells the handler how it went: 0 when it starts, 2 on an
 * HTTP success, 1 with the Exception as obj on any failure.
 */
public class HttpConnection implements Runnable {

	private final Handler mHandler;
	/**
	 * A LinkedHashMap keeps parameters in insertion order in the body, and a repeated name
	 * replaces the earlier value in its old place.
	 */
	private final Map<String, String> mParameters = new LinkedHashMap<String, String>();
	private String mUrl;
	private String mData;

	public HttpConnection(Handler handler) {
		mHandler = handler;
	}

	public void addParameter(String name, String value) {
		mParameters.put(name, value);
	}

	/**
	 * @param url
	 *            - the address to post to
	 * @param data
	 *            - form-encoded text sent before the parameters
	 */
	public void post(String url, String data) {
		mUrl = url;
		mData = data;
		new Thread(this).start();
	}

	@Override
	public void run() {
		mHandler.sendEmptyMessage(0);
		try {
			// mData is used as already encoded text; a null data throws here and is reported as
			// message 1.
			StringBuilder body = new StringBuilder(mData);
			for (Map.Entry<String, String> parameter : mParameters.entrySet()) {
				// The ampersand only separates pairs: with empty data and parameters a=1 and b=2
				// the body is a=1&b=2.
				if (body.length() > 0) {
					body.append('&');
				}
				body.append(URLEncoder.encode(parameter.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(parameter.getValue(), "UTF-8"));
			}

			HttpURLConnection connection = (HttpURLConnection) new URL(mUrl).openConnection();
			connection.setDoOutput(true);
			connection.setRequestMethod("POST");
			connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			int code = connection.getResponseCode();
			connection.disconnect();

			// Any code outside 200 to 299, such as 400 for a refused form, becomes an IOException,
			// so it takes the same failure path as a network error.
			if (code < 200 || code > 299) {
				throw new IOException("HTTP " + code + " from " + mUrl);
			}
			mHandler.sendEmptyMessage(2);
		} catch (Exception e) {
			mHandler.sendMessage(mHandler.obtainMessage(1, e));
		}
	}
}
