/*
 * Parses one SQL text into tokens and runs it by recursive descent over a shared token list and
 * cursor. SELECT reads a table script's columns and fetches rows through the connection's
 * directory calls. INSERT, UPDATE and DELETE become POST, PATCH and DELETE requests, with a JSON
 * body for the first two, and EXEC runs a procedure script's operation. Each {Name} of an endpoint
 * path is filled from the WHERE or VALUES values. A result's columns, rows and props are stored by
 * setResult, and the result set the connection builds reads them back through the ResultHolder
 * getters; execute clears the previous result before parsing.
 */
package ZensaLio;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The BaseStatement is the statement: it parses the SQL, runs the handler of the table's or
 * procedure's script against the Google Directory, and keeps the result for its result set.
 */
public class BaseStatement implements Statement, ResultHolder {

	/**
	 * One token of the SQL: a 'text' (with '' for a quote), a [name], a word or number, or a sign.
	 */
	private static final Pattern TOKEN = Pattern.compile("\\s*(?:'((?:[^']|'')*)'|\\[([^\\]]*)\\]|([\\w.-]+)|([^\\s']))");

	/**
	 * A {Name} in the path of a table's list
	 */
	private static final Pattern PARAMETER = Pattern.compile("\\{(\\w+)\\}");

	private final BaseConnection conn;
	private final int type;
	private final int concurrency;
	private final int holdability;
	/**
	 * Set together by setResult and read back through the ResultHolder getters by the result set
	 * the connection creates.
	 */
	private ScriptColumn[] resultColumns;
	private List<Object[]> resultRows;
	private CaseInsensitiveMap resultProps;
	private ResultSet resultSet;
	/**
	 * -1 means there is no update count; execute and getMoreResults reset it, and write sets it to
	 * 1.
	 */
	private int updateCount = -1;
	private int maxRows;
	private int fetchSize;
	private int queryTimeout;
	private boolean poolable;
	private boolean closeOnCompletion;
	private boolean closed;
	/**
	 * The tokens of the SQL being run and the index of the next one; every parse helper reads and
	 * advances them, and each execute replaces both.
	 */
	private List<String> tokens;
	private int position;

	/**
	 * Initializes a statement of a connection. The kind is passed on by the driver's statement as
	 * it is; type, concurrency and holdability are those that the caller asked for.
	 */
	protected BaseStatement(BaseConnection conn, int kind, int type, int concurrency, int holdability) throws SQLException {
		this.conn = conn;
		this.type = type;
		this.concurrency = concurrency;
		this.holdability = holdability;
	}

	@Override
	public boolean execute(String sql) throws SQLException {
		resultSet = null;
		updateCount = -1;
		tokens = tokenize(sql);
		position = 0;
		// The first token picks the statement; empty SQL has no tokens, so next() throws.
		switch (next().toUpperCase()) {
		case "SELECT":
			select();
			break;
		case "INSERT":
			insert();
			break;
		case "UPDATE":
			String table = name();
			expect("SET");
			// Java evaluates arguments left to right, so the SET list is read before the WHERE
			// clause; the WHERE values pick the item and fill the path, and the SET values form
			// the body.
			write("MERGE", table, assignments(","), where());
			break;
		case "DELETE":
			expect("FROM");
			table = name();
			// DELETE sends no body, so its values map stays empty.
			write("DELETE", table, new CaseInsensitiveMap(), where());
			break;
		case "EXEC":
		case "EXECUTE":
			exec();
			break;
		default:
			// Steps back so that the error quotes the unknown first token.
			position--;
			throw parseError("SELECT, INSERT, UPDATE, DELETE or EXEC");
		}
		return resultSet != null;
	}

	@Override
	public ResultSet executeQuery(String sql) throws SQLException {
		if (!execute(sql)) {
			throw new SQLException("The statement gave no result set: " + sql);
		}
		return resultSet;
	}

	@Override
	public int executeUpdate(String sql) throws SQLException {
		if (execute(sql)) {
			throw new SQLException("The statement gave a result set: " + sql);
		}
		return updateCount;
	}

