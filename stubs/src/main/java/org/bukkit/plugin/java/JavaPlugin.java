// Stand-in for the game server's API, not the real one: the base of a plug-in. Its folder is
// plugins/<name>/ under the server's, its config that folder's config.yml over the bundled one.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;

public abstract class JavaPlugin implements CommandExecutor {

    /**
     * This stub builds from whatever Bukkit.getServer() holds, while the real JavaPlugin refuses
     * construction outside its plugin class loader.
     */
    private final Server server = Bukkit.getServer();
    private final String name = (String) server.description.get("name");
    private final File configFile = new File(server.dir, "plugins/" + name + "/config.yml");
    private FileConfiguration config;

    public void onEnable() {
    }

    public void onDisable() {
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        return false;
    }

    public Server getServer() {
        return server;
    }

    public Logger getLogger() {
        return Logger.getLogger(name);
    }

    public PluginCommand getCommand(String name) {
        return server.getPluginCommand(name);
    }

    private InputStream bundledConfig() {
        return getClass().getClassLoader().getResourceAsStream("config.yml");
    }

    public FileConfiguration getConfig() {
        if (config == null) {
            try (InputStream bundled = bundledConfig()) {
                config = new FileConfiguration(bundled, configFile);
            } catch (IOException e) {
                // This throws, unlike Bukkit, which logs a config it cannot load and leaves it
                // empty.
                throw new UncheckedIOException(e);
            }
        }
        return config;
    }

    public void saveConfig() {
        try {
            getConfig().save(configFile);
        } catch (IOException e) {
            getLogger().log(Level.SEVERE, "Could not save " + configFile, e);
        }
    }

    /** Writes the bundled config.yml when the folder holds none yet. */
    public void saveDefaultConfig() {
        if (!configFile.exists()) {
            try (InputStream bundled = bundledConfig()) {
                configFile.getParentFile().mkdirs();
                Files.copy(bundled, configFile.toPath());
            } catch (IOException e) {
                getLogger().log(Level.SEVERE, "Could not save " + configFile, e);
            }
        }
    }
}
