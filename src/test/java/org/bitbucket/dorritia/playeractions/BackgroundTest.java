/*
 * Checks background work: the config watcher reloading the menu file, the update check against a
 * local HTTP server, and the file watcher's fingerprint helpers.
 */
package org.bitbucket.dorritia.playeractions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.sun.net.httpserver.HttpServer;

import io.ralbeto.watcher.hashing.FileHasher;
import io.ralbeto.watcher.hashing.HashCode;
import io.ralbeto.watchservice.jna.CFIndex;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileTime;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class BackgroundTest {
    @TempDir
    Path folder;

    @Test
    void changedMenuIsReloadedOnlyWhileAutoReloadIsOn() throws Exception {
        try (TestServer server = new TestServer(folder)) {
            // With the default config the watch service does not start.
            assertFalse(server.output().contains("Watch service"));
        }
        // Switches auto-reload on before the next start.
        TestServer.config(folder, "config.yml", "auto-reload: false", "auto-reload: true");
        Path menu = folder.resolve("plugins/PlayerActions/menu.yml");
        try (TestServer server = new TestServer(folder)) {
            assertTrue(server.output().contains("Watch service is enabled!"));
            assertTrue(server.run("join Alice", "join Bob", "perm Alice pa.use.command", "Alice: /pa Bob").contains("Greet Bob"));
            String text = Files.readString(menu).replace("Greet {target_name}", "Wave at {target_name}");
            // Rewrites the file up to 100 times, 100 ms apart, adding a changing comment so each
            // write differs, until the menu shows the new name; this allows for the watcher's
            // delay.
            for (int i = 0; i < 100 && !server.run("Alice: /pa Bob").contains("Wave at Bob"); i++) {
                Files.writeString(menu, text + "#" + i);
                Thread.sleep(100);
            }
            assertTrue(server.run("Alice: /pa Bob").contains("Wave at Bob"));
        }
    }

    @Test
    void updateCheckComparesTheServedVersion() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below.
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Three pages: a newer version, the same version, and two lines of release notes.
        for (String[] page : new String[][]{{"/newer", "2.0"}, {"/same", "1.0"}, {"/notes", "Version 2.0 is out\nGet it now"}}) {
            http.createContext(page[0], exchange -> {
                byte[] body = page[1].getBytes(StandardCharsets.UTF_8);
                exchange.sendResponseHeaders(200, body.length);
                exchange.getResponseBody().write(body);
                exchange.close();
            });
        }
        http.start();
        String address = "127.0.0.1:" + http.getAddress().getPort();
        try {
            // Points the updater at the newer page; the notes must be logged line by line, and on
            // joining they go only to players with the notify permission.
            updater("newer", address);
            try (TestServer server = new TestServer(folder)) {
                server.await("Your plugin is outdated!\n[PlayerActions] Version 2.0 is out\n[PlayerActions] Get it now");
                server.run("join Carol", "perm Bob pa.updater.notify", "join Bob");
                // Carol joined without the permission, so the notes must not reach her.
                assertFalse(server.await("Bob << Get it now").contains("Carol <<"));
            }
            updater("same", address);
            try (TestServer server = new TestServer(folder)) {
                server.await("Your plugin has the latest version!");
                server.run("perm Bob pa.updater.notify", "join Bob");
                // A join with the permission must not start a second check when the version is
                // current.
                assertEquals(1, server.output().split("Checking for updates", -1).length - 1);
            }
            // Port 1 on the loopback address is expected to refuse the connection, which must log
            // the failure message.
            updater("newer", "127.0.0.1:1");
            try (TestServer server = new TestServer(folder)) {
                server.await("Checking plugin version is failed...");
            }
        } finally {
            http.stop(0);
        }
    }

    private void updater(String versionPage, String address) throws Exception {
        // Enables the updater, replaces the base address with the local server and fills the two
        // empty page keys with the chosen pages.
        TestServer.config(folder, "config.yml", "updater:\n  enabled: false", "updater:\n  enabled: true", "https://pastebin.com/raw/", "http://" + address + "/",
                "URI0: ''", "URI0: " + versionPage, "URI1: ''", "URI1: notes");
    }

    @Test
    void fingerprintsFollowContentAndModificationTime() throws Exception {
        // The same content in two files must give equal default fingerprints, and changing the
        // content must change the fingerprint.
        Path one = Files.writeString(folder.resolve("one.yml"), "same");
        Path two = Files.writeString(folder.resolve("two.yml"), "same");
        HashCode before = FileHasher.DEFAULT_FILE_HASHER.hash(one);
        assertEquals(before, FileHasher.DEFAULT_FILE_HASHER.hash(two));
        Files.writeString(one, "changed");
        assertNotEquals(before, FileHasher.DEFAULT_FILE_HASHER.hash(one));

        HashCode time = FileHasher.LAST_MODIFIED_TIME.hash(one);
        assertEquals(time, FileHasher.LAST_MODIFIED_TIME.hash(one));
        // Moving the modification time 5 seconds forward must change the time-based fingerprint.
        Files.setLastModifiedTime(one, FileTime.fromMillis(Files.getLastModifiedTime(one).toMillis() + 5000));
        assertNotEquals(time, FileHasher.LAST_MODIFIED_TIME.hash(one));

        // The smallest int must keep its value through the index type.
        assertEquals(Integer.MIN_VALUE, CFIndex.valueOf(Integer.MIN_VALUE).longValue());
    }
}
