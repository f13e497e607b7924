/* Stand-in for the server: online players, plug-ins, commands and scheduler, no world. */
package org.bukkit;

import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Logger;
import org.bukkit.command.CommandMap;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public class Server {
    private final Map<String, Player> players = new LinkedHashMap<>();
    private final PluginManager pluginManager = new PluginManager();
    private final BukkitScheduler scheduler = new BukkitScheduler();
    private final CommandMap commandMap = new CommandMap();

    public Logger getLogger() { return Logger.getLogger("Minecraft"); }
    public PluginManager getPluginManager() { return pluginManager; }
    public BukkitScheduler getScheduler() { return scheduler; }
    public CommandMap getCommandMap() { return commandMap; }
    public Collection<? extends Player> getOnlinePlayers() { return players.values(); }
    public void addPlayer(Player player) { players.put(player.getName().toLowerCase(), player); }

    /**
     * Only exact names (case ignored) match, whereas Bukkit's getPlayer(String) also matches name
     * prefixes.
     */
    public Player getPlayer(String name) { return players.get(name.toLowerCase()); }

    public OfflinePlayer getOfflinePlayer(String name) {
        Player online = getPlayer(name);
        if (online != null) {
            return online;
        }
        return new OfflinePlayer() {
            public String getName() { return name; }
            public UUID getUniqueId() { return offlineId(name); }
        };
    }

    public static UUID offlineId(String name) {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }
}
