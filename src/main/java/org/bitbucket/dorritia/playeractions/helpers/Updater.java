/*
 * Checks a remote version string against the plugin's declared version and reports release notes
 * to the log and to permitted players. The constructor starts a check at once, and each join by a
 * player holding pa.updater.notify repeats the check until one finds the version current and sets
 * isLast. Both network reads run on the async scheduler, and chat output is handed back through
 * runTimeout with zero delay. The URLs are a configurable base plus the updater.URI0 and
 * updater.URI1 paths from config.yml.
 */
package org.bitbucket.dorritia.playeractions.helpers;

import com.tankonyako.apis.utils.ChatUtils;

import java.io.IOException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

import org.bitbucket.dorritia.playeractions.Main;
import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class Updater implements Listener {

    /**
     * Used only when config.yml has no updater.base-url entry.
     */
    public static final String BASE_URL = "https://pastebin.com/raw/";

    public Main plugin;
    /**
     * Becomes true after a check finds matching versions; from then on, joins no longer start
     * checks.
     */
    public boolean isLast = false;

    /**
     * Создаёт проверку обновлений и сразу запускает её.
     *
     * @param plugin экземпляр плагина.
     */
    public Updater(Main plugin) {
        this.plugin = plugin;
        // The check runs during construction, so Main.cfg and Main.scheduler must be ready before
        // an Updater is created.
        checkUpdate();
    }

    @EventHandler
    public void PlayerJoinEvent(PlayerJoinEvent event) {
        if (!event.getPlayer().hasPermission("pa.updater.notify")) {
            return;
        }

        // While the plugin is outdated, every join by a permitted player fetches both URLs again.
        if (!isLast) {
            checkUpdate();
        }
    }

    /**
     * Проверяет актуальность версии плагина.
     */
    public void checkUpdate() {
        Main.log.info("Checking for updates...");
        Main.scheduler.runAsync(() -> {
            try {
                String baseUrl = Main.cfg.get("config.yml").getString("updater.base-url", BASE_URL);
                String verLast = readStringFromURL(baseUrl + Main.cfg.get("config.yml").getString("updater.URI0"));
                // Lines are split on \n only, so a trailing \r stays on each note; it is stripped
                // for chat but not for the log.
                String[] verNotes = readStringFromURL(baseUrl + Main.cfg.get("config.yml").getString("updater.URI1")).split("\n");
                // Versions "1.2" remote and "1.1" local count as outdated; an empty or
                // one-character body counts as latest and sets isLast.
                if (!verLast.equalsIgnoreCase(this.plugin.getDescription().getVersion()) && verLast.length() > 1) {
                    Main.log.info("&cYour plugin is outdated!");
                    for (int i = 0; i < verNotes.length; i++)
                        Main.log.info(verNotes[i]);

                    // The players are notified on the main server thread.
                    Main.scheduler.runTimeout(() -> Bukkit.getOnlinePlayers().forEach(player -> {
                        if (player.hasPermission("pa.updater.notify")) {
                            for (int i = 0; i < verNotes.length; i++)
                                ChatUtils.send(player, verNotes[i].replaceAll("\r", ""));
                        }
                    }), 0);
                } else {
                    Main.log.info("Your plugin has the latest version!");
                    isLast = true;
                }
            } catch (IOException e) {
                // isLast stays false here, so the next permitted join retries the check.
                Main.log.error("Checking plugin version is failed...");
            }
        });
    }

    /**
     * Get urls source code
     *
     * @param requestURL String url
     * @return string with source code
     * @throws IOException Remote error
     */
    public static String readStringFromURL(String requestURL) throws IOException {
        try (Scanner scanner = new Scanner(new URL(requestURL).openStream(), StandardCharsets.UTF_8.toString())) {
            // The \A delimiter matches only at the start of input, so next() returns the whole
            // body as one token.
            scanner.useDelimiter("\\A");
            return scanner.hasNext() ? scanner.next() : "";
        }
    }
}
