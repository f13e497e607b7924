/*
 * Adds and removes commands at runtime through the server command map rather than the plugin
 * description; removal finds commands by their executor.
 */
package org.bitbucket.dorritia.playeractions.utils;

import java.lang.reflect.Constructor;
import java.util.Arrays;

import org.bukkit.Bukkit;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.Plugin;

public class CommandMapUtil
{
    /**
     * Registers a command named by the first alias, with the others as its aliases.
     */
    public static CommandExecutor registerCommand(Plugin plugin, CommandExecutor executor, String... aliases) throws ReflectiveOperationException
    {
        // PluginCommand's constructor is not public, so reflection opens it; any failure surfaces
        // as ReflectiveOperationException.
        Constructor<PluginCommand> constructor = PluginCommand.class.getDeclaredConstructor(String.class, Plugin.class);
        constructor.setAccessible(true);
        PluginCommand command = constructor.newInstance(aliases[0], plugin);
        // Needs at least one alias, or the lookup above throws; with exactly one alias, the alias
        // list is empty.
        command.setAliases(Arrays.asList(aliases).subList(1, aliases.length));
        command.setExecutor(executor);
        Bukkit.getCommandMap().register(plugin.getName(), command);
        return executor;
    }

    public static void unregisterCommand(CommandExecutor executor)
    {
        if (executor == null)
        {
            return;
        }
        // Removes every known entry, whether a name or an alias, whose executor is this very
        // instance.
        Bukkit.getCommandMap().getKnownCommands().values().removeIf(command -> command instanceof PluginCommand && ((PluginCommand) command).getExecutor() == executor);
    }
}
