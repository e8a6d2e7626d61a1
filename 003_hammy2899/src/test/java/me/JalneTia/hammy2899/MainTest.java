/*
 * Starts the plug-in on its compiled classes from a deleted config, then checks the log, the
 * defaults written to config.yml, and what first and returning joins print.
 */
package me.JalneTia.hammy2899;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.io.StringReader;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class MainTest {
	private static final File CONFIG = new File("plugins/JalneTia/config.yml");

	@Before
	public void removeConfig() {
		CONFIG.delete();
	}

	/** Loads this module's classes in the stand-in server, as its console does, and feeds it the lines. */
	private static String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Server(new PrintStream(out, true, "UTF-8")).run(new File("classes"), new BufferedReader(new StringReader(lines)));
		return out.toString("UTF-8");
	}

	@Test
	public void enableWritesTheDefaults() throws Exception {
		// With no players, only the two log lines appear.
		assertEquals("[JalneTia] JalneTia Enabled!\n[JalneTia] JalneTia Disabled!\n", run("stop\n"));
		assertEquals("{Welcome Message=&6Welcome <player> to the server!, Welcome Back Message=&6Welcome back <player> to the server!, "
				+ "Join Sound=NOTE_PLING, Command On Join=say Hello <player> , "
				+ "Player Only Message=&aHello <player>, <online>/<maxplayers> players are online.}",
				new Yaml().load(new FileInputStream(CONFIG)).toString());
	}

	@Test
	public void firstAndReturningJoins() throws Exception {
		// The second player quits and rejoins, so that join is a returning one with two players
		// online.
		String out = run("join Alice\njoin Bob\nquit Bob\njoin Bob\n");
		// 1/20 means one player online and, with no server.properties, the Server's default
		// maximum of 20; the command is issued in the player's name, not the console's.
		assertTrue(out.contains("\u00a76Welcome Alice to the server!\nAlice issued server command: /say Hello Alice \n"
				+ "[to Alice] \u00a7aHello Alice, 1/20 players are online.\n[sound to Alice] NOTE_PLING 1.0 0.0\n"));
		// 2/20, since the first player is still online.
		assertTrue(out.contains("\u00a76Welcome back Bob to the server!\nBob issued server command: /say Hello Bob \n"
				+ "[to Bob] \u00a7aHello Bob, 2/20 players are online.\n[sound to Bob] NOTE_PLING 1.0 0.0\n"));
	}
}
