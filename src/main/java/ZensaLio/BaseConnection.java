package ZensaLio;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpRequest;
import java.net.http.HttpResponse;
import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.concurrent.Executor;

/**
 * The BaseConnection is the connection: it holds the settings, makes the calls to the Google
 * Directory service, keeps the scripts it has parsed, and leaves the making of statements, result
 * sets and their metadata to the driver's own classes.
 */
public abstract class BaseConnection implements Connection {

	/**
	 * The name of the catalog and of the schema that every table belongs to
	 */
	static final String CATALOG = "GoogleDirectory";

	/**
	 * The path of each table's list below BaseURL; a {Name} is the value of that column. One item
	 * is the path before '?' followed by "/" and its key, and an insert posts to that path.
	 */
	private static final Map<String, String> ENDPOINTS = Map.ofEntries(
		Map.entry("Users", "users?customer={CustomerId}"),
		Map.entry("Groups", "groups?customer={CustomerId}"),
		Map.entry("GroupMembers", "groups/{GroupId}/members"),
		Map.entry("GroupAliases", "groups/{GroupId}/aliases"),
		Map.entry("UserAliases", "users/{UserId}/aliases"),
		Map.entry("Domains", "customer/{CustomerId}/domains"),
		Map.entry("DomainAliases", "customer/{CustomerId}/domainaliases"),
		Map.entry("OrganizationUnits", "customer/{CustomerId}/orgunits"),
		Map.entry("ChromeOsDevices", "customer/{CustomerId}/devices/chromeos"),
		Map.entry("MobileDevices", "customer/{CustomerId}/devices/mobile"),
		Map.entry("Notifications", "customer/{CustomerId}/notifications"),
		Map.entry("Privileges", "customer/{CustomerId}/roles/ALL/privileges"),
		Map.entry("RoleAssignments", "customer/{CustomerId}/roleassignments"),
		Map.entry("Roles", "customer/{CustomerId}/roles"),
		Map.entry("Tokens", "users/{UserId}/tokens"),
		Map.entry("AppSpecificPasswords", "users/{UserId}/asps"),
		Map.entry("VerificationCodes", "users/{UserId}/verificationCodes"),
		Map.entry("UserAddresses", "users/{UserId}"),
		Map.entry("UserEmails", "users/{UserId}"),
		Map.entry("UserInstantMessagingAccounts", "users/{UserId}"),
		Map.entry("UserLocations", "users/{UserId}"),
		Map.entry("UserOrganizations", "users/{UserId}"),
		Map.entry("UserPhones", "users/{UserId}"),
		Map.entry("UserWebsites", "users/{UserId}"));

	/**
	 * Each connection has its own settings, HTTP client and script cache. The two script maps are
	 * filled and emptied together under the connection's lock, keyed by the upper-cased script
	 * name.
	 */
	private final CaseInsensitiveMap settings = new CaseInsensitiveMap();
	private final HttpClient http = HttpClient.newBuilder().version(HttpClient.Version.HTTP_1_1).build();
	private final Map<String, CaseInsensitiveMap> scriptProps = new HashMap<String, CaseInsensitiveMap>();
	private final Map<String, ScriptColumn[]> scriptColumns = new HashMap<String, ScriptColumn[]>();
	/**
	 * Statements made without a holdability take this value, so setHoldability affects only
	 * statements made after it.
	 */
	private int holdability = ResultSet.HOLD_CURSORS_OVER_COMMIT;
	private boolean closed;

	/**
	 * Initializes a connection with its settings; a setting that is not given takes its default
	 */
	protected BaseConnection(CaseInsensitiveMap settings) {
		// The defaults go in first so that putAll below lets any given setting replace them.
		this.settings.put("BaseURL", "https://admin.googleapis.com/admin/directory/v1/");
		this.settings.put("OAuthAuthorizationURL", "https://accounts.google.com/o/oauth2/auth");
		this.settings.put("OAuthAccessTokenURL", "https://oauth2.googleapis.com/token");
		this.settings.putAll(settings);
	}

	/**
	 * Makes the result set over the last result of a statement
	 */
	protected abstract BaseResultSet createResultSet(ResultHolder statement) throws SQLException;

