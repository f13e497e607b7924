/*
 * Logs whether the economy plugin is enabled, with a green plus or a red minus marker, through the
 * colour-aware logger.
 */
package org.bitbucket.dorritia.playeractions.integrations;

import org.bitbucket.dorritia.playeractions.Main;
import org.bukkit.Bukkit;

public class EconomyIntegration {
    public static void test() {
        if (Bukkit.getServer().getPluginManager().isPluginEnabled("Vault")) {
            Main.log.info(" &7[&2+&7]&f Vault - found!");
        } else {
            Main.log.info(" &7[&c-&7]&f Vault - not found!");
        }
    }
}
