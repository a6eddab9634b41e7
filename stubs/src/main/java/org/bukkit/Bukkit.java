// Stand-in for the Bukkit API and a server that runs console lines on the plug-in in plugin.yml.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Bukkit {
	private static PluginManager pluginManager;
	private static final Map<String, Player> players = new HashMap<>();

	public static PluginManager getPluginManager() {
		return pluginManager;
	}

	public static Player getPlayer(String name) {
		// Only an exact name, ignoring case, matches here, whereas the Bukkit server also accepts
		// a unique prefix of an online player's name.
		return players.get(name.toLowerCase());
	}

	public static void main(String[] args) throws Exception {
		run(new BufferedReader(new InputStreamReader(System.in)), new File("."));
	}

	public static void run(BufferedReader in, File folder) throws Exception {
		ClassLoader loader = Thread.currentThread().getContextClassLoader();
		Map<String, Object> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
		Map<?, ?> commands = (Map<?, ?>) description.get("commands");
		JavaPlugin plugin = (JavaPlugin) loader.loadClass((String) description.get("main")).getConstructor().newInstance();
		plugin.config = new FileConfiguration(new File(folder, "plugins/" + description.get("name") + "/config.yml"));
		pluginManager = new PluginManager();
		players.clear();
		plugin.onEnable();
		for (String line; (line = in.readLine()) != null && !line.equals("stop");) {
			String[] words = line.trim().split("\\s+");
			if (words[0].equals("join")) {
				players.put(words[1].toLowerCase(), new Player(words[1], Arrays.asList(words).subList(2, words.length)));
			} else if (words[0].equals("damage") || words[0].equals("hit")) {
				EntityDamageEvent event = words[0].equals("hit") ? new EntityDamageByEntityEvent(getPlayer(words[1])) : new EntityDamageEvent(getPlayer(words[1]));
				pluginManager.callEvent(event);
				System.out.println(words[1] + (event.isCancelled() ? " takes no damage" : " takes the damage"));
			} else {
				CommandSender sender = System.out::println;
				if (words[0].equals("as")) {
					sender = getPlayer(words[1]);
					words = Arrays.copyOfRange(words, 2, words.length);
				}
				// The boolean that onCommand returns is ignored here, whereas Bukkit shows the
				// command's usage from plugin.yml when it is false.
				if (commands.containsKey(words[0]))
					((CommandExecutor) plugin).onCommand(sender, new Command(words[0]), words[0], Arrays.copyOfRange(words, 1, words.length));
				else
					sender.sendMessage("Unknown command.");
			}
		}
		plugin.onDisable();
	}
}