	/**
	 * Runs SELECT * | column, ... FROM table [WHERE ...]
	 */
	private void select() throws SQLException {
		List<String> names = new ArrayList<String>();
		// Without a column list (*), chosen stays empty, which means every column in script order.
		if (!accept("*")) {
			do {
				names.add(name());
			} while (accept(","));
		}
		expect("FROM");
		String table = name();
		// where() also calls end(), so nothing may follow the conditions.
		CaseInsensitiveMap given = where();
		CaseInsensitiveMap props = new CaseInsensitiveMap();
		ScriptColumn[] columns = table(table, props);
		int[] chosen = new int[names.size()];
		for (int i = 0; i < chosen.length; i++) {
			// Names are resolved before the fetch, so an unknown column fails without any request.
			chosen[i] = column(columns, names.get(i), props);
		}
		// Rows come back in the table's full column order and are projected afterwards: with
		// columns [Id, Name, Email], SELECT Email, Id gives chosen [2, 0], and each row becomes
		// [email, id].
		List<Object[]> rows = query(props, columns, given);
		if (chosen.length > 0) {
			ScriptColumn[] all = columns;
			columns = new ScriptColumn[chosen.length];
			for (int i = 0; i < chosen.length; i++) {
				columns[i] = all[chosen[i]];
			}
			for (int r = 0; r < rows.size(); r++) {
				Object[] row = new Object[chosen.length];
				for (int i = 0; i < chosen.length; i++) {
					row[i] = rows.get(r)[chosen[i]];
				}
				rows.set(r, row);
			}
		}
		setResult(columns, rows, props);
	}

	/**
	 * Gets the rows of a table for the conditions given: the script's GET handler makes them,
	 * and the conditions that the request did not use are applied to them.
	 */
	private List<Object[]> query(CaseInsensitiveMap props, ScriptColumn[] columns, CaseInsensitiveMap given) throws SQLException {
		String template = conn.getEndpoint(props.get("title"));
		Map<Integer, String> filters = new HashMap<Integer, String>();
		// The service answers a condition whose column the request consumes (an input or a {Name}
		// of the path); any other condition becomes a filter applied here after the fetch.
		for (Map.Entry<String, String> condition : given.entrySet()) {
			int i = column(columns, condition.getKey(), props);
			if (!consumed(columns[i], template)) {
				filters.put(i, String.valueOf(condition.getValue()));
			}
		}
		List<Object[]> rows = new ArrayList<Object[]>();
		// The GET property names the handler, with op as the fallback; String.valueOf turns a
		// missing one into "null", which matches no case and leaves rows empty.
		switch (String.valueOf(props.containsKey("GET") ? props.get("GET") : props.get("op"))) {
		case "googledirectoryadoSelect":
			rows = fetch(props, columns, given, template);
			break;
		case "googledirectoryadoTestConnection":
			// A connection test returns no rows; it only has to complete without throwing.
			conn.callDirectory("GET", "users?customer=my_customer", null);
			break;
		case "coreListIndexes":
			rows = listIndexes();
			break;
		}
		// Filters compare text and ignore case: a BOOLEAN cell matches = true because
		// String.valueOf(Boolean.TRUE) is "true", and a null cell matches only the text null.
		rows.removeIf(row -> filters.entrySet().stream().anyMatch(f -> !String.valueOf(row[f.getKey()]).equalsIgnoreCase(f.getValue())));
		return rows;
	}

	/**
	 * Reads the rows of a table from the Google Directory. A per-user table without a UserId
	 * reads the rows of every user of the Users table.
	 */
	private List<Object[]> fetch(CaseInsensitiveMap props, ScriptColumn[] columns, CaseInsensitiveMap given, String template) throws SQLException {
		// May add CustomerId to given, which fill and the filter parameters then use.
		defaultCustomer(props, given);
		List<Object[]> rows = new ArrayList<Object[]>();
		// Fans out over the Users table, queried with no conditions, and recurses once per user
		// with a copy of given that carries UserId; the copy no longer meets this test, so the
		// recursion ends. Three users mean three per-user requests.
		if (template.contains("{UserId}") && given.get("UserId") == null && props.is("HasParentsUserId")) {
			CaseInsensitiveMap usersProps = new CaseInsensitiveMap();
			ScriptColumn[] users = table("Users", usersProps);
			int id = column(users, "Id", usersProps);
			for (Object[] user : query(usersProps, users, new CaseInsensitiveMap())) {
				CaseInsensitiveMap one = new CaseInsensitiveMap();
				one.putAll(given);
				one.put("UserId", (String) user[id]);
				rows.addAll(fetch(props, columns, one, template));
			}
			return rows;
		}
		// A condition on a column that has a filterParam and is not in the path becomes a query
		// parameter, stored as alternating name and value for form().
		List<String> filters = new ArrayList<String>();
		for (ScriptColumn column : columns) {
			String value = given.get(column.getName());
			if (column.get("other:filterParam") != null && value != null && !template.contains("{" + column.getName() + "}")) {
				filters.add(column.get("other:filterParam"));
				filters.add(value);
			}
		}
		String path = fill(template, given);
		if (!filters.isEmpty()) {
			// Appends with & when the template already has a query string.
			path += (path.contains("?") ? "&" : "?") + form(filters.toArray(new String[0]));
		}
		JsonObject answer = conn.callDirectory("GET", path, null).getAsJsonObject();
		// Cuts a leading /json/ and a trailing /, so /json/items/ gives the field name items.
		String array = props.get("repeatElementXPath").replaceAll("^/json/|/$", "");
		String sub = props.get("subRepeatElement");
		JsonElement items = answer.get(array);
		// A missing array gives no rows rather than an error.
		for (JsonElement item : items == null ? List.<JsonElement>of() : items.getAsJsonArray()) {
			JsonObject element = item.getAsJsonObject();
			JsonElement subItems = sub == null ? null : element.get(sub);
			// An element with no sub array, or an empty one, still gives one row with subItem
			// null; otherwise each sub item gives a row that repeats the element's columns.
			if (subItems == null || subItems.getAsJsonArray().isEmpty()) {
				rows.add(row(columns, element, null, answer, given, template, array, sub));
			} else {
				for (JsonElement subItem : subItems.getAsJsonArray()) {
					rows.add(row(columns, element, subItem.getAsJsonObject(), answer, given, template, array, sub));
				}
			}
		}
		return rows;
	}

