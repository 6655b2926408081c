/*
 * Checks how HostDataAccess reads its Key=Value parameters when loaded: it registers itself as the
 * cloud data handler with or without parameters, ForceSync=true clears synced marks, and
 * SyncStartDate limits which orders a sync pass sends.
 */
package TelvaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import POSDataObjects.Order;

import ZenveRelBase.Utility;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class LoadingTest {

    static final String ORDERS = "<Order><OrderNumber>1</OrderNumber><OrderDate>2026-11-30 23:00:00</OrderDate></Order>"
            + "<Order><OrderNumber>2</OrderNumber><OrderDate>2026-12-02 09:00:00</OrderDate></Order>";

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void initializeRegistersAsCloudDataHandler() throws Exception {
        TestServer server = new TestServer(TestServer.folder(tmp));
        HostDataAccess plugIn = server.load("ShowSyncTime=true");
        assertSame(plugIn, server.getCloudDataHandler());

        TestServer withoutParameters = new TestServer(TestServer.folder(tmp));
        HostDataAccess other = new HostDataAccess();
        // A null parameter table is accepted and still registers the plug-in.
        other.initialize(withoutParameters, null);
        assertSame(other, withoutParameters.getCloudDataHandler());
    }

    @Test
    public void forceSyncFlagsTheTablesAgainOnlyWhenTrue() throws Exception {
        TestServer server = new TestServer(TestServer.folder(tmp));
        // Customers is marked before loading so that the two loads show whether ForceSync clears
        // it: false leaves the mark, true logs the notice and clears it.
        server.updateHostSyncStatus("Customers");
        server.load("ForceSync=false");
        assertTrue(server.marked("Customers"));
        server.load("ForceSync=true");
        assertTrue(server.lines.contains("HostDataAccess has been set to Force Sync all Tables"));
        assertFalse(server.marked("Customers"));
    }

    @Test
    public void syncStartDateOfEightDigitsLimitsTheOrders() throws Exception {
        // With the eight-digit start date, only order 2 is sent and order 1 stays unsynced; the
        // nine-digit value below limits nothing, so both orders go out.
        TestServer server = TestServer.start(tmp, new String[] {"Order", ORDERS}, "SyncStartDate=12012026");
        server.pass();
        assertEquals(1, server.requests("SyncOrders").size());
        assertEquals(1, Utility.getIntElement("OrderNumber", ((Order) server.unsyncedOrders().get(0)).toXml()));

        TestServer otherLength = TestServer.start(tmp, new String[] {"Order", ORDERS}, "SyncStartDate=120120266");
        otherLength.pass();
        assertEquals(2, otherLength.requests("SyncOrders").size());
        assertTrue(otherLength.unsyncedOrders().isEmpty());
    }

}
