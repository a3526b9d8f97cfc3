/*
 * Posts a user's name and e-mail to a fixed HTTPS address, together with fixed credential,
 * app-name and price parameters, and reports the outcome through a Handler. The Handler treats
 * what = 0 as start, which is only logged. It treats 1 as failure, with an Exception in obj, and
 * shows an error toast. It treats 2 as success and shows a confirmation toast. Any other value is
 * ignored.
 */
package org.pelrolor.monster.widgets.free.server;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.Toast;

import org.pelrolor.monster.widgets.free.R;
import org.pelrolor.monster.widgets.free.values.Values;

/**
 * Class for handling HTTP POST messages to the server
 */
public class MyServer {

	public static final String TAG = "MyServer";

	private static final	String HTTP_URL						= "https://server.example/em10gjb10tx.php";

	private static final	String USERNAME						= "YOUR_USERNAME";
	private static final	String PASSWORD						= "YOUR_PASSWORD";
	private static final	String PARAMETER_USERNAME			= "username";
	private static final	String PARAMETER_PASSWORD			= "password";
	private static final	String PARAMETER_CLIENT_NAME			= "client_name";
	private static final	String PARAMETER_CLIENT_EMAIL		= "client_email";
	private static final	String PARAMETER_APP_NAME			= "app_name";
	private static final	String PARAMETER_APP_PRICE			= "app_price";
	private static final	String APP_NAME						= "51";
	private static final	String APP_PRICE					= "0";

	/**
	 * Sends a POST HTTP message with the user's name and e-mail to the server.
	 * @param activity Activity from which the message is send. 
	 * 			(So we can inform him via Handler about success/error)
	 * @param name Name of the person
	 * @param email E-mail of the person to receive e-mail
	 */
	public static void sendUserData(final Activity activity, String name,
			String email) {
		// A Handler created without a Looper binds to the calling thread's Looper. sendUserData
		// must therefore be called on a thread that has one, normally the main thread, and the
		// toasts then run there.
		Handler handler = new Handler() {
			@Override
			public void handleMessage(Message msg) {
				switch (msg.what) {
				// connection started
				case 0:
					Log.d(TAG, "Starting Connection");
					break;

				// connection failed
				case 1:
					// For what 1, obj must be an Exception: any other object throws
					// ClassCastException here, and null throws NullPointerException at toString.
					Exception e = (Exception) msg.obj;
					Log.e(TAG, e.toString());
					Toast.makeText(
							activity,
							activity.getResources().getString(R.string.newspaper_message_error),
							Toast.LENGTH_LONG).show();
					break;

				// connection succeeded
				case 2:
					Toast.makeText(activity,
							activity.getResources().getString(R.string.newspaper_message),
							Toast.LENGTH_LONG).show();
					break;

				default:
					break;
				}
			}
		};

		// All parameters are added to the connection before post is called.
		HttpConnection connection = new HttpConnection(handler);
		connection.addParameter(PARAMETER_USERNAME, USERNAME);
		connection.addParameter(PARAMETER_PASSWORD, PASSWORD);
		connection.addParameter(PARAMETER_CLIENT_NAME, name);
		connection.addParameter(PARAMETER_CLIENT_EMAIL, email);
		connection.addParameter(PARAMETER_APP_NAME, APP_NAME);
		connection.addParameter(PARAMETER_APP_PRICE, APP_PRICE);
		connection.post(HTTP_URL, Values.EMPTY);
	}

}
