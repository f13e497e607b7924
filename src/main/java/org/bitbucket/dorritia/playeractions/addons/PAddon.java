package org.bitbucket.dorritia.playeractions.addons;

import lombok.Getter;

import org.bukkit.event.Listener;

/**
 * Base of an addon: it listens for the prepare event and sets the click action of its own addon IDs.
 */
public abstract class PAddon implements Listener
{
    @Getter
    private final String name;

    /**
     * The name is fixed for the addon's lifetime.
     */
    public PAddon(String name)
    {
        this.name = name;
    }

    /**
     * Called to start the addon; typically registers it as a listener.
     */
    public abstract void init();

    public abstract void uninit();
}
