/*
 * Starts the plugin on a chosen config.yml with a local update host, then compares the console
 * lines the stub records against expected titles, broadcasts and reload notices; the last test
 * uses a host that never answers.
 */
package com.Garrato.JoinMessageRemove;

import static org.junit.Assert.*;

import com.sun.net.httpserver.HttpServer;
import java.net.*;
import java.nio.file.*;
import java.util.*;

import org.bukkit.Bukkit;
import org.bukkit.plugin.java.JavaPlugin;
import org.junit.Test;

public class MainTest {

    private final Path config = Path.of("plugins/JoinMessageRemove/config.yml");
    private final List<String> console = new ArrayList<>();

    // Enables the plugin on this config.yml; this machine publishes 2.0.
    private JavaPlugin enable(String yaml) throws Exception {
        Files.createDirectories(config.getParent());
        Files.writeString(config, yaml);
        // Port 0 takes any free port, which is read back below for the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            exchange.sendResponseHeaders(200, 3);
            exchange.getResponseBody().write("2.0".getBytes());
            exchange.close();
        });
        server.start();
        System.setProperty("jmr.updateUrl", "http://localhost:" + server.getAddress().getPort());
        Bukkit.console = console::add;
        JavaPlugin plugin = JavaPlugin.load();
        server.stop(0);
        assertTrue(console.contains("§aUpdate version: §a§n2.0"));
        // Cleared so each test sees only the lines logged after enabling.
        console.clear();
        return plugin;
    }

    @Test
    public void eachFlagActsOnItsEvent() throws Exception {
        Bukkit.play(enable("LoginEvent: {enabled: true}\nJoinMessage: {enabled: true}\nLeaveMessage: {enabled: true}"), "Steve");
        // Expected: LoginEvent gives a null title pair, JoinMessage nulls the join broadcast and
        // LeaveMessage nulls the kick, while quit keeps its text.
        assertEquals(List.of("Steve gets title null, null", "broadcast: null", "broadcast: Steve PlayerQuitEvent", "broadcast: null"), console);
    }

    @Test
    public void reloadAppliesTheEditedConfig() throws Exception {
        JavaPlugin plugin = enable("JoinMessage: {enabled: true}");
        Files.writeString(config, "QuitMessage: {enabled: true}");
        // The stub returns the same command for any name.
        plugin.getCommand("jmrreload").executor.onCommand(Bukkit.console, null, "jmrreload", null);
        Bukkit.play(plugin, "Steve");
        // Only QuitMessage now holds, so there is no title line and only quit is nulled.
        assertEquals(List.of("§a[JMR] Config reloaded", "broadcast: Steve PlayerJoinEvent", "broadcast: null", "broadcast: Steve PlayerKickEvent"), console);
    }

    @Test(timeout = 20000)
    public void silentUpdateHostDoesNotHoldUpTheStart() throws Exception {
        // The socket is bound but never accepted or answered; the timeout fails the test if
        // loading waits on this host.
        try (ServerSocket host = new ServerSocket(0)) {
            System.setProperty("jmr.updateUrl", "http://localhost:" + host.getLocalPort());
            JavaPlugin.load();
        }
    }
}
