// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Server;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.PlayerInventory;

/** A player on the stand-in server; what reaches the player is printed on the server's console. */
public class Player implements CommandSender {
    private final Server server;
    private final String name;
    private final PlayerInventory inventory = new PlayerInventory();
    private final Set<String> permissions = new HashSet<String>();
    private Location location;
    private double health = 20;
    private int fireTicks;
    private GameMode gameMode;
    private String playerListName;
    private Inventory openInventory;
    private Player killer;
    private boolean op;
    private boolean online;

    public Player(Server server, String name, Location location) {
        this.server = server;
        this.name = name;
        this.location = location;
        this.playerListName = name;
    }

    public String getName() {
        return name;
    }

    public Player getPlayer() {
        return this;
    }

    public Player getKiller() {
        return killer;
    }

    public Server getServer() {
        return server;
    }

    public Location getLocation() {
        return location;
    }

    public PlayerInventory getInventory() {
        return inventory;
    }

    public void sendMessage(String message) {
        // Prints on the server console instead of reaching a client.
        server.log("to " + name + ": " + message);
    }

    public boolean hasPermission(String node) {
        return op || permissions.contains(node.toLowerCase());
    }

    public boolean performCommand(String command) {
        return server.getPluginManager().dispatch(this, command);
    }

    public void teleport(Location location) {
        if (location.getWorld() == null) {
            throw new IllegalArgumentException("no world to teleport " + name + " to");
        }
        this.location = location;
        server.log(name + " teleported to " + location);
    }

    public void setGameMode(GameMode gameMode) {
        this.gameMode = gameMode;
    }

    public void setHealth(double health) {
        // No range check in this stub; Bukkit rejects health below zero or above the maximum with
        // IllegalArgumentException.
        this.health = health;
    }

    public void setFireTicks(int fireTicks) {
        this.fireTicks = fireTicks;
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        server.log(name + " hears " + sound);
    }

    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        server.log(name + " opens \"" + inventory.getName() + "\"");
    }

    public void setPlayerListName(String playerListName) {
        this.playerListName = playerListName;
    }

    public void kickPlayer(String message) {
        server.log(name + " is kicked: " + message);
        server.quit(this);
    }

    // The server's side.

    public Inventory getOpenInventory() {
        // Gives null when nothing has been opened, unlike Bukkit, whose getOpenInventory returns
        // an InventoryView.
        return openInventory;
    }

    public void setKiller(Player killer) {
        this.killer = killer;
    }

    public void setOp(boolean op) {
        this.op = op;
    }

    public void addPermission(String node) {
        permissions.add(node.toLowerCase());
    }

    public boolean isOnline() {
        return online;
    }

    public void setOnline(boolean online) {
        this.online = online;
    }

    /** What the console's look prints of the player. */
    @Override
    public String toString() {
        return name + " at " + location + ", health " + health + ", fire ticks " + fireTicks + ", game mode " + gameMode
                + ", tab name " + playerListName + (online ? ", online" : ", offline") + inventory
                + (openInventory == null ? "" : "\n" + name + " has \"" + openInventory.getName() + "\" open" + openInventory);
    }
}
