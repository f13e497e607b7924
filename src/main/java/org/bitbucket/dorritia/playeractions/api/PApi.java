/*
 * Static shortcuts that hand callers the plugin instance, its logger and its addon manager, each
 * read from Main's singleton or its static field.
 */
package org.bitbucket.dorritia.playeractions.api;

import com.tankonyako.apis.utils.TNKLogger;

import org.bitbucket.dorritia.playeractions.Main;
import org.bitbucket.dorritia.playeractions.addons.AddonManager;

public class PApi
{
	public static Main getPlugin() {
		return Main.getInstance();
	}
	
	@SuppressWarnings("static-access")
	public static TNKLogger getLogger() {
		return Main.log;
	}
	
	public static AddonManager getAddonManager() {
		return Main.getInstance().getAddonManager();
	}
}
