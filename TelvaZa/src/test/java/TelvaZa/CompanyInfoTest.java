/*
 * Checks that syncing company info blanks the three SMS auth fields and the SMS phone, swaps the
 * stored time zone for the JVM default, sends PricingSetup inside the same CompanyInfo element,
 * and marks both the apcscent and Control tables synced.
 */
package TelvaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CompanyInfoTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void smsFieldsBlankedTimeZoneTheJvmsAndBothTablesMarked() throws Exception {
        TestServer server = TestServer.start(tmp, new String[] {"CompanySetupInfo", "<CompanySetupInfo><Name>Cafe</Name><SmsAuth1>a1</SmsAuth1>"
            + "<SmsAuth2>a2</SmsAuth2><SmsAuth3>a3</SmsAuth3><SmsPhone>555</SmsPhone><TimeZone>Pacific/Fiji</TimeZone></CompanySetupInfo>",
            "PricingSetup", "<PricingSetup><Levels>3</Levels></PricingSetup>"});
        server.plugIn().syncCompanyInfo();
        // Pacific/Fiji from the file is replaced, so the expected value is read from
        // TimeZone.getDefault at run time.
        assertEquals("<Request>SyncCompanyInfo</Request><CompanyInfo><CompanySetupInfo><Name>Cafe</Name><SmsAuth1></SmsAuth1><SmsAuth2></SmsAuth2>"
                + "<SmsAuth3></SmsAuth3><SmsPhone></SmsPhone><TimeZone>" + TimeZone.getDefault().getID() + "</TimeZone></CompanySetupInfo>"
                + "<PricingSetup><Levels>3</Levels></PricingSetup></CompanyInfo>", server.request("SyncCompanyInfo"));
        assertTrue(server.marked("apcscent"));
        assertTrue(server.marked("Control"));
    }

}
