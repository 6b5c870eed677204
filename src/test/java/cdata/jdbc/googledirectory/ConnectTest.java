/*
 * Checks that DriverManager hands the driver's URLs to GoogleDirectoryDriver and returns its
 * connection and statement types, that connect answers null to other prefixes, and that a token
 * given as a Property reaches the service.
 */
package cdata.jdbc.googledirectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Properties;

import org.junit.Test;

public class ConnectTest extends StandInTest {

	@Test
	public void driverManagerGivesTheDriversConnectionAndStatement() throws Exception {
		Connection connection = DriverManager.getConnection("jdbc:googledirectory:BaseURL=http://localhost:8099/admin/directory/v1/");
		assertTrue(connection instanceof GoogleDirectoryConnection);
		// The statement must keep all three result-set settings it was created with and point back
		// to the same connection.
		Statement created = connection.createStatement(ResultSet.TYPE_SCROLL_INSENSITIVE, ResultSet.CONCUR_READ_ONLY, ResultSet.HOLD_CURSORS_OVER_COMMIT);
		assertTrue(created instanceof GoogleDirectoryStatement);
		assertEquals(ResultSet.TYPE_SCROLL_INSENSITIVE, created.getResultSetType());
		assertEquals(ResultSet.CONCUR_READ_ONLY, created.getResultSetConcurrency());
		assertEquals(ResultSet.HOLD_CURSORS_OVER_COMMIT, created.getResultSetHoldability());
		assertSame(connection, created.getConnection());
	}

	@Test
	public void otherUrlsAreLeftToOtherDrivers() throws Exception {
		assertNull(new GoogleDirectoryDriver().connect("jdbc:other:BaseURL=x", new Properties()));
	}

	@Test
	public void propertiesAreSettingsAndTheTokenIsSentOnEveryCall() throws Exception {
		Properties info = new Properties();
		info.setProperty("OAuthAccessToken", "from-properties");
		// The token given only as a Property is enough for this query to succeed.
		DriverManager.getConnection(url(), info).createStatement().executeQuery("SELECT * FROM Sys_Connect");
		// A new connection on the same URL without the property has no token, so the same query
		// fails with the service's login error.
		statement = DriverManager.getConnection(url()).createStatement();
		assertEquals("Login Required.", failure("SELECT * FROM Sys_Connect"));
	}
}
