// Bukkit API stand-in.
package org.bukkit.event.player;

public class PlayerKickEvent extends PlayerEvent {
    public void setLeaveMessage(String message) { this.message = message; }
}
