// Stand-in for a Bukkit server, written for this project: it loads the plug-ins of plugins/ and lets a person act as players.
package me.velverix.standin;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

/** The server's console: one action a line, read from standard input until stop or its end. */
public class Console {
    private final Server server;

    public Console(File folder, PrintStream out) {
        server = new Server(out);
        Bukkit.setServer(server);
        server.getPluginManager().loadPlugins(new File(folder, "plugins"));
    }

    public static void main(String[] args) throws IOException {
        PrintStream out = new PrintStream(new FileOutputStream(FileDescriptor.out), true, "UTF-8");
        System.setOut(out);
        Console console = new Console(new File("."), out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        String line = in.readLine();
        while (line != null && console.handle(line)) {
            line = in.readLine();
        }
        if (line == null) {
            console.handle("stop");
        }
    }

    /** Carries out one console line; false once the server has stopped. */
    public boolean handle(String line) {
        String[] w = line.trim().split("\\s+");
        try {
            switch (w[0]) {
                case "":
                    break;
                case "stop":
                    server.getPluginManager().disablePlugins();
                    return false;
                case "join":
                    server.join(w[1]);
                    break;
                case "quit":
                    server.quit(online(w[1]));
                    break;
                case "op":
                    online(w[1]).setOp(true);
                    server.log(w[1] + " is an operator");
                    break;
                case "perm":
                    online(w[1]).addPermission(w[2]);
                    server.log(w[1] + " has permission " + w[2]);
                    break;
                case "move":
                    online(w[1]).teleport(new Location(server.createWorld(w[2]),
                            Double.parseDouble(w[3]), Double.parseDouble(w[4]), Double.parseDouble(w[5])));
                    break;
                case "kill":
                    kill(online(w[1]), w.length > 2 ? online(w[2]) : null);
                    break;
                case "respawn":
                    Player player = online(w[1]);
                    player.setHealth(20);
                    server.getPluginManager().callEvent(new PlayerRespawnEvent(player));
                    // This stub always places the player at world 0 64 0 after the event, whereas
                    // a Bukkit server sends the player to the respawn location the event holds
                    // once handlers have run.
                    player.teleport(new Location(server.getWorld("world"), 0, 64, 0));
                    break;
                case "drop":
                    drop(online(w[1]), Integer.parseInt(w[2]));
                    break;
                case "pickup":
                    ItemStack item = new ItemStack(Material.valueOf(w[2].toUpperCase()));
                    if (!fire(new PlayerPickupItemEvent(online(w[1])), w[1] + " picks up " + item)) {
                        online(w[1]).getInventory().addItem(item);
                    }
                    break;
                case "break":
                    fire(new BlockBreakEvent(online(w[1])), w[1] + " breaks a block");
                    break;
                case "click":
                    Inventory open = online(w[1]).getOpenInventory();
                    if (open == null) {
                        throw new IllegalArgumentException(w[1] + " has no inventory open");
                    }
                    int slot = Integer.parseInt(w[2]);
                    fire(new InventoryClickEvent(online(w[1]), open, open.getItem(slot)),
                            w[1] + " clicks slot " + slot + " of \"" + open.getName() + "\"");
                    break;
                case "tick":
                    server.getScheduler().tick(Integer.parseInt(w[1]));
                    break;
                case "look":
                    Player looked = server.getPlayer(w[1]);
                    if (looked == null) {
                        throw new IllegalArgumentException("no player " + w[1]);
                    }
                    server.log(looked.toString());
                    break;
                default:
                    if (w.length < 2 || !w[1].startsWith("/")) {
                        throw new IllegalArgumentException("unknown line: " + line.trim());
                    }
                    online(w[0]).performCommand(line.trim().substring(w[0].length()).trim().substring(1));
            }
        } catch (ArrayIndexOutOfBoundsException e) {
            server.log("error: words missing in: " + line.trim());
        } catch (IllegalArgumentException e) {
            server.log("error: " + e.getMessage());
        }
        return true;
    }

    private Player online(String name) {
        Player player = server.getPlayer(name);
        if (player == null || !player.isOnline()) {
            throw new IllegalArgumentException("no player " + name + " online");
        }
        return player;
    }

    /** The victim dies and drops all it carries. */
    private void kill(Player victim, Player killer) {
        victim.setKiller(killer);
        victim.setHealth(0);
        // The inventory and armour are cleared before PlayerDeathEvent fires, so handlers see an
        // emptied player; a Bukkit server fires the event first and drops the listed items
        // afterwards.
        victim.getInventory().clear();
        victim.getInventory().setArmorContents(new ItemStack[4]);
        PlayerDeathEvent event = new PlayerDeathEvent(victim,
                victim.getName() + (killer == null ? " died" : " was slain by " + killer.getName()));
        server.getPluginManager().callEvent(event);
        server.log(victim.getName() + " died, death message: \"" + event.getDeathMessage() + "\"");
    }

    private void drop(Player player, int slot) {
        ItemStack item = player.getInventory().getItem(slot);
        if (item == null) {
            throw new IllegalArgumentException(player.getName() + " has nothing in slot " + slot);
        }
        if (!fire(new PlayerDropItemEvent(player), player.getName() + " drops " + item)) {
            player.getInventory().setItem(slot, null);
        }
    }

    /** Fires the event and prints what came of it; true where a handler cancelled it. */
    private boolean fire(Event event, String what) {
        server.getPluginManager().callEvent(event);
        server.log(what + (event.isCancelled() ? ": cancelled" : ": done"));
        return event.isCancelled();
    }
}
