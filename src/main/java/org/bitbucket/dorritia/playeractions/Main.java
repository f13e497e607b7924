/*
 * Bukkit plugin entry point that sets up the plugin's shared services and tears them down again.
 * onLoad publishes the static instance, logger, scheduler and config library that other classes
 * reach through Main, builds the addon, executor, config and language managers, and applies
 * settings from config.yml. onEnable, which Bukkit calls after onLoad, starts the config watcher,
 * probes the optional integrations, registers listeners and the configurable commands, and then
 * registers the built-in addons. onDisable unregisters the commands and addons, cancels the
 * watcher and stops scheduled tasks, in that order.
 */
package org.bitbucket.dorritia.playeractions;

import com.tankonyako.apis.utils.ConfigLibrary;
import com.tankonyako.apis.utils.Scheduler;
import com.tankonyako.apis.utils.TNKLogger;

import org.bitbucket.dorritia.playeractions.addons.AddonManager;
import org.bitbucket.dorritia.playeractions.addons.def.CloseAddon;
import org.bitbucket.dorritia.playeractions.addons.def.CommandAddon;
import org.bitbucket.dorritia.playeractions.addons.def.ScriptAddon;
import org.bitbucket.dorritia.playeractions.commands.AdminCommand;
import org.bitbucket.dorritia.playeractions.commands.PlayerActionCommand;
import org.bitbucket.dorritia.playeractions.commands.PlayerListCommand;
import org.bitbucket.dorritia.playeractions.helpers.DependDownloader;
import org.bitbucket.dorritia.playeractions.helpers.Updater;
import org.bitbucket.dorritia.playeractions.integrations.EconomyIntegration;
import org.bitbucket.dorritia.playeractions.integrations.PlaceholdersIntegration;
import org.bitbucket.dorritia.playeractions.integrations.WorldGuardIntegration;
import org.bitbucket.dorritia.playeractions.listeners.HandTriggersListeners;
import org.bitbucket.dorritia.playeractions.managers.ConfigManager;
import org.bitbucket.dorritia.playeractions.managers.ExecutorManager;
import org.bitbucket.dorritia.playeractions.managers.LanguageManager;
import org.bitbucket.dorritia.playeractions.utils.CommandMapUtil;
import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandExecutor;
import org.bukkit.plugin.java.JavaPlugin;

public final class Main extends JavaPlugin
{
    /**
     * These static handles are set in onLoad and read directly by other classes, for example
     * Main.log and Main.scheduler in the addons.
     */
    public static Main instance;
    public static TNKLogger log;
	public static Scheduler scheduler;
	public static ConfigLibrary cfg;

    public ConfigManager cfgmgr;
    protected ExecutorManager executorManager;

    /**
     * Executors returned by runtime registration; each stays null when its trigger is disabled or
     * registration failed, which onDisable checks.
     */
    private CommandExecutor customCommand;
    private CommandExecutor customCommandMenu;

    private AddonManager addonManager;

    private LanguageManager languageManager;

    public void onLoad()
    {
        // Set first so that the constructors and calls below, and later Main.getInstance() callers
        // such as the addons' init, see this plugin.
        instance = this;
        DependDownloader.test();

        log = new TNKLogger(this);
	    scheduler = new Scheduler(this);
	    cfg = new ConfigLibrary(this);
        addonManager = new AddonManager(this);
        executorManager = new ExecutorManager(this);

        cfgmgr = new ConfigManager(this, cfg);
        // The config.yml lookups that follow run after this reload.
        cfgmgr.reload();
        cfgmgr.setAutoReload(Main.cfg.get("config.yml").getBoolean("config.auto-reload"));

        // Constructed with "en", then switched to the language named by the lang key.
        languageManager = new LanguageManager("en");
        languageManager.setLang(Main.cfg.get("config.yml").getString("lang"));

	    log.setDebug(cfg.get("config.yml").getBoolean("debug"));

        // The banner goes through the debug channel after that channel's flag has been set from
        // config.yml just above.
        log.debug("----------------------------------------------");
        log.debug("------ " + ChatColor.YELLOW + "WARNING!!! DEBUG MODE IS ENABLED" + ChatColor.BLUE + " ------");
        log.debug("Debug mode can be disabled in config.yml");
        log.debug("Debug mode can flood in server console, ");
        log.debug("Use this only for dev or when having problems!");
        log.debug("----------------------------------------------");
    }
    
