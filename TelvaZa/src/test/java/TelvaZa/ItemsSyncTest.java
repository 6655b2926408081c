/*
 * Checks the cloud item sync: items split into numbered SyncItems segments, the companion tables
 * derived from items or read from their own files, and the marking of each table once synced. A
 * second test holds back the last segment's request to show that items stay unmarked, and a third
 * pins down checkAllItemsSynced, which checks segment replies one key at a time.
 */
package TelvaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ZenveRelBase.Utility;

import java.sql.Timestamp;
import java.util.Hashtable;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ItemsSyncTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void itemsGoOutInSegmentsWithTheirCompanionsAndAreMarked() throws Exception {
        // Three items drive the companion requests: CASE has a unit of measure with a quantity,
        // LOOSE a plain one, and SET is a group carrying a detail item, a sale price and a
        // follow-on.
        StringBuilder items = new StringBuilder("<Item><Code>CASE</Code><UOM>12 - EACH</UOM></Item><Item><Code>LOOSE</Code><UOM>EACH</UOM></Item>"
                + "<Item><Code>SET</Code><IsGroup>true</IsGroup><DetailItem><ItemCode>CASE</ItemCode></DetailItem>"
                + "<SalePrice><ItemCode>SET</ItemCode><Price>4.50</Price></SalePrice><FollowOns><FollowOn>CASE</FollowOn></FollowOns></Item>");
        // Adds items 3 to 1199, which makes 1200 items in all.
        for (int i = 3; i < 1200; i++) {
            items.append("<Item><Code>I" + i + "</Code></Item>");
        }
        TestServer server = TestServer.start(tmp, new String[] {"Item", items.toString(),
            "ItemGroup", "<ItemGroup><GroupCode>SET</GroupCode><ItemCode>CASE</ItemCode></ItemGroup><ItemGroup><GroupCode>OTHER</GroupCode></ItemGroup>",
            "FlexGroup", "<FlexGroup><Code>F1</Code></FlexGroup>",
            "FlexGroupDetail", "<FlexGroupDetail><Code>F1</Code></FlexGroupDetail>",
            "NoPartialQuantity", "<NoPartialQuantity><ItemCode>CASE</ItemCode></NoPartialQuantity>"});
        server.plugIn().syncCloudItems();

        Hashtable segments = new Hashtable();
        // Maps each segment number to its item count once three SyncItems requests have arrived,
        // so that 501 + 501 + 198 = 1200.
        for (Object request : server.requests("SyncItems", 3)) {
            segments.put(Utility.getIntElement("ItemsSegment", (String) request), Utility.getElementList("Item", (String) request).size());
        }
        assertEquals(501, segments.get(1));
        assertEquals(501, segments.get(2));
        assertEquals(198, segments.get(3));
        String unitsOfMeasure = server.request("SyncUOMs");
        // Only CASE yields a unit row: 12 - EACH splits into quantity 12.0 and stocking item EACH,
        // while LOOSE's bare EACH yields none.
        assertEquals("<Request>SyncUOMs</Request><UOMs><UnitOfMeasure><Code>CASE</Code><Quantity>12.0</Quantity><StockingItem>EACH</StockingItem></UnitOfMeasure></UOMs>", unitsOfMeasure);
        assertEquals("<Request>SyncFollowOns</Request><FollowOns><FollowOns><FollowOn>CASE</FollowOn></FollowOns></FollowOns>", server.request("SyncFollowOns"));
        // The OTHER group row is not sent; only SET's row is.
        assertEquals("<Request>SyncItemGroups</Request><ItemGroups><ItemGroup><GroupCode>SET</GroupCode><ItemCode>CASE</ItemCode></ItemGroup></ItemGroups>", server.request("SyncItemGroups"));
        assertEquals("<Request>SyncSalePrices</Request><SalePricesXml><SalePrice><ItemCode>SET</ItemCode><Price>4.50</Price></SalePrice></SalePricesXml>", server.request("SyncSalePrices"));
        assertTrue(server.request("SyncFlexGroups").contains("<FlexGroup><Code>F1</Code></FlexGroup>"));
        assertTrue(server.request("SyncFlexGroupDetails").contains("<FlexGroupDetail><Code>F1</Code></FlexGroupDetail>"));
        assertTrue(server.request("SyncNoPartialQtys").contains("<NoPartialQuantity><ItemCode>CASE</ItemCode></NoPartialQuantity>"));
        // Each mark is polled for up to ten seconds, since marking may come after the requests.
        for (String table : new String[] {"FollowOnItems", "UnitOfMeasure", "ItemGroups", "SalePrice", "FlexGroups", "FlexGroupDetail", "NoPartialQuantityItems", "apinms"}) {
            assertTrue(table, server.markedWithin(table));
        }
        // getItemsSync from time zero is expected to come back empty once the items are marked.
        assertTrue(server.getItemsSync(new Timestamp(0)).isEmpty());
    }

    @Test
    public void itemsAreNotMarkedWhileTheLastSegmentIsUnanswered() throws Exception {
        StringBuilder items = new StringBuilder();
        for (int i = 0; i < 1200; i++) {
            items.append("<Item><Code>I" + i + "</Code></Item>");
        }
        // Swallows the segment 3 request, so no reply for that segment ever comes back.
        TestServer server = new TestServer(TestServer.folder(tmp, "Item", items.toString())) {
            public void sendToHost(String request) {
                if (!request.contains("<ItemsSegment>3</ItemsSegment>")) {
                    super.sendToHost(request);
                }
            }
        };
        server.load().syncCloudItems();
        // the completion check runs every five seconds
        Thread.sleep(6000);
        assertTrue(server.lines.contains("Items Sync was Successful for Segment 2"));
        // Segment 2's success is logged, yet apinms stays unmarked while segment 3 is unconfirmed.
        assertFalse(server.marked("apinms"));
    }

    @Test
    public void allItemsSyncedChecksEveryKeyUpToTheSegmentCount() throws Exception {
        HostDataAccess plugIn = TestServer.start(tmp, new String[0]).plugIn();
        Hashtable status = new Hashtable();
        // A count of zero leaves no keys to check, so an empty table passes; with a count of 1,
        // key 1 is missing and the check fails.
        assertTrue(plugIn.checkAllItemsSynced(0, status));
        assertFalse(plugIn.checkAllItemsSynced(1, status));
        status.put(1, "true");
        status.put(2, "TRUE");
        // Keys 1 to count must each hold true in any letter case; a missing key 3, an empty string
        // or FALSE each fail, while a count of 1 never looks at key 2.
        assertTrue(plugIn.checkAllItemsSynced(2, status));
        assertFalse(plugIn.checkAllItemsSynced(3, status));
        status.put(2, "");
        assertFalse(plugIn.checkAllItemsSynced(2, status));
        status.put(2, "FALSE");
        assertFalse(plugIn.checkAllItemsSynced(2, status));
        assertTrue(plugIn.checkAllItemsSynced(1, status));
    }

}
