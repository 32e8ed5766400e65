// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

/** A plug-in's main class; its config is config.yml in its data folder. */
public abstract class JavaPlugin implements Plugin {
    private Server server;
    private PluginDescriptionFile description;
    private File configFile;
    private FileConfiguration config;

    /** Called by the server that loads the plug-in, before onEnable. */
    public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
        this.server = server;
        this.description = description;
        this.configFile = new File(dataFolder, "config.yml");
    }

    public Server getServer() {
        return server;
    }

    public PluginDescriptionFile getDescription() {
        return description;
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            reloadConfig();
        }
        return config;
    }

    public void reloadConfig() {
        // Only the data folder's file is read; Bukkit also takes defaults from the jar's
        // config.yml.
        config = new FileConfiguration();
        try {
            config.load(configFile);
        } catch (IOException e) {
            server.log("error: could not load " + configFile + ": " + e);
        }
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            server.log("error: could not save " + configFile + ": " + e);
        }
    }

    public void onEnable() {
    }

    public void onDisable() {
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }
}
