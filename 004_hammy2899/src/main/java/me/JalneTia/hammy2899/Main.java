package me.JalneTia.hammy2899;

import org.bukkit.plugin.java.JavaPlugin;

/**
 * On enable it creates the listener, declares ten defaults and turns on copyDefaults so saveConfig
 * writes any the file lacks, then logs and saves; on disable it logs and saves again. The four
 * switches default to the string "true", not a boolean, which is how they appear in the saved
 * file.
 */
public class Main extends JavaPlugin {

	@Override
	public void onEnable() {
		new ListenerClass(this);
		getConfig().addDefault("Welcome Message", "&6Welcome <player> to the server!");
		getConfig().addDefault("Welcome Back Message", "&6Welcome back <player> to the server!");
		getConfig().addDefault("Join Sound", "NOTE_PLING");
		getConfig().addDefault("Command On Join", "say Hello <player> ");
		getConfig().addDefault("Player Only Message", "&aHello <player>, <online>/<maxplayers> players are online.");
		getConfig().addDefault("Enable Join Sound", "true");
		getConfig().addDefault("Enable Join Command", "true");
		getConfig().addDefault("Enable Player Message", "true");
		getConfig().addDefault("Firework On Join", "true");
		getConfig().addDefault("Leave Message", "&e<player> left the server, <online>/<maxplayers> players are online.");
		getConfig().options().copyDefaults(true);
		getLogger().info("JalneTia Enabled!");
		saveConfig();
	}

	@Override
	public void onDisable() {
		getLogger().info("JalneTia Disabled!");
		saveConfig();
	}

}
