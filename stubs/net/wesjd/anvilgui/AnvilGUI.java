/* Stand-in for the AnvilGUI library: an anvil whose slot 0 holds the text and whose slot 2 answers with the typed name. */
package net.wesjd.anvilgui;

import java.util.function.BiFunction;
import java.util.function.Consumer;
import org.bukkit.Bukkit;
import org.bukkit.Material;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.event.inventory.InventoryType;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.plugin.Plugin;

public class AnvilGUI implements Listener {
    private final Player player;
    private final Builder builder;
    private final Inventory inventory = Bukkit.createInventory(null, InventoryType.ANVIL, "Repair & Name");
    private boolean open = true;

    private AnvilGUI(Player player, Builder builder) {
        this.player = player;
        this.builder = builder;
        setText(builder.text);
        Bukkit.getPluginManager().registerEvents(this, builder.plugin);
        player.openInventory(inventory);
    }

    private void setText(String text) {
        ItemStack item = new ItemStack(Material.PAPER);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(text);
        item.setItemMeta(meta);
        inventory.setItem(0, item);
        inventory.setItem(2, null);
    }

    public void closeInventory() {
        // The listener is never unregistered, and the open flag stops it from reacting; the real
        // library unregisters its listener on close.
        open = false;
        player.closeInventory();
        if (builder.closeListener != null) {
            builder.closeListener.accept(player);
        }
    }

    @EventHandler
    public void onInventoryClick(InventoryClickEvent event) {
        if (!open || event.getInventory() != inventory) {
            return;
        }
        event.setCancelled(true);
        if (event.getRawSlot() == 2) {
            ItemStack output = inventory.getItem(2);
            String name = output == null || output.getItemMeta().getDisplayName() == null ? "" : output.getItemMeta().getDisplayName();
            Response response = builder.completeFunction.apply(player, name);
            if (response.text != null) {
                setText(response.text);
            } else {
                closeInventory();
            }
        }
    }

    @EventHandler
    public void onInventoryClose(InventoryCloseEvent event) {
        if (!open || event.getInventory() != inventory) {
            return;
        }
        if (builder.preventClose) {
            player.openInventory(inventory);
        } else {
            closeInventory();
        }
    }

    public static class Builder {
        private Consumer<Player> closeListener;
        private BiFunction<Player, String, Response> completeFunction;
        private boolean preventClose;
        private String text = "";
        private Plugin plugin;

        public Builder onClose(Consumer<Player> closeListener) {
            this.closeListener = closeListener;
            return this;
        }

        public Builder onComplete(BiFunction<Player, String, Response> completeFunction) {
            this.completeFunction = completeFunction;
            return this;
        }

        public Builder preventClose() {
            preventClose = true;
            return this;
        }

        public Builder text(String text) {
            this.text = text;
            return this;
        }

        public Builder plugin(Plugin plugin) {
            this.plugin = plugin;
            return this;
        }

        /**
         * Nothing is validated here, whereas the real builder rejects a missing plugin or
         * completion function.
         */
        public AnvilGUI open(Player player) {
            return new AnvilGUI(player, this);
        }
    }

    public static class Response {
        private final String text;

        private Response(String text) { this.text = text; }

        public static Response close() { return new Response(null); }
        public static Response text(String text) { return new Response(text); }
    }
}
