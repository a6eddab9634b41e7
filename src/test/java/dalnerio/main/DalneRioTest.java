package dalnerio.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.StringReader;
import java.nio.file.Files;

import org.bukkit.Bukkit;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class DalneRioTest {
	/**
	 * Player messages print as "[name] " followed by the text, so ALICE is what Alice sees in
	 * front of a message under the default prefix.
	 */
	static final String PREFIX = "§8[§cSuper§bGods§8] §a", ALICE = "[Alice] " + PREFIX;

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	String run(String lines) throws Exception {
		PrintStream out = System.out;
		ByteArrayOutputStream buffer = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buffer, true, "UTF-8"));
		try {
			Bukkit.run(new BufferedReader(new StringReader("join Alice supergod.god supergod.other.god\njoin Bob\n" + lines)), folder.getRoot());
		} finally {
			System.setOut(out);
		}
		return buffer.toString("UTF-8");
	}

	@Test
	public void configKeepsEditedKeysAndAddsDefaults() throws Exception {
		// Bukkit.run reads the config from plugins/<name in plugin.yml>/config.yml, so this folder
		// must match that name.
		var config = folder.newFolder("plugins", "DalneRio").toPath().resolve("config.yml");
		Files.writeString(config, "Messages:\n  Prefix: '> '\nCommands:\n  argsOn: an\n");
		// With argsOn edited to "an", "god on" prints nothing and "god an" enables God, and the
		// prefix "> " replaces the default one.
		assertEquals("[Alice] > §aGod enabled!\n", run("as Alice god on\nas Alice god an\n"));
		String saved = Files.readString(config);
		assertTrue(saved.contains("argsOn: an") && saved.contains("argsOff: 'off'"));
	}

	@Test
	public void godOn() throws Exception {
		assertEquals(ALICE + "§aGod enabled!\n" + ALICE + "§5You are already a God!\nBob takes the damage\n",
				run("as Alice god on\nas Alice god on\nas Bob god on\ndamage Bob\n"));
	}

	@Test
	public void godOff() throws Exception {
		assertEquals(ALICE + "§aGod enabled!\n" + ALICE + "§cGod disabled!\n" + ALICE + "§cYou cannot disable God while you are not a god!\n",
				run("as Alice god on\nas Alice god off\nas Alice god off\n"));
	}

	@Test
	public void godAnotherPlayerOn() throws Exception {
		// Lookup ignores case, so "bob" still finds Bob, while Carl never joined and is offline.
		assertEquals(ALICE + "§aGod enabled for a other Player!\n" + ALICE + "§cThe another Player is already a god!\n" + ALICE + "§4That player is not online!\n",
				run("as Alice god Bob on\nas Alice god bob on\nas Alice god Carl on\n"));
	}

	@Test
	public void godAnotherPlayerOff() throws Exception {
		assertEquals(ALICE + "§aGod enabled for a other Player!\n" + ALICE + "§cGod disabled for a other Player!\n" + ALICE + "§cThe another Player is no god!\n",
				run("as Alice god Bob on\nas Alice god Bob off\nas Alice god Bob off\n"));
	}

	@Test
	public void noArgumentsAndConsole() throws Exception {
		// The second line has no "as", so the console sends it and its reply lacks the "[Alice] "
		// tag.
		assertEquals(ALICE + "§cNot enough arguments\n" + PREFIX + "§cYou are not a Player!\n", run("as Alice god\ngod on\n"));
	}

	@Test
	public void damage() throws Exception {
		assertEquals(ALICE + "§aGod enabled!\nAlice takes no damage\nAlice takes no damage\nBob takes the damage\n" + ALICE + "§cGod disabled!\nAlice takes the damage\n",
				run("as Alice god on\ndamage Alice\nhit Alice\nhit Bob\nas Alice god off\nhit Alice\n"));
		// Players stay registered after run returns, and a hit already cancelled on Bob, who is no
		// god, must stay cancelled.
		var hit = new EntityDamageByEntityEvent(Bukkit.getPlayer("Bob"));
		hit.setCancelled(true);
		Bukkit.getPluginManager().callEvent(hit);
		assertTrue(hit.isCancelled());
	}
}
