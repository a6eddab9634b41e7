/*
 * Gives players a toggleable immunity to all damage through a /god command. onCommand parses the
 * arguments and calls god, ungod, godAnotherPlayer or ungodAnotherPlayer, which add to or remove
 * from the shared gods list and reply with prefixed, colour-translated messages from the config.
 * The two damage handlers read the same list and cancel any damage event whose target is in it.
 * onEnable must register the listener and load the config defaults and prefix before commands or
 * damage events are handled.
 */
package dalnerio.main;

import java.util.ArrayList;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.plugin.java.JavaPlugin;

public class DalneRio extends JavaPlugin implements Listener, CommandExecutor {
	/**
	 * Holds the players currently immune to damage. The command methods check contains before add
	 * or remove, so a player is never listed twice.
	 */
	ArrayList<Player> gods = new ArrayList<Player>();
	@Override
	public void onEnable() {
		// Registers this instance's @EventHandler methods; without it neither damage handler would
		// ever run.
		Bukkit.getPluginManager().registerEvents(this, this);
		
		// With copyDefaults on, saveConfig writes each default added below only where the key is
		// missing, so values already edited in the file are kept.
		this.getConfig().options().copyDefaults(true);
		
		getConfig().addDefault("Messages.Prefix", "&8[&cSuper&bGods&8] &a");
		getConfig().addDefault("Messages.Errors.NoArgs", "&cNot enough arguments");
		getConfig().addDefault("Commands.argsOn", "on");
		getConfig().addDefault("Commands.argsOff", "off");
		getConfig().addDefault("Permissions.God", "supergod.god");
		getConfig().addDefault("Permissions.GodAnotherPlayer", "supergod.other.god");
		getConfig().addDefault("Messages.GodEnabled", "&aGod enabled!");
		getConfig().addDefault("Messages.Errors.NoGod", "&cYou cannot disable God while you are not a god!");
		getConfig().addDefault("Messages.GodDisabled", "&cGod disabled!");
		getConfig().addDefault("Messages.Errors.AlreadyGod", "&5You are already a God!");
		getConfig().addDefault("Messages.Not-A-Player", "&cYou are not a Player!");
		getConfig().addDefault("Messages.Errors.Player-Not-Online", "&4That player is not online!");
		getConfig().addDefault("Messages.GodEnabledforAnotherPlayer", "&aGod enabled for a other Player!");
		getConfig().addDefault("Messages.GodDisabledforAnotherPlayer", "&cGod disabled for a other Player!");
		getConfig().addDefault("Messages.Errors.NoGodAnotherPlayer", "&cThe another Player is no god!");
		getConfig().addDefault("Messages.Errors.AlreadyGodAnotherPlayer", "&cThe another Player is already a god!");
		
		
		
		this.saveConfig();
		prefix = getConfig().getString("Messages.Prefix");
		
	}

	@Override
	public void onDisable() {
		
	}
	
	/**
	 * Set in onEnable once the defaults are saved, so later
	 * config edits do not change it.
	 */
	String prefix;
	
