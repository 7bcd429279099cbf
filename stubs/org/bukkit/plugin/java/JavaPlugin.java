// Bukkit API stand-in: the plugin, also its server and config.
package org.bukkit.plugin.java;

import java.io.*;
import java.lang.reflect.Method;
import java.nio.file.*;
import java.util.Map;

import org.bukkit.Bukkit;
import org.bukkit.command.*;
import org.bukkit.event.*;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {

    private static final Map<?, ?> description = new Yaml().load(JavaPlugin.class.getResourceAsStream("/plugin.yml"));
    private final Path file = Path.of("plugins/" + description.get("name"), "config.yml");
    private final Command command = new Command();
    private Listener listener;
    private Map<?, ?> config;

    public static JavaPlugin load() throws ReflectiveOperationException {
        JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getConstructor().newInstance();
        plugin.onEnable();
        return plugin;
    }

    public void onEnable() {}

    public void onDisable() {}

    public JavaPlugin getServer() { return this; }

    public JavaPlugin getPluginManager() { return this; }

    public JavaPlugin getDescription() { return this; }

    public JavaPlugin getConfig() { return this; }

    public JavaPlugin options() { return this; }

    public CommandSender getConsoleSender() { return Bukkit.console; }

    /**
     * Replaces any earlier listener, unlike Bukkit, which keeps them all.
     */
    public void registerEvents(Listener listener, JavaPlugin plugin) { this.listener = listener; }

    /**
     * Dispatches by exact parameter class; Bukkit's callEvent returns nothing.
     */
    public <T> T callEvent(T event) throws ReflectiveOperationException {
        for (Method method : listener.getClass().getMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0] == event.getClass()) {
                method.invoke(listener, event);
            }
        }
        return event;
    }

    public String getVersion() { return description.get("version").toString(); }

    /**
     * Returns the one command for any name, where Bukkit gives null for a command not in
     * plugin.yml.
     */
    public Command getCommand(String name) { return command; }

    public void copyDefaults(boolean copy) {}

    public void saveDefaultConfig() { reloadConfig(); }

    public void reloadConfig() {
        try {
            if (!Files.exists(file)) {
                Files.createDirectories(file.getParent());
                Files.copy(getClass().getResourceAsStream("/config.yml"), file);
            }
            config = new Yaml().load(Files.readString(file));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public boolean getBoolean(String path) {
        String[] keys = path.split("\\.");
        return config.get(keys[0]) instanceof Map<?, ?> section && Boolean.TRUE.equals(section.get(keys[1]));
    }
}
