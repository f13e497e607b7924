package org.bitbucket.dorritia.playeractions.helpers;

import java.util.logging.Logger;

import javax.script.ScriptEngineManager;

import org.bitbucket.dorritia.playeractions.Main;

/**
 * Checks that the libraries the server does not provide can be loaded, and logs each missing one.
 */
public class DependDownloader {
    /**
     * Class.forName also initialises each class, so a failing initialiser shows up here as well.
     */
    public static void test() {
        Logger logger = Main.getInstance().getLogger();
        // Each class is checked on its own, so every missing library is logged, not only the
        // first.
        for (String className : new String[]{"com.tankonyako.apis.utils.ConfigLibrary", "io.methvin.watcher.DirectoryWatcher"}) {
            try {
                Class.forName(className);
            } catch (ClassNotFoundException e) {
                logger.warning("Library class " + className + " is missing!");
            }
        }
        // The script engine lookup returns null when no engine of that name is present.
        if (new ScriptEngineManager().getEngineByName("nashorn") == null) {
            logger.warning("Script engine nashorn is missing!");
        }
    }
}