	/**
	 * Makes one row from an element of the answer's array (and one of the element's sub array, if
	 * any); the values that the request used fill the columns that the element leaves empty.
	 */
	private static Object[] row(ScriptColumn[] columns, JsonObject element, JsonObject subItem, JsonObject parent, CaseInsensitiveMap given, String template, String array, String sub) {
		Object[] row = new Object[columns.length];
		for (int i = 0; i < columns.length; i++) {
			ScriptColumn column = columns[i];
			String aggregate = column.get("other:aggregate");
			// The path is the aggregate without its first character, else the internal name, else
			// the column name; / separates nested fields.
			String path = aggregate != null ? aggregate.substring(1) : column.get("other:internalname") != null ? column.get("other:internalname") : column.getName();
			JsonElement found = element;
			// The prefix picks the starting object: ../ reads from the whole answer, /array/ from
			// the element, and sub/ from the sub item. With array items, /items/name/full becomes
			// name/full read from the element.
			if (path.startsWith("../")) {
				found = parent;
				path = path.substring(3);
			} else if (path.startsWith("/" + array + "/")) {
				path = path.substring(array.length() + 2);
			} else if (subItem != null && path.startsWith(sub + "/")) {
				found = subItem;
				path = path.substring(sub.length() + 1);
			}
			for (String step : path.split("/")) {
				// Each step is a case-insensitive field lookup; a missing field, or a non-object
				// part way along, leaves null.
				found = found != null && found.isJsonObject() ? field(found.getAsJsonObject(), step) : null;
			}
			if (aggregate != null && found != null) {
				// An aggregate keeps the JSON it found as text, so an object or array becomes one
				// string cell.
				found = new JsonPrimitive(found.toString());
			}
			// Only a consumed column falls back to its given value, so a row fetched per user
			// still shows the UserId of its request.
			row[i] = value(found, consumed(column, template) ? given.get(column.getName()) : null, column);
		}
		return row;
	}

	/**
	 * Lists a row for each key column of every table
	 */
	private List<Object[]> listIndexes() throws SQLException {
		List<Object[]> rows = new ArrayList<Object[]>();
		// Sorted so that the rows come out in script-name order.
		String[] names = SchemaCatalog.getGoogleDirectory().getScriptNames();
		Arrays.sort(names);
		for (String name : names) {
			CaseInsensitiveMap props = new CaseInsensitiveMap();
			// endsWith is case sensitive, so only names ending in .RSD exactly are read.
			if (name.endsWith(".RSD")) {
				for (ScriptColumn column : conn.getScript(name, props)) {
					if (column.is("key")) {
						String table = props.get("title");
						// Each key column gives one row named PK_ plus the table's title, carrying
						// the column's xs:type.
						rows.add(new Object[] { "PK_" + table, column.getName(), BaseConnection.CATALOG, BaseConnection.CATALOG, table, true, true, column.get("xs:type"), null });
					}
				}
			}
		}
		return rows;
	}

