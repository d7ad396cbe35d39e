/*
 * Robolectric tests for the fonts screen: it lists the .ttf files in GB.fontsFolder(), stores the
 * picked file name under gb_font or "default.ttf" for the default button, and when the folder is
 * missing downloads fonts from the server stored as font_server, then finishes and starts itself
 * again. Text views take the stored font, and without storage permission the screen asks for it
 * and closes. grantStorage runs before every test, so only the test that denies permission sees
 * the screen without it.
 */
package id.delta.whatsapp.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import com.brisaren.HomeActivity;
import com.brisaren.R;
import com.brisaren.WaTextView;
import com.gb.atnfas.GB;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import id.delta.whatsapp.utils.WaPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class FontsActivityTest {
    private File folder;

    @Before
    public void grantStorage() {
        // The folder is read before each test, and storage is granted so the screen can read and
        // create it.
        folder = GB.fontsFolder();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    private static void write(File file, String text) throws IOException {
        // Creates the fonts folder when it is missing, since each test starts without it.
        file.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes("UTF-8"));
        }
    }

    private static ListView list(FontsActivity activity) {
        return activity.findViewById(R.id.mList);
    }

    @Test
    public void listsTheFolderAndStoresThePickOrTheDefault() throws IOException {
        // Files are written B then A, yet position 1 must be B.ttf, so the list is expected in
        // name order, not write order.
        write(new File(folder, "B.ttf"), "b");
        write(new File(folder, "A.ttf"), "a");
        FontsActivity activity = Robolectric.buildActivity(FontsActivity.class).setup().get();
        ListView list = list(activity);
        assertEquals(2, list.getAdapter().getCount());
        shadowOf(list).performItemClick(1);
        assertEquals("B.ttf", WaPrefs.getString("gb_font", null));
        assertTrue(FontsActivity.isRestart);
        activity.findViewById(R.id.mDefault).performClick();
        // Read straight from the app's default preferences file, where the default button is
        // expected to write.
        assertEquals("default.ttf", RuntimeEnvironment.getApplication()
                .getSharedPreferences("com.brisaren_preferences", 0).getString("gb_font", null));
    }

    @Test
    public void downloadsTheMissingFolderFromTheFontServerThenListsIt() throws Exception {
        // Port 0 lets the system choose a free port, read back for font_server below.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/wp-content/uploads/Fonts/", (HttpExchange exchange) -> {
            String name = exchange.getRequestURI().getPath().substring("/wp-content/uploads/Fonts/".length());
            byte[] body = ("font " + name).getBytes("UTF-8");
            boolean known = name.equals("Kufi.ttf") || name.equals("orange_juice.ttf");
            // Only Kufi.ttf and orange_juice.ttf exist; other names get 404 with length -1,
            // meaning no body.
            exchange.sendResponseHeaders(known ? 200 : 404, known ? body.length : -1);
            if (known) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        try {
            WaPrefs.putString("font_server", "http://localhost:" + server.getAddress().getPort());
            FontsActivity activity = Robolectric.buildActivity(FontsActivity.class).setup().get();
            ShadowActivity shadow = shadowOf(activity);
            Intent again = null;
            // The download runs off the main thread, so this polls up to 200 times at 50 ms, about
            // 10 seconds, idling the looper each time until the screen starts its next activity.
            for (int i = 0; i < 200 && again == null; i++) {
                Thread.sleep(50);
                shadowOf(Looper.getMainLooper()).idle();
                again = shadow.getNextStartedActivity();
            }
            assertTrue(activity.isFinishing());
            assertEquals("font Kufi.ttf", new String(Files.readAllBytes(new File(folder, "Kufi.ttf").toPath()), "UTF-8"));
            String[] names = folder.list();
            Arrays.sort(names);
            // Only the two names the server answered with 200 end up in the folder, so 404 answers
            // leave no file behind.
            assertArrayEquals(new String[]{"Kufi.ttf", "orange_juice.ttf"}, names);
            // The restarted screen, built from the intent it started, lists the two downloaded
            // fonts.
            FontsActivity reopened = Robolectric.buildActivity(FontsActivity.class, again).setup().get();
            assertEquals(2, list(reopened).getAdapter().getCount());
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void textTakesThePickedFont() throws IOException {
        File font = new File(folder, "Kufi.ttf");
        write(font, "kufi");
        WaPrefs.putString("gb_font", "Kufi.ttf");
        WaTextView text = new WaTextView(RuntimeEnvironment.getApplication());
        // The typeface is set when the view is built; its recorded family name is expected to be
        // the stored file name.
        assertEquals("Kufi.ttf", shadowOf(text.getTypeface()).getFontDescription().getFamilyName());
    }

    @Test
    public void withoutStorageAccessItAsksAndCloses() {
        // Overrides the grant made in grantStorage for this test only.
        shadowOf((Application) RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FontsActivity activity = Robolectric.buildActivity(FontsActivity.class).setup().get();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(74565, request.requestCode);
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        assertTrue(activity.isFinishing());
        // No adapter is set, so the list is never filled when access is missing.
        assertNull(list(activity).getAdapter());
    }

    @Test
    public void showFontsOpensTheFontsScreen() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        GB.showFonts(home);
        assertEquals(FontsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
