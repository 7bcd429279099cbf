// Bukkit API stand-in.
package org.bukkit;

public enum ChatColor {
    GREEN, RED;

    public String toString() { return this == GREEN ? "§a" : "§c"; }
}
