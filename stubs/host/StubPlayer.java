/* Stand-in for a connected player: prints what the player would see. */
package host;

import java.util.Set;
import java.util.UUID;
import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryCloseEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

public class StubPlayer implements Player {
    private final String name;
    private final Set<String> permissions;
    Location location = new Location(0, 0, 0, 0, 0);
    boolean sneaking;
    Inventory openInventory;

    public StubPlayer(String name, Set<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() { return name; }
    public String getDisplayName() { return name; }
    public UUID getUniqueId() { return Server.offlineId(name); }
    public boolean isOnline() { return true; }
    public boolean isSneaking() { return sneaking; }
    /**
     * Permissions come only from "perm" lines; there are no ops and no plugin.yml defaults as on a
     * real server.
     */
    public boolean hasPermission(String permission) { return permissions.contains(permission); }
    public Location getLocation() { return location; }
    /**
     * The eye height stays 1.62 even while sneaking, unlike a real player.
     */
    public Location getEyeLocation() { return new Location(location.getX(), location.getY() + 1.62, location.getZ(), location.getYaw(), location.getPitch()); }

    public void sendMessage(String message) {
        Bukkit.getServer().getLogger().info(name + " << " + message);
    }

    /**
     * Commands are dispatched directly, with no chat or command-preprocess events fired as on a
     * real server.
     */
    public void chat(String message) {
        if (message.startsWith("/")) {
            Bukkit.getServer().getLogger().info(name + " issued server command: " + message);
            if (!Bukkit.getCommandMap().dispatch(this, message.substring(1))) {
                sendMessage("Unknown command. Type \"/help\" for help.");
            }
        } else {
            Bukkit.getOnlinePlayers().forEach(player -> player.sendMessage("<" + name + "> " + message));
        }
    }

    public void openInventory(Inventory inventory) {
        closeInventory();
        openInventory = inventory;
        show("opened");
    }

    public void closeInventory() {
        Inventory inventory = openInventory;
        if (inventory != null) {
            openInventory = null;
            Bukkit.getServer().getLogger().info(name + " closed \"" + inventory.getTitle() + "\"");
            Bukkit.getPluginManager().callEvent(new InventoryCloseEvent(this, inventory));
        }
    }

    void show(String what) {
        StringBuilder text = new StringBuilder(name + " " + what + " \"" + openInventory.getTitle() + "\"");
        for (int slot = 0; slot < openInventory.getSize(); slot++) {
            ItemStack item = openInventory.getItem(slot);
            if (item == null) {
                continue;
            }
            ItemMeta meta = item.getItemMeta();
            text.append("\n  ").append(slot).append(": ").append(item.getType()).append(" x").append(item.getAmount());
            text.append(", ").append(meta.getDisplayName());
            if (meta.getLore() != null) {
                text.append(", ").append(meta.getLore());
            }
            if (meta instanceof SkullMeta skull && skull.getOwningPlayer() != null) {
                text.append(", head of ").append(skull.getOwningPlayer().getName());
            }
            if (meta instanceof SkullMeta skull && skull.getPlayerProfile() != null) {
                skull.getPlayerProfile().getProperties().forEach(p -> text.append(", head with ").append(p.getName()).append(" ").append(p.getValue()));
            }
        }
        Bukkit.getServer().getLogger().info(text.toString());
    }
}
