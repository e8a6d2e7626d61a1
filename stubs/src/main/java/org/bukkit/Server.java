// Stand-in for the Bukkit server, not the real one (see README.md): it loads one plug-in by its plugin.yml and
// runs a console where players join, quit and type commands; it prints what the plug-in asks of the server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Server implements CommandSender {
	public final PrintStream out;
	private final PluginManager pluginManager = new PluginManager();
	private final Map<String, Player> online = new LinkedHashMap<>();
	private final Set<String> seen = new HashSet<>(), ops = new HashSet<>();

	public Server(PrintStream out) {
		this.out = out;
	}

	public static void main(String[] args) throws Exception {
		new Server(new PrintStream(System.out, true, "UTF-8")).run(new File(args[0]), new BufferedReader(new InputStreamReader(System.in)));
	}

	/** Enables the plug-in in file (a jar or a classes folder), runs the console's lines until stop, then disables it. */
	public void run(File file, BufferedReader in) throws Exception {
		Bukkit.server = this;
		JavaPlugin plugin = JavaPlugin.load(file);
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] words = line.split(" ", 2);
			String rest = words.length > 1 ? words[1] : "";
			String name = words[0].equals("quit") ? rest : words[0].replaceFirst(":$", "");
			Player player = online.get(name);
			if (words[0].equals("join"))
				join(rest);
			else if (words[0].equals("op"))
				ops.add(rest);
			else if (!words[0].equals("quit") && !words[0].endsWith(":"))
				dispatchCommand(this, line);
			else if (player == null)
				out.println(name + " is not online.");
			else if (words[0].equals("quit"))
				quit(player);
			else
				dispatchCommand(player, rest);
		}
		plugin.onDisable();
	}

	private void join(String name) {
		Player player = new Player(name, !seen.add(name), ops);
		online.put(name, player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game.");
		pluginManager.callEvent(event);
		if (event.getJoinMessage() != null && !event.getJoinMessage().isEmpty())
			broadcastMessage(event.getJoinMessage());
	}

	private void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game.");
		pluginManager.callEvent(event);
		if (event.getQuitMessage() != null && !event.getQuitMessage().isEmpty())
			broadcastMessage(event.getQuitMessage());
		online.remove(player.getName());
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public void broadcastMessage(String message) {
		out.println(message);
	}

	/** Minecraft's own commands are not rebuilt: the console prints the command it was asked to run. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		out.println(sender.getName() + " issued server command: /" + commandLine);
		return false;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public void sendMessage(String message) {
		out.println(message);
	}
}
