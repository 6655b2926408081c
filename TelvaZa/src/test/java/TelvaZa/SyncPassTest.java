/*
 * Checks one full sync pass: each order goes out in its own SyncOrders request headed by the JVM's
 * time zone and is then no longer unsynced, the sync time is logged when ShowSyncTime is on, and
 * changed customers and tender codes are sent and marked.
 */
package TelvaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.TimeZone;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SyncPassTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void passSendsOrdersAndChangedTablesThenOnlyWhatChanged() throws Exception {
        TestServer server = TestServer.start(tmp, new String[] {
            "Order", "<Order><OrderNumber>7</OrderNumber></Order><Order><OrderNumber>8</OrderNumber></Order>",
            "Customer", "<Customer><Code>C1</Code></Customer>",
            "TenderCode", "<TenderCode><Code>CA</Code></TenderCode>"}, "ShowSyncTime=true");
        server.pass();

        assertEquals(2, server.requests("SyncOrders").size());
        String order = (String) server.requests("SyncOrders").get(0);
        assertTrue(order.startsWith("<Request>SyncOrders</Request><ConnectionTimeZone>" + TimeZone.getDefault().getID() + "</ConnectionTimeZone><Order>"));
        assertTrue(server.unsyncedOrders().isEmpty());
        assertTrue(server.lines.stream().anyMatch(line -> ((String) line).startsWith("2 Order(s) sync'd in ")));
        assertTrue(server.request("SyncCustomers").contains("<Customers><Customer><Code>C1</Code></Customer></Customers>"));
        assertTrue(server.request("SyncTenderCodes").contains("<TenderCode><Code>CA</Code></TenderCode>"));
        assertTrue(server.marked("Customers"));
        // aptndcd is the table the test expects to be marked after the tender codes are sent.
        assertTrue(server.marked("aptndcd"));

        server.requests.clear();
        // With everything marked, a second pass is expected to send only SyncCompanyInfo, even
        // though nothing has changed.
        server.pass();
        assertEquals(1, server.requests.size());
        assertEquals(1, server.requests("SyncCompanyInfo").size());
    }

}