	@Override
	public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
		if(command.getName().equalsIgnoreCase("god")) {
			if(sender instanceof Player) {
				Player p = (Player) sender;
				
				if(args.length == 0) {
					p.sendMessage(fixColors(prefix + getConfig().getString("Messages.Errors.NoArgs")));
				}
				// Matching is case-insensitive against the configured words: with the defaults,
				// args {"ON"} calls god(p), while args {name, "on"} reaches godAnotherPlayer only
				// if the sender has the other-player permission; otherwise nothing is sent.
				if(args.length == 1 && (args[0].equalsIgnoreCase(getConfig().getString("Commands.argsOn")))) {
					god(p);
					
				}
				else if(args.length == 2 && (args[1].equalsIgnoreCase(getConfig().getString("Commands.argsOn"))) && p.hasPermission(getConfig().getString("Permissions.GodAnotherPlayer"))) {
					// Bukkit.getPlayer returns null when no online player matches the given name.
					Player p2 = Bukkit.getPlayer(args[0]);
					
					if(p2 == null) {
						p.sendMessage(fixColors(prefix + getConfig().getString("Messages.Errors.Player-Not-Online")));
					}
					else {
						godAnotherPlayer(p, p2);
					}
					
					
				}
				
				// The off checks form a second if chain that runs after the on chain, so each
				// argument set is tested against both words.
				if(args.length == 1 && (args[0].equalsIgnoreCase(getConfig().getString("Commands.argsOff")))) {
					ungod(p);
				}
				else if(args.length == 2 && (args[1].equalsIgnoreCase(getConfig().getString("Commands.argsOff"))) && p.hasPermission(getConfig().getString("Permissions.GodAnotherPlayer"))) {
					Player p2 = Bukkit.getPlayer(args[0]);
					
					if(p2 == null) {
						p.sendMessage(fixColors(prefix + getConfig().getString("Messages.Errors.Player-Not-Online")));
					}
					else {
						ungodAnotherPlayer(p, p2);
					}
					
					
				}
				
			}
			else {
				sender.sendMessage(fixColors(prefix + getConfig().getString("Messages.Not-A-Player")));
			}
		}
		
		
		
		// Returning true keeps Bukkit from sending the command's usage text, even when no branch
		// above matched.
		return true;
	}
	
	public String fixColors(String msg) {
		// Turns '&' codes into colour codes, so "&cGod disabled!" is shown in red.
		return ChatColor.translateAlternateColorCodes('&', msg);
		
	}
	
	public void god(Player p) {
		// Without the god permission the call does nothing and sends no message.
		if(p.hasPermission(getConfig().getString("Permissions.God"))) {
			
			if(gods.contains(p)) {
				p.sendMessage(fixColors(prefix + getConfig().getString("Messages.Errors.AlreadyGod")));	
			}
			else if (!gods.contains(p)){
				gods.add(p);
				p.sendMessage(fixColors(prefix + getConfig().getString("Messages.GodEnabled")));	
			}
		}
		
	}
	
	public void ungod(Player p) {
		// Uses the same permission as god, so anyone who may enable immunity may also drop it.
		if(p.hasPermission(getConfig().getString("Permissions.God"))) {
			
			if(!gods.contains(p)) {
				p.sendMessage(fixColors(prefix + getConfig().getString("Messages.Errors.NoGod")));
			}
			else if (gods.contains(p)){
				gods.remove(p);
				p.sendMessage(fixColors(prefix + getConfig().getString("Messages.GodDisabled")));
			}
		}
		
	}
	
	public void godAnotherPlayer(Player sender, Player p) {
		// No permission check here; the caller checks it.
		if(gods.contains(p)) {
			sender.sendMessage(fixColors(prefix + getConfig().getString("Messages.Errors.AlreadyGodAnotherPlayer")));	
		}
		else if (!gods.contains(p)){
			gods.add(p);
			sender.sendMessage(fixColors(prefix + getConfig().getString("Messages.GodEnabledforAnotherPlayer")));
				
		}
		
	}
	
	public void ungodAnotherPlayer(Player sender, Player p) {
		// As with godAnotherPlayer, only the permission check in onCommand guards this path.
		if(!gods.contains(p)) {
			sender.sendMessage(fixColors(prefix + getConfig().getString("Messages.Errors.NoGodAnotherPlayer")));
		}
		else if (gods.contains(p)){
			gods.remove(p);
			sender.sendMessage(fixColors(prefix + getConfig().getString("Messages.GodDisabledforAnotherPlayer")));
			
		}
		
	}
	
	
	@EventHandler
	public void onHit(EntityDamageByEntityEvent e) {
		// The damaged entity is looked up in the list, so a listed player's hit is cancelled
		// whatever the attacker was.
		if(gods.contains(e.getEntity())) {
			e.setCancelled(true);
		}
		
	}
	
	/**
	 * This also fires for entity hits, so both handlers run for them. Non-gods get cancelled set
	 * only by other handlers.
	 */
	@EventHandler
	public void onNormal(EntityDamageEvent e) {
		if(gods.contains(e.getEntity())) {
			e.setCancelled(true);
		}
		
	}
	
}
