// Stand-in for the Bukkit API, not the real one (see README.md): a plug-in, loaded by its plugin.yml, with its
// config.yml in plugins/<name>/ and a logger that prefixes its name.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLClassLoader;
import java.util.Map;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.bukkit.Bukkit;
import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.yaml.snakeyaml.Yaml;

public class JavaPlugin {
	private Map<String, Object> description;
	private File configFile;
	private FileConfiguration config;
	private Logger logger;

	/** Loads the main class that plugin.yml names, from file: a plug-in jar or a classes folder. */
	public static JavaPlugin load(File file) throws Exception {
		URLClassLoader loader = new URLClassLoader(new URL[] { file.toURI().toURL() }, JavaPlugin.class.getClassLoader());
		Map<String, Object> description;
		try (InputStream in = loader.findResource("plugin.yml").openStream()) {
			description = new Yaml().load(in);
		}
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).newInstance();
		plugin.description = description;
		plugin.configFile = new File("plugins/" + plugin.getName(), "config.yml");
		plugin.logger = new Logger(plugin.getName(), null) {
			@Override
			public void log(LogRecord record) {
				// Only the message is printed; the record's level, parameters and exception are
				// dropped.
				Bukkit.getServer().out.println("[" + getName() + "] " + record.getMessage());
			}
		};
		return plugin;
	}

	public String getName() {
		return (String) description.get("name");
	}

	public Map<String, Object> getDescription() {
		return description;
	}

	public Server getServer() {
		return Bukkit.getServer();
	}

	public Logger getLogger() {
		return logger;
	}

	public FileConfiguration getConfig() {
		if (config == null)
			reloadConfig();
		return config;
	}

	/** Reads config.yml again; a plug-in that has none yet starts with an empty one. */
	public void reloadConfig() {
		// Unlike Bukkit, the config.yml inside the jar is never set as defaults.
		config = new FileConfiguration();
		try (InputStream in = new FileInputStream(configFile)) {
			config.load(in);
		} catch (FileNotFoundException e) {
			return;
		} catch (IOException e) {
			logger.severe("Cannot load " + configFile + ": " + e);
		}
	}

	public void saveConfig() {
		try {
			getConfig().save(configFile);
		} catch (IOException e) {
			logger.severe("Could not save config to " + configFile + ": " + e);
		}
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		return false;
	}
}