	/**
	 * Makes the metadata of a result's columns
	 */
	protected abstract BaseResultSetMetaData createResultSetMetaData(ScriptColumn[] columns, CaseInsensitiveMap props) throws SQLException;

	/**
	 * Gets a connection setting, or null where it has none
	 */
	public String getSetting(String name) {
		return settings.get(name);
	}

	/**
	 * Gets the path of a table's list, or "" for a table that the service does not hold
	 */
	String getEndpoint(String table) {
		// An unknown table gives "" rather than null, so this lookup never throws.
		return ENDPOINTS.getOrDefault(table, "");
	}

	/**
	 * Gets the columns and parameters of a script of the catalog, by its name with its extension,
	 * and puts the script's settings into props; null for a script that the catalog does not hold.
	 * Each script is parsed once and kept until the metadata cache is cleared.
	 */
	synchronized ScriptColumn[] getScript(String name, CaseInsensitiveMap props) throws SQLException {
		// Upper-casing makes "users.rsd" and "USERS.RSD" share one entry. clearMetadataCache
		// removes keys of the same form.
		String key = name.toUpperCase();
		if (!scriptColumns.containsKey(key)) {
			String text = SchemaCatalog.getGoogleDirectory().getScript(key);
			// A script the catalog lacks is not cached, so each later call asks the catalog again.
			if (text == null) {
				return null;
			}
			CaseInsensitiveMap parsed = new CaseInsensitiveMap();
			// If parse throws, neither map holds the key. Otherwise both get it, so a key in
			// scriptColumns always has its settings in scriptProps.
			scriptColumns.put(key, ScriptColumn.parse(text, parsed));
			scriptProps.put(key, parsed);
		}
		// The script's settings are copied into the caller's props on every call, whether or not
		// the script was already cached.
		props.putAll(scriptProps.get(key));
		return scriptColumns.get(key);
	}

	/**
	 * Empties the cache of parsed scripts: all of it, or the table and procedure of one name
	 */
	synchronized void clearMetadataCache(String name) {
		if (name == null) {
			scriptColumns.clear();
			scriptProps.clear();
		} else {
			// One name covers its table script and its procedure script: "Users" drops USERS.RSD
			// and USERS.RSB and nothing else.
			for (String key : new String[] { name.toUpperCase() + ".RSD", name.toUpperCase() + ".RSB" }) {
				scriptColumns.remove(key);
				scriptProps.remove(key);
			}
		}
	}

	/**
	 * Tells how many parsed scripts the cache holds
	 */
	synchronized int getCachedScriptCount() {
		return scriptColumns.size();
	}

	/**
	 * Calls the Google Directory service at a path below BaseURL, with a JSON body or none
	 */
	JsonElement callDirectory(String method, String path, JsonObject body) throws SQLException {
		// The path is appended to BaseURL as it is, so BaseURL has to end with "/", as the default
		// does. A null body sends no body and no Content-Type.
		return call(method, getSetting("BaseURL") + path, "application/json", body == null ? null : body.toString(), true);
	}

