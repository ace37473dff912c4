/*
 * Builds a JDBC URL for one of several database products and opens a connection with one shared
 * user name and a password read from the DB_PASSWORD environment variable. getDatabaseList gives
 * the product names that createConnection recognises; createConnection and
 * createPostgresGisCOnnection each load the driver class by name, then ask DriverManager for the
 * connection. Driver name, URL and the last connection sit in static fields that every call
 * overwrites, and both factories print the stack trace and return null when loading or connecting
 * fails.
 */
package database.connection;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class DatabaseConnection {
	static String  userName ="postgres";
	/**
	 * null when DB_PASSWORD is unset; read once when the class is initialised.
	 */
	static String password =System.getenv("DB_PASSWORD");
	static String databaseName = "postgis_31_sample";
	static String classDriverName = "";
	static Connection conn =null;
	static String url ="";
    
	
	
	
	/**
	 * Builds a new list on each call; every name matches, ignoring case, one branch of
	 * createConnection.
	 */
	public static List<String> getDatabaseList()
	{
		List<String> databasTypes = new ArrayList<String>();
		databasTypes.add("SqlServer");
  		databasTypes.add("MySQL");
  		databasTypes.add("Postgres");
  		databasTypes.add("MariaDb");
  		databasTypes.add("SqLite");
  		databasTypes.add("H2");
  		databasTypes.add("MSAccess");
  		return databasTypes;
	}

	/**
	 * Targets the Postgres database postgis_31_sample on hostName, which is used as given and may
	 * include a port.
	 */
	public static Connection createPostgresGisCOnnection(String hostName)
{
		classDriverName = "org.postgresql.Driver";
 		StringBuilder sb = new StringBuilder();
 	    sb.append("jdbc:postgresql://");
 		sb.append(hostName);
 		sb.append("/");
 		sb.append("postgis_31_sample");
 		url = sb.toString();
 		conn = null;
 		try {
 			Class.forName(classDriverName);
 			try {
 				conn = DriverManager.getConnection(
 						url, userName, password);
 			} catch (SQLException e) {
 				e.printStackTrace();
 			}
 		} catch (ClassNotFoundException e) {
 			e.printStackTrace();
 		}
 		return conn;
	}

/**
 * databasType is matched ignoring case, and a null type throws NullPointerException. An unknown
 * type leaves url empty and keeps the previous driver name, so loading or connecting fails and
 * null is returned.
 */
public static Connection createConnection(String databasType,String hostName) {
  		
  		url = "";
  		if (databasType.equalsIgnoreCase("SqlServer")) {
  			classDriverName = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
  			String serverWithPortOrInstance = hostName + ":1433";
  			StringBuilder sb = new StringBuilder();
  		    sb.append("jdbc:sqlserver://");
  			sb.append(serverWithPortOrInstance);
  			sb.append(";");
  			sb.append(" databaseName=");
  			sb.append(databaseName);
  			url = sb.toString();
  		} else if (databasType.equalsIgnoreCase("MySQL")) {
  			classDriverName = "com.mysql.jdbc.Driver";
  			String serverWithPortOrInstance = hostName + ":3306";
  			StringBuilder sb = new StringBuilder();
  		    sb.append("jdbc:mysql://");
  			sb.append(serverWithPortOrInstance);
  			sb.append("/");
  			sb.append(databaseName);
  			url = sb.toString();	
  			System.out.print(url);
  		} else if (databasType.equalsIgnoreCase("Postgres")) {
  			classDriverName = "org.postgresql.Driver";
  			StringBuilder sb = new StringBuilder();
  			sb.append("jdbc:postgresql://");
  			sb.append(hostName);
  			sb.append("/");
  			sb.append(databaseName);
  			url = sb.toString();
  			System.out.print(url);
  		} else if (databasType.equalsIgnoreCase("MariaDb")) {
  			classDriverName = "org.mariadb.jdbc.Driver";
  			String serverWithPortOrInstance = hostName + ":3309";
  			StringBuilder sb = new StringBuilder();
  			sb.append("jdbc:mariadb://");
  			sb.append(serverWithPortOrInstance);
  			sb.append("/");
  			sb.append(databaseName);
   			url = sb.toString();
			System.out.print(url);
  		} else if (databasType.equalsIgnoreCase("SqLite")) {
  			 // SqLite, H2 and MSAccess use fixed URLs and ignore hostName.
  			 classDriverName = "org.sqlite.JDBC";
  			 url ="jdbc:sqlite:c:/SQLITE/trnmonitor.db";
  			 System.out.print(url);
  		} else if (databasType.equalsIgnoreCase("H2")) {
 			 classDriverName = "org.h2.Driver";
			 url ="jdbc:h2:tcp://localhost/~/test"+";DB_CLOSE_DELAY=-1";
			 System.out.print(url);
		} else if (databasType.equalsIgnoreCase("MSAccess")) {
			 classDriverName = "net.ucanaccess.jdbc.UcanaccessDriver";
			 url = "jdbc:ucanaccess://C:/AccessDb/trnmonitor.accdb";
			 System.out.print(url);
		}
  		conn = null;
  		try {
  			Class.forName(classDriverName);
  			try {
  				conn = DriverManager.getConnection(
  						url, userName, password);
  			} catch (SQLException e) {
  				e.printStackTrace();
  			}
  		} catch (ClassNotFoundException e) {
  			e.printStackTrace();
  		}
  		return conn;
  	}
}
