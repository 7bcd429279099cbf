/*
 * Rereads the plugin's config each time the command runs and confirms in green to the sender;
 * label and arguments are ignored and true is always returned.
 */
package com.Garrato.JoinMessageRemove;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class Commands implements CommandExecutor {

    private final Main plugin;

    public Commands(Main plugin) {
        this.plugin = plugin;
    }

    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        plugin.reloadConfig();
        sender.sendMessage(ChatColor.GREEN + "[JMR] Config reloaded");
        return true;
    }
}
