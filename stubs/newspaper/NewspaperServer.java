/*
 * Stand-in for the newsletter subscription server that MyServer posts to over HTTPS, which cannot
 * be had here. It takes the form POST, refuses (HTTP 400) one without client_name or
 * client_email, and records each subscriber (name, e-mail, app_name), answering 200.
 *
 * It serves HTTPS with a self-signed certificate for server.example, made by the JDK's keytool,
 * behind a proxy port that tunnels each CONNECT to it.
 *
 * Run: java stubs/newspaper/NewspaperServer.java PORT
 * and point the app at it with -Dhttps.proxyHost=127.0.0.1 -Dhttps.proxyPort=PORT and the trust
 * store that it prints (-Djavax.net.ssl.trustStore=FILE -Djavax.net.ssl.trustStorePassword=newspaper).
 */
package newspaper;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

public class NewspaperServer {

	private static final String HOST = "server.example";
	private static final String PASSWORD = "newspaper";

	private final File mKeyStore;
	private final SSLContext mContext;
	private final HttpsServer mServer;
	private final ServerSocket mProxy;
	private final List<String[]> mSubscribers = Collections.synchronizedList(new ArrayList<String[]>());

	public NewspaperServer(int port) throws IOException, GeneralSecurityException, InterruptedException {
		mKeyStore = File.createTempFile("newspaper", ".p12");
		mKeyStore.delete();
		Process keytool = new ProcessBuilder(System.getProperty("java.home") + "/bin/keytool",
				"-genkeypair", "-keystore", mKeyStore.getPath(), "-storetype", "PKCS12",
				"-storepass", PASSWORD, "-alias", HOST, "-keyalg", "RSA", "-dname", "CN=" + HOST,
				"-ext", "SAN=dns:" + HOST, "-validity", "3650").inheritIO().start();
		if (keytool.waitFor() != 0) {
			throw new IOException("keytool failed");
		}
		KeyStore keys = KeyStore.getInstance("PKCS12");
		try (InputStream in = new FileInputStream(mKeyStore)) {
			keys.load(in, PASSWORD.toCharArray());
		}
		KeyManagerFactory keyManagers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
		keyManagers.init(keys, PASSWORD.toCharArray());
		TrustManagerFactory trustManagers = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
		trustManagers.init(keys);
		mContext = SSLContext.getInstance("TLS");
		mContext.init(keyManagers.getKeyManagers(), trustManagers.getTrustManagers(), null);

		mServer = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		mServer.setHttpsConfigurator(new HttpsConfigurator(mContext));
		mServer.createContext("/", this::handle);
		mProxy = new ServerSocket(port, 0, InetAddress.getByName("127.0.0.1"));
	}

	public static void main(String[] args) throws Exception {
		NewspaperServer server = new NewspaperServer(Integer.parseInt(args[0]));
		server.start();
		System.out.println("Subscription stand-in: proxy 127.0.0.1:" + server.getPort()
				+ ", trust store " + server.mKeyStore + " (password " + PASSWORD + ")");
	}

	public void start() {
		mServer.start();
		Thread accept = new Thread(() -> {
			try {
				while (true) {
					Socket client = mProxy.accept();
					new Thread(() -> tunnel(client)).start();
				}
			} catch (IOException closed) {
				// stop() closed the proxy port.
			}
		});
		accept.setDaemon(true);
		accept.start();
	}

	public void stop() {
		try {
			mProxy.close();
		} catch (IOException ignored) {
			// Already closed.
		}
		mServer.stop(0);
		mKeyStore.delete();
	}

	/** The proxy port. */
	public int getPort() {
		return mProxy.getLocalPort();
	}

	/** Holds the certificate as trusted too, so a client can use it to reach this server. */
	public SSLContext getSSLContext() {
		return mContext;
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

	/** Answers a CONNECT, whatever host it names, with a tunnel to the HTTPS server. */
	private void tunnel(Socket client) {
		try (client; Socket server = new Socket("127.0.0.1", mServer.getAddress().getPort())) {
			InputStream in = client.getInputStream();
			OutputStream out = client.getOutputStream();
			StringBuilder head = new StringBuilder();
			while (head.indexOf("\r\n\r\n") < 0) {
				int b = in.read();
				if (b < 0) {
					return;
				}
				head.append((char) b);
			}
			if (!head.toString().startsWith("CONNECT ")) {
				out.write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
				return;
			}
			out.write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
			new Thread(() -> {
				try (client) {
					server.getInputStream().transferTo(out);
				} catch (IOException closed) {
					// Either side has gone.
				}
			}).start();
			in.transferTo(server.getOutputStream());
		} catch (IOException closed) {
			// Either side has gone.
		}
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
