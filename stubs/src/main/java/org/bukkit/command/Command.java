// Stand-in for the Bukkit API, not the real one (see README.md): a command that a plug-in's plugin.yml declares.
package org.bukkit.command;

import org.bukkit.plugin.java.JavaPlugin;

public class Command {
	private final String name, usage;
	private final JavaPlugin owner;

	public Command(String name, String usage, JavaPlugin owner) {
		this.name = name;
		this.usage = usage;
		this.owner = owner;
	}

	public String getName() {
		return name;
	}

	/** Hands the command to its plug-in; when the plug-in answers false the sender is sent the usage. */
	public void execute(CommandSender sender, String label, String[] args) {
		if (!owner.onCommand(sender, this, label, args))
			sender.sendMessage(usage.replace("<command>", label));
	}
}