	/**
	 * Runs INSERT INTO table (column, ...) VALUES (value, ...)
	 */
	private void insert() throws SQLException {
		expect("INTO");
		String table = name();
		List<String> names = new ArrayList<String>();
		expect("(");
		do {
			names.add(name());
		} while (accept(","));
		expect(")");
		expect("VALUES");
		expect("(");
		CaseInsensitiveMap values = new CaseInsensitiveMap();
		// Takes exactly one value per name, in order; a missing or extra value fails at the comma
		// or the closing parenthesis.
		for (int i = 0; i < names.size(); i++) {
			if (i > 0) {
				expect(",");
			}
			values.put(names.get(i), value());
		}
		expect(")");
		end();
		// The values also serve as the given map, so the path's {Name}s take their values from the
		// insert.
		write("POST", table, values, values);
	}

	/**
	 * Runs the POST, MERGE or DELETE handler of a table for one item
	 */
	private void write(String method, String table, CaseInsensitiveMap values, CaseInsensitiveMap given) throws SQLException {
		CaseInsensitiveMap props = new CaseInsensitiveMap();
		ScriptColumn[] columns = table(table, props);
		String title = props.get("title");
		// A METHOD.throw property refuses the operation with its own message before any other
		// check.
		if (props.containsKey(method + ".throw")) {
			throw new SQLException(props.get(method + ".throw"));
		}
		// A table with no handler for the method cannot take it.
		if (props.get(method) == null) {
			throw new SQLException("The table " + title + " is read-only.");
		}
		String template = conn.getEndpoint(title);
		// Every WHERE name must be a known column of the table.
		for (String name : given.keySet()) {
			column(columns, name, props);
		}
		for (String name : values.keySet()) {
			ScriptColumn column = columns[column(columns, name, props)];
			// An insert may set a read-only column only when the request consumes it as an input
			// or a path {Name}.
			if (column.is("readonly") && !(method.equals("POST") && consumed(column, template))) {
				throw new SQLException("The column " + column.getName() + " of " + title + " is read-only.");
			}
		}
		defaultCustomer(props, given);
		// Writes drop the template's query string, so a/{X}?b=c keeps only a/{X} before filling.
		String path = fill(template.split("\\?")[0], given);
		if (method.equals("POST")) {
			for (ScriptColumn column : columns) {
				if (column.is("required") && values.get(column.getName()) == null) {
					throw new SQLException("A value for " + column.getName() + " is required to insert into " + title + ".");
				}
			}
		} else {
			// The first key column picks the item, and its WHERE value is appended encoded to the
			// path, so UPDATE and DELETE act on one item.
			ScriptColumn key = Arrays.stream(columns).filter(column -> column.is("key")).findFirst().get();
			if (given.get(key.getName()) == null) {
				throw new SQLException("The key " + key.getName() + " of " + title + " is required in the WHERE clause.");
			}
			path += "/" + encode(given.get(key.getName()));
		}
		// updateCount is set to 1 only after the call returns without throwing.
		conn.callDirectory(method.equals("MERGE") ? "PATCH" : method, path, method.equals("DELETE") ? null : body(columns, values, template));
		updateCount = 1;
	}

	/**
	 * Makes the JSON body of an insert or update from the values of the writable columns
	 */
	private static JsonObject body(ScriptColumn[] columns, CaseInsensitiveMap values, String template) {
		JsonObject body = new JsonObject();
		for (ScriptColumn column : columns) {
			String name = column.getName();
			// Leaves out columns not in values, read-only columns and path {Name}s.
			if (!values.containsKey(name) || column.is("readonly") || template.contains("{" + name + "}")) {
				continue;
			}
			// The field is postdataName, else internalname, else the column name with a lower-case
			// first letter, so DisplayName becomes displayName.
			String field = column.get("other:postdataName") != null ? column.get("other:postdataName")
				: column.get("other:internalname") != null ? column.get("other:internalname")
				: Character.toLowerCase(name.charAt(0)) + name.substring(1);
			// A field such as a/b nests; the inner objects are created once and shared by sibling
			// fields.
			String[] steps = field.split("/");
			JsonObject target = body;
			for (int i = 0; i < steps.length - 1; i++) {
				if (!target.has(steps[i])) {
					target.add(steps[i], new JsonObject());
				}
				target = target.getAsJsonObject(steps[i]);
			}
			String value = values.get(name);
			// SQL NULL becomes JSON null, integer types must parse as long, and
			// Boolean.parseBoolean makes any text but true (in any case) false.
			JsonElement json = value == null ? JsonNull.INSTANCE
				: column.getSqlType() == Types.BOOLEAN ? new JsonPrimitive(Boolean.parseBoolean(value))
				: column.getSqlType() == Types.INTEGER || column.getSqlType() == Types.BIGINT ? new JsonPrimitive(Long.parseLong(value))
				: new JsonPrimitive(value);
			target.add(steps[steps.length - 1], json);
		}
		return body;
	}