	/**
	 * Sends a request and reads its JSON answer, which is JsonNull where the answer is empty.
	 * A signed request carries the OAuthAccessToken. An answer with an error status ends in a
	 * SQLException with the error's message, and so do a URL that cannot be reached and an
	 * answer that is not JSON.
	 */
	JsonElement call(String method, String url, String contentType, String body, boolean signed) throws SQLException {
		HttpRequest.Builder request = HttpRequest.newBuilder()
			.method(method, body == null ? HttpRequest.BodyPublishers.noBody() : HttpRequest.BodyPublishers.ofString(body));
		if (body != null) {
			request.header("Content-Type", contentType);
		}
		// With no OAuthAccessToken set, a signed request goes out without an Authorization header.
		if (signed && getSetting("OAuthAccessToken") != null) {
			request.header("Authorization", "Bearer " + getSetting("OAuthAccessToken"));
		}
		HttpResponse<String> response;
		try {
			// URI.create throws IllegalArgumentException on a malformed URL, which is caught below
			// together with the I/O errors.
			response = http.send(request.uri(URI.create(url)).build(), HttpResponse.BodyHandlers.ofString());
		} catch (IOException | IllegalArgumentException e) {
			throw new SQLException("Could not reach " + url + ": " + e, e);
		} catch (InterruptedException e) {
			// Catching InterruptedException clears the interrupt flag. Setting it again lets
			// callers up the stack still see the interrupt.
			Thread.currentThread().interrupt();
			throw new SQLException("Interrupted while calling " + url, e);
		}
		JsonElement answer;
		try {
			// A blank body, as on a 204 answer, becomes JsonNull, so callers get a value rather
			// than null.
			answer = response.body().isBlank() ? JsonNull.INSTANCE : JsonParser.parseString(response.body());
		} catch (JsonParseException e) {
			// A body that is not JSON fails here whatever the status. The HTTP status becomes the
			// vendor code.
			throw new SQLException("HTTP " + response.statusCode() + " " + response.body(), null, response.statusCode(), e);
		}
		// Only 4xx and 5xx statuses are errors. Any lower status returns its parsed body.
		if (response.statusCode() >= 400) {
			// An error body of the form {"error": {"message": ...}} gives its message. Any other
			// body falls back to the status and the raw body.
			JsonElement error = answer.isJsonObject() ? answer.getAsJsonObject().get("error") : null;
			String message = error != null && error.isJsonObject() && error.getAsJsonObject().has("message")
				? error.getAsJsonObject().get("message").getAsString() : "HTTP " + response.statusCode() + " " + response.body();
			// The SQLState is null and the vendor code is the HTTP status, e.g. 404.
			throw new SQLException(message, null, response.statusCode());
		}
		return answer;
	}

	/**
	 * Gives a JDBC object as the interface asked for, where it is one
	 */
	static <T> T cast(Object wrapper, Class<T> iface) throws SQLException {
		// Unwrapping gives the object itself, never another object.
		if (iface.isInstance(wrapper)) {
			return iface.cast(wrapper);
		}
		throw new SQLException("Not a wrapper for " + iface.getName());
	}

	/**
	 * Makes the exception for a JDBC feature that this driver has no use for
	 */
	static SQLFeatureNotSupportedException unsupported() {
		return new SQLFeatureNotSupportedException("The Google Directory driver does not support this feature.");
	}

