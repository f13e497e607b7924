package com.tankonyako.apis.utils;

import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

/**
 * Runs tasks for one plugin; stopAll cancels only the tasks of that plugin.
 */
public class Scheduler {
    private final Plugin plugin;

    public Scheduler(Plugin plugin) {
        this.plugin = plugin;
    }

    public void runAsync(Runnable task) {
        Bukkit.getScheduler().runTaskAsynchronously(plugin, task);
    }

    /**
     * Runs the task on the main thread after the given milliseconds, rounded down to ticks of 50 ms.
     */
    public void runTimeout(Runnable task, long ms) {
        // E.g. 120 ms gives 2 ticks; under 50 ms gives 0, which runs on the next tick.
        Bukkit.getScheduler().runTaskLater(plugin, task, ms / 50);
    }

    public void stopAll() {
        Bukkit.getScheduler().cancelTasks(plugin);
    }
}
