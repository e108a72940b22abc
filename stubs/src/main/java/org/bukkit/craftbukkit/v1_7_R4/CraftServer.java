// Stand-in for the real CraftBukkit 1.7.10 server (v1_7_R4).
package org.bukkit.craftbukkit.v1_7_R4;

import java.io.File;
import java.io.InputStream;
import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.OfflinePlayer;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.command.PluginCommand;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.entity.Player;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.PlayerDeathEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerLoginEvent;
import org.bukkit.event.player.PlayerQuitEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.scheduler.BukkitScheduler;
import org.yaml.snakeyaml.Yaml;

// one world, the players, events, commands and ticks; enables every plugin.yml on the class path
public class CraftServer implements Server, PluginManager {
	private final File folder;
	private final int maxPlayers;
	private final PrintStream out;
	private final CraftScheduler scheduler = new CraftScheduler(this);
	private final World world = new World() {
		public String getName() {
			return "world";
		}
	};
	public final Location spawn = new Location(world, 0.5, 64, 0.5, 0, 0);
	private final List<CraftPlayer> online = new ArrayList<CraftPlayer>();
	private final Map<String, CraftPlayer> known = new LinkedHashMap<String, CraftPlayer>();
	// op NAME and perm NAME PERMISSION of the console
	public final Set<String> ops = new HashSet<String>(), grants = new HashSet<String>();
	public final List<JavaPlugin> plugins = new ArrayList<JavaPlugin>();
	private final Map<String, PluginCommand> commands = new HashMap<String, PluginCommand>();
	private final List<Object[]> handlers = new ArrayList<Object[]>();
	private final ConsoleCommandSender console = new ConsoleCommandSender() {
		public void sendMessage(String message) {
			print("[console] " + message);
		}

		public boolean hasPermission(String name) {
			return true;
		}

		public boolean isOp() {
			return true;
		}
	};

	public CraftServer(File folder, int maxPlayers, PrintStream out) {
		this.folder = folder;
		this.maxPlayers = maxPlayers;
		this.out = out;
		Bukkit.setServer(this);
		enablePlugins();
	}

	public void print(String line) {
		out.println(line.replaceAll("§.", ""));
	}

	@SuppressWarnings("unchecked")
	private void enablePlugins() {
		try {
			// Plugins come from every plugin.yml on the class path, not from jar files in a
			// plugins folder as on a real server.
			for (URL url : Collections.list(getClass().getClassLoader().getResources("plugin.yml"))) {
				Map<String, Object> description;
				try (InputStream in = url.openStream()) {
					description = (Map<String, Object>) new Yaml().load(in);
				}
				JavaPlugin plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
				Map<String, PluginCommand> own = new HashMap<String, PluginCommand>();
				Object names = description.get("commands");
				for (Object name : names instanceof Map ? ((Map<?, ?>) names).keySet() : Collections.emptySet()) {
					own.put(name.toString().toLowerCase(), new PluginCommand());
				}
				commands.putAll(own);
				plugin.init(this, new File(folder, "plugins/" + description.get("name")), own);
				plugins.add(plugin);
				print("Enabling " + description.get("name"));
				plugin.onEnable();
			}
		} catch (Exception e) {
			print("Could not enable a plugin: " + e);
		}
	}

	private void reload() {
		for (JavaPlugin plugin : plugins) {
			plugin.onDisable();
		}
		scheduler.cancelAllTasks();
		plugins.clear();
		commands.clear();
		handlers.clear();
		enablePlugins();
	}

	public Player[] getOnlinePlayers() {
		return online.toArray(new Player[0]);
	}

	public OfflinePlayer[] getOfflinePlayers() {
		return known.values().toArray(new OfflinePlayer[0]);
	}

	public int getMaxPlayers() {
		return maxPlayers;
	}

	public BukkitScheduler getScheduler() {
		return scheduler;
	}

	public World getWorld(String name) {
		// Only the one world named "world" exists, so any other name gives null.
		return name.equals(world.getName()) ? world : null;
	}

	public int broadcastMessage(String message) {
		print("[all] " + message);
		return online.size();
	}

	public ConsoleCommandSender getConsoleSender() {
		return console;
	}

	public Player getPlayer(String name) {
		for (CraftPlayer player : online) {
			if (player.getName().equalsIgnoreCase(name)) {
				return player;
			}
		}
		return null;
	}

	public PluginManager getPluginManager() {
		return this;
	}

