// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit;

import org.bukkit.scheduler.BukkitScheduler;

public final class Bukkit {
    private static Server server;

    private Bukkit() {
    }

    public static Server getServer() {
        return server;
    }

    public static void setServer(Server server) {
        // Replaces any earlier server, unlike Bukkit, which throws on a second one.
        Bukkit.server = server;
    }

    public static BukkitScheduler getScheduler() {
        return server.getScheduler();
    }
}
