/*
 * Greets each joining player with a colored broadcast, a console command and a sound, all read
 * from the plugin configuration on every join. The constructor registers this listener itself.
 * First-time and returning players get the same steps and differ only in which message key is
 * read.
 */
package me.JalneTia.hammy2899;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

public class ListenerClass implements Listener{

        /**
         * Kept only to read the configuration, so edits saved by the command handler apply at the
         * next join.
         */
        Main configGetter;
	
	public ListenerClass(Main plugin){
	plugin.getServer().getPluginManager().registerEvents(this, plugin);
	configGetter = plugin;	
	}
	
	@EventHandler
    public void onPlayerJoin(PlayerJoinEvent JoinEvent){
		Player player = JoinEvent.getPlayer();
		if (player.hasPlayedBefore() == false){
		String Player1 = player.getName();
		String rawMessage = configGetter.getConfig().getString("Welcome Message");
		// With the default message and a player named Sam, this gives "&6Welcome Sam to the
		// server!", and the "&6" then becomes a gold color code.
		String namedMessage = rawMessage.replaceAll("<player>", Player1);
		String JoinSound = configGetter.getConfig().getString("Join Sound");
		String coloredText = ChatColor.translateAlternateColorCodes('&', namedMessage);
		String Command = configGetter.getConfig().getString("Command On Join");
		String CommandReplace = Command.replaceAll("<player>", player.getName());
		Bukkit.broadcastMessage(coloredText);
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), CommandReplace);
		// Sound.valueOf throws if the name matches no Sound constant; since this runs last, the
		// broadcast and command have already happened. Volume is 1 and pitch is 0.
		player.playSound(player.getLocation(), Sound.valueOf(JoinSound), 1, 0);
		}
		else if(player.hasPlayedBefore() == true){
		String Player1 = player.getName();
		String rawMessage = configGetter.getConfig().getString("Welcome Back Message");
		String namedMessage = rawMessage.replaceAll("<player>", Player1);
		String JoinSound = configGetter.getConfig().getString("Join Sound");
		String coloredText = ChatColor.translateAlternateColorCodes('&', namedMessage);
		String Command = configGetter.getConfig().getString("Command On Join");
		String CommandReplace = Command.replaceAll("<player>", player.getName());
		Bukkit.broadcastMessage(coloredText);
		Bukkit.dispatchCommand(Bukkit.getConsoleSender(), CommandReplace);
		player.playSound(player.getLocation(), Sound.valueOf(JoinSound), 1, 0);
		}
	}
}
