package org.bitbucket.dorritia.playeractions.managers.helpers;

import io.methvin.watcher.DirectoryChangeEvent;
import io.methvin.watcher.DirectoryWatcher;

import java.io.IOException;
import java.nio.file.Path;

import org.bitbucket.dorritia.playeractions.Main;

/**
 * Reloads the configs on the main thread when a .yml file in the data folder is created or changed.
 */
public class ConfigFileWatcher {
    private final DirectoryWatcher watcher;

    public ConfigFileWatcher(Path directory) throws IOException {
        watcher = DirectoryWatcher.builder()
                .path(directory)
                .listener(event -> {
                    // Deletes are ignored, and only .yml paths count, so other files in the folder
                    // never cause a reload.
                    if ((event.eventType() == DirectoryChangeEvent.EventType.CREATE || event.eventType() == DirectoryChangeEvent.EventType.MODIFY) && event.path().toString().endsWith(".yml")) {
                        Main.log.debug("Config file changed: " + event.path());
                        // The listener runs on the watcher thread; a 0 ms timeout moves the reload
                        // to the main thread on the next tick.
                        Main.scheduler.runTimeout(() -> Main.getInstance().getCfgmgr().reload(), 0);
                    }
                })
                .build();
    }

    /**
     * Blocks until stopWatching is called.
     */
    public void watch() {
        // Call it on its own thread, since it blocks that thread.
        watcher.watch();
    }

    public void stopWatching() throws IOException {
        watcher.close();
    }
}
