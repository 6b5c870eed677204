import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;

/**
 * A short JDBC client: it runs one SQL statement through DriverManager and prints the columns and
 * rows, or the update count. Usage: java -cp CLASSPATH example/Query.java JDBC_URL SQL
 */
public class Query {

	public static void main(String[] args) throws Exception {
		try (Connection conn = DriverManager.getConnection(args[0]); Statement statement = conn.createStatement()) {
			// execute returns false when the statement gave an update count rather than rows, so
			// the count is printed only then.
			if (!statement.execute(args[1])) {
				System.out.println(statement.getUpdateCount() + " row(s) written");
				return;
			}
			ResultSet rs = statement.getResultSet();
			ResultSetMetaData meta = rs.getMetaData();
			StringBuilder line = new StringBuilder();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				line.append(i > 1 ? " | " : "").append(meta.getColumnName(i));
			}
			System.out.println(line);
			while (rs.next()) {
				line.setLength(0);
				for (int i = 1; i <= meta.getColumnCount(); i++) {
					// getString gives null for an SQL NULL, and StringBuilder appends it as the
					// text "null".
					line.append(i > 1 ? " | " : "").append(rs.getString(i));
				}
				System.out.println(line);
			}
		}
	}
}
