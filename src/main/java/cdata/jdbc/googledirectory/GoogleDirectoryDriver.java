/*
 * Registers itself with DriverManager when the class loads, so loading it is enough for
 * DriverManager.getConnection to find it. connect copies the Properties into a CaseInsensitiveMap
 * first and then the URL's Name=Value pairs, so a URL setting replaces a property of the same name
 * in any case; the map goes to a new GoogleDirectoryConnection. The other Driver methods give
 * fixed answers.
 */
package cdata.jdbc.googledirectory;

import ZensaLio.CaseInsensitiveMap;

import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * The GoogleDirectoryDriver opens connections for URLs of the form
 * jdbc:googledirectory:Name=Value;Name=Value;... where each Name is a connection setting; the
 * Properties given beside the URL are settings too, and the URL's win.
 */
public class GoogleDirectoryDriver implements Driver {

	private static final String PREFIX = "jdbc:googledirectory:";

	static {
		try {
			DriverManager.registerDriver(new GoogleDirectoryDriver());
		} catch (SQLException e) {
			// A failed registration fails the class load itself.
			throw new ExceptionInInitializerError(e);
		}
	}

	@Override
	public Connection connect(String url, Properties info) throws SQLException {
		if (!acceptsURL(url)) {
			// Returning null on a foreign URL lets DriverManager try its other drivers.
			return null;
		}
		CaseInsensitiveMap settings = new CaseInsensitiveMap();
		if (info != null) {
			for (String name : info.stringPropertyNames()) {
				settings.put(name, info.getProperty(name));
			}
		}
		// Pairs are split on ';' with no quoting, so a value cannot hold ';'. Text before the
		// first '=' is the name and the rest the value, so "A=b=c" gives A → "b=c"; a piece with
		// no name, such as "=x", or with no '=' is skipped.
		for (String setting : url.substring(PREFIX.length()).split(";")) {
			int equals = setting.indexOf('=');
			if (equals > 0) {
				settings.put(setting.substring(0, equals).trim(), setting.substring(equals + 1).trim());
			}
		}
		return new GoogleDirectoryConnection(settings);
	}

	@Override
	public boolean acceptsURL(String url) throws SQLException {
		// The prefix is matched ignoring case; a null URL is refused.
		return url != null && url.regionMatches(true, 0, PREFIX, 0, PREFIX.length());
	}

	@Override
	public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) throws SQLException {
		return new DriverPropertyInfo[0];
	}

	@Override
	public int getMajorVersion() {
		return 1;
	}

	@Override
	public int getMinorVersion() {
		return 0;
	}

	@Override
	public boolean jdbcCompliant() {
		return false;
	}

	@Override
	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException("The Google Directory driver does not log.");
	}
}
