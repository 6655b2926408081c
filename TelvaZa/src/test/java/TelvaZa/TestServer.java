package TelvaZa;

import POSDataObjects.POSDataContainer;

import ZenveRel.StandInCore;

import ZenveRelBase.Utility;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.rules.TemporaryFolder;

/**
 * The stand-in core on a data folder that a test writes, recording each request it sends to the
 * host and each input line, with HostDataAccess loaded on it the way the server loads it.
 */
class TestServer extends StandInCore {

    static final String KEY = "0123456789abcdef";
    static final String SETTINGS = "<Settings><HostSync>true</HostSync><EncryptionKey>" + KEY + "</EncryptionKey></Settings>";

    final Vector requests = new Vector();
    final Vector lines = new Vector();

    TestServer(File folder) {
        super(folder);
    }

    /**
     * A new data folder holding the default settings and then each name and text pair as
     * name.xml.
     */
    static File folder(TemporaryFolder tmp, String... files) throws IOException {
        File folder = tmp.newFolder();
        write(folder, "Settings", SETTINGS);
        for (int i = 0; i < files.length; i += 2) {
            write(folder, files[i], files[i + 1]);
        }
        return folder;
    }

    static void write(File folder, String name, String text) throws IOException {
        Files.write(new File(folder, name + ".xml").toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * A server on a new data folder, with HostDataAccess loaded on it with parameters of the
     * form Key=Value.
     */
    static TestServer start(TemporaryFolder tmp, String[] files, String... parameters) throws IOException {
        TestServer server = new TestServer(folder(tmp, files));
        server.load(parameters);
        return server;
    }

    HostDataAccess load(String... parameters) {
        Hashtable table = new Hashtable();
        for (String parameter : parameters) {
            String[] keyValue = parameter.split("=", 2);
            table.put(keyValue[0], keyValue[1]);
        }
        HostDataAccess plugIn = new HostDataAccess();
        plugIn.initialize(this, table);
        return plugIn;
    }

    HostDataAccess plugIn() {
        return (HostDataAccess) getCloudDataHandler();
    }

    /**
     * Runs one sync pass and waits for its end.
     */
    void pass() throws InterruptedException {
        plugIn().syncData();
        if (!waitForInput("Sync Completed", 20000)) {
            throw new AssertionError("the sync pass did not complete");
        }
    }

    public void sendToHost(String request) {
        requests.add(request);
        super.sendToHost(request);
    }

    public void input(String text) {
        lines.add(text);
        super.input(text);
    }

    /**
     * The requests sent so far whose Request element is name.
     */
    Vector requests(String name) {
        Vector found = new Vector();
        for (Object request : new Vector(requests)) {
            if (name.equals(Utility.getElement("Request", (String) request))) {
                found.add(request);
            }
        }
        return found;
    }

    /**
     * The requests with that name, once there are count of them or ten seconds have passed.
     */
    Vector requests(String name, int count) throws InterruptedException {
        for (int i = 0; i < 100 && requests(name).size() < count; i++) {
            Thread.sleep(100);
        }
        return requests(name);
    }

    /**
     * The one request with that name, waited for up to ten seconds.
     */
    String request(String name) throws InterruptedException {
        Vector found = requests(name, 1);
        if (found.size() != 1) {
            throw new AssertionError(found.size() + " requests " + name);
        }
        return (String) found.get(0);
    }

    boolean marked(String tableName) {
        return !(Boolean) ((Vector) getHostSyncControlData().get(tableName)).get(0);
    }

    /**
     * Waits up to ten seconds for the table to be marked synced.
     */
    boolean markedWithin(String tableName) throws InterruptedException {
        for (int i = 0; i < 100 && !marked(tableName); i++) {
            Thread.sleep(100);
        }
        return marked(tableName);
    }

    POSDataContainer unsyncedOrders() {
        return getSyncOrders(null);
    }

}
