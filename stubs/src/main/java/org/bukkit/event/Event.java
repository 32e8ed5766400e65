// Stand-in for the Bukkit API, written for this project: only what FFA calls, doing the work a server would.
package org.bukkit.event;

/** What the server fires; a handler may cancel it, and the server then leaves undone what the event stood for. */
public abstract class Event {
    /**
     * Every event carries a cancel flag here; in Bukkit only events implementing Cancellable do.
     */
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
