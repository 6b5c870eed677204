/*
 * Stand-in for the Google Directory service (Admin SDK Directory API) and for Google's sign-in
 * token endpoint, which can't be had here. It keeps a directory in memory, loaded from a JSON
 * seed file, and answers the calls that the driver makes below /admin/directory/v1/: list, get,
 * insert, patch and delete, makeAdmin, and generating or invalidating verification codes. The
 * token endpoint at /token is a plain sign-in stand-in: it issues a fresh access token for any
 * code or refresh token. Directory calls need an "Authorization: Bearer ..." header, of any token.
 *
 * Run: java standin.DirectoryStandIn [port] [seed file], by default 8099 and stubs/directory.json.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class DirectoryStandIn {

	private static final String ROOT = "/admin/directory/v1/";

	/**
	 * The array name of each kind of collection in a list answer, then the fields that an item's
	 * key in a path may match; a collection's kind is the last segment of its path.
	 */
	private static final Map<String, String[]> KINDS = Map.ofEntries(
		Map.entry("users", new String[] { "users", "id", "primaryEmail" }),
		Map.entry("groups", new String[] { "groups", "id", "email" }),
		Map.entry("members", new String[] { "members", "id", "email" }),
		Map.entry("aliases", new String[] { "aliases", "alias" }),
		Map.entry("domains", new String[] { "domains", "domainName" }),
		Map.entry("domainaliases", new String[] { "domainAliases", "domainAliasName" }),
		Map.entry("orgunits", new String[] { "organizationUnits", "orgUnitId" }),
		Map.entry("chromeos", new String[] { "chromeosdevices", "deviceId" }),
		Map.entry("mobile", new String[] { "mobiledevices", "deviceId" }),
		Map.entry("notifications", new String[] { "items", "notificationId" }),
		Map.entry("privileges", new String[] { "items", "serviceId" }),
		Map.entry("roleassignments", new String[] { "items", "roleAssignmentId" }),
		Map.entry("roles", new String[] { "items", "roleId" }),
		Map.entry("tokens", new String[] { "items", "clientId" }),
		Map.entry("asps", new String[] { "items", "codeId" }),
		Map.entry("verificationCodes", new String[] { "items", "verificationCode" }));

	/** Each collection's path below ROOT, with the id for a user or a group, and its items */
	private final JsonObject data;
	private final HttpServer server;
	private final Random random = new Random();
	private int lastId = 1000;

	/**
	 * Starts the stand-in on a port of this machine's loopback address (0 takes a free one)
	 */
	public DirectoryStandIn(int port, Path seed) throws IOException {
		data = JsonParser.parseString(Files.readString(seed)).getAsJsonObject();
		server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
		server.createContext(ROOT, exchange -> respond(exchange, true));
		server.createContext("/token", exchange -> respond(exchange, false));
		server.start();
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		DirectoryStandIn standIn = new DirectoryStandIn(args.length > 0 ? Integer.parseInt(args[0]) : 8099,
			Path.of(args.length > 1 ? args[1] : "stubs/directory.json"));
		System.out.println("Google Directory stand-in at http://localhost:" + standIn.getPort() + ROOT
			+ ", token endpoint http://localhost:" + standIn.getPort() + "/token");
	}

	private synchronized void respond(HttpExchange exchange, boolean directory) throws IOException {
		int status = 200;
		JsonElement answer;
		try {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			if (directory) {
				String authorization = exchange.getRequestHeaders().getFirst("Authorization");
				if (authorization == null || !authorization.matches("Bearer \\S+")) {
					throw new Fault(401, "Login Required.");
				}
				answer = directory(exchange.getRequestMethod(), exchange.getRequestURI().getPath().substring(ROOT.length()),
					exchange.getRequestURI().getRawQuery(), body.isBlank() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject());
			} else {
				answer = token(body);
			}
		} catch (Fault fault) {
			status = fault.code;
			JsonObject error = new JsonObject();
			error.addProperty("code", fault.code);
			error.addProperty("message", fault.getMessage());
			answer = new JsonObject();
			answer.getAsJsonObject().add("error", error);
		}
		byte[] bytes = answer == null ? new byte[0] : answer.toString().getBytes(StandardCharsets.UTF_8);
		exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
		exchange.sendResponseHeaders(answer == null ? 204 : status, answer == null ? -1 : bytes.length);
		exchange.getResponseBody().write(bytes);
		exchange.close();
	}

	/**
	 * Answers a Directory call; null is an empty answer
	 */
	private JsonObject directory(String method, String path, String query, JsonObject body) throws Fault {
		String[] segments = path.split("/");
		// A user or group in the path is matched here by id or primary email only; the Directory
		// API also accepts an alias, which this stub does not match.
		if (segments.length > 1 && (segments[0].equals("users") || segments[0].equals("groups"))) {
			JsonObject named = find(segments[0], segments[1]);
			segments[1] = named == null ? segments[1] : named.get("id").getAsString();
		}
		String last = segments[segments.length - 1];
		if (method.equals("POST") && last.equals("makeAdmin")) {
			item("users", segments[1]).addProperty("isAdmin", body.get("status").getAsBoolean());
			return null;
		}
		if (method.equals("POST") && (last.equals("generate") || last.equals("invalidate"))) {
			String user = item("users", segments[1]).get("id").getAsString();
			JsonArray codes = new JsonArray();
			for (int i = 0; last.equals("generate") && i < 10; i++) {
				JsonObject code = new JsonObject();
				code.addProperty("userId", user);
				code.addProperty("verificationCode", String.format("%08d", random.nextInt(100000000)));
				codes.add(code);
			}
			data.add("users/" + segments[1] + "/verificationCodes", codes);
			return null;
		}
		String collection = String.join("/", segments);
		String parent = String.join("/", Arrays.copyOf(segments, segments.length - 1));
		String[] kind = KINDS.get(last);
		if (kind != null && (data.has(collection) || item(String.join("/", Arrays.copyOf(segments, Math.max(segments.length - 2, 0))), segments[Math.max(segments.length - 2, 0)]) != null)) {
			JsonArray items = data.has(collection) ? data.getAsJsonArray(collection) : new JsonArray();
			JsonObject answer = new JsonObject();
			if (method.equals("POST")) {
				body.remove("password");
				if (!body.has(kind[1])) {
					body.addProperty(kind[1], String.valueOf(++lastId));
				}
				items.add(body);
				data.add(collection, items);
				return body;
			}
			// Only the domain parameter is read. Paging parameters are ignored, and every item
			// comes back in one answer with no nextPageToken, unlike the Directory API, which
			// returns results a page at a time.
			String domain = query(query).get("domain");
			JsonArray listed = new JsonArray();
			for (JsonElement item : items) {
				if (domain == null || item.getAsJsonObject().entrySet().stream().anyMatch(field -> field.getValue().isJsonPrimitive()
					&& field.getValue().getAsString().endsWith("@" + domain))) {
					listed.add(item);
				}
			}
			answer.add(kind[0], listed);
			return answer;
		}
		JsonObject item = item(parent, last);
		if (method.equals("PATCH") || method.equals("PUT")) {
			merge(item, body);
		} else if (method.equals("DELETE")) {
			data.getAsJsonArray(parent).remove(item);
			return null;
		}
		return item;
	}

	/**
	 * Finds an item of a collection by any of its key fields, or null
	 */
	private JsonObject find(String collection, String key) {
		String[] kind = KINDS.get(collection.substring(collection.lastIndexOf('/') + 1));
		if (kind == null || !data.has(collection)) {
			return null;
		}
		for (JsonElement item : data.getAsJsonArray(collection)) {
			for (int i = 1; i < kind.length; i++) {
				JsonElement field = item.getAsJsonObject().get(kind[i]);
				if (field != null && field.getAsString().equalsIgnoreCase(key)) {
					return item.getAsJsonObject();
				}
			}
		}
		return null;
	}

	private JsonObject item(String collection, String key) throws Fault {
		JsonObject item = find(collection, key);
		if (item == null) {
			throw new Fault(404, "Resource Not Found: " + key);
		}
		return item;
	}

	private static void merge(JsonObject target, JsonObject changes) {
		for (Map.Entry<String, JsonElement> change : changes.entrySet()) {
			if (change.getValue().isJsonObject() && target.has(change.getKey()) && target.get(change.getKey()).isJsonObject()) {
				merge(target.getAsJsonObject(change.getKey()), change.getValue().getAsJsonObject());
			} else {
				target.add(change.getKey(), change.getValue());
			}
		}
	}

	/**
	 * Answers a token request: a fresh access token for an authorization code or a refresh token
	 */
	private JsonObject token(String body) throws Fault {
		Map<String, String> form = query(body);
		String grant = String.valueOf(form.get("grant_type"));
		String given = form.get(grant.equals("refresh_token") ? "refresh_token" : "code");
		if (!grant.equals("refresh_token") && !grant.equals("authorization_code") || given == null || given.isEmpty()) {
			throw new Fault(400, "invalid_grant: a code or a refresh token is required.");
		}
		JsonObject answer = new JsonObject();
		answer.addProperty("access_token", UUID.randomUUID().toString());
		answer.addProperty("token_type", "Bearer");
		answer.addProperty("expires_in", 3600);
		if (grant.equals("authorization_code")) {
			answer.addProperty("refresh_token", UUID.randomUUID().toString());
		}
		return answer;
	}

	private static Map<String, String> query(String query) {
		Map<String, String> values = new HashMap<String, String>();
		for (String pair : query == null ? new String[0] : query.split("&")) {
			String[] parts = pair.split("=", 2);
			values.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8), parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
		}
		return values;
	}

	private static class Fault extends Exception {

		private static final long serialVersionUID = 1L;
		private final int code;

		Fault(int code, String message) {
			super(message);
			this.code = code;
		}
	}
}
