/*
 * Hides the server's chat announcements for players joining, quitting and being kicked, and sends
 * an empty title at login, each behind its own boolean key in the plugin's config. On enable, the
 * plugin makes sure a config file exists, wires the reload command and registers itself as its own
 * listener. It then runs one version check, which fetches a single line over HTTP and prints a
 * framed console notice when that line differs from the running version.
 */
package com.Garrato.JoinMessageRemove;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerKickEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin implements Listener {

    public void onEnable() {
        // Marks the bundled defaults to be copied into the in-memory config, filling keys that are
        // missing from the file on disk.
        getConfig().options().copyDefaults(true);
        // Writes the bundled config.yml only when none exists yet, so edited settings are kept.
        saveDefaultConfig();
        // Commands receives this plugin instance, and getCommand finds the command only if
        // plugin.yml declares it.
        getCommand("jmrreload").setExecutor(new Commands(this));
        // This class is both the plugin and the listener, so this call registers the four handlers
        // below.
        getServer().getPluginManager().registerEvents(this, this);
        // Runs synchronously during enable, so the timeouts below limit how long it can hold up
        // startup.
        checkUpdate();
        Bukkit.getConsoleSender().sendMessage(ChatColor.GREEN + "[JMR] JoinMessageRemove Plugin Enable Author : ExampleDev");
    }

    public void onDisable() {
        Bukkit.getConsoleSender().sendMessage(ChatColor.RED + "[JMR] JoinMessageRemove Plugin Disable Author : ExampleDev");
    }


    @EventHandler
    public void PlayerJoin(PlayerJoinEvent e) {
        // Each flag is read from the current config at every event rather than cached, and a null
        // message stops the broadcast entirely.
        if (getConfig().getBoolean("JoinMessage.enabled")) {
            e.setJoinMessage(null);
        }
    }

    @EventHandler
    public void PlayerLogin(PlayerLoginEvent e) {
        if (getConfig().getBoolean("LoginEvent.enabled")) {
            // Both title and subtitle are passed as null.
            e.getPlayer().sendTitle(null, null);
        }
    }

    @EventHandler
    public void PlayerQuit(PlayerQuitEvent e) {
        if (getConfig().getBoolean("QuitMessage.enabled")) {
            e.setQuitMessage(null);
        }
    }

    @EventHandler
    public void PlayerKick(PlayerKickEvent e) {
        // The leave message is the broadcast other players see, which is separate from the kick
        // reason shown to the kicked player.
        if (getConfig().getBoolean("LeaveMessage.enabled")) {
            e.setLeaveMessage(null);
        }
    }

    // Compares the version published on SpigotMC with the running one and announces a newer one in the console
    private void checkUpdate() {
        // Network, parsing and any other exceptions end the check with no output and do not escape
        // onEnable.
        try
        {
            // The jmr.updateUrl system property, for example given with -D when the JVM starts,
            // replaces the default endpoint.
            URL url = new URL(System.getProperty("jmr.updateUrl", "https://api.spigotmc.org/legacy/update.php?resource=55467"));
            HttpURLConnection con = (HttpURLConnection)url.openConnection();
            // Connecting and reading each give up after 5000 ms, so a slow endpoint can delay
            // enabling by about ten seconds at most.
            con.setConnectTimeout(5000);
            con.setReadTimeout(5000);
            con.setDoOutput(true);
            String currentVersion = getDescription().getVersion();
            BufferedReader br = new BufferedReader(new InputStreamReader(con.getInputStream()));
            // Only the first line of the response is used as the published version.
            String newVersion = br.readLine();
            br.close();
            // Any difference counts as an update, including an older published version.
            if (!newVersion.equalsIgnoreCase(currentVersion))
            {
                getServer().getConsoleSender().sendMessage(" ");
                getServer().getConsoleSender().sendMessage(" ");
                getServer().getConsoleSender().sendMessage(" ");
                getServer().getConsoleSender().sendMessage(" ");
                getServer().getConsoleSender().sendMessage(" ");


                // Replacing & with § turns these strings into Minecraft formatting codes: &m
                // strikes through the rule line, &n underlines the versions and &l makes the link
                // bold.
                getServer().getConsoleSender().sendMessage("&f&m-------------------------------".replace("&", "§"));
                getServer().getConsoleSender().sendMessage(" ");
                getServer().getConsoleSender().sendMessage("&eThere is a new update available!".replace("&", "§"));
                getServer().getConsoleSender().sendMessage(" ");
                getServer().getConsoleSender().sendMessage("&cPlugin version: &c&n".replace("&", "§") + currentVersion);
                getServer().getConsoleSender().sendMessage("&aUpdate version: &a&n".replace("&", "§") + newVersion);
                getServer().getConsoleSender().sendMessage(" ");
                getServer().getConsoleSender().sendMessage("&lhttps://www.spigotmc.org/resources/55467/".replace("&", "§"));
                getServer().getConsoleSender().sendMessage("&f&m-------------------------------".replace("&", "§"));
                getServer().getConsoleSender().sendMessage(" ");
                getServer().getConsoleSender().sendMessage(" ");
                getServer().getConsoleSender().sendMessage(" ");
                getServer().getConsoleSender().sendMessage(" ");
                getServer().getConsoleSender().sendMessage(" ");
            }
        }
        catch (Exception ex) {}
    }
}
