// Stand-in for the outside servers the program calls (push config, SNS API, platform, payment): one
// com.sun.net.httpserver server on 127.0.0.1 and a free port, set as the JVM's HTTP proxy, so every
// java.net.URL request of the program reaches it with its absolute URL; each stand-in registers a
// handler for its host and computes its answers from the request and the state it keeps.
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class StandInServer {

	/** One request as the stand-ins see it. */
	public static final class Request {
		public final String method;
		public final URI uri;
		public final String body;
		public final Map<String, String> params;

		Request(String method, URI uri, String body, Map<String, String> params) {
			this.method = method;
			this.uri = uri;
			this.body = body;
			this.params = params;
		}

		public String param(String name) {
			return params.get(name);
		}
	}

	public interface Handler {
		/** The answer's body; throw to answer 500. */
		String handle(Request request) throws Exception;
	}

	private static HttpServer server;
	private static final Map<String, Handler> handlers = new ConcurrentHashMap<String, Handler>();

	private StandInServer() {
	}

	/** Starts the server once and points the JVM's HTTP proxy at it. */
	public static synchronized void start() throws IOException {
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
			server.createContext("/", StandInServer::dispatch);
			server.start();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		System.setProperty("http.nonProxyHosts", "");
	}

	/** Registers the stand-in that answers for a host (replacing an earlier one). */
	public static void register(String host, Handler handler) throws IOException {
		start();
		handlers.put(host, handler);
	}

	private static void dispatch(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() != null ? uri.getHost() : exchange.getRequestHeaders().getFirst("Host");
		if (host != null && host.contains(":")) {
			host = host.substring(0, host.indexOf(':'));
		}
		byte[] answer;
		int status = 200;
		try {
			String body = read(exchange.getRequestBody());
			Map<String, String> params = parseQuery(uri.getRawQuery());
			String type = exchange.getRequestHeaders().getFirst("Content-Type");
			if (type == null || type.startsWith("application/x-www-form-urlencoded")) {
				params.putAll(parseQuery(body));
			}
			Handler handler = host == null ? null : handlers.get(host);
			if (handler == null) {
				status = 404;
				answer = ("no stand-in for host " + host).getBytes("UTF-8");
			} else {
				answer = handler.handle(new Request(exchange.getRequestMethod(), uri, body, params)).getBytes("UTF-8");
			}
		} catch (Exception e) {
			status = 500;
			answer = String.valueOf(e).getBytes("UTF-8");
		}
		exchange.sendResponseHeaders(status, answer.length);
		OutputStream os = exchange.getResponseBody();
		os.write(answer);
		os.close();
	}

	public static Map<String, String> parseQuery(String query) throws IOException {
		Map<String, String> params = new LinkedHashMap<String, String>();
		if (query == null || query.isEmpty()) {
			return params;
		}
		for (String pair : query.split("&")) {
			int eq = pair.indexOf('=');
			String key = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
		}
		return params;
	}

	private static String read(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		int n;
		while ((n = in.read(buf)) != -1) {
			bos.write(buf, 0, n);
		}
		return bos.toString("UTF-8");
	}
}
