// Bukkit API stand-in.
package org.bukkit.event.player;

public class PlayerEvent {
    // The broadcast; null: none.
    public String message;
}
