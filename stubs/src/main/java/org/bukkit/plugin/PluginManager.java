// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit.plugin;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Loads the plug-ins, hands their commands to them and fires events at their handlers. */
public class PluginManager {
    private final Server server;
    private final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
    private final Map<String, JavaPlugin> commands = new HashMap<String, JavaPlugin>();
    private final List<Map.Entry<Listener, Method>> handlers = new ArrayList<Map.Entry<Listener, Method>>();

    public PluginManager(Server server) {
        this.server = server;
    }

    /**
     * The plugin argument is ignored and only public methods are scanned, unlike Bukkit, which
     * ties the handlers to the plugin, throws if that plugin is not enabled, and also registers
     * non-public handler methods.
     */
    public void registerEvents(Listener listener, Plugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1
                    && Event.class.isAssignableFrom(method.getParameterTypes()[0])) {
                handlers.add(new SimpleEntry<Listener, Method>(listener, method));
            }
        }
    }

    // The server's side.

    /** Calls every handler that takes the event; one that fails is logged, and the others still run. */
    public void callEvent(Event event) {
        // Handlers run in the order they were registered, unlike Bukkit, which runs them in order
        // of their EventHandler priority.
        for (Map.Entry<Listener, Method> handler : handlers) {
            if (handler.getValue().getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.getValue().invoke(handler.getKey(), event);
                } catch (ReflectiveOperationException e) {
                    server.log("error: could not pass " + event.getClass().getSimpleName() + " to "
                            + handler.getValue().getName() + ": " + (e instanceof InvocationTargetException ? e.getCause() : e));
                }
            }
        }
    }

    /** Loads each jar of the folder through its plugin.yml, with its data folder beside it, then enables them. */
    public void loadPlugins(File folder) {
        File[] jars = folder.listFiles();
        if (jars == null) {
            return;
        }
        Arrays.sort(jars);
        for (File jar : jars) {
            if (!jar.getName().endsWith(".jar")) {
                continue;
            }
            try (JarFile file = new JarFile(jar)) {
                PluginDescriptionFile description = new PluginDescriptionFile(file.getInputStream(file.getEntry("plugin.yml")));
                ClassLoader loader = new URLClassLoader(new URL[] {jar.toURI().toURL()}, getClass().getClassLoader());
                JavaPlugin plugin = (JavaPlugin) Class.forName(description.getMain(), true, loader).newInstance();
                plugin.init(server, description, new File(folder, description.getName()));
                plugins.add(plugin);
                for (String command : description.getCommands()) {
                    commands.put(command.toLowerCase(), plugin);
                }
            } catch (Exception e) {
                server.log("error: could not load " + jar + ": " + e);
            }
        }
        for (JavaPlugin plugin : plugins) {
            server.log("Enabling " + plugin.getDescription().getName() + " v" + plugin.getDescription().getVersion());
            plugin.onEnable();
        }
    }

    public void disablePlugins() {
        for (JavaPlugin plugin : plugins) {
            server.log("Disabling " + plugin.getDescription().getName());
            plugin.onDisable();
        }
    }

    public Plugin getPlugin(String name) {
        for (JavaPlugin plugin : plugins) {
            if (plugin.getDescription().getName().equals(name)) {
                return plugin;
            }
        }
        return null;
    }

    /** Hands a command line (without its slash) to the plug-in whose plugin.yml declares the command. */
    public boolean dispatch(Player sender, String commandLine) {
        String[] words = commandLine.trim().split("\\s+");
        String name = words[0].toLowerCase();
        JavaPlugin plugin = commands.get(name);
        if (plugin == null) {
            sender.sendMessage("Unknown command. Type \"/help\" for help.");
            return false;
        }
        try {
            return plugin.onCommand(sender, new Command(name), words[0], Arrays.copyOfRange(words, 1, words.length));
        } catch (RuntimeException e) {
            server.log("error: /" + commandLine + " failed in " + plugin.getDescription().getName() + ": " + e);
            return false;
        }
    }
}
