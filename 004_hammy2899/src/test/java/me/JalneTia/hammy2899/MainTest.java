/*
 * Checks the plug-in against a server.properties with a maximum of 8 and a named server: the
 * defaults it saves, the join sequence with its firework, the leave broadcast, and the four
 * switches turned off. Each test starts with the config deleted and its folder present, so a test
 * can write settings before running.
 */
package me.JalneTia.hammy2899;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.bukkit.Server;
import org.junit.Before;
import org.junit.Test;
import org.yaml.snakeyaml.Yaml;

public class MainTest {
	private static final File CONFIG = new File("plugins/JalneTia/config.yml"), PROPERTIES = new File("server.properties");

	@Before
	public void startClean() throws Exception {
		CONFIG.delete();
		// Recreated so the tests can write config.yml before the plug-in has run.
		CONFIG.getParentFile().mkdirs();
		// Feeds <servername> and <maxplayers>, which is why Lobby and 8 appear in the expected
		// output.
		Files.write(PROPERTIES.toPath(), "max-players=8\nserver-name=Lobby\n".getBytes());
	}

	/** Loads this module's classes in the stand-in server, as its console does, and feeds it the lines. */
	private static String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new Server(new PrintStream(out, true, "UTF-8")).run(new File("classes"), new BufferedReader(new StringReader(lines)));
		return out.toString("UTF-8");
	}

	@Test
	public void enableWritesTheDefaults() throws Exception {
		assertEquals("[JalneTia] JalneTia Enabled!\n[JalneTia] JalneTia Disabled!\n", run("stop\n"));
		assertEquals("{Welcome Message=&6Welcome <player> to the server!, Welcome Back Message=&6Welcome back <player> to the server!, "
				+ "Join Sound=NOTE_PLING, Command On Join=say Hello <player> , "
				+ "Player Only Message=&aHello <player>, <online>/<maxplayers> players are online., "
				+ "Enable Join Sound=true, Enable Join Command=true, Enable Player Message=true, Firework On Join=true, "
				+ "Leave Message=&e<player> left the server, <online>/<maxplayers> players are online.}",
				new Yaml().load(new FileInputStream(CONFIG)).toString());
	}

	@Test
	public void joinsWithFireworkAndNoServerJoinMessage() throws Exception {
		// Quoted because a plain YAML value starting with & would be read as an anchor.
		Files.write(CONFIG.toPath(), "Welcome Message: '&6Welcome <player> to <servername>!'\n".getBytes());
		String out = run("join Alice\njoin Bob\nquit Bob\njoin Bob\n");
		assertTrue(out.contains("\u00a76Welcome Alice to Lobby!\n[sound to Alice] NOTE_PLING 1.0 0.0\n"
				+ "CONSOLE issued server command: /say Hello Alice \n[to Alice] \u00a7aHello Alice, 1/8 players are online.\n"
				+ "[firework at Alice] power 1: [BURST trail true flicker false colours [AQUA, RED, ORANGE] fade [PURPLE]]\n"
				+ "\u00a76Welcome Bob to Lobby!\n"));
		// Only the first-join text was overridden, so the returning join uses the default welcome
		// back.
		assertTrue(out.contains("\u00a76Welcome back Bob to the server!\n[sound to Bob] NOTE_PLING 1.0 0.0\n"
				+ "CONSOLE issued server command: /say Hello Bob \n[to Bob] \u00a7aHello Bob, 2/8 players are online.\n[firework at Bob]"));
		// The Server prints its own join line only when the event still holds a non-empty message,
		// so its absence means the plug-in cleared it.
		assertFalse(out.contains("joined the game"));
	}

	@Test
	public void quitBroadcastsTheLeaveMessageWithoutTheLeavingPlayer() throws Exception {
		// The Server removes the player only after the quit event, so two are online when it
		// fires; 1/8 shows the plug-in leaves the quitting player out.
		assertTrue(run("join Alice\njoin Bob\nquit Bob\n").endsWith("[firework at Bob] power 1: "
				+ "[BURST trail true flicker false colours [AQUA, RED, ORANGE] fade [PURPLE]]\n"
				+ "\u00a7eBob left the server, 1/8 players are online.\n[JalneTia] JalneTia Disabled!\n"));
	}

	@Test
	public void switchesTurnedOff() throws Exception {
		// Plain false loads as a Boolean and 'false' as a string; both read back as the text
		// false.
		Files.write(CONFIG.toPath(), ("Enable Join Sound: false\nEnable Join Command: 'false'\n"
				+ "Enable Player Message: 'false'\nFirework On Join: 'false'\n").getBytes());
		assertTrue(run("join Alice\njoin Alice\n").endsWith("\u00a76Welcome Alice to the server!\n"
				+ "\u00a76Welcome back Alice to the server!\n[JalneTia] JalneTia Disabled!\n"));
	}
}
