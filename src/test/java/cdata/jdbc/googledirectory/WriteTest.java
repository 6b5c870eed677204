package cdata.jdbc.googledirectory;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class WriteTest extends StandInTest {

	@Test
	public void insertUpdateAndDeleteAreSeenBySelect() throws Exception {
		// The doubled quote in 'O''Brien' is SQL's escape for one quote, so the SELECT below reads
		// it back as O'Brien.
		assertEquals(1, statement.executeUpdate("INSERT INTO Users (PrimaryEmail, FirstName, Surname, Password) VALUES ('carol@example.com', 'Carol', 'O''Brien', 'Secret-123')"));
		// The INSERT gives no Id, so it is read back here for the UPDATE; subList(1, 3) then skips
		// it when comparing names.
		List<List<Object>> carol = rows("SELECT Id, FirstName, Surname FROM Users WHERE PrimaryEmail = 'carol@example.com'");
		assertEquals(Arrays.asList("Carol", "O'Brien"), carol.get(0).subList(1, 3));
		assertEquals(1, statement.executeUpdate("UPDATE Users SET FirstName = 'Caroline', Suspended = true WHERE Id = '" + carol.get(0).get(0) + "'"));
		assertEquals(Arrays.asList(Arrays.asList("Caroline", "O'Brien", true)), rows("SELECT FirstName, Surname, Suspended FROM Users WHERE PrimaryEmail = 'carol@example.com'"));
		statement.executeUpdate("UPDATE Groups SET Description = 'Builders' WHERE Id = 'g2001'");
		assertEquals(Arrays.asList(Arrays.asList("Builders")), rows("SELECT Description FROM Groups WHERE Id = 'g2001'"));
		statement.executeUpdate("INSERT INTO GroupMembers (GroupId, Email, Role) VALUES ('g2002', 'alice@example.com', 'MEMBER')");
		List<List<Object>> members = rows("SELECT Id, Email FROM GroupMembers WHERE GroupId = 'g2002' AND Email = 'alice@example.com'");
		assertEquals(1, members.size());
		// The member's Id comes from the SELECT above rather than being written out.
		assertEquals(1, statement.executeUpdate("DELETE FROM GroupMembers WHERE GroupId = 'g2002' AND Id = '" + members.get(0).get(0) + "'"));
		assertEquals(Arrays.asList(Arrays.asList("bob@example.org")), rows("SELECT Email FROM GroupMembers WHERE GroupId = 'g2002'"));
		statement.executeUpdate("DELETE FROM Domains WHERE DomainName = 'example.org'");
		assertEquals(Arrays.asList(Arrays.asList("example.com")), rows("SELECT DomainName FROM Domains"));
	}

	@Test
	public void refusedWritesSayWhy() throws Exception {
		assertEquals("Inserts are not supported for this table.", failure("INSERT INTO Tokens (Id, UserId) VALUES ('t', 'u1001')"));
		assertEquals("The table MobileDevices is read-only.", failure("DELETE FROM MobileDevices WHERE Id = 'md-1'"));
		assertEquals("The column IsAdmin of Users is read-only.", failure("UPDATE Users SET IsAdmin = true WHERE Id = 'u1001'"));
		// GroupId is reported as read-only even though the WHERE clause gives both GroupId and Id.
		assertEquals("The column GroupId of GroupMembers is read-only.", failure("UPDATE GroupMembers SET GroupId = 'g2002' WHERE GroupId = 'g2001' AND Id = 'u1001'"));
	}

	@Test
	public void insertsNeedTheRequiredValues() throws Exception {
		assertEquals("A value for Surname is required to insert into Users.", failure("INSERT INTO Users (PrimaryEmail, FirstName) VALUES ('d@example.com', 'D')"));
		// Two columns with only one value fail while parsing, before any check for required
		// values.
		assertEquals("Could not parse the SQL: expected , at ')'.", failure("INSERT INTO Users (PrimaryEmail, FirstName) VALUES ('d@example.com')"));
	}

	@Test
	public void updatesAndDeletesNeedTheKey() throws Exception {
		assertEquals("The key Id of Users is required in the WHERE clause.", failure("UPDATE Users SET FirstName = 'X' WHERE Suspended = true"));
		assertEquals("Resource Not Found: u9", failure("DELETE FROM Users WHERE Id = 'u9'"));
	}
}
