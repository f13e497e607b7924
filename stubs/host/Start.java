/* Stand-in for the server's start: boots the server stand-in in a folder, loads the plug-in from plugin.yml and plays console lines. */
package host;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.command.CommandSender;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.event.player.PlayerInteractAtEntityEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.inventory.EquipmentSlot;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Start {
    private final Server server = new Server();
    private final PluginManager pluginManager = server.getPluginManager();
    private final JavaPlugin plugin;
    private final Map<String, Set<String>> permissions = new HashMap<>();
    private final CommandSender console = new CommandSender() {
        public void sendMessage(String message) { server.getLogger().info(message); }
        public String getName() { return "CONSOLE"; }
        public boolean hasPermission(String name) { return true; }
    };

    public Start(File folder, PrintStream out, String... presentedPlugins) throws Exception {
        Logger root = Logger.getLogger("");
        for (Handler handler : root.getHandlers()) {
            root.removeHandler(handler);
        }
        root.addHandler(new Handler() {
            public void publish(LogRecord record) {
                // Lines print with colours stripped and without the time and level prefix a real
                // server console adds.
                String from = "Minecraft".equals(record.getLoggerName()) ? "" : "[" + record.getLoggerName() + "] ";
                String level = record.getLevel() == Level.INFO ? "" : record.getLevel() + ": ";
                out.println(ChatColor.stripColor(level + from + record.getMessage()));
                if (record.getThrown() != null) {
                    record.getThrown().printStackTrace(out);
                }
            }
            public void flush() { out.flush(); }
            public void close() { }
        });
        Bukkit.setServer(server);
        File pluginsFolder = new File(folder, "plugins");
        PluginDescriptionFile description = new PluginDescriptionFile(Start.class.getClassLoader().getResourceAsStream("plugin.yml"));
        plugin = (JavaPlugin) Class.forName(description.getMain()).getDeclaredConstructor().newInstance();
        sync(() -> {
            pluginManager.loadPlugin(plugin, description, pluginsFolder);
            try {
                plugin.onLoad();
            } catch (RuntimeException e) {
                server.getLogger().log(Level.SEVERE, "Error occurred while loading " + description.getName(), e);
            }
            for (String name : presentedPlugins) {
                JavaPlugin presented = name.equals("WorldGuard") ? new WorldGuardPlugin() : new JavaPlugin() { };
                pluginManager.enablePlugin(pluginManager.loadPlugin(presented, new PluginDescriptionFile(name, "stand-in", ""), pluginsFolder));
            }
            pluginManager.enablePlugin(plugin);
        });
    }

    public void line(String line) throws Exception {
        sync(() -> {
            try {
                handle(line.trim(), line.trim().split(" "));
            } catch (RuntimeException e) {
                server.getLogger().log(Level.WARNING, "Cannot run \"" + line + "\": " + e);
            }
        });
    }

    public void stop() throws Exception {
        server.getScheduler().awaitMainThreadIdle(5000);
        sync(() -> pluginManager.disablePlugin(plugin));
    }

    /**
     * Lines other than "/" commands (join, perm, move, sneak, click, rename and the rest) have no
     * real console counterpart; they simulate player actions.
     */
    private void handle(String line, String[] words) {
        if (line.startsWith("/")) {
            if (!Bukkit.getCommandMap().dispatch(console, line.substring(1))) {
                console.sendMessage("Unknown command. Type \"/help\" for help.");
            }
        } else if (words[0].endsWith(":")) {
            player(words[0].substring(0, words[0].length() - 1)).chat(line.substring(words[0].length()).trim());
        } else if (words[0].equals("join")) {
            StubPlayer player = new StubPlayer(words[1], permissions(words[1]));
            server.addPlayer(player);
            pluginManager.callEvent(new PlayerJoinEvent(player));
        } else if (words[0].equals("move")) {
            player(words[1]).location = new Location(Double.parseDouble(words[2]), Double.parseDouble(words[3]), Double.parseDouble(words[4]),
                    Float.parseFloat(words[5]), Float.parseFloat(words[6]));
        } else if (words[0].equals("perm")) {
            permissions(words[1]).add(words[2]);
        } else if (words[0].equals("sneak")) {
            player(words[1]).sneaking = !player(words[1]).sneaking;
        } else if (words[0].equals("rightclick")) {
            pluginManager.callEvent(new PlayerInteractAtEntityEvent(player(words[1]), player(words[2]), EquipmentSlot.HAND));
            pluginManager.callEvent(new PlayerInteractAtEntityEvent(player(words[1]), player(words[2]), EquipmentSlot.OFF_HAND));
        } else if (words[0].equals("hit")) {
            pluginManager.callEvent(new EntityDamageByEntityEvent(player(words[1]), player(words[2])));
        } else if (words[0].equals("click")) {
            StubPlayer player = player(words[1]);
            Inventory inventory = player.openInventory;
            pluginManager.callEvent(new InventoryClickEvent(player, inventory, Integer.parseInt(words[2])));
            if (inventory != null && player.openInventory == inventory) {
                player.show("sees");
            }
        } else if (words[0].equals("rename") && player(words[1]).openInventory.getType() == InventoryType.ANVIL) {
            Inventory anvil = player(words[1]).openInventory;
            // The result keeps only the type of slot 0 (paper when empty) and the typed name,
            // whereas a real anvil copies the whole item.
            ItemStack output = new ItemStack(anvil.getItem(0) == null ? Material.PAPER : anvil.getItem(0).getType());
            ItemMeta meta = output.getItemMeta();
            meta.setDisplayName(line.substring(words[0].length() + 1 + words[1].length()).trim());
            output.setItemMeta(meta);
            anvil.setItem(2, output);
        } else if (words[0].equals("close")) {
            player(words[1]).closeInventory();
        } else {
            server.getLogger().warning("Unknown line: " + line);
        }
    }

    private Set<String> permissions(String name) {
        return permissions.computeIfAbsent(name.toLowerCase(), key -> new HashSet<>());
    }

    private StubPlayer player(String name) {
        StubPlayer player = (StubPlayer) server.getPlayer(name);
        if (player == null) {
            throw new IllegalArgumentException("no player " + name);
        }
        return player;
    }

    private void sync(Runnable task) throws Exception {
        server.getScheduler().callSyncMethod(plugin, () -> {
            task.run();
            return null;
        }).get();
    }

    public static void main(String[] args) throws Exception {
        Start start = new Start(new File("."), System.out, args);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                start.line(line);
            }
        }
        start.stop();
        System.exit(0);
    }
}