	/**
	 * Runs EXEC procedure [name = value, ...]: its inputs take their defaults, and its outputs
	 * are the columns of the one row it returns.
	 */
	private void exec() throws SQLException {
		String name = name();
		// The assignments are optional: they are read unless the SQL ends or a ; comes next.
		CaseInsensitiveMap given = position < tokens.size() && !tokens.get(position).equals(";") ? assignments(",") : new CaseInsensitiveMap();
		end();
		CaseInsensitiveMap props = new CaseInsensitiveMap();
		ScriptColumn[] parameters = conn.getScript(name + ".rsb", props);
		if (parameters == null) {
			throw new SQLException("Unknown procedure: " + name + ".");
		}
		String title = props.get("title");
		CaseInsensitiveMap inputs = new CaseInsensitiveMap();
		List<ScriptColumn> outputs = new ArrayList<ScriptColumn>();
		for (ScriptColumn parameter : parameters) {
			// Outputs become result columns; each input takes its given value, else its default,
			// and fails when required and still null.
			if (parameter.isOutput()) {
				outputs.add(parameter);
			} else {
				String value = given.containsKey(parameter.getName()) ? given.get(parameter.getName()) : parameter.get("default");
				if (value == null && parameter.is("required")) {
					throw new SQLException("The input " + parameter.getName() + " of " + title + " is required.");
				}
				inputs.put(parameter.getName(), value);
			}
		}
		// A given name that is not an input fails, output names included.
		for (String input : given.keySet()) {
			if (!inputs.containsKey(input)) {
				throw new SQLException("Unknown input " + input + " of " + title + ".");
			}
		}
		JsonObject answer = run(props, inputs);
		ScriptColumn[] columns = outputs.toArray(new ScriptColumn[0]);
		List<Object[]> rows = new ArrayList<Object[]>();
		// A procedure with no outputs still gives a result set, with no columns and no rows.
		if (columns.length > 0) {
			Object[] row = new Object[columns.length];
			for (int i = 0; i < columns.length; i++) {
				// An output missing from the answer falls back to an input of the same name.
				row[i] = value(field(answer, columns[i].getName()), inputs.get(columns[i].getName()), columns[i]);
			}
			rows.add(row);
		}
		setResult(columns, rows, props);
	}

	/**
	 * Runs the operation of a procedure script and gives its answer
	 */
	private JsonObject run(CaseInsensitiveMap props, CaseInsensitiveMap inputs) throws SQLException {
		JsonObject answer = new JsonObject();
		// As in query, a missing op becomes "null" and matches no case, so the answer stays empty.
		switch (String.valueOf(props.get("op"))) {
		case "googledirectoryadoExecuteOperation":
			String operation = props.get("operationName");
			JsonObject body = new JsonObject();
			// Generate or invalidate verification codes by default; ChangeAdminStatus switches to
			// makeAdmin with a status body.
			String action = "verificationCodes/" + (operation.equals("GenerateVerificationCodes") ? "generate" : "invalidate");
			if (operation.equals("ChangeAdminStatus")) {
				body.addProperty("status", Boolean.parseBoolean(inputs.get("Status")));
				action = "makeAdmin";
			}
			conn.callDirectory("POST", "users/" + encode(inputs.get("UserId")) + "/" + action, body);
			break;
		case "googledirectoryadoOAuth":
			if ("googleauthGetOAuthAuthorizationURL".equalsIgnoreCase(props.get("Operation"))) {
				answer.addProperty("URL", conn.getSetting("OAuthAuthorizationURL") + "?" + form("client_id", conn.getSetting("OAuthClientId"),
					"redirect_uri", inputs.get("CallbackURL"), "response_type", props.get("response_type").toLowerCase(), "scope", inputs.get("Scope"),
					"access_type", inputs.get("AccessType").toLowerCase(), "prompt", inputs.get("Prompt").toLowerCase(), "state", inputs.get("State")));
			} else {
				// grant_type REFRESH changes the grant and the input sent: OAuthRefreshToken as
				// refresh_token, else Verifier as code.
				boolean refresh = "REFRESH".equalsIgnoreCase(props.get("grant_type"));
				JsonObject token = conn.call("POST", conn.getSetting("OAuthAccessTokenURL"), "application/x-www-form-urlencoded", form(
					"grant_type", refresh ? "refresh_token" : "authorization_code",
					refresh ? "refresh_token" : "code", inputs.get(refresh ? "OAuthRefreshToken" : "Verifier"),
					"client_id", conn.getSetting("OAuthClientId"), "client_secret", conn.getSetting("OAuthClientSecret"),
					"redirect_uri", inputs.get("CallbackURL")), false).getAsJsonObject();
				// Gson stores a missing token field as JSON null, which gives a null output.
				answer.add("OAuthAccessToken", token.get("access_token"));
				answer.add("OAuthRefreshToken", token.get("refresh_token"));
				answer.add("ExpiresIn", token.get("expires_in"));
			}
			break;
		case "coreClearMetadataCache":
			conn.clearMetadataCache(inputs.get("Name"));
			break;
		case "coreInstallLicense":
			// Stand-in for the licence server, which can't be had here: it always refuses, so no
			// licence is ever installed.
			throw new SQLException("The licence server refused the request: no licence was installed.");
		}
		return answer;
	}

