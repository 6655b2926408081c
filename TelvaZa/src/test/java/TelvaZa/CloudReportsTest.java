/*
 * Checks the cloud report queries of HostDataAccess against a data folder of XML tables:
 * transaction line items completed from the local Item table, tender summaries that merge the
 * local TenderCode table with host tenders, and the location, category, item type and item type
 * summary lists. Each test starts a server on its own folder and reads results through the
 * plug-in's getCloud methods with the shared options.
 */
package TelvaZa;

import static org.junit.Assert.assertEquals;

import POSDataObjects.ItemType;
import POSDataObjects.ItemTypeSummary;
import POSDataObjects.LineItem;
import POSDataObjects.Order;
import POSDataObjects.POSDataContainer;
import POSDataObjects.Tender;
import POSDataObjects.TransactionReportOptions;

import java.util.Arrays;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CloudReportsTest {

    /**
     * Options built from an empty element and shared by every report call here, since none of the
     * tests filters.
     */
    static final TransactionReportOptions OPTIONS = new TransactionReportOptions("<TransactionReportOptions></TransactionReportOptions>");

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void transactionLineItemsFilledFromLocalItems() throws Exception {
        TestServer server = TestServer.start(tmp, new String[] {
            "Item", "<Item><Code>COF</Code><Name>Coffee</Name><Description>House coffee</Description><ItemCategory>Drinks</ItemCategory></Item>",
            "Order", "<Order><OrderNumber>1</OrderNumber><LineItem><ItemId>COF</ItemId></LineItem>"
                + "<LineItem><ItemId>GONE</ItemId><ItemName>Old</ItemName><ItemCategory>Retired</ItemCategory></LineItem></Order>"});
        // The transaction report is read only after one full sync pass has completed.
        server.pass();
        POSDataContainer transactions = server.plugIn().getCloudTransactionData("", OPTIONS);
        assertEquals(1, transactions.size());
        LineItem found = (LineItem) ((Order) transactions.get(0)).lineItems.get(0);
        LineItem notFound = (LineItem) ((Order) transactions.get(0)).lineItems.get(1);
        // COF matches a local item, so its name, description and category all come from that Item
        // row.
        assertEquals(Arrays.asList("COF", "Coffee", "House coffee", "Drinks"), Arrays.asList(found.itemId, found.itemName, found.itemDescription, found.itemCategory));
        // GONE has no local item: its id is blanked, its own name Old gives way to an underscore,
        // the description reads Not Found, and only the line item's own category Retired survives.
        assertEquals(Arrays.asList("", "_", "Not Found", "Retired"), Arrays.asList(notFound.itemId, notFound.itemName, notFound.itemDescription, notFound.itemCategory));
    }

    @Test
    public void tenderTypeFromTheLocalTableDescriptionFromTheHostThenLocal() throws Exception {
        TestServer server = TestServer.start(tmp, new String[] {
            "TenderCode", "<TenderCode><Code>CA</Code><Type>Cash</Type><Description>Cash</Description></TenderCode>"
                + "<TenderCode><Code>VI</Code><Type>Credit</Type><Description>Visa</Description></TenderCode>",
            "Tender", "<Tender><Code>CA</Code><Type>Host type</Type><Description>Drawer</Description></Tender><Tender><Code>VI</Code></Tender><Tender><Code>GC</Code></Tender>"});
        POSDataContainer tenders = server.plugIn().getCloudTenderSummaryData("", OPTIONS);
        // CA takes its type Cash from the local code table even though the host tender says Host
        // type, while the host's Drawer wins as description; VI has no host description, so the
        // local Visa is used; GC is absent from the code table, so both fields read Not Found.
        String[][] expected = {{"CA", "Cash", "Drawer"}, {"VI", "Credit", "Visa"}, {"GC", "Not Found", "Not Found"}};
        assertEquals(3, tenders.size());
        for (int i = 0; i < 3; i++) {
            Tender tender = (Tender) tenders.get(i);
            assertEquals(Arrays.asList(expected[i]), Arrays.asList(tender.code, tender.type, tender.description));
        }
    }

    @Test
    public void locationsCategoriesItemTypesAndSummary() throws Exception {
        TestServer server = TestServer.start(tmp, new String[] {
            "Location", "<Location><Code>MAIN</Code></Location><Location><Code>MALL</Code></Location>",
            "Category", "<Category>Drinks</Category><Category>Bakery</Category>",
            "ItemType", "<ItemType><Type>Food</Type></ItemType><ItemType><Type>Beverage</Type></ItemType>",
            "ItemTypeSummary", "<ItemTypeSummary><Type>Food</Type><Amount>41.00</Amount></ItemTypeSummary>"});
        HostDataAccess plugIn = server.plugIn();
        // Each Location element comes back whole as a string, in file order.
        assertEquals(Arrays.asList("<Location><Code>MAIN</Code></Location>", "<Location><Code>MALL</Code></Location>"), plugIn.getAllLocations());
        assertEquals(Arrays.asList("Drinks", "Bakery"), plugIn.getCloudItemCategories(""));
        POSDataContainer itemTypes = plugIn.getCloudItemTypes("");
        assertEquals(2, itemTypes.size());
        assertEquals("<ItemType><Type>Beverage</Type></ItemType>", ((ItemType) itemTypes.get(1)).toXml());
        POSDataContainer summary = plugIn.getCloudItemTypeSummaryData("", OPTIONS);
        assertEquals(1, summary.size());
        assertEquals("<ItemTypeSummary><Type>Food</Type><Amount>41.00</Amount></ItemTypeSummary>", ((ItemTypeSummary) summary.get(0)).toXml());
    }

}
