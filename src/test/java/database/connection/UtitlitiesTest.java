/*
 * Pins Utitlities.Encrypt and the encodeUrl/decodeUrl pair to exact outputs.
 */
package database.connection;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class UtitlitiesTest {
	@Test
	void encryptGivesThe32UpperCaseHexDigitsOfMd5() throws Exception {
		// The expected value keeps its leading zeros, so the hex digits must be padded to 32
		// characters.
		assertEquals("0000000018E6137AC2CAAB16074784A6", Utitlities.Encrypt("jk8ssl"));
	}

	@Test
	void encodeUrlGivesBase64AndDecodeUrlGivesTheUrlBack() throws Exception {
		String url = "https://example.com/users?id=7&name=Ann";
		String encoded = Utitlities.encodeUrl(url);
		assertEquals("aHR0cHM6Ly9leGFtcGxlLmNvbS91c2Vycz9pZD03Jm5hbWU9QW5u", encoded);
		assertEquals(url, Utitlities.decodeUrl(encoded));
	}
}
