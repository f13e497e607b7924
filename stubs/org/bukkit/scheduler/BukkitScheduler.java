/* Stand-in for the server API: one main thread, a pool for async tasks, tasks cancelled per plug-in. */
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;
import org.bukkit.Bukkit;
import org.bukkit.plugin.Plugin;

public class BukkitScheduler {
    private final ScheduledThreadPoolExecutor main = new ScheduledThreadPoolExecutor(1, r -> daemon(r, "Server thread"));
    private final ExecutorService async = Executors.newCachedThreadPool(r -> daemon(r, "Craft Scheduler Thread"));
    private final Map<Plugin, List<Future<?>>> tasks = new HashMap<>();

    public void runTask(Plugin plugin, Runnable task) {
        // Returns nothing and accepts a disabled plug-in; Bukkit returns a BukkitTask and rejects
        // tasks from disabled plug-ins.
        track(plugin, main.submit(guard(plugin, task)));
    }

    public void runTaskLater(Plugin plugin, Runnable task, long delay) {
        track(plugin, main.schedule(guard(plugin, task), delay * 50, TimeUnit.MILLISECONDS));
    }

    public void runTaskAsynchronously(Plugin plugin, Runnable task) {
        track(plugin, async.submit(guard(plugin, task)));
    }

    public <T> Future<T> callSyncMethod(Plugin plugin, Callable<T> task) {
        // Untracked, so cancelTasks skips it; Bukkit cancels pending sync calls too.
        return main.submit(task);
    }

    public synchronized void cancelTasks(Plugin plugin) {
        List<Future<?>> cancelled = tasks.remove(plugin);
        if (cancelled != null) {
            cancelled.forEach(task -> task.cancel(true));
        }
    }

    public void awaitMainThreadIdle(long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while ((!main.getQueue().isEmpty() || main.getActiveCount() > 0) && System.currentTimeMillis() < end) {
            Thread.sleep(20);
        }
    }

    private synchronized void track(Plugin plugin, Future<?> task) {
        tasks.computeIfAbsent(plugin, p -> new ArrayList<>()).add(task);
    }

    private static Thread daemon(Runnable task, String name) {
        Thread thread = new Thread(task, name);
        thread.setDaemon(true);
        return thread;
    }

    private Runnable guard(Plugin plugin, Runnable task) {
        return () -> {
            try {
                task.run();
            } catch (Throwable t) {
                Bukkit.getServer().getLogger().log(Level.WARNING, "Task of " + plugin.getName() + " generated an exception", t);
            }
        };
    }
}
