/*
 * Reports a fixed server version string and, for a named client type, an XML fragment giving that
 * client's required and recommended versions. getClientVersions matches the type name
 * case-insensitively and hands off to one builder per type. Each builder joins two constant
 * version strings into two elements, each ending in CRLF. No state is shared between calls.
 */
package ZenveRel;

public class Version {

	public static String getVersion() {

		return ("2026.11");


	}

	/**
	 * A type that matches none of the five names yields an empty string, not an error; a null
	 * clientType throws NullPointerException because equalsIgnoreCase is called on it. For
	 * example, "mobilepos" still selects the MobilePOS builder.
	 */
	public static String getClientVersions(String clientType) {
		String clientVersions="";
		if(clientType.equalsIgnoreCase("pcPOS")){
			clientVersions= getPCPosClientVersions();
		}else if(clientType.equalsIgnoreCase("MobilePOS")){
			clientVersions= getMobilePosClientVersions();
		}else if(clientType.equalsIgnoreCase("Management")){
			clientVersions= getManagementClientVersions();
		}else if(clientType.equalsIgnoreCase("AccuShift")){
			clientVersions= getAccuShiftClientVersions();
		}else if(clientType.equalsIgnoreCase("AccuCountMobile")){
			clientVersions= getAccuCountMobileClientVersions();
		}
		return clientVersions;
	}


	public static String getPCPosClientVersions() {
		String requiredVersion = "2021.20";
		String recommendedVersion = "2024.1";
		// The result is two sibling elements with no enclosing root, so it is a fragment to be
		// embedded in a larger document rather than standalone XML.
		return "<RequiredVersion>"+requiredVersion+"</RequiredVersion>\r\n"+
		"<RecommendedVersion>"+recommendedVersion+"</RecommendedVersion>\r\n";

	}	

	public static String getMobilePosClientVersions() {
		String requiredVersion = "2024.16";
		String recommendedVersion = "2024.16";
		return "<RequiredVersion>"+requiredVersion+"</RequiredVersion>\r\n"+
		"<RecommendedVersion>"+recommendedVersion+"</RecommendedVersion>\r\n";

	}

	public static String getManagementClientVersions() {
		String requiredVersion = "2016.2";
		String recommendedVersion = "2016.2";
		return "<RequiredVersion>"+requiredVersion+"</RequiredVersion>\r\n"+
		"<RecommendedVersion>"+recommendedVersion+"</RecommendedVersion>\r\n";

	}

	public static String getAccuShiftClientVersions() {
		String requiredVersion = "2013.2";
		String recommendedVersion = "2013.2";
		return "<RequiredVersion>"+requiredVersion+"</RequiredVersion>\r\n"+
		"<RecommendedVersion>"+recommendedVersion+"</RecommendedVersion>\r\n";

	}
	
	public static String getAccuCountMobileClientVersions() {
		String requiredVersion = "2016.4";
		String recommendedVersion = "2020.1";
		return "<RequiredVersion>"+requiredVersion+"</RequiredVersion>\r\n"+
		"<RecommendedVersion>"+recommendedVersion+"</RecommendedVersion>\r\n";

	}

}
