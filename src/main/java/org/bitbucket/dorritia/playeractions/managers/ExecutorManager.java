package org.bitbucket.dorritia.playeractions.managers;

import org.bitbucket.dorritia.playeractions.Main;
import org.bitbucket.dorritia.playeractions.enuim.PlayerActionsTriggerEnum;
import org.bitbucket.dorritia.playeractions.events.PlayerActionOnTriggerEvent;
import org.bitbucket.dorritia.playeractions.gui.PlayerActionsGUI;
import org.bukkit.Bukkit;
import org.bukkit.entity.Player;

public class ExecutorManager {

    Main plugin;

    public ExecutorManager(Main starter) {
        plugin = starter;
    }

    /**
     * Opens the plugin GUI after it was triggered by
     * {@link org.bitbucket.dorritia.playeractions.listeners.HandTriggersListeners}.
     *
     * @param sender player who triggered the action and receives the GUI.
     * @param target player the action is aimed at.
     * @param action action information to handle the open.
     * @return boolean value TRUE if gui was opened, FALSE otherwise.
     */
    public boolean triggerPlayerAction(Player sender, Player target, PlayerActionsTriggerEnum action) {
        // Call event at first.
        PlayerActionOnTriggerEvent event = new PlayerActionOnTriggerEvent(sender, target, action);
        Bukkit.getPluginManager().callEvent(event);
        // If event was cancelled by event listeners, cancel also the open of the gui.
        if (event.isCancelled()) {
            return false;
        }
        // Logs the action passed in, which from HandTriggersListeners is always INTERACTION.
        Main.log.debug(sender.getName() + " interact with " + target.getName() + " action " + action.toString());
        // The menu opens for the sender, built with both players so it can act on the target.
        PlayerActionsGUI.open(sender, new PlayerActionsGUI.MainMenu(sender, target));
        return true;
    }

    // region Getters And Setters
    public Main getPlugin() {
        return plugin;
    }

    public void setPlugin(Main plugin) {
        this.plugin = plugin;
    }
    // endregion
}
