package cdata.jdbc.googledirectory;

import ZensaLio.BaseConnection;
import ZensaLio.BaseResultSet;
import ZensaLio.ResultHolder;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The GoogleDirectorySPResultSet is a client-side cursor that holds tabular data returned by the Google Directory Data Provider,
 * it implements JDBC's ResultSet interface to deliver tabular results and iterate over individual records.
 */

public class GoogleDirectorySPResultSet extends BaseResultSet implements ResultSet {

	/**
	 * Initializes a GoogleDirectorySPResultSet
	 */
	GoogleDirectorySPResultSet(ResultHolder statement, BaseConnection conn) throws SQLException {
		// The cursor state and row iteration come entirely from the superclass; this constructor
		// passes the statement and connection through unchanged in that order.
		super(statement, conn);
	}

}
