package cdata.jdbc.googledirectory;

import static org.junit.Assert.fail;

import java.nio.file.Path;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;

import standin.DirectoryStandIn;

/**
 * Starts the Google Directory stand-in afresh for each test and connects to it through DriverManager.
 */
public abstract class StandInTest {

	protected DirectoryStandIn standIn;
	protected Connection conn;
	protected Statement statement;

	@Before
	public void startStandIn() throws Exception {
		// Port 0 takes a free port, and each test loads a fresh directory from the seed file, so
		// writes made by one test are never seen by another.
		standIn = new DirectoryStandIn(0, Path.of("stubs/directory.json"));
		conn = DriverManager.getConnection(url() + ";OAuthAccessToken=test-token");
		statement = conn.createStatement();
	}

	@After
	public void stopStandIn() throws Exception {
		conn.close();
		standIn.stop();
	}

	/**
	 * The URL of the stand-in, without an access token
	 */
	protected String url() {
		String root = "http://localhost:" + standIn.getPort();
		return "jdbc:googledirectory:BaseURL=" + root + "/admin/directory/v1/;OAuthAccessTokenURL=" + root
			+ "/token;OAuthClientId=client-7;OAuthClientSecret=secret-7";
	}

	/**
	 * Runs a query and reads every row with getObject
	 */
	protected List<List<Object>> rows(String sql) throws SQLException {
		ResultSet rs = statement.executeQuery(sql);
		List<List<Object>> rows = new ArrayList<List<Object>>();
		while (rs.next()) {
			List<Object> row = new ArrayList<Object>();
			// JDBC columns count from 1.
			for (int i = 1; i <= rs.getMetaData().getColumnCount(); i++) {
				row.add(rs.getObject(i));
			}
			rows.add(row);
		}
		return rows;
	}

	/**
	 * Runs a statement that must fail, and gives the message it fails with
	 */
	protected String failure(String sql) {
		try {
			statement.execute(sql);
		} catch (SQLException e) {
			return e.getMessage();
		}
		// fail throws, so the return below is never reached; it is there only because the method
		// must return a value.
		fail("No failure for " + sql);
		return null;
	}
}
