/*
 * Event carrying the sender, the target and the kind of trigger; listeners can cancel it. Its
 * static and instance handler accessors return the same list, as Bukkit requires for custom
 * events.
 */
package org.bitbucket.dorritia.playeractions.events;

import lombok.Getter;
import lombok.RequiredArgsConstructor;
import lombok.Setter;

import org.bitbucket.dorritia.playeractions.enuim.PlayerActionsTriggerEnum;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.HandlerList;

/**
 * Called before the actions menu opens; cancelling it keeps the menu shut.
 */
@Getter
@RequiredArgsConstructor
public class PlayerActionOnTriggerEvent extends Event implements Cancellable {
    private static final HandlerList handlers = new HandlerList();

    private final Player sender;
    private final Player target;
    private final PlayerActionsTriggerEnum trigger;
    /**
     * Starts false; lombok generates the setter that Cancellable needs.
     */
    @Setter
    private boolean cancelled;

    @Override
    public HandlerList getHandlers() {
        return handlers;
    }

    public static HandlerList getHandlerList() {
        return handlers;
    }
}
