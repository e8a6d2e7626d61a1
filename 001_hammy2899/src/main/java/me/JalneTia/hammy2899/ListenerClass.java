/*
 * Greets each joining player. On join it picks the welcome text for a first-time or returning
 * player from the plugin config, fills in the player's name and translates '&' color codes. It
 * then broadcasts the text to everyone and runs the configured join command as the console. The
 * sound plays to the joining player only when the enable setting is exactly "true", and building
 * the object also registers it for events.
 */
package me.JalneTia.hammy2899;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class ListenerClass implements Listener {
	/**
	 * Plugin whose config holds the message, sound and command keys; set once in the constructor.
	 */
	Main configGetter;
	public ListenerClass(Main plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		this.configGetter = plugin;
	}
    @EventHandler
    public void onPlayerJoin(PlayerJoinEvent event) {
    	Player player = event.getPlayer();
    	// This block and the one below test the same flag both ways, so exactly one of them runs
    	// per join.
    	if (!player.hasPlayedBefore()) {
    	String welcomeText = this.configGetter.getConfig().getString("Welcome Message"); 
    	String name = player.getName();
    	// replaceAll takes a regex, but "<player>" has no special characters and matches
    	// literally, so "&6Welcome <player> to the server!" becomes "&6Welcome Steve to the
    	// server!" for Steve.
    	welcomeText = welcomeText.replaceAll("<player>", name);
    	String soundName= this.configGetter.getConfig().getString("Join Sound");
    	String coloredText = ChatColor.translateAlternateColorCodes('&', welcomeText);
    	String commandTemplate= this.configGetter.getConfig().getString("Command on join");
    	String command = commandTemplate.replaceAll("<player>", name);
    	String soundEnabled= this.configGetter.getConfig().getString("Join Sound Enable");
    	// The match is case-sensitive, so "True" or "yes" leaves the sound off; both branches
    	// broadcast and dispatch the same way.
    	if ("true".equals(soundEnabled)) {
    		// Sound.valueOf throws IllegalArgumentException for a name that is not a Sound
    		// constant, which skips the broadcast and command below; volume is 1, pitch 0.
    		player.playSound(player.getLocation(), Sound.valueOf(soundName), 1, 0);
    	    Bukkit.broadcastMessage(coloredText );
    	    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
    		} else {
    		    Bukkit.broadcastMessage(coloredText );
        	    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
    	}
    }
    	
    	// Handles a returning player with the same steps but the welcome-back text; the sound and
    	// command keys are shared with first joins.
    	if (player.hasPlayedBefore()) {
        	String welcomeText = this.configGetter.getConfig().getString("Welcome Back Message"); 
        	String name = player.getName();
        	welcomeText = welcomeText.replaceAll("<player>", name);
        	String soundName= this.configGetter.getConfig().getString("Join Sound");
        	String coloredText = ChatColor.translateAlternateColorCodes('&', welcomeText);
        	String commandTemplate= this.configGetter.getConfig().getString("Command on join");
        	String command = commandTemplate.replaceAll("<player>", name);
        	String soundEnabled= this.configGetter.getConfig().getString("Join Sound Enable");
        	if ("true".equals(soundEnabled)) {
        		player.playSound(player.getLocation(), Sound.valueOf(soundName), 1, 0);
        	    Bukkit.broadcastMessage(coloredText );
        	    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
        		} else {
        		    Bukkit.broadcastMessage(coloredText );
            	    Bukkit.dispatchCommand(Bukkit.getConsoleSender(), command);
        	}
        }
	}
}