	@Override
	public Statement createStatement() throws SQLException {
		// The default statement is forward-only and read-only, with the connection's current
		// holdability.
		return createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY, holdability);
	}

	@Override
	public Statement createStatement(int resultSetType, int resultSetConcurrency) throws SQLException {
		return createStatement(resultSetType, resultSetConcurrency, holdability);
	}

	@Override
	public String nativeSQL(String sql) throws SQLException {
		return sql;
	}

	/**
	 * Every statement is applied at once, so auto-commit is always on.
	 */
	@Override
	public void setAutoCommit(boolean autoCommit) throws SQLException {
		// Setting auto-commit on is accepted and changes nothing; only turning it off throws.
		if (!autoCommit) {
			throw unsupported();
		}
	}

	@Override
	public boolean getAutoCommit() throws SQLException {
		return true;
	}

	/**
	 * Under auto-commit nothing is pending, so commit and rollback do nothing.
	 */
	@Override
	public void commit() throws SQLException {
	}

	@Override
	public void rollback() throws SQLException {
	}

	@Override
	public void close() throws SQLException {
		// Closing only sets the flag that isClosed and isValid read.
		closed = true;
	}

	@Override
	public boolean isClosed() throws SQLException {
		return closed;
	}

	@Override
	public boolean isValid(int timeout) throws SQLException {
		// The timeout is not used, because no request is sent.
		return !closed;
	}

	@Override
	public void setReadOnly(boolean readOnly) throws SQLException {
	}

	@Override
	public boolean isReadOnly() throws SQLException {
		return false;
	}

	/**
	 * The catalog and the schema are both fixed at CATALOG, so their setters are ignored.
	 */
	@Override
	public void setCatalog(String catalog) throws SQLException {
	}

	@Override
	public String getCatalog() throws SQLException {
		return CATALOG;
	}

	@Override
	public void setSchema(String schema) throws SQLException {
	}

	@Override
	public String getSchema() throws SQLException {
		return CATALOG;
	}

	@Override
	public void setTransactionIsolation(int level) throws SQLException {
		// Only TRANSACTION_NONE is accepted, since there are no transactions.
		if (level != TRANSACTION_NONE) {
			throw unsupported();
		}
	}

	@Override
	public int getTransactionIsolation() throws SQLException {
		return TRANSACTION_NONE;
	}

	@Override
	public SQLWarning getWarnings() throws SQLException {
		return null;
	}

	@Override
	public void clearWarnings() throws SQLException {
	}

	@Override
	public void setHoldability(int holdability) throws SQLException {
		this.holdability = holdability;
	}

	@Override
	public int getHoldability() throws SQLException {
		return holdability;
	}

	@Override
	public void setClientInfo(String name, String value) throws SQLClientInfoException {
	}

	@Override
	public void setClientInfo(Properties properties) throws SQLClientInfoException {
	}

	@Override
	public String getClientInfo(String name) throws SQLException {
		return null;
	}

	@Override
	public Properties getClientInfo() throws SQLException {
		return new Properties();
	}

	@Override
	public void abort(Executor executor) throws SQLException {
		// The connection is marked closed at once; the executor is not used.
		closed = true;
	}

	@Override
	public void setNetworkTimeout(Executor executor, int milliseconds) throws SQLException {
		throw unsupported();
	}

	@Override
	public int getNetworkTimeout() throws SQLException {
		// In JDBC, 0 means there is no timeout.
		return 0;
	}

	@Override
	public <T> T unwrap(Class<T> iface) throws SQLException {
		return cast(this, iface);
	}

	@Override
	public boolean isWrapperFor(Class<?> iface) throws SQLException {
		return iface.isInstance(this);
	}

	// A client-side driver of one service has no prepared statements, calls, database metadata,
	// type maps, savepoints or large objects.

	@Override
	public PreparedStatement prepareStatement(String sql) throws SQLException { throw unsupported(); }
	@Override
	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency) throws SQLException { throw unsupported(); }
	@Override
	public PreparedStatement prepareStatement(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException { throw unsupported(); }
	@Override
	public PreparedStatement prepareStatement(String sql, int autoGeneratedKeys) throws SQLException { throw unsupported(); }
	@Override
	public PreparedStatement prepareStatement(String sql, int[] columnIndexes) throws SQLException { throw unsupported(); }
	@Override
	public PreparedStatement prepareStatement(String sql, String[] columnNames) throws SQLException { throw unsupported(); }
	@Override
	public CallableStatement prepareCall(String sql) throws SQLException { throw unsupported(); }
	@Override
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency) throws SQLException { throw unsupported(); }
	@Override
	public CallableStatement prepareCall(String sql, int resultSetType, int resultSetConcurrency, int resultSetHoldability) throws SQLException { throw unsupported(); }
	@Override
	public DatabaseMetaData getMetaData() throws SQLException { throw unsupported(); }
	@Override
	public Map<String, Class<?>> getTypeMap() throws SQLException { throw unsupported(); }
	@Override
	public void setTypeMap(Map<String, Class<?>> map) throws SQLException { throw unsupported(); }
	@Override
	public Savepoint setSavepoint() throws SQLException { throw unsupported(); }
	@Override
	public Savepoint setSavepoint(String name) throws SQLException { throw unsupported(); }
	@Override
	public void rollback(Savepoint savepoint) throws SQLException { throw unsupported(); }
	@Override
	public void releaseSavepoint(Savepoint savepoint) throws SQLException { throw unsupported(); }
	@Override
	public Clob createClob() throws SQLException { throw unsupported(); }
	@Override
	public Blob createBlob() throws SQLException { throw unsupported(); }
	@Override
	public NClob createNClob() throws SQLException { throw unsupported(); }
	@Override
	public SQLXML createSQLXML() throws SQLException { throw unsupported(); }
	@Override
	public Array createArrayOf(String typeName, Object[] elements) throws SQLException { throw unsupported(); }
	@Override
	public Struct createStruct(String typeName, Object[] attributes) throws SQLException { throw unsupported(); }
}
