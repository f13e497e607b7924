package org.bitbucket.dorritia.playeractions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class StartTest {
    @TempDir
    Path folder;

    @Test
    void loadsEnablesAndDisables() throws Exception {
        TestServer server = new TestServer(folder, "WorldGuard", "Vault");
        for (String file : new String[]{"config.yml", "menu.yml", "lang/en.yml", "lang/ru.yml"}) {
            assertTrue(Files.exists(folder.resolve("plugins/PlayerActions/" + file)), file);
        }
        String log = server.output();
        assertTrue(log.contains("Vault - found!") && log.contains("WorldGuard - found!"), log);
        assertTrue(log.contains("PlaceholderAPI - not found!") && log.contains("MVdWPlaceholderAPI - not found!"), log);
        String answers = server.run("join Alice", "Alice: /pa", "Alice: /palist", "Alice: /playeractionsadmin");
        assertFalse(answers.contains("Unknown command"), answers);
        server.close();
        // Lines can still be played after close; each command must now fail once, so two "Unknown
        // command" hits split into three pieces.
        String after = server.run("Alice: /pa", "Alice: /palist");
        assertEquals(2, after.split("Unknown command", -1).length - 1, after);
    }

    @Test
    void adminCommandAnswersUsageReloadAndDenial() throws Exception {
        try (TestServer server = new TestServer(folder)) {
            // Only Alice holds pa.use.admin; Bob joins with an empty permission set, so he is the
            // denied sender.
            server.run("join Alice", "perm Alice pa.use.admin", "join Bob");
            assertTrue(server.run("Alice: /playeractionsadmin").contains("Alice << [PlayerActions] /playeractionsadmin reload - Reload config."));
            // The upper-case RELOAD still reloads, so the subcommand is matched without regard to
            // case.
            assertTrue(server.run("Alice: /playeractionsadmin RELOAD").contains("Alice << [PlayerActions] Config reloaded!"));
            String denied = server.run("Bob: /playeractionsadmin reload");
            assertTrue(denied.contains("Bob << [PlayerActions] You do not have permission to do this!"), denied);
            assertFalse(denied.contains("Config has been reloaded"), denied);
            // With no "Name:" prefix the line runs as the console, which holds every permission
            // and logs its answer without a "<<" tag.
            assertTrue(server.run("/playeractionsadmin reload").contains("Config has been reloaded!"));
        }
    }

    @Test
    void languageComesFromTheConfiguredFile() throws Exception {
        // The replacement happens before the server starts, so the Russian denial proves the
        // language is read from config.yml at load.
        TestServer.config(folder, "config.yml", "lang: en", "lang: ru");
        try (TestServer server = new TestServer(folder)) {
            String denied = server.run("join Bob", "Bob: /playeractionsadmin reload");
            assertTrue(denied.contains("Bob << [PlayerActions] У вас нет прав на это!"), denied);
        }
    }
}
