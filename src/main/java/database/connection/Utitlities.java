/*
 * Static helpers for an MD5 hex digest and for Base64 encoding and decoding of UTF-8 text.
 */
package database.connection;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

public class Utitlities {
	  public static String Encrypt(String passwd) throws Exception{
		  
		  MessageDigest m = MessageDigest.getInstance("MD5");
	      byte[] data = passwd.getBytes();
	      m.update(data,0,data.length);
	      BigInteger i = new BigInteger(1,m.digest());
      // %032X pads to 32 uppercase hex digits, so a digest with leading zero bytes keeps its full
      // width.
      return String.format("%1$032X", i);
  }
	public static String encodeUrl(String url) throws IOException
	{
	  byte[] bytes = url.getBytes(StandardCharsets.UTF_8);
      return Base64.getEncoder().encodeToString(bytes);
	}
	public static String decodeUrl(String encodedUrl) throws IOException, ClassNotFoundException
	{
     // Throws IllegalArgumentException when encodedUrl is not valid Base64.
     byte[] decodedBytes = Base64.getDecoder().decode(encodedUrl);
     String url = new String(decodedBytes, StandardCharsets.UTF_8);
     return url;
	}

}
