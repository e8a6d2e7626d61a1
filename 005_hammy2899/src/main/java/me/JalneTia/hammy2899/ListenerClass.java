package me.JalneTia.hammy2899;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Sound;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;

/**
 * Sends configurable broadcast, sound, console command and private message when a player joins.
 */
public class ListenerClass implements Listener {
	Main configGetter;

	public ListenerClass(Main plugin) {
		plugin.getServer().getPluginManager().registerEvents(this, plugin);
		configGetter = plugin;
	}

	@EventHandler
	public void onPlayerJoin(final PlayerJoinEvent JoinEvent) {
		//Getting player from PlayerJoinEvent
		final Player player = JoinEvent.getPlayer();

		//If player hasn't played before:
		if (!player.hasPlayedBefore()) {

			//Welcome Message:
			String Player1 = player.getName();
			// A missing key makes getString return null, and the replaceAll below then throws, so
			// every key read here must exist in config.yml.
			String rawMessage = configGetter.getConfig().getString(
					"Welcome Message");
			// replaceAll reads its second argument as a regex replacement, so a '$' or '\' in the
			// substituted value is treated specially.
			String namedMessage = rawMessage.replaceAll("<player>", Player1); //replacing <player> from value taken from config.yml
			int onlineVar = Bukkit.getOnlinePlayers().length;
			String online = onlineVar + ""; //Making string instead of int 
			String onlineNum = namedMessage.replaceAll("<online>", online); //replacing <online> from value taken from config.yml
			int maxplayersVar = Bukkit.getMaxPlayers();
			String maxplayers = maxplayersVar + ""; //Making string instead of int 
			final String message = onlineNum.replaceAll("<maxplayers>",
					maxplayers); //replacing <maxplayers> from value taken from config.yml
			final String JoinSound = configGetter.getConfig().getString(
					"Join Sound");
			// Colour codes are translated after substitution, so '&' codes inside substituted
			// values are coloured too.
			final String coloredMessage = ChatColor
					.translateAlternateColorCodes('&', message); //Making the Message Colored

			//Command On First Join:
			String rawCommand = configGetter.getConfig().getString(
					"Command On Join");
			String Command = rawCommand.replaceAll("<player>", player.getName());//replacing <player> from value taken from config.yml
			
			//Personal Message on Join:
			String rawPlayerMsg = configGetter.getConfig().getString(
					"Player Only Message");
			String PlayerMsg1 = rawPlayerMsg.replaceAll("<player>", Player1); //replacing <player> from value taken from config.yml
			String PlayerMsg2 = PlayerMsg1.replaceAll("<online>", online);
			String PlayerMsg3 = PlayerMsg2.replaceAll("<maxplayers>",
					maxplayers);
			String PlayerMsg = ChatColor.translateAlternateColorCodes('&',
					PlayerMsg3); //Making the Message Colored

			//Enable/Disable events:
			String EnableSound = configGetter.getConfig().getString(
					"Enable Join Sound");
			String EnableCommand = configGetter.getConfig().getString(
					"Enable Join Command");
			String EnablePlayerMsg = configGetter.getConfig().getString(
					"Enable Player Message");
			
			// The broadcast goes out before the sound, command and private message.
			Bukkit.broadcastMessage(coloredMessage); //Broadcasts the message on join

			//Runs once: plays the sound, does the command, and sends the player the message
			for (int x = 1; x == 1; x++) {

				// Only the exact lowercase string "true" turns a feature on; any other value, such
				// as "True", leaves it off.
				if (EnableSound.equals("true")) {
					// Sound.valueOf needs the exact enum constant name, or it throws
					// IllegalArgumentException and the command and player message below are
					// skipped.
					player.playSound(player.getLocation(),
							Sound.valueOf(JoinSound), 1, 0);
				}
				if (EnableCommand.equals("true")) {
					// The command runs as the console sender, not as the joining player.
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Command);
				}
				if (EnablePlayerMsg.equals("true")) {
					player.sendMessage(PlayerMsg);
				}

			}
			return;

		}

		
		//If the player has played before
		if (player.hasPlayedBefore()) {

			//Replaces the <player>, <online>, <maxplayers> , variables
			//and turns them into a string.
			String Player1 = player.getName();
			// Returning players get "Welcome Back Message" but share the same sound, command and
			// player message keys as first joins.
			String rawMessage = configGetter.getConfig().getString(
					"Welcome Back Message");
			String namedMessage = rawMessage.replaceAll("<player>", Player1);
			int onlineVar = Bukkit.getOnlinePlayers().length;
			String online = onlineVar + "";
			String onlineNum = namedMessage.replaceAll("<online>", online);
			int maxplayersVar = Bukkit.getMaxPlayers();
			String maxplayers = maxplayersVar + "";
			final String message = onlineNum.replaceAll("<maxplayers>",
					maxplayers);
			final String JoinSound = configGetter.getConfig().getString(
					"Join Sound");
			final String coloredMessage = ChatColor
					.translateAlternateColorCodes('&', message);

			String rawCommand = configGetter.getConfig().getString(
					"Command On Join");
			String Command = rawCommand.replaceAll("<player>", player.getName());
			String rawPlayerMsg = configGetter.getConfig().getString(
					"Player Only Message");
			String PlayerMsg1 = rawPlayerMsg.replaceAll("<player>", Player1);
			String PlayerMsg2 = PlayerMsg1.replaceAll("<online>", online);
			String PlayerMsg3 = PlayerMsg2.replaceAll("<maxplayers>",
					maxplayers);
			String PlayerMsg = ChatColor.translateAlternateColorCodes('&',
					PlayerMsg3);
			String EnableSound = configGetter.getConfig().getString(
					"Enable Join Sound");
			String EnableCommand = configGetter.getConfig().getString(
					"Enable Join Command");
			String EnablePlayerMsg = configGetter.getConfig().getString(
					"Enable Player Message");

			//Broadcasts the message to everyone.
			Bukkit.broadcastMessage(coloredMessage);
			
			//Runs once: plays the sound, does the command, and sends the player the message
			for (int x = 1; x == 1; x++) {

				if (EnableSound.equals("true")) {
					player.playSound(player.getLocation(),
							Sound.valueOf(JoinSound), 1, 0);
				}
				if (EnableCommand.equals("true")) {
					Bukkit.dispatchCommand(Bukkit.getConsoleSender(), Command);
				}
				if (EnablePlayerMsg.equals("true")) {
					player.sendMessage(PlayerMsg);
				}

			}
			return;

		}

	}
}
