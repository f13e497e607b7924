/*
 * Built-in addon for the "close" action ID, matched case-insensitively: when a prepare-item event
 * names it, the event gets an action that closes the clicking player's open inventory. init hooks
 * it into Bukkit's event system, and uninit does nothing.
 */
package org.bitbucket.dorritia.playeractions.addons.def;

import org.bitbucket.dorritia.playeractions.Main;
import org.bitbucket.dorritia.playeractions.addons.PAddon;
import org.bitbucket.dorritia.playeractions.events.PlayerActionAddonPrepareItemEvent;
import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;

public class CloseAddon extends PAddon
{
    public CloseAddon()
    {
        super("Default Addon");
    }

    @Override
    public void init()
    {
        Bukkit.getPluginManager().registerEvents(this, Main.getInstance());
    }

    @Override
    public void uninit()
    {

    }

    @EventHandler
    public void prepareItem(PlayerActionAddonPrepareItemEvent event)
    {
        if (event.getAddonID().equalsIgnoreCase("close"))
        {
            event.setEvent((e) ->
            {
                e.getWhoClicked().closeInventory();
            });
        }
    }
}
