/*
 * Checks how HostDataAccess sends the logo and product images found in an images folder. Each test
 * points user.dir at a fresh temporary folder that holds the images folder, and restores user.dir
 * afterwards. The tests write image files of chosen names, sizes and modification times, run a
 * sync, and inspect the requests sent and the sync record kept for each image.
 */
package TelvaZa;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import ZenveRelBase.Utility;

import java.io.File;
import java.nio.file.Files;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ImageSyncTest {

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    /**
     * The user.dir value from before the test, put back by restoreUserDir so later tests see the
     * real working folder.
     */
    String userDir;
    File images;

    @Before
    public void startInATemporaryFolder() throws Exception {
        userDir = System.getProperty("user.dir");
        File runFolder = tmp.newFolder();
        System.setProperty("user.dir", runFolder.getPath());
        images = new File(runFolder, "images");
        images.mkdir();
    }

    @After
    public void restoreUserDir() {
        System.setProperty("user.dir", userDir);
    }

    /**
     * Writes a file of size zero bytes except the first, which holds the name's length, so files
     * whose names differ in length differ in content; size must be at least one or the write to
     * the first byte throws.
     */
    File image(String name, int size) throws Exception {
        File image = new File(images, name);
        byte[] bytes = new byte[size];
        bytes[0] = (byte) name.length();
        Files.write(image.toPath(), bytes);
        return image;
    }

    @Test
    public void logoSentAndMarkedUnlessOfTheSkippedSize() throws Exception {
        TestServer server = TestServer.start(tmp, new String[0]);
        // A logo of 15659 bytes is expected to send no request at all.
        image("logo.png", 15659);
        server.plugIn().syncLogo();
        assertTrue(server.requests.isEmpty());

        File logo = image("logo.png", 1000);
        server.plugIn().syncLogo();
        // A 1000-byte logo goes out Base64-encoded in the Logo element, and the Logo table is
        // marked.
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(logo.toPath())), Utility.getElement("Logo", server.request("SyncLogo")));
        assertTrue(server.marked("Logo"));
    }

    @Test
    public void onlyChangedNonEmptyProductImagesOfAllowedNameAndSizeAreSentOncePerChange() throws Exception {
        TestServer server = TestServer.start(tmp, new String[0]);
        // accupos.png and logo.png are expected to be left out by name, and large.png, at 100001
        // bytes, by size; the changed image below, at 100000 bytes, is sent.
        image("accupos.png", 10);
        image("logo.png", 10);
        image("large.png", 100001);
        // Of two new files, the one the folder lists first becomes the changed image; the one
        // listed after it stays empty.
        File[] pair = { new File(images, "one.png"), new File(images, "two.png") };
        pair[0].createNewFile();
        pair[1].createNewFile();
        List<File> listed = Arrays.asList(images.listFiles());
        String changed = pair[listed.indexOf(pair[0]) < listed.indexOf(pair[1]) ? 0 : 1].getName();
        long now = System.currentTimeMillis();
        server.updateImageSyncStatus("same.png", true);
        server.updateImageSyncStatus(changed, true);
        Timestamp lastSynced = (Timestamp) server.getImagesSyncControlData().get(changed);
        // same.png dates from an hour before its sync record, so it is not sent; the changed image
        // dates from an hour after its own record.
        image("same.png", 10).setLastModified(now - 3600000);
        File changedImage = image(changed, 100000);
        changedImage.setLastModified(now + 3600000);

        server.plugIn().syncImages();
        assertEquals(1, server.requests.size());
        String request = server.request("SyncImage");
        assertEquals(changed, Utility.getElement("ImageName", request));
        assertEquals(Base64.getEncoder().encodeToString(Files.readAllBytes(changedImage.toPath())), Utility.getElement("ImageData", request));
        assertTrue(((Timestamp) server.getImagesSyncControlData().get(changed)).after(lastSynced));

        // The changed image now dates from before this sync's record, so a second pass sends nothing.
        changedImage.setLastModified(lastSynced.getTime() + 2000);
        server.requests.clear();
        server.plugIn().syncImages();
        assertTrue(server.requests.isEmpty());
    }

}