	public boolean dispatchCommand(CommandSender sender, String commandLine) {
		String[] words = commandLine.trim().split(" +");
		if (sender == console && words[0].equalsIgnoreCase("reload")) {
			print("Reloading the plugins");
			reload();
			return true;
		}
		PluginCommand command = commands.get(words[0].toLowerCase());
		if (command == null) {
			sender.sendMessage("Unknown command. Type \"/help\" for help.");
			return false;
		}
		return command.execute(sender, words[0], Arrays.copyOfRange(words, 1, words.length));
	}

	public void registerEvents(Listener listener, Plugin plugin) {
		for (Method method : listener.getClass().getMethods()) {
			// The priority and ignoreCancelled settings of EventHandler are never read, so
			// handlers run in registration order and still receive cancelled events. Real Bukkit
			// orders handlers by priority and skips ignoreCancelled handlers for events that are
			// already cancelled.
			if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes().length == 1) {
				handlers.add(new Object[] { listener, method });
			}
		}
	}

	// hands the event to every handler that takes it
	public <T extends Event> T call(T event) {
		for (Object[] handler : new ArrayList<Object[]>(handlers)) {
			Method method = (Method) handler[1];
			if (method.getParameterTypes()[0].isInstance(event)) {
				try {
					method.invoke(handler[0], event);
				} catch (InvocationTargetException e) {
					print(method.getName() + " threw " + e.getCause());
				} catch (IllegalAccessException e) {
					throw new IllegalStateException(e);
				}
			}
		}
		if (event.isCancelled()) {
			print(event.getClass().getSimpleName() + " cancelled");
		}
		return event;
	}

	public CraftPlayer player(String name) {
		Player player = getPlayer(name);
		if (player == null) {
			throw new IllegalArgumentException(name + " is not online");
		}
		return (CraftPlayer) player;
	}

	public void join(String name, int ping) {
		CraftPlayer player = known.get(name);
		if (player == null) {
			known.put(name, player = new CraftPlayer(this, name, spawn));
		} else if (online.contains(player)) {
			throw new IllegalArgumentException(name + " is online");
		}
		player.getHandle().ping = ping;
		PlayerLoginEvent login = call(new PlayerLoginEvent(player,
				online.size() >= maxPlayers ? PlayerLoginEvent.Result.KICK_FULL : PlayerLoginEvent.Result.ALLOWED, "The server is full!"));
		if (login.getResult() != PlayerLoginEvent.Result.ALLOWED) {
			player.see("kicked: " + login.getKickMessage());
			return;
		}
		online.add(player);
		PlayerJoinEvent join = call(new PlayerJoinEvent(player, "§e" + name + " joined the game."));
		if (join.getJoinMessage() != null) {
			broadcastMessage(join.getJoinMessage());
		}
	}

	public void quit(CraftPlayer player) {
		PlayerQuitEvent quit = call(new PlayerQuitEvent(player, "§e" + player.getName() + " left the game."));
		online.remove(player);
		if (quit.getQuitMessage() != null) {
			broadcastMessage(quit.getQuitMessage());
		}
	}

	// a hit by a player or another cause; at 0 health the player dies and stays dead until the respawn packet comes
	public void damage(EntityDamageEvent event) {
		CraftPlayer player = (CraftPlayer) event.getEntity();
		if (player.dead || call(event).isCancelled()) {
			return;
		}
		if (event instanceof EntityDamageByEntityEvent) {
			player.killer = (CraftPlayer) ((EntityDamageByEntityEvent) event).getDamager();
		}
		player.health = Math.max(0, player.health - event.getDamage());
		player.see("takes " + event.getDamage() + " damage (" + event.getCause() + "), health " + player.health);
		if (player.health > 0) {
			return;
		}
		player.dead = true;
		String message = player.getName() + (player.killer == null ? " died" : " was slain by " + player.killer.getName());
		PlayerDeathEvent death = call(new PlayerDeathEvent(player, player.inventory.contents(), Math.min(player.level * 7, 100), message));
		player.inventory.clear();
		player.inventory.setArmorContents(null);
		if (death.getDeathMessage() != null) {
			broadcastMessage(death.getDeathMessage());
		}
		player.see("died, dropping " + death.getDrops() + " and " + death.getDroppedExp() + " xp");
	}

	public void respawn(CraftPlayer player) {
		if (!player.dead) {
			return;
		}
		player.dead = false;
		player.health = 20;
		player.killer = null;
		call(new PlayerRespawnEvent(player));
		player.see("respawns");
		// The player always returns to spawn here, whereas on a real server a respawn handler can
		// choose the place through setRespawnLocation.
		player.teleport(spawn);
	}

	public void tick(long ticks) {
		for (long i = 0; i < ticks; i++) {
			scheduler.tick();
		}
	}
}
