/*
 * Handles the admin command: after a permission check it reloads the configuration for the reload
 * subcommand and otherwise shows a usage line.
 */
package org.bitbucket.dorritia.playeractions.commands;

import com.tankonyako.apis.utils.ChatUtils;

import org.bitbucket.dorritia.playeractions.Main;
import org.bitbucket.dorritia.playeractions.utils.PermissionUtil;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class AdminCommand implements CommandExecutor {
	@Override
	public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	// A failed permission check skips the body and still returns true, like every other path.
    	if(PermissionUtil.testPermissions(sender, Main.getInstance().getLanguageManager().get("prefix") + Main.getInstance().getLanguageManager().get("commandpermissionerror"), "pa.use.admin")) {
    		if(args.length > 0){
    			// Trimmed and lower-cased, so inputs such as "Reload" or " RELOAD" also match.
    			String first_arg = args[0].trim().toLowerCase();    			
    			switch (first_arg) {
    			   case "reload":
    				   Main.getInstance().getCfgmgr().reload();
    				   ChatUtils.send(sender, Main.getInstance().getLanguageManager().get("prefix")+Main.getInstance().getLanguageManager().get("adminconfigreloaded"));
    				   Main.log.info("Config has been reloaded!");
    				   return true;
    			}
    		}
    		// Reached with no argument or with any argument other than reload; the label repeats
    		// whatever alias the sender typed.
    		ChatUtils.send(sender, Main.getInstance().getLanguageManager().get("prefix")+"&6/" + label + " reload &7-&f Reload config.");
    		return true;
    	}
		return true;
	}

}
