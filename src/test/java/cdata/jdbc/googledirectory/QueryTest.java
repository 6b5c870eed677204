/*
 * Checks SELECT over the driver's tables: that each table returns rows, how the select list and
 * WHERE conditions shape the result, and that the metadata takes its types from each column's
 * xs:type. It also covers how values are typed, per-user tables, the Roles expansion, which errors
 * bad queries give, and that the cursor scrolls both ways.
 */
package cdata.jdbc.googledirectory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Timestamp;
import java.sql.Types;
import java.time.Instant;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class QueryTest extends StandInTest {

	@Test
	public void everyTableGivesTheServicesRows() throws Exception {
		// Child tables such as GroupMembers and GroupAliases need their GroupId in the WHERE
		// clause, since a query without it fails.
		for (String table : new String[] { "Users", "Groups", "GroupMembers WHERE GroupId = 'g2001'", "GroupAliases WHERE GroupId = 'g2001'",
			"UserAliases", "Domains", "DomainAliases", "OrganizationUnits", "ChromeOsDevices", "MobileDevices", "Notifications", "Privileges",
			"RoleAssignments", "Roles", "Tokens", "AppSpecificPasswords", "VerificationCodes", "UserAddresses", "UserEmails",
			"UserInstantMessagingAccounts", "UserLocations", "UserOrganizations", "UserPhones", "UserWebsites" }) {
			assertTrue(table, rows("SELECT * FROM " + table).size() >= 2);
		}
		// Only one user is not suspended, so the second next() must return false.
		ResultSet rs = statement.executeQuery("SELECT Id, PrimaryEmail, FirstName, IsAdmin FROM Users WHERE Suspended = false");
		assertTrue(rs instanceof GoogleDirectorySPResultSet);
		assertTrue(rs.next());
		// Columns can be read by their 1-based position or by name.
		assertEquals("u1001", rs.getString(1));
		assertEquals("alice@example.com", rs.getString("PrimaryEmail"));
		assertEquals("Alice", rs.getString("FirstName"));
		assertTrue(rs.getBoolean("IsAdmin"));
		assertFalse(rs.next());
	}

	@Test
	public void metadataDescribesTheScriptsColumns() throws Exception {
		ResultSetMetaData meta = statement.executeQuery("SELECT Id, PrimaryEmail, IsAdmin, CreationDate FROM Users").getMetaData();
		assertTrue(meta instanceof GoogleDirectoryResultSetMetaData);
		// The metadata follows the select list, not the whole table; Id has no boolean, long or
		// time xs:type and falls back to VARCHAR in getSqlType.
		assertEquals(4, meta.getColumnCount());
		assertEquals("PrimaryEmail", meta.getColumnName(2));
		assertEquals(Types.VARCHAR, meta.getColumnType(1));
		assertEquals(Types.BOOLEAN, meta.getColumnType(3));
		assertEquals(Types.TIMESTAMP, meta.getColumnType(4));
		assertEquals("Users", meta.getTableName(1));
		// Read-only and writable come from each column's readonly attribute, so Id is read-only
		// and PrimaryEmail is writable.
		assertTrue(meta.isReadOnly(1));
		assertTrue(meta.isWritable(2));
		// An xs:type of long maps to BIGINT.
		assertEquals(Types.BIGINT, statement.executeQuery("SELECT MembersCount FROM Groups").getMetaData().getColumnType(1));
	}

	@Test
	public void typedValuesComeFromPathsAggregatesAndTimes() throws Exception {
		ResultSet rs = statement.executeQuery("SELECT Surname, CreationDate, DeletionDate FROM Users WHERE Id = 'u1001'");
		assertTrue(rs.next());
		assertEquals("Archer", rs.getString(1));
		// CreationDate is read as an instant in UTC.
		assertEquals(Timestamp.from(Instant.parse("2020-02-03T10:00:00Z")), rs.getTimestamp(2));
		// A missing DeletionDate gives null, and wasNull reports it.
		assertEquals(null, rs.getTimestamp(3));
		assertTrue(rs.wasNull());
		// Here the time arrives as a count of milliseconds and still becomes a Timestamp.
		assertEquals(Arrays.asList(new Timestamp(1546300800000L)), rows("SELECT CreationDate FROM DomainAliases WHERE DomainAliasName = 'example.net'").get(0));
		// An aggregate column keeps its JSON array as text.
		assertEquals("[\"https://mail.example.com/\"]", rows("SELECT ScopesAggregate FROM Tokens WHERE Id = 'client-1.apps.example.com'").get(0).get(0));
		// MembersCount comes back as a Long, matching BIGINT.
		assertEquals(2L, rows("SELECT MembersCount FROM Groups WHERE Id = 'g2001'").get(0).get(0));
	}

	@Test
	public void perUserTablesReadOneUserOrEveryUser() throws Exception {
		// With a UserId, only that user's phones are returned, in the service's order.
		assertEquals(Arrays.asList(Arrays.asList("+1 555 0100", "u1001"), Arrays.asList("+1 555 0101", "u1001")),
			rows("SELECT PhoneNumber, UserId FROM UserPhones WHERE UserId = 'u1001'"));
		List<List<Object>> all = rows("SELECT UserId FROM UserPhones");
		// Without a UserId, every user's rows are returned, each user's rows together.
		assertEquals(Arrays.asList(Arrays.asList("u1001"), Arrays.asList("u1001"), Arrays.asList("u1002"), Arrays.asList("u1002")), all);
		// A user named by email: UserEmails reads the user's id from the parent resource.
		assertEquals(Arrays.asList(Arrays.asList("alice@example.com", "u1001"), Arrays.asList("ali@example.com", "u1001")),
			rows("SELECT Address, UserId FROM UserEmails WHERE UserId = 'alice@example.com'"));
	}

	@Test
	public void rolesGiveARowForEachPrivilege() throws Exception {
		// Each privilege of a role is a row of its own, so a role with two privileges repeats its
		// Id.
		assertEquals(Arrays.asList(Arrays.asList("r-10", "SUPER_ADMIN", "01"), Arrays.asList("r-10", "USERS_ALL", "02"), Arrays.asList("r-11", "USERS_RETRIEVE", "02")),
			rows("SELECT Id, PrivilegeName, ServiceId FROM Roles"));
	}

	@Test
	public void filterInputsGoToTheServiceAndOtherConditionsToTheRows() throws Exception {
		assertEquals(Arrays.asList(Arrays.asList("g2002")), rows("SELECT Id FROM Groups WHERE Domain = 'example.org'"));
		// Keywords and names match in any case, a name may be bracketed, TRUE is a literal, and a
		// trailing ';' is allowed.
		assertEquals(Arrays.asList(Arrays.asList("u1002")), rows("select [Id] from users where SUSPENDED = TRUE and orgunitpath = '/Sales';"));
	}

	@Test
	public void badQueriesSayWhatIsWrong() throws Exception {
		assertEquals("Unknown table: Nowhere.", failure("SELECT * FROM Nowhere"));
		// An unknown column gives the same message whether it is in the select list or in the
		// WHERE clause.
		assertEquals("Unknown column Shoe in Users.", failure("SELECT Shoe FROM Users"));
		assertEquals("Unknown column Shoe in Users.", failure("SELECT * FROM Users WHERE Shoe = 1"));
		// A table that needs an input says so when the WHERE clause does not give it.
		assertEquals("A value for GroupId is required.", failure("SELECT * FROM GroupMembers"));
		assertEquals("Resource Not Found: nope", failure("SELECT * FROM GroupMembers WHERE GroupId = 'nope'"));
		assertEquals("Could not parse the SQL: expected FROM at the end.", failure("SELECT *"));
		// A bare word where a value belongs is a parse error, not a column reference.
		assertEquals("Could not parse the SQL: expected a value at 'Suspended'.", failure("SELECT * FROM Users WHERE Id = Suspended"));
	}

	@Test
	public void theCursorMovesBothWays() throws Exception {
		ResultSet rs = statement.executeQuery("SELECT Id FROM Users");
		assertTrue(rs.isBeforeFirst());
		// last() on two rows puts the cursor on row 2.
		assertTrue(rs.last());
		assertEquals(2, rs.getRow());
		assertTrue(rs.isLast());
		assertTrue(rs.previous());
		assertEquals("u1001", rs.getString(1));
		// Moving past the end leaves the cursor after the last row, where getRow gives 0.
		assertFalse(rs.relative(5));
		assertTrue(rs.isAfterLast());
		assertEquals(0, rs.getRow());
		// absolute(-1) counts from the end and reaches the last row; "id" finds Id in any case.
		assertTrue(rs.absolute(-1));
		assertEquals("u1002", rs.getString("id"));
		// absolute(0) goes before the first row and returns false, so the next call to next()
		// lands on the first row.
		assertFalse(rs.absolute(0));
		assertTrue(rs.next());
		assertTrue(rs.isFirst());
	}
}
