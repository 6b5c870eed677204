/*
 * Runs stored procedures through EXEC and EXECUTE and checks their effects by querying the
 * affected tables afterwards, as well as the errors for missing inputs, unknown inputs and unknown
 * procedures. Also covers the OAuth procedures and the system tables and procedures, including the
 * errors for a wrong path, an unreachable service and a BaseURL without a scheme.
 */
package cdata.jdbc.googledirectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class ProcedureTest extends StandInTest {

	@Test
	public void directoryOperationsChangeTheDirectory() throws Exception {
		// The user is named by email here but read back by id, so both must reach the same user.
		statement.execute("EXEC ChangeAdminStatus UserId = 'bob@example.org', Status = 'true'");
		assertEquals(Arrays.asList(Arrays.asList(true)), rows("SELECT IsAdmin FROM Users WHERE Id = 'u1002'"));
		statement.execute("EXECUTE GenerateVerificationCodes UserId = 'u1002'");
		// GenerateVerificationCodes yields ten codes, and InvalidateVerificationCodes removes all
		// of them.
		assertEquals(10, rows("SELECT VerificationCode FROM VerificationCodes WHERE UserId = 'u1002'").size());
		statement.execute("EXEC InvalidateVerificationCodes UserId = 'u1002'");
		assertEquals(0, rows("SELECT VerificationCode FROM VerificationCodes WHERE UserId = 'u1002'").size());
		// An unknown user gives the service's not-found message with the id appended.
		assertEquals("Resource Not Found: nobody@example.com", failure("EXEC InvalidateVerificationCodes UserId = 'nobody@example.com'"));
	}

	@Test
	public void proceduresNameTheirMissingOrUnknownInputs() throws Exception {
		// A missing required input and an unknown input are both reported by name, together with
		// the procedure's name.
		assertEquals("The input Status of ChangeAdminStatus is required.", failure("EXEC ChangeAdminStatus UserId = 'u1002'"));
		assertEquals("Unknown input Shoe of GenerateVerificationCodes.", failure("EXEC GenerateVerificationCodes UserId = 'u1002', Shoe = 1"));
		assertEquals("Unknown procedure: Nothing.", failure("EXEC Nothing"));
	}

	@Test
	public void oauthProceduresBuildTheUrlAndGetTokens() throws Exception {
		// The URL is the first column of the first row; CallbackURL is sent percent-encoded as
		// redirect_uri, and State ends the query string.
		String url = (String) rows("EXEC GetOAuthAuthorizationURL CallbackURL = 'http://localhost:33333', State = 'xyz'").get(0).get(0);
		assertTrue(url, url.startsWith("https://accounts.google.com/o/oauth2/auth?client_id=client-7&redirect_uri=http%3A%2F%2Flocalhost%3A33333&response_type=code&scope=https%3A%2F%2Fwww.googleapis.com%2Fauth%2Fadmin.directory.rolemanagement.readonly%20"));
		assertTrue(url, url.endsWith("&access_type=offline&prompt=select_account&state=xyz"));
		// The row holds the access token, the refresh token and, in its third column, the lifetime
		// as the string "3600".
		List<Object> token = rows("EXEC GetOAuthAccessToken Verifier = 'code-1'").get(0);
		assertEquals("3600", token.get(2));
		ResultSet refreshed = statement.executeQuery("EXEC RefreshOAuthAccessToken OAuthRefreshToken = '" + token.get(1) + "'");
		refreshed.next();
		// Refreshing gives a new access token but keeps the refresh token it was given.
		assertNotEquals(token.get(0), refreshed.getString("OAuthAccessToken"));
		assertEquals(token.get(1), refreshed.getString("OAuthRefreshToken"));
		assertEquals("invalid_grant: a code or a refresh token is required.", failure("EXEC GetOAuthAccessToken"));
	}

	@Test
	public void systemTablesAndProcedures() throws Exception {
		statement.executeQuery("SELECT * FROM Sys_Connect");
		// Users has one index column, Id.
		assertEquals(Arrays.asList(Arrays.asList("Id")), rows("SELECT ColumnName FROM Sys_Indexes WHERE TableName = 'Users'"));
		assertEquals("The licence server refused the request: no licence was installed.", failure("EXEC SYS_ACTIVATELICENSE ProductKey = 'x', FileLocation = 'y'"));
		// A wrong path in BaseURL surfaces as an HTTP 404 error.
		statement = DriverManager.getConnection(url().replace("/v1/", "/v2/") + ";OAuthAccessToken=t").createStatement();
		assertTrue(failure("SELECT * FROM Sys_Connect").startsWith("HTTP 404 "));
		standIn.stop();
		// Once the service is stopped, the error names the URL that could not be reached.
		assertTrue(failure("SELECT * FROM Sys_Connect").startsWith("Could not reach http://localhost:"));
		statement = DriverManager.getConnection("jdbc:googledirectory:BaseURL=localhost/").createStatement();
		// The message shows "users" appended to the BaseURL exactly as given, so a BaseURL without
		// a scheme is used as it stands.
		assertTrue(failure("SELECT * FROM Sys_Connect").startsWith("Could not reach localhost/users"));
	}
}
