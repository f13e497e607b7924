/*
 * Exercises the actions menu end to end: opening it by command or by click, its items and
 * placeholders, the paged player list, the close item, and addons added through the API.
 */
package org.bitbucket.dorritia.playeractions;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Path;

import org.bitbucket.dorritia.playeractions.addons.PAddon;
import org.bitbucket.dorritia.playeractions.api.PApi;
import org.bitbucket.dorritia.playeractions.events.PlayerActionAddonPrepareItemEvent;
import org.bitbucket.dorritia.playeractions.events.PlayerActionOnTriggerEvent;
import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class MenuTest {
    /**
     * Texture value used only to check that it is carried unchanged onto the head item.
     */
    private static final String TEXTURE = "eyJ0ZXh0dXJlcyI6eyJTS0lOIjp7InVybCI6Imh0dHA6Ly90ZXh0dXJlcy5taW5lY3JhZnQubmV0In19fQ==";

    @TempDir
    Path folder;

    @Test
    void commandOpensTheMenuOnThePlayerInSightOrNamed() throws Exception {
        try (TestServer server = new TestServer(folder)) {
            // This first move leaves Bob in Alice's line of sight; the later move takes him out of
            // it.
            server.run("join Alice", "join Bob", "move Bob 0 0 3 0 0");
            assertTrue(server.run("Alice: /pa").contains("Alice << [PlayerActions] You do not have permission to do this!"));
            server.run("perm Alice pa.use.command");
            // Slot 10 shows the default greeting item, with the target's name in both its name and
            // its lore.
            assertTrue(server.run("Alice: /pa").contains("Alice opened \"Actions: Bob\"\n  10: PAPER x1, Greet Bob, [Says hello to Bob]"));
            assertTrue(server.run("Alice: /pa Alice").contains("Alice << [PlayerActions] You cannot choose yourself!"));
            server.run("close Alice", "move Bob 2 0 3 0 0");
            assertTrue(server.run("Alice: /pa").contains("Alice << [PlayerActions] Look at a player or give a name!"));
            // The second command alias opens the same menu.
            assertTrue(server.run("Alice: /playeraction Bob").contains("Alice opened \"Actions: Bob\""));
        }
    }

    @Test
    void clicksOpenTheMenuAsTheConfigAllows() throws Exception {
        // Turns on both click triggers; the right click counts only while sneaking.
        TestServer.config(folder, "config.yml", "right-click-sneak: false", "right-click-sneak: true", "left-click: false", "left-click: true");
        try (TestServer server = new TestServer(folder)) {
            server.run("join Alice", "join Bob");
            assertFalse(server.run("rightclick Alice Bob").contains("opened"));
            String sneaking = server.run("sneak Alice", "rightclick Alice Bob");
            // Counts exact occurrences, so one sneaking right click must open the menu once, not
            // twice.
            assertEquals(1, sneaking.split("Alice opened \"Actions: Bob\"", -1).length - 1, sneaking);
            assertTrue(server.run("close Alice", "hit Alice Bob").contains("Alice opened \"Actions: Bob\""));
        }
    }

    @Test
    void menuFillsNamesAndLeavesOutWhatItShouldNotShow() throws Exception {
        // A custom title and four items: one needing a permission, a head by player name, a head
        // by texture, and one that an addon cancels.
        TestServer.config(folder, "menu.yml", "title: '&8Actions: {target_name}'", "title: '{executor_name} acts on {target_name}'", "items:\n", "items:\n"
                + "  - {material: 'STONE:2:0', name: 'Hi {target_name}', lore: ['from {executor_name}'], addon: none, x: 0, y: 0, permission: pa.secret}\n"
                + "  - {material: 'STONE:1:0', name: 'Head', lore: [], addon: none, x: 1, y: 0, skull: Bob}\n"
                + "  - {material: 'STONE:1:0', name: 'Texture', lore: [], addon: none, x: 2, y: 0, skull: '" + TEXTURE + "'}\n"
                + "  - {material: 'STONE:1:0', name: 'Hidden', lore: [], addon: hidden, x: 3, y: 0}\n");
        try (TestServer server = new TestServer(folder)) {
            // The test listener cancels the prepare event for the hidden addon ID, and the trigger
            // event when the target is Carol.
            Bukkit.getPluginManager().registerEvents(new Listener() {
                @EventHandler
                public void prepare(PlayerActionAddonPrepareItemEvent event) {
                    event.setCancelled(event.getAddonID().equals("hidden"));
                }

                @EventHandler
                public void trigger(PlayerActionOnTriggerEvent event) {
                    event.setCancelled(event.getTarget().getName().equals("Carol"));
                }
            }, PApi.getPlugin());
            String menu = server.run("join Alice", "join Bob", "join Carol", "perm Alice pa.use.command", "Alice: /pa Bob");
            // Without the secret permission slot 0 is left out, and the cancelled item at slot 3
            // is absent, so slot 2 is followed by the default item at 10; a skull setting turns
            // the stone into a head.
            assertTrue(menu.contains("Alice opened \"Alice acts on Bob\"\n  1: PLAYER_HEAD x1, Head, [], head of Bob\n  2: PLAYER_HEAD x1, Texture, [], head with textures " + TEXTURE + "\n  10: PAPER"), menu);
            // With the permission, slot 0 appears with both placeholders filled and the amount 2
            // taken from the material string.
            assertTrue(server.run("perm Alice pa.secret", "Alice: /pa Bob").contains("Alice opened \"Alice acts on Bob\"\n  0: STONE x2, Hi Bob, [from Alice]\n  1:"));
            // The cancelled trigger event keeps the menu shut.
            assertFalse(server.run("Alice: /pa Carol").contains("opened"));
        }
    }

    @Test
    void playerListPagesThroughTheOthersAndOpensTheirMenu() throws Exception {
        try (TestServer server = new TestServer(folder)) {
            String list = server.run("join Alice", "join Bob", "join Carol", "perm Alice pa.list.command", "Alice: /palist");
            // The other online players fill slots from 0 in join order, without the sender; the
            // bottom row holds previous at 45, close at 49 and next at 53.
            assertTrue(list.contains("Alice opened \"Online players\"\n  0: PLAYER_HEAD x1, Bob, head of Bob\n  1: PLAYER_HEAD x1, Carol, head of Carol\n"
                    + "  45: PLAYER_HEAD x1, Previous page, head with textures"), list);
            assertTrue(list.contains("  49: BARRIER x1, Close\n  53: PLAYER_HEAD x1, Next page, head with textures"), list);
            // Clicking a player's head opens that player's actions menu.
            assertTrue(server.run("click Alice 1").contains("Alice opened \"Actions: Carol\""));
            assertTrue(server.run("Alice: /palist", "click Alice 49").endsWith("Alice closed \"Online players\"\n"));
            // 46 more players make 48 others: 45 fit on the first page, in slots 0 to 44, so P43
            // is the last one there.
            for (int i = 1; i <= 46; i++) {
                server.run("join P" + i);
            }
            assertTrue(server.run("Alice: /palist").contains("  44: PLAYER_HEAD x1, P43, head of P43\n  45:"));
            // The first next click reaches the last page, and the second finds no further page;
            // the last page holds the remaining 3 players, P44 to P46, in slots 0 to 2.
            String pages = server.run("click Alice 53", "click Alice 53");
            String last = pages.substring(pages.lastIndexOf("opened"));
            assertTrue(last.contains("\n  0: PLAYER_HEAD x1, P44, head of P44\n") && last.contains("\n  2: PLAYER_HEAD x1, P46, head of P46\n  45:"), pages);
            // Two previous clicks return to the first page, and the second click stays there.
            assertTrue(server.run("click Alice 45", "click Alice 45").contains("\n  0: PLAYER_HEAD x1, Bob, head of Bob\n"));
        }
    }

    @Test
    void closeItemClosesTheMenu() throws Exception {
        try (TestServer server = new TestServer(folder)) {
            server.run("join Alice", "join Bob", "perm Alice pa.use.command", "Alice: /pa Bob");
            // Slot 16 of the default menu is the close item.
            assertTrue(server.run("click Alice 16").contains("Alice closed \"Actions: Bob\""));
        }
    }

    @Test
    void addonRegisteredThroughTheApiHandlesItsOwnItems() throws Exception {
        // An item whose addon ID only the test addon handles.
        TestServer.config(folder, "menu.yml", "items:\n", "items:\n  - {material: 'STONE:1:0', name: 'Api', lore: [], addon: api, x: 0, y: 0}\n");
        try (TestServer server = new TestServer(folder)) {
            // The addon sets a logging click action only for items with its own ID.
            PApi.getAddonManager().register(new PAddon("Test Addon") {
                @Override
                public void init() {
                    Bukkit.getPluginManager().registerEvents(this, PApi.getPlugin());
                }

                @Override
                public void uninit() {
                }

                @EventHandler
                public void prepareItem(PlayerActionAddonPrepareItemEvent event) {
                    if (event.getAddonID().equals("api")) {
                        event.setEvent(e -> PApi.getLogger().info("api item clicked by " + e.getWhoClicked().getName()));
                    }
                }
            });
            server.run("join Alice", "join Bob", "perm Alice pa.use.command", "Alice: /pa Bob");
            assertTrue(server.run("click Alice 0").contains("[PlayerActions] api item clicked by Alice"));
        }
    }

    @Test
    void externalPlaceholdersAreFilledOnlyWhenTheirPluginsRun() throws Exception {
        // The title uses one placeholder in each external style.
        TestServer.config(folder, "menu.yml", "title: '&8Actions: {target_name}'", "title: '%player_name% and {player}'");
        String[] lines = {"join Alice", "join Bob", "perm Alice pa.use.command", "Alice: /pa Bob"};
        try (TestServer server = new TestServer(folder, "PlaceholderAPI", "MVdWPlaceholderAPI")) {
            // With both placeholder plugins running, both placeholders are filled with the
            // viewer's name.
            assertTrue(server.run(lines).contains("Alice opened \"Alice and Alice\""));
        }
        try (TestServer server = new TestServer(folder)) {
            // Without those plugins, the title is kept exactly as written.
            assertTrue(server.run(lines).contains("Alice opened \"%player_name% and {player}\""));
        }
    }
}