	/**
	 * Gets the columns of a table: its attrs, then the inputs that are not attrs too
	 */
	private ScriptColumn[] table(String name, CaseInsensitiveMap props) throws SQLException {
		ScriptColumn[] parameters = conn.getScript(name + ".rsd", props);
		if (parameters == null) {
			throw new SQLException("Unknown table: " + name + ".");
		}
		List<ScriptColumn> columns = new ArrayList<ScriptColumn>();
		for (ScriptColumn parameter : parameters) {
			// Output parameters are skipped, and so is a name already taken in any case, so the
			// first definition of a name wins.
			if (!parameter.isOutput() && columns.stream().noneMatch(column -> column.getName().equalsIgnoreCase(parameter.getName()))) {
				columns.add(parameter);
			}
		}
		return columns.toArray(new ScriptColumn[0]);
	}

	/**
	 * Finds a column by name, in any case
	 */
	private static int column(ScriptColumn[] columns, String name, CaseInsensitiveMap props) throws SQLException {
		// Gives the first match, as an index into the array it is passed.
		for (int i = 0; i < columns.length; i++) {
			if (columns[i].getName().equalsIgnoreCase(name)) {
				return i;
			}
		}
		throw new SQLException("Unknown column " + name + " in " + props.get("title") + ".");
	}

	/**
	 * Tells if the request uses a column's value: an input, or a {Name} of the path
	 */
	private static boolean consumed(ScriptColumn column, String template) {
		return column.isInput() || template.contains("{" + column.getName() + "}");
	}

	/**
	 * Gives CustomerId its default, my_customer, where the script requires it and none is given
	 */
	private static void defaultCustomer(CaseInsensitiveMap props, CaseInsensitiveMap given) {
		if (props.is("customerIdRequired") && given.get("CustomerId") == null) {
			given.put("CustomerId", "my_customer");
		}
	}

	/**
	 * Puts the given values into the {Name}s of a path
	 */
	private static String fill(String template, CaseInsensitiveMap given) throws SQLException {
		// Each {Name} must have a value, which is URL-encoded; quoteReplacement keeps any $ or \
		// in it literal. users/{Id}/x with Id a b gives users/a%20b/x.
		Matcher parameter = PARAMETER.matcher(template);
		StringBuilder path = new StringBuilder();
		while (parameter.find()) {
			String value = given.get(parameter.group(1));
			if (value == null) {
				throw new SQLException("A value for " + parameter.group(1) + " is required.");
			}
			parameter.appendReplacement(path, Matcher.quoteReplacement(encode(value)));
		}
		parameter.appendTail(path);
		return path.toString();
	}