    public void onEnable()
    {
        if (cfg.get("config.yml").getBoolean("updater.enabled"))
        {
            Bukkit.getPluginManager().registerEvents(new Updater(this), this);
        }
        cfgmgr.reloadWatcher();

        log.info("Checking additional plugins...");

        EconomyIntegration.test();
        WorldGuardIntegration.test();
        PlaceholdersIntegration.test();

        Bukkit.getPluginManager().registerEvents(new HandTriggersListeners(), this);

        // Both registrations share one try. If the first throws, the stack trace is printed, the
        // menu command is not attempted and its field stays null, and enabling carries on.
        try
        {
            if (cfg.get("config.yml").getBoolean("triggers.command.enabled"))
            {
                // Every name in the triggers.command.commands list is registered with the same
                // PlayerActionCommand executor; the menu trigger below does the same with
                // PlayerListCommand.
                customCommand = CommandMapUtil.registerCommand(this, new PlayerActionCommand(), cfg.get("config.yml").getStringList("triggers.command.commands").toArray(new String[0]));
            }
            if (cfg.get("config.yml").getBoolean("triggers.menu.enabled"))
            {
                customCommandMenu = CommandMapUtil.registerCommand(this, new PlayerListCommand(), cfg.get("config.yml").getStringList("triggers.menu.commands").toArray(new String[0]));
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        // The admin command is looked up by name rather than registered at runtime, so it must be
        // declared for the plugin; only its executor is set here.
        getCommand("playeractionsadmin").setExecutor(new AdminCommand());

        // Each register call runs the addon's init, which for these built-ins registers it as an
        // event listener, so they react to prepare-item events only from here on.
        addonManager.register(new CloseAddon());
        addonManager.register(new CommandAddon());
        addonManager.register(new ScriptAddon());
    }

    public void onDisable()
    {
        // Each command that was registered is unregistered; one that was never registered is
        // passed as null.
        if (customCommand != null || customCommandMenu != null)
        {
            try
            {
                CommandMapUtil.unregisterCommand(customCommand);
                CommandMapUtil.unregisterCommand(customCommandMenu);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }

        // Runs each addon's uninit through the manager, which swallows any exception, so shutdown
        // continues with the watcher and the scheduler.
        addonManager.unregisterAll();

        cfgmgr.cancelWatcher();

        scheduler.stopAll();
    }

    public ConfigManager getCfgmgr()
    {
        return cfgmgr;
    }

    public ExecutorManager getExecutorManager()
    {
        return executorManager;
    }

    public CommandExecutor getCustomCommand()
    {
        return customCommand;
    }

    public CommandExecutor getCustomCommandMenu()
    {
        return customCommandMenu;
    }

    public AddonManager getAddonManager()
    {
        return addonManager;
    }

    public LanguageManager getLanguageManager()
    {
        return languageManager;
    }

    public void setCfgmgr(ConfigManager cfgmgr)
    {
        this.cfgmgr = cfgmgr;
    }

    public void setExecutorManager(ExecutorManager executorManager)
    {
        this.executorManager = executorManager;
    }

    public void setCustomCommand(CommandExecutor customCommand)
    {
        this.customCommand = customCommand;
    }

    public void setCustomCommandMenu(CommandExecutor customCommandMenu)
    {
        this.customCommandMenu = customCommandMenu;
    }

    public void setAddonManager(AddonManager addonManager)
    {
        this.addonManager = addonManager;
    }

    public void setLanguageManager(LanguageManager languageManager)
    {
        this.languageManager = languageManager;
    }

    public static Main getInstance()
    {
        return instance;
    }

    public static void setInstance(Main instance)
    {
        Main.instance = instance;
    }
}
