// Bukkit API stand-in, and an example server for the players named in args.
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.event.player.*;
import org.bukkit.plugin.java.JavaPlugin;

public class Bukkit {

    // Tests swap it for a list.
    public static CommandSender console = System.out::println;

    /**
     * Returns the swappable field, where real Bukkit returns the server's own console sender.
     */
    public static CommandSender getConsoleSender() { return console; }

    public static void main(String[] args) throws Exception {
        JavaPlugin plugin = JavaPlugin.load();
        for (String name : args) {
            play(plugin, name);
        }
        plugin.onDisable();
    }

    public static void play(JavaPlugin plugin, String name) throws Exception {
        plugin.callEvent(new PlayerLoginEvent((title, subtitle) -> console.sendMessage(name + " gets title " + title + ", " + subtitle)));
        for (PlayerEvent event : new PlayerEvent[] {new PlayerJoinEvent(), new PlayerQuitEvent(), new PlayerKickEvent()}) {
            event.message = name + " " + event.getClass().getSimpleName();
            console.sendMessage("broadcast: " + plugin.callEvent(event).message);
        }
    }
}
