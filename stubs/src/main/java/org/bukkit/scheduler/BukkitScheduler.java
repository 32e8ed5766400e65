// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit.scheduler;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.plugin.Plugin;

/** Runs each task once, when its server tick comes; ticks pass only when the console says so. */
public class BukkitScheduler {
    private final Server server;
    private final Map<Long, List<Runnable>> tasks = new HashMap<Long, List<Runnable>>();
    private long currentTick;

    public BukkitScheduler(Server server) {
        this.server = server;
    }

    /**
     * Returns no task id, unlike Bukkit, so a task cannot be cancelled.
     */
    public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        long due = currentTick + Math.max(1, delay);
        if (!tasks.containsKey(due)) {
            tasks.put(due, new ArrayList<Runnable>());
        }
        tasks.get(due).add(task);
    }

    // The server's side.

    public void tick(int ticks) {
        for (int i = 0; i < ticks; i++) {
            List<Runnable> due = tasks.remove(++currentTick);
            for (Runnable task : due == null ? new ArrayList<Runnable>() : due) {
                try {
                    task.run();
                } catch (RuntimeException e) {
                    server.log("error: a scheduled task failed: " + e);
                }
            }
        }
    }
}
