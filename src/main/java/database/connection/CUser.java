/*
 * Maps rows of the user table to CUser objects and runs the SQL that reads, inserts, updates,
 * soft-deletes and checks logins for them. Each data method takes an open Connection, picks the
 * table name from the database product, builds a parameterised statement and closes it through
 * try-with-resources. The data methods read none of the instance's own fields, so any CUser, even
 * an empty one, can call them; the user passed in or returned carries the values. Reads and Login
 * see only rows with active = 1, which voidItem clears.
 */
package database.connection;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CUser {
	private int id;
	private String fullName;
	private String userName;
	private String password;
	private String emailAddress;
	private String mobilNo;
	/**
	 * voided and active hold 0/1 flags as the table stores them: addItem inserts active = 1, and
	 * voidItem writes active = 0 and voided = 1.
	 */
	private int  voided;
	private int  active;
	
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getFullName() {
		return fullName;
	}
	public void setFullName(String fullName) {
		this.fullName = fullName;
	}
	public String getUserName() {
		return userName;
	}
	public void setUserName(String userName) {
		this.userName = userName;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public String getEmailAddress() {
		return emailAddress;
	}
	public void setEmailAddress(String emailAddress) {
		this.emailAddress = emailAddress;
	}
	public String getMobilNo() {
		return mobilNo;
	}
	public void setMobilNo(String mobilNo) {
		this.mobilNo = mobilNo;
	}
	public int getVoided() {
		return voided;
	}
	public void setVoided(int voided) {
		this.voided = voided;
	}
	public int getActive() {
		return active;
	}
	public void setActive(int active) {
		this.active = active;
	}
	/**
	 * Leaves every field at its default: null strings and zero for id, voided and active.
	 */
	public CUser()
	{
		
	}
	public CUser(int id,String fullName,String userName,String password,String emailAddress,
			     String mobilNo,int voided,int active)
	{
		this.setId(id);
		this.setFullName(fullName);
		this.setUserName(userName);
		this.setPassword(password);		
		this.setEmailAddress(emailAddress);
		this.setMobilNo(mobilNo);
		this.setVoided(voided);
		this.setActive(active);
	}
	/**
	 * Returns the active user whose id matches, or null when no active row has that id or the
	 * query fails, so callers cannot tell a missing or voided user from a database error.
	 */
	public CUser getItem(Connection connection,int id) {
		 String tabl= "tmuser";
		 try {
			 // H2 keeps the table in the trnmonitor schema and other products use the bare name;
			 // if reading the metadata fails, the bare name is kept and only a stack trace is
			 // printed.
			 if(connection.getMetaData().getDatabaseProductName().equalsIgnoreCase("H2"))
			 {
				 tabl = "trnmonitor.tmuser";
			 }
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		StringBuilder sb = new StringBuilder();
	     	sb.append("select * from ");
	     	sb.append(tabl);
	     	sb.append(" a ");
	     	sb.append("  where a.id=? and a.active =1 ");
		String qrystr  =sb.toString();
		try (PreparedStatement qry = connection.prepareStatement(qrystr)) {
			qry.setInt(1, id);
			ResultSet rst = qry.executeQuery();
			// Only the first row is used; columns are read by name, and getInt turns a SQL NULL in
			// voided or active into 0.
			if(rst.next())
			{
				int iid = rst.getInt("id");
				String fname = rst.getString("fullname");
				String uname = rst.getString("userName");
				String pw = rst.getString("password");
				String email = rst.getString("emailAddress");
				String mobile = rst.getString("mobilNo");
				int v = rst.getInt("voided");
				int activ = rst.getInt("active");
				return new CUser(iid,fname,uname,pw,email,mobile,v,activ);
			}else
			{
    		    return null;
			}
		} catch (SQLException e) {
			return null;
		}
	}
	/**
	 * Returns every active user in result order and never null: an empty list when none match, and
	 * on an SQL error the rows read before the failure, so a partial list can come back without
	 * notice.
	 */
	public List<CUser> getItems(Connection connection) {
		 String tabl= "tmuser";
		 try {
			 if(connection.getMetaData().getDatabaseProductName().equalsIgnoreCase("H2"))
			 {
				 tabl = "trnmonitor.tmuser";
			 }
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
	   List<CUser> list = new ArrayList<CUser>() ;
		StringBuilder sb = new StringBuilder();
	     	sb.append("select * from ");
	     	sb.append(tabl);
	     	sb.append(" a ");
	     	sb.append("  where  a.active =1 ");
		String qrystr  =sb.toString();
		try (PreparedStatement qry = connection.prepareStatement(qrystr)) {
			ResultSet rst = qry.executeQuery();
			while(rst.next())
			{
				int iid = rst.getInt("id");
				String fname = rst.getString("fullname");
				String uname = rst.getString("userName");
				String pw = rst.getString("password");
				String email = rst.getString("emailAddress");
				String mobile = rst.getString("mobilNo");
				int v = rst.getInt("voided");
				int activ = rst.getInt("active");
				list.add( new CUser(iid,fname,uname,pw,email,mobile,v,activ));
			}
			return list;
		} catch (SQLException e) {
			return list;
		}
	}	
	/**
	 * Inserts the user's name, full name, password, email and mobile, returning true once the
	 * statement runs and false, after printing the message, on an SQL error. The user's id and
	 * voided are not in the column list, so the table supplies those values.
	 */
	public boolean addItem(Connection connection,CUser user) {
		
		 String tabl= "tmuser";
		 try {
			 if(connection.getMetaData().getDatabaseProductName().equalsIgnoreCase("H2"))
			 {
				 tabl = "trnmonitor.tmuser";
			 }
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		
	   
		StringBuilder sb = new StringBuilder();
	     	sb.append("insert into ");
	     	sb.append(tabl);
	     	sb.append("(userName,fullname,password,emailAddress,mobilNo,active)");
	     	sb.append(" values ");
	     	sb.append("(?,?,?,?,?,?) ");
		String qrystr  =sb.toString();
		try (PreparedStatement qry = connection.prepareStatement(qrystr)) {
			qry.setString(1, user.getUserName());
			qry.setString(2, user.getFullName());
			qry.setString(3, user.getPassword());
			qry.setString(4, user.getEmailAddress());
			qry.setString(5, user.getMobilNo());
			// active is inserted as 1 whatever user.getActive() holds, so Login and the reads find
			// the new user straight away.
			qry.setInt(6,1);
			qry.execute();
			System.out.print("Data Saved");
			return true;
		} catch (SQLException e) {
			System.out.print(e.getMessage());			
			return false;
		}
	}	
	/**
	 * Overwrites the four contact columns of the row whose id equals user.getId(); password,
	 * active and voided stay as they were. true only means no SQLException occurred, so it is also
	 * returned when no row has that id.
	 */
	public boolean updateItem(Connection connection,CUser user) {
		
		 String tabl= "tmuser";
		 try {
			 if(connection.getMetaData().getDatabaseProductName().equalsIgnoreCase("H2"))
			 {
				 tabl = "trnmonitor.tmuser";
			 }
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		StringBuilder sb = new StringBuilder();
	     	sb.append("update ");
	     	sb.append(tabl);
	     	sb.append(" set ");
	     	sb.append("userName=?,");
	     	sb.append("fullname=?,");
	     	sb.append("emailAddress=?,");	     
	    
	     	sb.append("mobilNo=? ");
	     	sb.append("where id=?");
		String qrystr  =sb.toString();
		try (PreparedStatement qry = connection.prepareStatement(qrystr)) {
			qry.setString(1, user.getUserName());
			qry.setString(2, user.getFullName());			
			qry.setString(3, user.getEmailAddress());
			qry.setString(4, user.getMobilNo());			
			qry.setInt(5,user.getId());
			qry.execute();
			System.out.print("Data Updated");
			return true;
		} catch (SQLException e) {
			System.out.print(e.getMessage());			
			return false;
		}
	}
	/**
	 * Soft-deletes by id: the row stays but gets active = 0 and voided = 1, so getItem, getItems
	 * and Login stop finding it. Errors are only printed and the caller gets no result.
	 */
	public void voidItem(Connection connection,CUser user) {
		
		 String tabl= "tmuser";
		 try {
			 if(connection.getMetaData().getDatabaseProductName().equalsIgnoreCase("H2"))
			 {
				 tabl = "trnmonitor.tmuser";
			 }
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
		StringBuilder sb = new StringBuilder();
	     	sb.append("update  ");
	     	sb.append(tabl);
	     	sb.append(" set ");
	     	sb.append("active=0,");
	     	sb.append("voided=1 ");
	     	sb.append("where id=?");
		String qrystr  =sb.toString();
		try (PreparedStatement qry = connection.prepareStatement(qrystr)) {
		
			qry.setInt(1,user.getId());
			qry.execute();
			System.out.print("Data Updated");
		} catch (SQLException e) {
			System.out.print(e.getMessage());			
		}
			
   }
/**
 * Returns true when at least one active row has exactly this userName and password; the password
 * is compared as passed, in the same form addItem stored from getPassword(). An SQL error or a
 * voided user gives false.
 */
public boolean Login(Connection connection,String username, String password) {
        
		boolean result=false;
		String tabl= "tmuser";
		 try {
			 if(connection.getMetaData().getDatabaseProductName().equalsIgnoreCase("H2"))
			 {
				 tabl = "trnmonitor.tmuser";
			 }
		} catch (SQLException e1) {
			e1.printStackTrace();
		}
			StringBuilder sb = new StringBuilder();
		    sb.append("select * from  ");
		    sb.append(tabl);
		    sb.append("  where userName=? and password=? and active =1 ");
		    String qrystr  =sb.toString(); 
		    try (PreparedStatement qry = connection.prepareStatement(qrystr)) {
            qry.setString(1, username);
            qry.setString(2, password);
            ResultSet rst = qry.executeQuery();
		    if (rst.next()) {
		     	result =true;
		    }
		}catch (SQLException e) {
               result = false;
		}
		
       return result;
     }
}
