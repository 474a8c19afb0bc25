/*
 * Keeps every table only in this object's map, so each new server begins empty and all rows are
 * gone after stop, unlike the hosted backend, which keeps them. It also answers any request
 * without reading its headers, whereas the hosted backend rejects calls that lack valid
 * application keys.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for the Bmob-style REST backend (tables of JSON objects under /1/classes/&lt;Table&gt;,
 * and /1/batch) that the socialize code, OnlineConfigUtil and RecommendGameUtil talk to. A loopback
 * HTTP server that stores objects in memory and answers create, read, update, queries (where with
 * equality, $and, $or, $gte; order; limit; skip; count) and batches for real.
 */
public final class BackendServer {
	private final HttpServer server;
	private final Map<String, List<JsonObject>> tables = new HashMap<String, List<JsonObject>>();
	private int lastId;

	private BackendServer() throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/1/", this::serve);
		server.start();
	}

	/** Starts a server on a free loopback port and points the app's settings (bmob.*) at it. */
	public static BackendServer start() {
		try {
			BackendServer s = new BackendServer();
			System.setProperty("bmob.host", "test-app-id");
			System.setProperty("bmob.secret", "test-rest-key");
			String classes = s.baseUrl() + "/1/classes/";
			System.setProperty("bmob.URL_USER", classes + "SocializeUser");
			System.setProperty("bmob.URL_LEVEL_DATA", classes + "LevelData");
			System.setProperty("bmob.URL_CHAT_MESSAGE", classes + "ChatMessage");
			System.setProperty("bmob.URL_ONLINE_CONFIG", classes + "OnlineConfig");
			System.setProperty("bmob.URL_RECOMMEND_GAME", classes + "RecommendGame");
			System.setProperty("bmob.URL_BATCH", s.baseUrl() + "/1/batch");
			return s;
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
	}

	public void stop() {
		server.stop(0);
	}

	public String baseUrl() {
		return "http://127.0.0.1:" + server.getAddress().getPort();
	}

	/** Stores a copy of row in table, as a create would, and returns its objectId. */
	public synchronized String insert(String table, JsonObject row) {
		return create(table, row.deepCopy()).get("objectId").getAsString();
	}

	private synchronized void serve(HttpExchange ex) throws IOException {
		int status;
		JsonElement reply;
		try {
			String path = ex.getRequestURI().getRawPath();
			JsonElement body = ex.getRequestMethod().equals("GET") ? null
					: JsonParser.parseReader(new InputStreamReader(ex.getRequestBody(), StandardCharsets.UTF_8));
			if (path.equals("/1/batch")) {
				JsonArray answers = new JsonArray();
				for (JsonElement e : body.getAsJsonObject().getAsJsonArray("requests")) {
					JsonObject req = e.getAsJsonObject();
					Object[] r = handle(req.get("method").getAsString(), req.get("path").getAsString(), null, req.get("body"));
					JsonObject answer = new JsonObject();
					answer.add((Integer) r[0] < 300 ? "success" : "error", (JsonElement) r[1]);
					answers.add(answer);
				}
				status = 200;
				reply = answers;
			} else {
				Object[] r = handle(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), body);
				status = (Integer) r[0];
				reply = (JsonElement) r[1];
			}
		} catch (RuntimeException e) {
			status = 400;
			reply = error(107, String.valueOf(e));
		}
		byte[] out = reply.toString().getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
		ex.sendResponseHeaders(status, out.length);
		OutputStream os = ex.getResponseBody();
		os.write(out);
		os.close();
	}

	/** Answers one request on /1/classes/&lt;Table&gt;[/&lt;id&gt;]: {status, JSON reply}. */
	private Object[] handle(String method, String path, String query, JsonElement body) {
		String[] parts = path.split("/");
		if (parts.length < 4 || !parts[2].equals("classes")) {
			return new Object[] {404, error(101, "unknown path " + path)};
		}
		String table = parts[3];
		JsonObject row = parts.length > 4 ? find(table, parts[4]) : null;
		if (parts.length > 4 && row == null) {
			return new Object[] {404, error(101, "object not found for " + parts[4])};
		}
		if (method.equals("POST") && parts.length == 4) {
			JsonObject created = create(table, body.getAsJsonObject().deepCopy());
			JsonObject reply = new JsonObject();
			reply.add("objectId", created.get("objectId"));
			reply.add("createdAt", created.get("createdAt"));
			return new Object[] {201, reply};
		}
		if (method.equals("PUT") && row != null) {
			for (Map.Entry<String, JsonElement> e : body.getAsJsonObject().entrySet()) {
				row.add(e.getKey(), e.getValue());
			}
			row.addProperty("updatedAt", now());
			JsonObject reply = new JsonObject();
			reply.add("updatedAt", row.get("updatedAt"));
			return new Object[] {200, reply};
		}
		if (method.equals("GET")) {
			return new Object[] {200, row != null ? row.deepCopy() : query(table, query)};
		}
		return new Object[] {405, error(101, method + " not allowed on " + path)};
	}

	private JsonObject query(String table, String rawQuery) {
		Map<String, String> q = new HashMap<String, String>();
		if (rawQuery != null) {
			for (String pair : rawQuery.split("&")) {
				int i = pair.indexOf('=');
				q.put(decode(i < 0 ? pair : pair.substring(0, i)), i < 0 ? "" : decode(pair.substring(i + 1)));
			}
		}
		JsonObject where = q.containsKey("where") ? JsonParser.parseString(q.get("where")).getAsJsonObject() : new JsonObject();
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonObject o : table(table)) {
			if (matches(o, where)) {
				found.add(o);
			}
		}
		if (q.containsKey("order")) {
			Comparator<JsonObject> order = null;
			for (String key : q.get("order").split(",")) {
				final boolean desc = key.startsWith("-");
				final String field = desc ? key.substring(1) : key;
				Comparator<JsonObject> c = (a, b) -> compare(a.get(field), b.get(field));
				c = desc ? c.reversed() : c;
				order = order == null ? c : order.thenComparing(c);
			}
			found.sort(order);
		}
		int skip = q.containsKey("skip") ? Integer.parseInt(q.get("skip")) : 0;
		int limit = q.containsKey("limit") ? Integer.parseInt(q.get("limit")) : 100;
		JsonArray results = new JsonArray();
		for (int i = skip; i < found.size() && i < skip + limit; i++) {
			results.add(found.get(i).deepCopy());
		}
		JsonObject reply = new JsonObject();
		reply.add("results", results);
		if ("1".equals(q.get("count"))) {
			reply.addProperty("count", found.size());
		}
		return reply;
	}

	private static boolean matches(JsonObject o, JsonObject where) {
		for (Map.Entry<String, JsonElement> e : where.entrySet()) {
			String key = e.getKey();
			JsonElement want = e.getValue();
			if (key.equals("$and") || key.equals("$or")) {
				boolean any = false;
				boolean all = true;
				for (JsonElement sub : want.getAsJsonArray()) {
					boolean m = matches(o, sub.getAsJsonObject());
					any |= m;
					all &= m;
				}
				if (key.equals("$and") ? !all : !any) {
					return false;
				}
			} else if (want.isJsonObject() && want.getAsJsonObject().has("$gte")) {
				JsonElement have = o.get(key);
				if (have == null || have.isJsonNull() || compare(have, want.getAsJsonObject().get("$gte")) < 0) {
					return false;
				}
			} else if (!want.equals(o.get(key))) {
				return false;
			}
		}
		return true;
	}

	/** Numbers by value, other values by their text; a missing value sorts first. */
	private static int compare(JsonElement a, JsonElement b) {
		boolean aNull = a == null || a.isJsonNull();
		boolean bNull = b == null || b.isJsonNull();
		if (aNull || bNull) {
			return aNull == bNull ? 0 : aNull ? -1 : 1;
		}
		if (a.isJsonPrimitive() && a.getAsJsonPrimitive().isNumber() && b.isJsonPrimitive() && b.getAsJsonPrimitive().isNumber()) {
			return Double.compare(a.getAsDouble(), b.getAsDouble());
		}
		return (a.isJsonPrimitive() ? a.getAsString() : a.toString()).compareTo(b.isJsonPrimitive() ? b.getAsString() : b.toString());
	}

	private JsonObject create(String table, JsonObject row) {
		row.addProperty("objectId", String.format("%010x", ++lastId));
		row.addProperty("createdAt", now());
		row.add("updatedAt", row.get("createdAt"));
		table(table).add(row);
		return row;
	}

	private JsonObject find(String table, String id) {
		for (JsonObject o : table(table)) {
			if (id.equals(o.get("objectId").getAsString())) {
				return o;
			}
		}
		return null;
	}

	private List<JsonObject> table(String name) {
		List<JsonObject> t = tables.get(name);
		if (t == null) {
			t = new ArrayList<JsonObject>();
			tables.put(name, t);
		}
		return t;
	}

	private static JsonObject error(int code, String message) {
		JsonObject e = new JsonObject();
		e.addProperty("code", code);
		e.addProperty("error", message);
		return e;
	}

	private static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	private static String decode(String s) {
		return URLDecoder.decode(s, StandardCharsets.UTF_8);
	}
}
