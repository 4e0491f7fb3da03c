package replacement;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the remote servers the app and its SDKs call (README lists them): one HTTP server on
 * 127.0.0.1 that the JVM's http.proxyHost/http.proxyPort point at, so the code's fixed hosts reach it
 * unchanged. It answers each proxied request by host and path from what it holds: its data file
 * (data.json beside this file) and what was posted to it. Requests are served one at a time, on the
 * server's own thread.
 */
public final class ReplacementServer {
	/** A route: answers one request with a JSON string or a Reply, or returns null for "not found". */
	interface Route {
		Object answer(Request request) throws Exception;
	}

	/** A reply with a status and content type of its own. */
	static final class Reply {
		final int status;
		final String type;
		final byte[] body;

		Reply(int status, String type, byte[] body) {
			this.status = status;
			this.type = type;
			this.body = body;
		}
	}

	/** One request as the routes see it; a route may add headers to its reply. */
	static final class Request {
		final Map<String, String> query;
		final String body;
		final String path;
		final Headers headers;
		final Map<String, String> replyHeaders = new HashMap<>();

		Request(Map<String, String> query, String body, String path, Headers headers) {
			this.query = query;
			this.body = body;
			this.path = path;
			this.headers = headers;
		}
	}

	private static ReplacementServer running;

	final JsonObject data;
	private final Map<String, Route> routes = new HashMap<>();
	private final HttpServer server;

	private ReplacementServer() throws IOException {
		data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/server/replacement/data.json").toPath()),
				StandardCharsets.UTF_8)).getAsJsonObject();
		PtsRoutes.register(this);
		DorretecRoutes.register(this);
		UiRoutes.register(this);
		FenneraRoutes.register(this);
		CoreRoutes.register(this);
		LockRoutes.register(this);
		CalbevikRoutes.register(this);
		SolbedorRoutes.register(this);
		IgaworksRoutes.register(this);
		AdamRoutes.register(this);
		DataStoreRoutes.register(this);
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", this::serve);
		server.start();
	}

	/** Starts the server once and points the JVM's HTTP proxy setting at it. */
	public static synchronized void start() throws IOException {
		if (running == null) {
			running = new ReplacementServer();
		}
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(running.server.getAddress().getPort()));
	}

	/** host:port/path, as the client named it; host:port/* answers every path of the host that has no route of its own. */
	void route(String hostAndPath, Route route) {
		routes.put(hostAndPath, route);
	}

	private void serve(HttpExchange exchange) throws IOException {
		URI uri = exchange.getRequestURI();
		String host = uri.getHost() + ":" + (uri.getPort() < 0 ? 80 : uri.getPort());
		Route route = routes.getOrDefault(host + uri.getPath(), routes.get(host + "/*"));
		int status = 404;
		Object reply = null;
		if (route != null) {
			try {
				Request request = new Request(parseQuery(uri.getRawQuery()),
						new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), uri.getPath(),
						exchange.getRequestHeaders());
				reply = route.answer(request);
				request.replyHeaders.forEach(exchange.getResponseHeaders()::set);
				status = reply == null ? 404 : 200;
			} catch (Exception e) {
				status = 400;
				reply = String.valueOf(e);
			}
		}
		if (!(reply instanceof Reply)) {
			// A string is JSON, unless the route set another type.
			String type = exchange.getResponseHeaders().getFirst("Content-Type");
			if (type == null)
				type = "application/json; charset=utf-8";
			reply = new Reply(status, type, (reply == null ? "not found" : (String) reply).getBytes(StandardCharsets.UTF_8));
		}
		Reply answer = (Reply) reply;
		exchange.getResponseHeaders().set("Content-Type", answer.type);
		exchange.sendResponseHeaders(answer.status, answer.body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(answer.body);
		}
	}

	static Map<String, String> parseQuery(String query) {
		Map<String, String> values = new HashMap<>();
		if (query != null && !query.isEmpty()) {
			for (String pair : query.split("&")) {
				int eq = pair.indexOf('=');
				values.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
						eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return values;
	}
}
