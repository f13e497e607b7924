/*
 * Addon for the "wg" action ID that gives the prepare-item event an action with an empty body, so
 * clicking such an item runs nothing. Main.onEnable does not register it.
 */
package org.bitbucket.dorritia.playeractions.addons.def;

import org.bitbucket.dorritia.playeractions.Main;
import org.bitbucket.dorritia.playeractions.addons.PAddon;
import org.bitbucket.dorritia.playeractions.events.PlayerActionAddonPrepareItemEvent;
import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;

public class WGAddon extends PAddon
{
    public WGAddon()
    {
        super("WG Addon");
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
        if (event.getAddonID().equalsIgnoreCase("wg"))
        {
            event.setEvent((e) ->
            {

            });
        }
    }
}
