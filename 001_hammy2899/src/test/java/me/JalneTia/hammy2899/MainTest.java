/*
 * Runs the plug-in's compiled classes inside the Server, drives it with console lines, and checks
 * what it printed and the config.yml it left behind. Each test starts with that file deleted, then
 * reads it back with snakeyaml after the run has ended and the disable step has saved it.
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
	/**
	 * Relative to the working directory, so the tests must run where the plug-in writes
	 * plugins/JalneTia.
	 */
	private static final File CONFIG = new File("plugins/JalneTia/config.yml");

	@Before
	public void removeConfig() {
		// Without this a test would inherit the previous test's saved settings; a missing file
		// just makes delete return false.
		CONFIG.delete();
	}

	/** Loads this module's classes in the stand-in server, as its console does, and feeds it the lines. */
	private static String run(String lines) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// Input may end without stop; a null line also ends the console loop, so disable still
		// runs and saves.
		new Server(new PrintStream(out, true, "UTF-8")).run(new File("classes"), new BufferedReader(new StringReader(lines)));
		return out.toString("UTF-8");
	}

	@Test
	public void enableWritesTheDefaults() throws Exception {
		String out = run("stop\n");
		assertEquals("[JalneTia] JalneTia Enabled!\n[JalneTia] JalneTia Disabled!\n", out);
		assertEquals("{Welcome Message=&6Welcome <player> to the server!, Welcome Back Message=&6Welcome back <player> to the server!, "
				+ "Join Sound Enable=true, Join Sound=NOTE_PLING, Command on join=say Hello <player> }",
				new Yaml().load(new FileInputStream(CONFIG)).toString());
	}

	@Test
	public void firstAndReturningJoins() throws Exception {
		// The same name joining after a quit counts as played before, so the second join gets the
		// welcome-back text.
		String out = run("join Alice\nquit Alice\njoin Alice\n");
		assertTrue(out.contains("[sound to Alice] NOTE_PLING 1.0 0.0\n\u00a76Welcome Alice to the server!\n"
				+ "CONSOLE issued server command: /say Hello Alice \n"));
		assertTrue(out.contains("[sound to Alice] NOTE_PLING 1.0 0.0\n\u00a76Welcome back Alice to the server!\n"
				+ "CONSOLE issued server command: /say Hello Alice \n"));
	}

	@Test
	public void soundSwitchedOffPlaysNone() throws Exception {
		CONFIG.getParentFile().mkdirs();
		Files.write(CONFIG.toPath(), "Join Sound Enable: false\n".getBytes());
		String out = run("join Alice\n");
		assertTrue(out.contains("\u00a76Welcome Alice to the server!\nCONSOLE issued server command: /say Hello Alice \n"));
		assertFalse(out.contains("[sound to"));
	}
}
