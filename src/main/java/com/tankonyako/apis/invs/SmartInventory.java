/*
 * Opens provider-built menus. Each open makes fresh contents, lets the provider fill them, copies
 * their item stacks into a new inventory whose holder is those contents, and shows it. A single
 * click listener, registered when a menu is first opened, cancels every click in such an inventory
 * and runs the clicked slot's action. The static field records which plugin that listener belongs
 * to.
 */
package com.tankonyako.apis.invs;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class SmartInventory {
    /**
     * Plugin the click listener was last registered for; it stays null until the first open.
     */
    private static Plugin listening;

    private final InventoryProvider provider;

    private SmartInventory(InventoryProvider provider) {
        this.provider = provider;
    }

    public static Builder builder() {
        return new Builder();
    }

    public Inventory open(Player player) {
        return open(player, 0);
    }

    public Inventory open(Player player, int page) {
        listen();
        InventoryConfig config = provider.getConfiguration();
        InventoryContents contents = new InventoryContents(config);
        // The page is set before init so the provider can read it while filling paginated slots.
        contents.pagination().page(page);
        // The provider must finish filling the contents here, because the loop below copies the
        // items only once.
        provider.init(this, player, contents);
        String title = ChatColor.translateAlternateColorCodes('&', config.getTitle());
        // Chests are created by size so the configured height applies; other types take their
        // fixed layout.
        Inventory inventory = config.getType() == InventoryType.CHEST
                ? Bukkit.createInventory(contents, contents.size(), title)
                : Bukkit.createInventory(contents, config.getType(), title);
        for (int slot = 0; slot < contents.size(); slot++) {
            if (contents.get(slot) != null) {
                inventory.setItem(slot, contents.get(slot).getItem());
            }
        }
        // Set only after creation, because the inventory needs the contents as its holder first.
        contents.setInventory(inventory);
        player.openInventory(inventory);
        return inventory;
    }

    /**
     * Registers the click listener once for each instance of the plugin that provides this library.
     */
    private static void listen() {
        Plugin plugin = JavaPlugin.getProvidingPlugin(SmartInventory.class);
        // Comparing instances makes a reloaded providing plugin, which is a new instance, register
        // the listener again.
        if (listening != plugin) {
            listening = plugin;
            Bukkit.getPluginManager().registerEvents(new Listener() {
                @EventHandler
                public void onClick(InventoryClickEvent event) {
                    if (event.getInventory() != null && event.getInventory().getHolder() instanceof InventoryContents) {
                        // Every click in the view is cancelled first, including clicks in the
                        // player's own inventory; those map past the menu's size and so find no
                        // item.
                        event.setCancelled(true);
                        ClickableItem item = ((InventoryContents) event.getInventory().getHolder()).get(event.getRawSlot());
                        if (item != null) {
                            item.run(event);
                        }
                    }
                }
            }, plugin);
        }
    }

    public static class Builder {
        private InventoryProvider provider;

        public Builder provider(InventoryProvider provider) {
            this.provider = provider;
            return this;
        }

        public SmartInventory build() {
            return new SmartInventory(provider);
        }
    }
}
