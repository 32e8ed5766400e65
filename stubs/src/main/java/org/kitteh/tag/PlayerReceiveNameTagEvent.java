// Stand-in for TagAPI, written for this project: only what FFA calls, doing the work the TagAPI plug-in would.
package org.kitteh.tag;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Fired for a viewer about to see a player's name tag; the tag starts as the player's name. */
public class PlayerReceiveNameTagEvent extends Event {
    /**
     * Carries no viewer, unlike TagAPI's getPlayer, so a tag cannot differ per viewer.
     */
    private final Player namedPlayer;
    private String tag;

    public PlayerReceiveNameTagEvent(Player namedPlayer) {
        this.namedPlayer = namedPlayer;
        this.tag = namedPlayer.getName();
    }

    public Player getNamedPlayer() {
        return namedPlayer;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
