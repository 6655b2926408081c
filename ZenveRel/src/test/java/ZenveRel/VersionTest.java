/*
 * Pins the strings Version returns: the server version, and for each client type a RequiredVersion
 * and a RecommendedVersion line, each ending in CRLF; type names match ignoring case, an unknown
 * type gives an empty string and null throws NullPointerException.
 */
package ZenveRel;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class VersionTest {

	@Test
	public void serverVersion() {
		assertEquals("2026.11", Version.getVersion());
	}

	@Test
	public void clientVersionsForEachTypeIgnoringCase() {
		// Each type is spelled in a different case, so the case-ignoring match is exercised for
		// all five.
		assertEquals("<RequiredVersion>2021.20</RequiredVersion>\r\n<RecommendedVersion>2024.1</RecommendedVersion>\r\n", Version.getClientVersions("PCPOS"));
		assertEquals("<RequiredVersion>2024.16</RequiredVersion>\r\n<RecommendedVersion>2024.16</RecommendedVersion>\r\n", Version.getClientVersions("mobilepos"));
		assertEquals("<RequiredVersion>2016.2</RequiredVersion>\r\n<RecommendedVersion>2016.2</RecommendedVersion>\r\n", Version.getClientVersions("Management"));
		assertEquals("<RequiredVersion>2013.2</RequiredVersion>\r\n<RecommendedVersion>2013.2</RecommendedVersion>\r\n", Version.getClientVersions("accushift"));
		assertEquals("<RequiredVersion>2016.4</RequiredVersion>\r\n<RecommendedVersion>2020.1</RecommendedVersion>\r\n", Version.getClientVersions("AccuCountMobile"));
	}

	@Test
	public void unknownTypeGivesEmpty() {
		assertEquals("", Version.getClientVersions("Kiosk"));
	}

	@Test(expected = NullPointerException.class)
	public void nullTypeThrows() {
		Version.getClientVersions(null);
	}

}
