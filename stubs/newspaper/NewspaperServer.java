/*
 * Stand-in for the newsletter subscription server that MyServer posts to, which cannot be had
 * here. It takes the form POST, refuses (HTTP 400) one without client_name or client_email, and
 * records each subscriber (name, e-mail, app_name), answering 200.
 *
 * Run: java stubs/newspaper/NewspaperServer.java PORT
 * and point the app at it with -Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT.
 */
package newspaper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewspaperServer {

	private final HttpServer mServer;
	private final List<String[]> mSubscribers = Collections.synchronizedList(new ArrayList<String[]>());

	public NewspaperServer(int port) throws IOException {
		mServer = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		mServer.createContext("/", this::handle);
	}

	public static void main(String[] args) throws IOException {
		NewspaperServer server = new NewspaperServer(Integer.parseInt(args[0]));
		server.start();
		System.out.println("Subscription stand-in listening on 127.0.0.1:" + server.getPort());
	}

	public void start() {
		mServer.start();
	}

	public void stop() {
		mServer.stop(0);
	}

	public int getPort() {
		return mServer.getAddress().getPort();
	}

	/** Each subscriber as { name, e-mail, app_name }, in the order they came. */
	public List<String[]> getSubscribers() {
		return mSubscribers;
	}

	private void handle(HttpExchange exchange) throws IOException {
		int status;
		if (!"POST".equals(exchange.getRequestMethod())) {
			status = 405;
		} else {
			Map<String, String> form = parse(new String(exchange.getRequestBody().readAllBytes(),
					StandardCharsets.UTF_8));
			String name = form.get("client_name");
			String email = form.get("client_email");
			if (name == null || name.isEmpty() || email == null || email.isEmpty()) {
				status = 400;
			} else {
				mSubscribers.add(new String[] { name, email, form.get("app_name") });
				System.out.println("subscribed: " + name + " <" + email + "> app " + form.get("app_name"));
				status = 200;
			}
		}
		exchange.sendResponseHeaders(status, -1);
		exchange.close();
	}

	private static Map<String, String> parse(String body) {
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : body.split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				form.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return form;
	}
}
