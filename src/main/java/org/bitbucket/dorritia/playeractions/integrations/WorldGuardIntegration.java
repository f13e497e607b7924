/*
 * Looks up WorldGuard when test is called and keeps its plugin instance in the static wg field;
 * the result is also logged.
 */
package org.bitbucket.dorritia.playeractions.integrations;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import org.bitbucket.dorritia.playeractions.Main;
import org.bukkit.Bukkit;

public class WorldGuardIntegration {
    public static boolean has = false;
    public static WorldGuardPlugin wg;

    public static void test() {
        if (Bukkit.getServer().getPluginManager().isPluginEnabled("WorldGuard")) {
            // The cast expects the plugin registered as WorldGuard to be a WorldGuardPlugin; when
            // it is not enabled, wg keeps its previous value.
            wg = (WorldGuardPlugin) Bukkit.getServer().getPluginManager().getPlugin("WorldGuard");
            Main.log.info(" &7[&2+&7]&f WorldGuard - found!");
        } else {
            Main.log.info(" &7[&c-&7]&f WorldGuard - not found!");
        }
    }
}
