/*
 * Checks single-table syncs of HostDataAccess: customers with their ExtendedData encrypted, a
 * failed reply that leaves a table unmarked, employees with or without time card detail, and
 * tables built from plain strings or from the Settings file. Each test writes its tables as XML
 * files, calls one sync method per table, and inspects the request text and the table's synced
 * mark.
 */
package TelvaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import ZenveRelBase.Utility;

import java.sql.Timestamp;
import java.util.Base64;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class TableSyncTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void customersGoOutWithExtendedDataEncrypted() throws Exception {
        TestServer server = TestServer.start(tmp, new String[] {"Customer",
            "<Customer><Code>C1</Code><ExtendedData>Birthday 04-12</ExtendedData></Customer><Customer><Code>C2</Code></Customer>"});
        server.plugIn().syncCustomers();
        String request = server.request("SyncCustomers");
        // ExtendedData is sent as the Base64 of its encryption under the settings key, so the
        // expected value is computed the same way; C2, which has no such element, goes out as
        // written.
        assertEquals(Base64.getEncoder().encodeToString(server.encrypt(TestServer.KEY, "Birthday 04-12")), Utility.getElement("ExtendedData", request));
        assertTrue(request.contains("<Customer><Code>C2</Code></Customer>"));
        assertTrue(server.marked("Customers"));
    }

    @Test
    public void falseReplyIsLoggedAndLeavesTheTableUnmarked() throws Exception {
        // The till's name holds a bare ampersand; the Tills sync is expected to log failure and
        // leave aptill unmarked, while Users, synced after it, still completes.
        TestServer server = TestServer.start(tmp, new String[] {"Till", "<Till><Name>Bar & Grill</Name></Till>", "User", "<User><Code>U1</Code></User>"});
        server.plugIn().syncTills();
        assertTrue(server.lines.contains("Tills Sync was Not Completed Successfully"));
        assertFalse(server.marked("aptill"));
        server.plugIn().syncUsers();
        assertTrue(server.marked("apuser"));
    }

    @Test
    public void employeesCarryPeriodDetailFromTheirLastChange() throws Exception {
        String timeCard = "<TimeCard><EmployeeCode>E1</EmployeeCode><ClockIn>2010-05-01 08:00:00</ClockIn></TimeCard>";
        TestServer server = TestServer.start(tmp, new String[] {"Employee", "<Employee><Code>E1</Code></Employee>", "TimeCard", timeCard});
        // A null time bound includes the employee's time card as PeriodDetail; a bound later than
        // that clock-in leaves PeriodDetail empty.
        server.plugIn().syncEmployees(null);
        server.plugIn().syncEmployees(Timestamp.valueOf("2020-01-01 00:00:00"));
        assertEquals(timeCard, Utility.getElement("PeriodDetail", (String) server.requests("SyncEmployees").get(0)));
        assertEquals("", Utility.getElement("PeriodDetail", (String) server.requests("SyncEmployees").get(1)));
        assertTrue(server.marked("Employees"));
    }

    @Test
    public void tablesBuiltFromStringsAndSettings() throws Exception {
        TestServer server = TestServer.start(tmp, new String[] {"CourseName", "<CourseName><CourseNumber>2</CourseNumber><Name>Mains</Name></CourseName>",
            "OperatorMessage", "<OperatorMessage><Type>Welcome</Type><Message>Hello</Message></OperatorMessage>",
            "CompReason", "<CompReason>Spilled</CompReason>",
            "CustomerDiscount", "<CustomerDiscount><Code>D1</Code></CustomerDiscount>",
            "Settings", "<Settings><HostSync>true</HostSync><AccuShift>true</AccuShift><POSStations><POSStation>R1</POSStation></POSStations>"
                + "<TCControl><PayPeriod>Weekly</PayPeriod></TCControl></Settings>"});
        HostDataAccess plugIn = server.plugIn();
        plugIn.syncCourseNames();
        plugIn.syncOperatorMessages();
        plugIn.syncCompReasons();
        plugIn.syncPOSStations();
        plugIn.syncTCControl();
        plugIn.syncCustomerDiscounts();
        // Course names go out with Name ahead of CourseNumber, the reverse of the order in the
        // file.
        assertTrue(server.request("SyncCourseNames").contains("<CourseNames><CourseName><Name>Mains</Name><CourseNumber>2</CourseNumber></CourseName></CourseNames>"));
        // The message's Type element is sent under the name ItemType.
        assertTrue(server.request("SyncOperatorMessages").contains("<OperatorMessage><ItemType>Welcome</ItemType><Message>Hello</Message></OperatorMessage>"));
        assertTrue(server.request("SyncCompReasons").contains("<CompReasons><CompReason>Spilled</CompReason></CompReasons>"));
        // POS stations and the pay period come from the Settings file rather than from files of
        // their own, and TCControl sends only the bare PayPeriod element.
        assertTrue(server.request("SyncPOSStations").contains("<POSStations><POSStation>R1</POSStation></POSStations>"));
        assertEquals("<Request>SyncTCControl</Request><PayPeriod>Weekly</PayPeriod>", server.request("SyncTCControl"));
        assertTrue(server.request("SyncCustomerDiscounts").contains("<CustomerDiscounts>[<CustomerDiscount><Code>D1</Code></CustomerDiscount>]</CustomerDiscounts>"));
        for (String table : new String[] {"CourseNames", "OperatorMessages", "CompReasons", "POSStations", "TCcontrol", "CustomerDiscounts"}) {
            assertTrue(table, server.marked(table));
        }
    }

}
