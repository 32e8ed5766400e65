// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit.event.entity;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

public class PlayerDeathEvent extends Event {
    private final Player player;
    private String deathMessage;
    private int droppedExp;
    private int newLevel;

    public PlayerDeathEvent(Player player, String deathMessage) {
        this.player = player;
        this.deathMessage = deathMessage;
    }

    public Player getEntity() {
        return player;
    }

    public String getDeathMessage() {
        return deathMessage;
    }

    public void setDeathMessage(String deathMessage) {
        this.deathMessage = deathMessage;
    }

    /**
     * Only stored: nothing reads this or the new level back, whereas Bukkit applies both on death.
     */
    public void setDroppedExp(int droppedExp) {
        this.droppedExp = droppedExp;
    }

    public void setNewLevel(int newLevel) {
        this.newLevel = newLevel;
    }
}
