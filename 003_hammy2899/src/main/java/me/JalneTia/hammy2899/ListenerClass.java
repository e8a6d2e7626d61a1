package me.JalneTia.hammy2899;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Sends the configured join messages, command and sound to each joining player. First and
 * returning joins differ only in the broadcast message key.
 */
public class ListenerClass implements Listener {

	Main configGetter;
	
	public ListenerClass(Main plugin) {
		// Registers the event listener class with the server.
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		configGetter = plugin;
	}
	
	@EventHandler
	public void onPlayerJoin(PlayerJoinEvent JoinEvent) {
		// JoinEvent is an object of class PlayerJoinEvent
		Player player = JoinEvent.getPlayer();
		
		// check to see if the player has played before
		if(!player.hasPlayedBefore()){
			// for the rawmessage, save them as strings
			String Player1 = player.getName();
			// Config is read on every join, so a reloaded config applies from the next join. A
			// missing key with no default gives null, and the replaceAll below then throws.
			String WelcomeMessage = configGetter.getConfig().getString("Welcome Message");
			// replaceAll takes a regex. "<player>" has no metacharacters so it matches literally,
			// but '$' or '\' in the replacement text are treated specially.
			String PlayerWelcomeMessage = WelcomeMessage.replaceAll("<player>", Player1);
			int OnlinePlayers = Bukkit.getOnlinePlayers().length;
			String Online = OnlinePlayers + "";
			String WelcomeMessageOnline = PlayerWelcomeMessage.replaceAll("<online>", Online);
			int MaxPlayers = Bukkit.getMaxPlayers();
			String MaxP = MaxPlayers + "";
			String FinalMessage = WelcomeMessageOnline.replaceAll("<maxplayers>", MaxP);
			// Must match a Sound constant name exactly, case included, or Sound.valueOf throws
			// after the messages and command have already gone out.
			String JoinSound = configGetter.getConfig().getString("Join Sound");
			// Colours are translated after substitution, e.g. "&aHi <player>" becomes green "Hi
			// Steve".
			String ACCJoinMessage = ChatColor.translateAlternateColorCodes('&', FinalMessage);
			String CommandOnJoin = configGetter.getConfig().getString("Command On Join");
			// The command runs as the joining player, so that player's permissions apply.
			String CommandOnJoin2 = CommandOnJoin.replaceAll("<player>", player.getName());
			String PlayerOnlyMessage1 = configGetter.getConfig().getString("Player Only Message");
			String PlayerOnlyMessage2 = PlayerOnlyMessage1.replaceAll("<player>", Player1);
			String PlayerOnlyMessage3 = PlayerOnlyMessage2.replaceAll("<online>", Online);
			String PlayerOnlyMessage = ChatColor.translateAlternateColorCodes('&', PlayerOnlyMessage3.replaceAll("<maxplayers>", MaxP));
			
			// get it to send the message to all players
			Bukkit.broadcastMessage(ACCJoinMessage);
			
			// send the command, in this case it will be in the config.yml
			Bukkit.dispatchCommand(player, CommandOnJoin2);
			
			// Below is used to send a specific player something
			player.sendMessage(PlayerOnlyMessage);
			
			//play a sound
			player.playSound(player.getLocation(), Sound.valueOf(JoinSound), 1, 0);
		}else if(player.hasPlayedBefore()){
			// for the rawmessage, save them as strings
			String Player1 = player.getName();
			// Same steps as the first-join branch. Only this message key differs.
			String WelcomeMessage = configGetter.getConfig().getString("Welcome Back Message");
			String PlayerWelcomeMessage = WelcomeMessage.replaceAll("<player>", Player1);
			int OnlinePlayers = Bukkit.getOnlinePlayers().length;
			String Online = OnlinePlayers + "";
			String WelcomeMessageOnline = PlayerWelcomeMessage.replaceAll("<online>", Online);
			int MaxPlayers = Bukkit.getMaxPlayers();
			String MaxP = MaxPlayers + "";
			String FinalMessage = WelcomeMessageOnline.replaceAll("<maxplayers>", MaxP);
			String JoinSound = configGetter.getConfig().getString("Join Sound");
			String ACCJoinMessage = ChatColor.translateAlternateColorCodes('&', FinalMessage);
			String CommandOnJoin = configGetter.getConfig().getString("Command On Join");
			String CommandOnJoin2 = CommandOnJoin.replaceAll("<player>", player.getName());
			String PlayerOnlyMessage1 = configGetter.getConfig().getString("Player Only Message");
			String PlayerOnlyMessage2 = PlayerOnlyMessage1.replaceAll("<player>", Player1);
			String PlayerOnlyMessage3 = PlayerOnlyMessage2.replaceAll("<online>", Online);
			String PlayerOnlyMessage = ChatColor.translateAlternateColorCodes('&', PlayerOnlyMessage3.replaceAll("<maxplayers>", MaxP));
			
			// get it to send the message to all players
			Bukkit.broadcastMessage(ACCJoinMessage);
			
			// send the command, in this case it will be in the config.yml
			Bukkit.dispatchCommand(player, CommandOnJoin2);
			
			// Below is used to send a specific player something
			player.sendMessage(PlayerOnlyMessage);
			
			//play a sound
			player.playSound(player.getLocation(), Sound.valueOf(JoinSound), 1, 0);
		}
	}
}
