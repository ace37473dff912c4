import java.sql.Connection;

import database.connection.CUser;
import database.connection.DatabaseConnection;

/** Opens a connection of the type and host on the command line, adds a user, lists the users and logs in. */
public class UsersExample {
	public static void main(String[] args) {
		Connection connection = DatabaseConnection.createConnection(args[0], args[1]);
		CUser users = new CUser();
		String userName = "user" + System.currentTimeMillis();
		users.addItem(connection, new CUser(0, "Example User", userName, "secret", userName + "@example.com", "0700000000", 0, 1));
		System.out.println();
		for (CUser user : users.getItems(connection)) {
			System.out.println(user.getId() + " " + user.getUserName() + " " + user.getFullName());
		}
		System.out.println("Login: " + users.Login(connection, userName, "secret"));
	}
}