	/**
	 * Finds a field of a JSON object by name, in any case
	 */
	private static JsonElement field(JsonObject object, String name) {
		// The first key that matches in any case wins.
		for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
			if (entry.getKey().equalsIgnoreCase(name)) {
				return entry.getValue();
			}
		}
		return null;
	}

	/**
	 * Converts a JSON value, or the given value where the JSON has none, to the column's type
	 */
	private static Object value(JsonElement found, String given, ScriptColumn column) {
		// A given value is used only where the JSON has none, wrapped as a string primitive, so
		// "12" still converts to INTEGER 12.
		if ((found == null || found.isJsonNull()) && given != null) {
			found = new JsonPrimitive(given);
		}
		if (found == null || found.isJsonNull()) {
			return null;
		}
		switch (column.getSqlType()) {
		case Types.BOOLEAN:
			return found.getAsBoolean();
		case Types.INTEGER:
			return found.getAsInt();
		case Types.BIGINT:
			return found.getAsLong();
		case Types.TIMESTAMP:
			// An xs:type of timestamp means epoch milliseconds; any other TIMESTAMP must be
			// ISO-8601 text with an offset, or parsing throws.
			return "timestamp".equalsIgnoreCase(column.get("xs:type")) ? new Timestamp(found.getAsLong())
				: Timestamp.from(OffsetDateTime.parse(found.getAsString()).toInstant());
		default:
			// Objects and arrays keep their JSON text.
			return found.isJsonPrimitive() ? found.getAsString() : found.toString();
		}
	}

	private static String encode(String value) {
		// URLEncoder writes a space as +, and this turns it into %20; a literal + is already %2B,
		// so it is left alone.
		return URLEncoder.encode(value, StandardCharsets.UTF_8).replace("+", "%20");
	}

	/**
	 * Makes name=value&... of the pairs whose value is not null
	 */
	private static String form(String... pairs) {
		// The pairs alternate name and value, and only values are encoded:
		// form("a","1","b",null,"c","x y") gives a=1&c=x%20y.
		StringBuilder form = new StringBuilder();
		for (int i = 0; i < pairs.length; i += 2) {
			if (pairs[i + 1] != null) {
				form.append(form.length() > 0 ? "&" : "").append(pairs[i]).append('=').append(encode(pairs[i + 1]));
			}
		}
		return form.toString();
	}

	private void setResult(ScriptColumn[] columns, List<Object[]> rows, CaseInsensitiveMap props) throws SQLException {
		resultColumns = columns;
		// maxRows 0 means no limit; the limit applies when a result is stored, so a later
		// setMaxRows leaves the current result as it is.
		resultRows = maxRows > 0 && rows.size() > maxRows ? rows.subList(0, maxRows) : rows;
		resultProps = props;
		resultSet = conn.createResultSet(this);
	}

	private static List<String> tokenize(String sql) throws SQLException {
		List<String> tokens = new ArrayList<String>();
		Matcher token = TOKEN.matcher(sql);
		// Stops once only blank text is left; each match must start where the last one ended, so
		// any text that matches no token fails.
		for (int at = 0; !sql.substring(at).isBlank(); at = token.end()) {
			if (!token.region(at, sql.length()).lookingAt()) {
				throw new SQLException("Could not parse the SQL near: " + sql.substring(at).trim());
			}
			// A literal keeps one leading ' as a value marker and turns '' into '; brackets are
			// dropped from names. WHERE a='it''s' gives WHERE, a, = and 'it's.
			tokens.add(token.group(1) != null ? "'" + token.group(1).replace("''", "'")
				: token.group(2) != null ? token.group(2) : token.group(3) != null ? token.group(3) : token.group(4));
		}
		return tokens;
	}

	private String next() throws SQLException {
		if (position >= tokens.size()) {
			throw parseError("more");
		}
		return tokens.get(position++);
	}

	private boolean accept(String word) {
		if (position < tokens.size() && tokens.get(position).equalsIgnoreCase(word)) {
			position++;
			return true;
		}
		return false;
	}

	private void expect(String word) throws SQLException {
		if (!accept(word)) {
			throw parseError(word);
		}
	}

	private String name() throws SQLException {
		String name = next();
		// A literal, or a token holding any of ( ) , = * ;, is not a name; a bracketed name may
		// hold spaces.
		if (name.startsWith("'") || !name.matches("[^(),=*;]+")) {
			position--;
			throw parseError("a name");
		}
		return name;
	}

	/**
	 * A literal loses its marker and NULL gives Java null; otherwise only TRUE, FALSE or digits
	 * and dots pass, so -1.5 is a value and 1e3 is not.
	 */
	private String value() throws SQLException {
		String value = next();
		if (value.startsWith("'")) {
			return value.substring(1);
		}
		if (value.equalsIgnoreCase("NULL")) {
			return null;
		}
		if (!value.equalsIgnoreCase("TRUE") && !value.equalsIgnoreCase("FALSE") && !value.matches("-?[0-9.]+")) {
			position--;
			throw parseError("a value");
		}
		return value;
	}

	/**
	 * Reads name = value with a separator between, such as "," or "AND"
	 */
	private CaseInsensitiveMap assignments(String separator) throws SQLException {
		CaseInsensitiveMap assigned = new CaseInsensitiveMap();
		do {
			String name = name();
			expect("=");
			// A repeated name keeps its last value.
			assigned.put(name, value());
		} while (accept(separator));
		return assigned;
	}

	private CaseInsensitiveMap where() throws SQLException {
		// Conditions join only with AND; any other token after a condition fails in end().
		CaseInsensitiveMap given = accept("WHERE") ? assignments("AND") : new CaseInsensitiveMap();
		end();
		return given;
	}

	private void end() throws SQLException {
		// Allows one closing semicolon.
		accept(";");
		if (position < tokens.size()) {
			throw parseError("the end");
		}
	}

	private SQLException parseError(String expected) {
		// Quotes the token at the cursor, which is why callers step back before throwing.
		return new SQLException("Could not parse the SQL: expected " + expected + " at "
			+ (position < tokens.size() ? "'" + tokens.get(position) + "'" : "the end") + ".");
	}

	@Override
	public ScriptColumn[] getResultColumns() {
		return resultColumns;
	}

	@Override
	public List<Object[]> getResultRows() {
		return resultRows;
	}

	@Override
	public CaseInsensitiveMap getResultProps() {
		return resultProps;
	}

	@Override
	public ResultSet getResultSet() throws SQLException {
		return resultSet;
	}

	@Override
	public int getUpdateCount() throws SQLException {
		return updateCount;
	}

	@Override
	public boolean getMoreResults() throws SQLException {
		// A statement has only one result, so this drops it and reports no more.
		resultSet = null;
		updateCount = -1;
		return false;
	}

	@Override
	public boolean getMoreResults(int current) throws SQLException {
		return getMoreResults();
	}

	@Override
	public Connection getConnection() throws SQLException {
		return conn;
	}

	@Override
	public int getResultSetType() throws SQLException {
		return type;
	}

	@Override
	public int getResultSetConcurrency() throws SQLException {
		return concurrency;
	}

	@Override
	public int getResultSetHoldability() throws SQLException {
		return holdability;
	}

	@Override
	public void close() throws SQLException {
		// Drops the reference to the result set without closing it.
		closed = true;
		resultSet = null;
	}

	@Override
	public boolean isClosed() throws SQLException {
		return closed;
	}

	@Override
	public int getMaxRows() throws SQLException {
		return maxRows;
	}

	@Override
	public void setMaxRows(int max) throws SQLException {
		maxRows = max;
	}

	@Override
	public int getFetchSize() throws SQLException {
		return fetchSize;
	}

	@Override
	public void setFetchSize(int rows) throws SQLException {
		fetchSize = rows;
	}

	@Override
	public int getFetchDirection() throws SQLException {
		return ResultSet.FETCH_FORWARD;
	}

	@Override
	public void setFetchDirection(int direction) throws SQLException {
	}

	@Override
	public int getQueryTimeout() throws SQLException {
		return queryTimeout;
	}

	@Override
	public void setQueryTimeout(int seconds) throws SQLException {
		queryTimeout = seconds;
	}

	@Override
	public int getMaxFieldSize() throws SQLException {
		return 0;
	}

	@Override
	public void setMaxFieldSize(int max) throws SQLException {
	}

	@Override
	public void setEscapeProcessing(boolean enable) throws SQLException {
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return null;
	}

	@Override
	public void clearWarnings() throws SQLException {
	}

	@Override
	public boolean isPoolable() throws SQLException {
		return poolable;
	}

	@Override
	public void setPoolable(boolean poolable) throws SQLException {
		this.poolable = poolable;
	}

	@Override
	public void closeOnCompletion() throws SQLException {
		closeOnCompletion = true;
	}

	@Override
	public boolean isCloseOnCompletion() throws SQLException {
		return closeOnCompletion;
	}

	@Override
	public int executeUpdate(String sql, int autoGeneratedKeys) throws SQLException {
		return executeUpdate(sql);
	}

	@Override
	public int executeUpdate(String sql, int[] columnIndexes) throws SQLException {
		return executeUpdate(sql);
	}

	@Override
	public int executeUpdate(String sql, String[] columnNames) throws SQLException {
		return executeUpdate(sql);
	}

	@Override
	public boolean execute(String sql, int autoGeneratedKeys) throws SQLException {
		return execute(sql);
	}

	@Override
	public boolean execute(String sql, int[] columnIndexes) throws SQLException {
		return execute(sql);
	}

	@Override
	public boolean execute(String sql, String[] columnNames) throws SQLException {
		return execute(sql);
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return BaseConnection.cast(this, iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}

	// Every statement runs at once on the service: there is no cancel, cursor name, batch or
	// generated key.

	@Override
	public void cancel() throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void setCursorName(String name) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void addBatch(String sql) throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public void clearBatch() throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public int[] executeBatch() throws SQLException { throw BaseConnection.unsupported(); }
	@Override
	public ResultSet getGeneratedKeys() throws SQLException { throw BaseConnection.unsupported(); }
}
