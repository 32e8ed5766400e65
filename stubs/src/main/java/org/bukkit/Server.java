// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

/** The stand-in server: its worlds, its players, its plug-ins and its ticks. */
public class Server {
    private final PrintStream out;
    private final Map<String, World> worlds = new HashMap<String, World>();
    private final Map<String, Player> players = new LinkedHashMap<String, Player>();
    private final PluginManager pluginManager = new PluginManager(this);
    private final BukkitScheduler scheduler = new BukkitScheduler(this);

    public Server(PrintStream out) {
        this.out = out;
        createWorld("world");
    }

    public PluginManager getPluginManager() {
        return pluginManager;
    }

    public World getWorld(String name) {
        return worlds.get(name);
    }

    public Inventory createInventory(InventoryHolder holder, int size, String title) {
        // The holder is ignored and the size is not checked; Bukkit keeps the holder and wants a
        // multiple of nine.
        return new Inventory(size, title);
    }

    public BukkitScheduler getScheduler() {
        return scheduler;
    }

    // The server's side.

    public World createWorld(String name) {
        if (!worlds.containsKey(name)) {
            worlds.put(name, new World(name));
        }
        return worlds.get(name);
    }

    /** A player, online or not, who has joined since the server started; null for one who has not. */
    public Player getPlayer(String name) {
        // Bukkit finds only online players here.
        return players.get(name);
    }

    public List<Player> getOnlinePlayers() {
        List<Player> online = new ArrayList<Player>();
        for (Player player : players.values()) {
            if (player.isOnline()) {
                online.add(player);
            }
        }
        return online;
    }

    /** A new player starts at world 0 64 0; one who comes back is where they left. */
    public void join(String name) {
        Player player = players.get(name);
        if (player == null) {
            player = new Player(this, name, new Location(getWorld("world"), 0, 64, 0));
            players.put(name, player);
        } else if (player.isOnline()) {
            throw new IllegalArgumentException(name + " is online already");
        }
        player.setOnline(true);
        log(name + " joined the game");
        pluginManager.callEvent(new PlayerJoinEvent(player));
    }

    public void quit(Player player) {
        log(player.getName() + " left the game");
        pluginManager.callEvent(new PlayerQuitEvent(player));
        player.setOnline(false);
    }

    /** Prints a console line, without the colour codes. */
    public void log(String line) {
        out.println(line.replaceAll("§.", ""));
    }
}
