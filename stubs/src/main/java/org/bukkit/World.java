// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit;

public class World {
    private final String name;

    public World(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
