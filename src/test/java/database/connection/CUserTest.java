/*
 * Runs the CUser lifecycle once per type from DatabaseConnection.getDatabaseList, on connections
 * from Databases.open: add, list, fetch, update, Login, then voidItem. Where databases may differ,
 * as with an over-long user name, it checks only that the boolean from addItem or updateItem
 * matches what was stored.
 */
package database.connection;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.sql.Connection;
import java.util.List;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.MethodSource;

class CUserTest {
	@ParameterizedTest
	@MethodSource("database.connection.DatabaseConnection#getDatabaseList")
	void addsListsGetsUpdatesLogsInAndVoidsUsers(String type) throws Exception {
		Connection connection = Databases.open(type);
		CUser users = new CUser();
		// Names carry nanoTime so repeated runs on a kept database do not clash, and tooLong is
		// ann plus 100 more characters.
		String ann = "ann" + System.nanoTime(), bob = "bob" + System.nanoTime(), tooLong = ann + "x".repeat(100);
		assertTrue(users.addItem(connection, new CUser(0, "Ann", ann, "secret", "ann@example.com", "0700", 0, 1)));
		assertTrue(users.addItem(connection, new CUser(0, "Bob", bob, "secret", "bob@example.com", "0711", 0, 1)));
		boolean saved = users.addItem(connection, new CUser(0, "Long", tooLong, "secret", "long@example.com", "0722", 0, 1));
		List<CUser> listed = users.getItems(connection);
		// The long row may be refused or kept, so the test requires only that the result agrees
		// with the listing.
		assertEquals(saved, find(listed, tooLong) != null, "addItem tells whether the row was written");
		CUser added = find(listed, ann);
		assertNotNull(find(listed, bob));
		assertEquals("ann@example.com", users.getItem(connection, added.getId()).getEmailAddress());

		added.setUserName(tooLong);
		assertEquals(users.updateItem(connection, added),
				tooLong.equals(users.getItem(connection, added.getId()).getUserName()), "updateItem tells whether the row was written");
		// Puts the name back, so Login and voidItem below work on ann whether or not the long name
		// was stored.
		added.setUserName(ann);
		added.setFullName("Ann Lee");
		assertTrue(users.updateItem(connection, added));
		assertEquals("Ann Lee", users.getItem(connection, added.getId()).getFullName());

		assertTrue(users.Login(connection, ann, "secret"));
		assertFalse(users.Login(connection, ann, "wrong"));
		assertFalse(users.Login(connection, "admin", "<ADMIN_PASSWORD>"));
		// An id no row can have gives null rather than an exception.
		assertNull(users.getItem(connection, -1));

		// After voiding, the user is gone from getItems, getItem and Login, while bob stays.
		users.voidItem(connection, added);
		listed = users.getItems(connection);
		assertNull(find(listed, ann));
		assertNotNull(find(listed, bob));
		assertNull(users.getItem(connection, added.getId()));
		assertFalse(users.Login(connection, ann, "secret"));
	}

	private static CUser find(List<CUser> list, String userName) {
		return list.stream().filter(user -> user.getUserName().equals(userName)).findFirst().orElse(null);
	}
}
