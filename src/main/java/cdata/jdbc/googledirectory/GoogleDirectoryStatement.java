package cdata.jdbc.googledirectory;

import ZensaLio.BaseConnection;
import ZensaLio.BaseStatement;

import java.sql.SQLException;
import java.sql.Statement;

/** The GoogleDirectoryStatement implements the basic functionality shared by JDBC Statement objects.
 */
public class GoogleDirectoryStatement extends BaseStatement implements Statement {

	/**
	 * Initializes a GoogleDirectoryStatement with a connection
	 */
	public GoogleDirectoryStatement(BaseConnection conn, int type, int typeConcurrency, int holdability) throws SQLException {
		// The constant 2 is passed ahead of the caller's type, concurrency and holdability values,
		// which are forwarded unchanged.
		super(conn, 2, type, typeConcurrency, holdability);
	}
}
