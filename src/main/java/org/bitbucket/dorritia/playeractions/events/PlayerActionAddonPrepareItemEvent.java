/*
 * Event fired once per menu item with the viewer, the target, the item, its addon ID and its
 * arguments; listeners may replace the item, set the click action or cancel. Bukkit needs both an
 * instance and a static handler-list accessor, and both return the same shared list here.
 */
package org.bitbucket.dorritia.playeractions.events;

import java.util.function.Consumer;

import lombok.Getter;
import lombok.Setter;

import org.bitbucket.dorritia.playeractions.events.helpers.ItemArguments;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;

/**
 * Called for each menu item before it is shown; addons set its click action here, and cancelling
 * it leaves the item out.
 */
@Getter
public class PlayerActionAddonPrepareItemEvent extends Event implements Cancellable {
    /**
     * One list is shared by all instances, because Bukkit looks up handlers per event class
     * through getHandlerList.
     */
    private static final HandlerList handlers = new HandlerList();

    private final Player player;
    private final Player target;
    @Setter
    private ItemStack item;
    private final String addonID;
    private final ItemArguments arguments;
    /**
     * The action run when the item's slot is clicked; an addon sets it for its own addon ID.
     */
    @Setter
    private Consumer<InventoryClickEvent> event;
    @Setter
    private boolean cancelled;

    public PlayerActionAddonPrepareItemEvent(Player player, Player target, ItemStack item, String addonID, ItemArguments arguments, Consumer<InventoryClickEvent> event) {
        this.player = player;
        this.target = target;
        this.item = item;
        this.addonID = addonID;
        this.arguments = arguments;
        this.event = event;
    }

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
