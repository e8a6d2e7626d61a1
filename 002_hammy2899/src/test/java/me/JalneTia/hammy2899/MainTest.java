/*
 * Drives the plug-in through console lines and checks its output and saved config.yml. It covers
 * the defaults on a fresh enable, first and returning joins, the help and permission replies of
 * its command, and settings changed by set that the next join uses. Each test starts with the
 * config deleted.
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
import java.nio.file.Files;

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

	/**
	 * Reads the file fresh on each call, so it reflects the save made when the last run was
	 * disabled.
	 */
	private static Object config() throws Exception {
		return new Yaml().load(new FileInputStream(CONFIG));
	}

	@Test
	public void enableSetsTheDefaultsOnlyWithoutAWelcomeMessage() throws Exception {
		assertTrue(run("stop\n").startsWith("[JalneTia] JalneTia Enabled!\n"));
		assertEquals("{Welcome Message=&6Welcome <player> to the server!, Welcome Back Message=&6Welcome back <player> to the server!, "
				+ "Join Sound=NOTE_PLING, Command On Join=say Hello <player> }", config().toString());
		// A file holding only a welcome message is expected to keep just that key after the next
		// run, so defaults are added only when that key is missing.
		Files.write(CONFIG.toPath(), "Welcome Message: Hi\n".getBytes());
		run("stop\n");
		assertEquals("{Welcome Message=Hi}", config().toString());
	}

	@Test
	public void firstAndReturningJoins() throws Exception {
		String out = run("join Alice\nquit Alice\njoin Alice\n");
		assertTrue(out.contains("\u00a76Welcome Alice to the server!\nCONSOLE issued server command: /say Hello Alice \n"
				+ "[sound to Alice] NOTE_PLING 1.0 0.0\n"));
		assertTrue(out.contains("\u00a76Welcome back Alice to the server!\nCONSOLE issued server command: /say Hello Alice \n"
				+ "[sound to Alice] NOTE_PLING 1.0 0.0\n"));
	}

	@Test
	public void helpPageAndItsRefusals() throws Exception {
		// Only the op'd player passes the permission check; the final bare jalnetia runs as the
		// console, which the Server grants every permission.
		String out = run("op Alice\njoin Alice\nAlice: jalnetia\nAlice: cje\nAlice: CJE help\nAlice: cje nonsense\njoin Bob\nBob: cje\njalnetia\n");
		// Splitting with limit -1 keeps a trailing empty piece, so pieces minus one counts each
		// occurrence; for example, two matches give three pieces.
		assertEquals(3, out.split("Help Page", -1).length - 1);
		assertTrue(out.contains("[to Alice] \u00a74Error, try /JalneTia help\n"));
		assertTrue(out.contains("[to Bob] \u00a74You do not have permission to do that command!\n[to Bob] \u00a74Error, try /JalneTia help\n"));
		// No [to ...] prefix, so this line was sent to the console sender.
		assertTrue(out.contains("\n/jalnetia [help|set"));
	}

	@Test
	public void setSavesWhatTheNextJoinUses() throws Exception {
		// The console splits commands on spaces, so values are typed with underscores; the
		// expected output shows them turned back into spaces.
		String out = run("op Alice\njoin Alice\nAlice: cje set WelcomeBack &aHi_again_<player>\nAlice: cje set Sound NOTE_BASS\n"
				+ "Alice: cje set Command say_Bye\nquit Alice\njoin Alice\n");
		assertTrue(out.contains("[to Alice] \u00a7aWelcome Back Message Set!\n"));
		assertTrue(out.contains("\u00a7aHi again Alice\nCONSOLE issued server command: /say Bye\n[sound to Alice] NOTE_BASS 1.0 0.0\n"));
		assertTrue(config().toString().contains("Welcome Back Message=&aHi again <player>, Join Sound=NOTE_BASS, Command On Join=say Bye"));
	}
}
