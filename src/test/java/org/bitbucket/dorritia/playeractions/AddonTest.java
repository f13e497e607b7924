/*
 * Drives a test server through text commands to check the command and script addons: clicking an
 * action item, answering anvil prompts, and the order of closing, chat, commands and messages in
 * the output.
 */
package org.bitbucket.dorritia.playeractions;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class AddonTest {
    /**
     * Two players join, the first gets the use permission and opens the menu on the second.
     */
    private static final String[] OPEN_MENU = {"join Alice", "join Bob", "perm Alice pa.use.command", "Alice: /pa Bob"};

    @TempDir
    Path folder;

    @Test
    void commandAddonClosesThenRunsCommandsAndSendsMessages() throws Exception {
        try (TestServer server = new TestServer(folder)) {
            server.run(OPEN_MENU);
            // Slot 10 holds the default menu's greeting item, as the expected close and chat lines
            // show.
            String clicked = server.run("click Alice 10");
            assertTrue(clicked.startsWith("Alice closed \"Actions: Bob\"\nAlice << <Alice> Hello, Bob!\nBob << <Alice> Hello, Bob!\n"
                    + "Alice issued server command: /me waves at Bob\n"), clicked);
            assertTrue(clicked.contains("Alice << You greeted Bob.\nBob << Alice greeted you.\n"), clicked);
        }
    }

    @Test
    void commandAddonAsksForEachInputInAnAnvilFirst() throws Exception {
        TestServer.config(folder, "menu.yml", "items:\n", "items:\n  - {material: 'STONE:1:0', name: 'Ask', lore: [], addon: command, x: 0, y: 0, "
                + "arguments: {inputs: [First, Second], command: 'said {input_1} then {input_2}'}}\n");
        try (TestServer server = new TestServer(folder)) {
            server.run(OPEN_MENU);
            assertTrue(server.run("click Alice 0").contains("Alice opened \"Repair & Name\"\n  0: PAPER x1, First\n"));
            // An empty rename is rejected: the anvil stays open and its paper shows an error.
            assertTrue(server.run("rename Alice", "click Alice 2").contains("Alice sees \"Repair & Name\"\n  0: PAPER x1, Incorrect input\n"));
            String answered = server.run("rename Alice 5", "click Alice 2");
            // Answering the first prompt only closes the anvil; the command waits until every
            // input is given.
            assertTrue(answered.contains("Alice closed \"Repair & Name\"") && !answered.contains("said"), answered);
            // The second prompt appears later, so the test waits for it instead of checking at
            // once.
            server.await("0: PAPER x1, Second");
            server.run("rename Alice 7", "click Alice 2");
            server.await("Bob << <Alice> said 5 then 7");
        }
    }

    @Test
    void scriptAddonRunsEachLineWithEscapedPlaceholders() throws Exception {
        TestServer.config(folder, "menu.yml", "items:\n", "items:\n  - {material: 'STONE:1:0', name: 'Script', lore: [], addon: script, x: 0, y: 0, "
                + "arguments: {inputs: [Text], script: ['undefinedFunction()', "
                + "'Java.type(\"org.bukkit.Bukkit\").getPlayer(\"{target_name}\").sendMessage(\"{executor_name} wrote {input_1}\")']}}\n");
        try (TestServer server = new TestServer(folder)) {
            server.run(OPEN_MENU);
            server.run("click Alice 0", "rename Alice a\"b\\c'd", "click Alice 2");
            // The script's result arrives later, so it is still absent right after the click.
            assertFalse(server.output().contains("wrote"));
            server.await("Bob << Alice wrote a\"b\\c'd\n");
        }
    }
}
