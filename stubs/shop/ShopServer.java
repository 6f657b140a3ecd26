/*
 * Stand-in for the shop's server, which can't be had here: a small working replacement on the JDK's
 * own HTTP server, bound to 127.0.0.1. json.php answers {"list":[...]} with the rows that the data
 * file site/json.json holds for the request's key1, each link in them ("/...") made absolute to this
 * server; every other path serves the file under site/ (product pages and pictures).
 */
package shop;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopServer {
	public static final String JSON_PATH = "/appspace/qggswroid2/json.php";

	private final HttpServer server;
	private final File site;

	/** Starts serving {@code site} on 127.0.0.1; port 0 takes a free one. */
	public ShopServer(int port, File site) throws IOException {
		this.site = site;
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext(JSON_PATH, this::json);
		server.createContext("/", this::file);
		server.start();
	}

	/** The url of json.php, the value for DreamHttpClient.BASE_URL. */
	public String jsonUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort() + JSON_PATH;
	}

	public void stop() {
		server.stop(0);
	}

	private void json(HttpExchange exchange) throws IOException {
		String base = "http://" + exchange.getRequestHeaders().getFirst("Host");
		try {
			JSONObject data = new JSONObject(new String(Files.readAllBytes(new File(site, "json.json").toPath()),
					StandardCharsets.UTF_8));
			JSONArray rows = data.optJSONArray(String.valueOf(key1(exchange.getRequestURI().getRawQuery())));
			JSONArray list = new JSONArray();
			for (int i = 0; rows != null && i < rows.length(); i++) {
				JSONObject row = rows.getJSONObject(i);
				for (Iterator<String> names = row.keys(); names.hasNext();) {
					String name = names.next();
					if (row.getString(name).startsWith("/")) {
						row.put(name, base + row.getString(name));
					}
				}
				list.put(row);
			}
			send(exchange, 200, "application/json; charset=utf-8", new JSONObject().put("list", list).toString());
		} catch (JSONException e) {
			send(exchange, 500, "text/plain; charset=utf-8", "bad data file: " + e.getMessage());
		}
	}

	private static String key1(String query) {
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] kv = pair.split("=", 2);
			if (kv[0].equals("key1") && kv.length == 2) {
				return URLDecoder.decode(kv[1], StandardCharsets.UTF_8);
			}
		}
		return null;
	}

	private void file(HttpExchange exchange) throws IOException {
		File file = new File(site, exchange.getRequestURI().getPath());
		if (!file.isFile()) {
			send(exchange, 404, "text/plain; charset=utf-8", "not found");
			return;
		}
		String type = file.getName().endsWith(".png") ? "image/png" : "text/html; charset=utf-8";
		send(exchange, 200, type, Files.readAllBytes(file.toPath()));
	}

	private static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
		send(exchange, status, type, body.getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, body.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(body);
		}
	}
}
