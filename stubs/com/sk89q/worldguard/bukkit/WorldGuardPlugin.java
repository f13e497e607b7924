/* Stand-in for the WorldGuard plug-in: present when the start names it, does nothing. */
package com.sk89q.worldguard.bukkit;

import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {
}
