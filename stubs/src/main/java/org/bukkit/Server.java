// Stand-in for the Bukkit server, not the real one (see README.md): it loads one plug-in by its plugin.yml and
// runs a console where players join, quit and type commands; it prints what the plug-in asks of the server.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

import org.bukkit.command.Command;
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
	private final Map<String, Command> commands = new HashMap<>();
	private final Set<String> seen = new HashSet<>(), ops = new HashSet<>();
	private final Properties properties = new Properties();

	/** Reads server.properties in the working directory when it is there. */
	public Server(PrintStream out) throws IOException {
		this.out = out;
		if (new File("server.properties").exists())
			try (Reader reader = new FileReader("server.properties")) {
				properties.load(reader);
			}
	}

	public static void main(String[] args) throws Exception {
		new Server(new PrintStream(System.out, true, "UTF-8")).run(new File(args[0]), new BufferedReader(new InputStreamReader(System.in)));
	}

	/** Enables the plug-in in file (a jar or a classes folder), runs the console's lines until stop, then disables it. */
	@SuppressWarnings("unchecked")
	public void run(File file, BufferedReader in) throws Exception {
		Bukkit.server = this;
		JavaPlugin plugin = JavaPlugin.load(file);
		Map<String, Map<String, Object>> declared = (Map<String, Map<String, Object>>) plugin.getDescription().get("commands");
		if (declared != null)
			for (Map.Entry<String, Map<String, Object>> entry : declared.entrySet()) {
				// Only usage and aliases are read; unlike Bukkit, a declared permission is never
				// checked before the command runs.
				Command command = new Command(entry.getKey(), (String) entry.getValue().get("usage"), plugin);
				commands.put(entry.getKey().toLowerCase(), command);
				for (Object alias : (List<?>) entry.getValue().getOrDefault("aliases", Collections.emptyList()))
					commands.put(alias.toString().toLowerCase(), command);
			}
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
		// seen lasts for one run only, so every player's first join in a run has not played
		// before; Bukkit keeps this across restarts.
		Player player = new Player(name, !seen.add(name), ops);
		online.put(name, player);
		PlayerJoinEvent event = new PlayerJoinEvent(player, ChatColor.YELLOW + name + " joined the game.");
		pluginManager.callEvent(event);
		announce(event.getJoinMessage());
	}

	private void quit(Player player) {
		PlayerQuitEvent event = new PlayerQuitEvent(player, ChatColor.YELLOW + player.getName() + " left the game.");
		pluginManager.callEvent(event);
		announce(event.getQuitMessage());
		online.remove(player.getName());
	}

	/** The server's own join or quit line, unless a handler set it empty. */
	private void announce(String message) {
		if (message != null && !message.isEmpty())
			broadcastMessage(message);
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	public Player[] getOnlinePlayers() {
		return online.values().toArray(new Player[0]);
	}

	public int getMaxPlayers() {
		return Integer.parseInt(properties.getProperty("max-players", "20"));
	}

	public String getServerName() {
		return properties.getProperty("server-name", "Unknown Server");
	}

	public void broadcastMessage(String message) {
		out.println(message);
	}

	/** Runs a plug-in's command by its name or alias; Minecraft's own are not rebuilt, so the console prints them. */
	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.split(" ");
		Command command = commands.get(words[0].toLowerCase());
		if (command == null) {
			out.println(sender.getName() + " issued server command: /" + commandLine);
			return false;
		}
		command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
		return true;
	}

	@Override
	public String getName() {
		return "CONSOLE";
	}

	@Override
	public void sendMessage(String message) {
		out.println(message);
	}

	@Override
	public boolean hasPermission(String name) {
		return true;
	}
}
