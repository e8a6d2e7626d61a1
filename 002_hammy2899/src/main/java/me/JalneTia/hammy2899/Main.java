/*
 * Plugin entry point that creates the join listener, writes default settings on first run and
 * handles the /jalnetia command that edits those settings. The command handler checks permissions,
 * then branches on argument count: none shows help, "help" reruns the command, and "set <key>
 * <value>" stores one of the four settings the listener reads.
 */
package me.JalneTia.hammy2899;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin{
    
    @Override
    public void onEnable() {
    	
     // The listener registers itself in its constructor, so no reference needs to be kept.
     new ListenerClass(this);
    		//if config doesn't have a welcome message
    		if(getConfig().contains("Welcome Message") == false){
        	//Sets the default values
        	getConfig().set("Welcome Message", "&6Welcome <player> to the server!");
        	getConfig().set("Welcome Back Message", "&6Welcome back <player> to the server!");
        	getConfig().set("Join Sound", "NOTE_PLING");
        	getConfig().set("Command On Join", "say Hello <player> ");
            saveConfig();
            }
    		else return;
    	// Reached only on the run that writes defaults, because an existing "Welcome Message" key
    	// makes the method return just before.
    	getLogger().info("JalneTia Enabled!");
    	saveConfig();
    }
    
    @Override
    public void onDisable() {
    	getLogger().info("JalneTia Disabled!");
    	saveConfig();
    }
    
    @Override
    public boolean onCommand(CommandSender sender, Command cmd, String label, String[] args) {
    	// Stays null for the console, but every use comes after the instanceof Player check below.
    	Player player = sender instanceof Player ? (Player) sender : null;
    	//JalneTia command
    	if(cmd.getName().equalsIgnoreCase("jalnetia") && sender instanceof Player){
    		// A player without this permission gets this message and then also the error message
    		// at the end, since the branches below are skipped.
    		if(player.hasPermission("jalnetia.help") == false){
       			player.sendMessage(ChatColor.DARK_RED+ "You do not have permission to do that command!");
    		}
    		else if (args.length == 0){
    		if(player.hasPermission("jalnetia.help") == true){
    		player.sendMessage(ChatColor.GREEN +"-----=[" + ChatColor.YELLOW + "JalneTia Help Page" + ChatColor.GREEN + "]=-----");
    		player.sendMessage(ChatColor.AQUA +"Remember you can use /JalneTia or /cje");
    		player.sendMessage(ChatColor.YELLOW + "/cje help - Shows the help page!");
    		player.sendMessage(ChatColor.YELLOW +"/cje set [WelcomeMessage/WelcomeBack/Command/Sound] [Argument] - Sets the welcome message!");
    		return true;
    		}
    		else{
			player.sendMessage(ChatColor.DARK_RED + "Sorry you do not have permission to do that command!");
    		return true;
    		}
    	}
    	else if(args.length == 1){
    		if(args[0].equalsIgnoreCase("help") && player.hasPermission("jalnetia.help") == true){
    		// Reruns the command as the player with no arguments, which shows the help page above.
    		Bukkit.dispatchCommand(player,"JalneTia");
    		return true;
    		}
    	}
    		else if (args.length == 3){
    		//Cje set WelcomeMessage
    			if(args[0].equalsIgnoreCase("set") && args[1].equalsIgnoreCase("WelcomeMessage") && player.hasPermission("jalnetia.set")){	
    				// One argument cannot hold spaces, so underscores stand in for them:
    				// "&aHi_<player>!" is stored as "&aHi <player>!".
    				String message = args[2].replaceAll("_", " ");
    				getConfig().set("Welcome Message", message);
    	    		saveConfig();
    	    		// Saving then reloading keeps the in-memory configuration matching the file.
    	    		reloadConfig();
    	    		// Only color codes are translated for this preview; "<player>" stays literal
    	    		// until a join.
    	    		String message2 = ChatColor.translateAlternateColorCodes('&', message);
    	    		player.sendMessage(ChatColor.GREEN + "Welcome Message Set!");
    	    		player.sendMessage(ChatColor.GREEN + "Message set to: "+ message2);
    	    		return true;
    	    	}
    			//Cje set Welcomeback
    			else if(args[0].equalsIgnoreCase("set") && args[1].equalsIgnoreCase("Welcomeback") && player.hasPermission("jalnetia.set")){
    				String message = args[2].replaceAll("_", " ");
    				getConfig().set("Welcome Back Message", message);
    	    		saveConfig();
    	    		reloadConfig();
    	    		String message2 = ChatColor.translateAlternateColorCodes('&', message);
    	    		player.sendMessage(ChatColor.GREEN + "Welcome Back Message Set!");
    	    		player.sendMessage(ChatColor.GREEN + "Message set to: "+ message2);
    	    		return true;
    			}
    			else if(args[0].equalsIgnoreCase("set") && args[1].equalsIgnoreCase("Command") && player.hasPermission("jalnetia.set")){
    				String message = args[2].replaceAll("_", " ");
    				getConfig().set("Command On Join", message);
    	    		saveConfig();
    	    		reloadConfig();
    	    		player.sendMessage(ChatColor.GREEN + "Join Command Set!");
    	    		// The command is stored without a slash, so the slash here is only for
    	    		// display.
    	    		player.sendMessage(ChatColor.GREEN + "Command set to: /"+ message);
    	    		return true;
    			}
    			else if(args[0].equalsIgnoreCase("set") && args[1].equalsIgnoreCase("Sound") && player.hasPermission("jalnetia.set")){
    				//Sound names contain underscores, so they are kept
    				String message = args[2];
    				// The name is not checked here; an unknown name fails only when a join calls
    				// Sound.valueOf.
    				getConfig().set("Join Sound", message);
    	    		saveConfig();
    	    		reloadConfig();
    	    		player.sendMessage(ChatColor.GREEN + "Join Sound Set!");
    	    		player.sendMessage(ChatColor.GREEN + "Join Sound set to: "+ message);
    	    		return true;
    			}
    		}
    	// Catches every other case for players: two or more than three arguments, an unknown
    	// subcommand or missing permission.
    	player.sendMessage(ChatColor.DARK_RED + "Error, try /JalneTia help");
		return true;
    	}
		// Returned for console senders and other command names, so Bukkit shows the command's
		// usage.
		return false;
    }
}
