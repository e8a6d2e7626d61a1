// Stand-in for the Bukkit API, not the real one (see README.md): a player at the stand-in console.
package org.bukkit.entity;

import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final boolean playedBefore;
	private final Set<String> ops;

	public Player(String name, boolean playedBefore, Set<String> ops) {
		this.name = name;
		this.playedBefore = playedBefore;
		this.ops = ops;
	}

	@Override
	public String getName() {
		return name;
	}

	public boolean hasPlayedBefore() {
		return playedBefore;
	}

	/** Undeclared permissions default to op, as in Bukkit: an op has every one, others none. */
	@Override
	public boolean hasPermission(String name) {
		return ops.contains(this.name);
	}

	@Override
	public void sendMessage(String message) {
		Bukkit.getServer().out.println("[to " + name + "] " + message);
	}

	public Location getLocation() {
		return new Location(name);
	}

	public World getWorld() {
		return new World();
	}

	public void playSound(Location location, Sound sound, float volume, float pitch) {
		Bukkit.getServer().out.println("[sound to " + name + "] " + sound + " " + volume + " " + pitch);
	}
}
