// Stand-in for the real CraftBukkit 1.7.10 server's console: each line is a player's action or the console's command.
package org.bukkit.craftbukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;
import org.bukkit.event.Event;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityDamageEvent.DamageCause;
import org.bukkit.event.player.PlayerDropItemEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerPickupItemEvent;
import org.bukkit.event.server.ServerListPingEvent;
import org.bukkit.event.weather.WeatherChangeEvent;

public class Main {
	// the first argument is the number of players the server takes
	public static void main(String[] args) throws IOException {
		// Real CraftBukkit reads named options and starts the Minecraft server, while here the
		// first argument alone sets the player cap, 20 if it is left out.
		CraftServer server = new CraftServer(new File("."), args.length > 0 ? Integer.parseInt(args[0]) : 20, System.out);
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
		for (String line; (line = in.readLine()) != null;) {
			run(server, line);
		}
	}

	public static void run(CraftServer server, String line) {
		String[] words = line.trim().split(" +");
		try {
			switch (words[0]) {
			case "":
				break;
			case "join":
				server.join(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
				break;
			case "quit":
				server.quit(server.player(words[1]));
				break;
			case "op":
				server.ops.add(words[1]);
				break;
			case "perm":
				server.grants.add(words[1] + " " + words[2]);
				break;
			case "cmd":
				server.player(words[1]).performCommand(line.trim().split(" +", 3)[2].replaceFirst("^/", ""));
				break;
			case "console":
				server.dispatchCommand(server.getConsoleSender(), line.trim().split(" +", 2)[1]);
				break;
			case "goto":
				World world = server.getWorld(words[2]);
				if (world == null) {
					throw new IllegalArgumentException("no world " + words[2]);
				}
				server.player(words[1]).teleport(new Location(world, number(words[3]), number(words[4]), number(words[5]),
						words.length > 7 ? (float) number(words[6]) : 0, words.length > 7 ? (float) number(words[7]) : 0));
				break;
			case "wait":
				// The ticks run at once rather than 20 per real second as on a real server, so
				// "wait 1.5" runs 30 scheduler ticks straight away.
				server.tick(Math.round(number(words[1]) * 20));
				break;
			case "attack":
				server.damage(new EntityDamageByEntityEvent(server.player(words[1]), server.player(words[2]), DamageCause.ENTITY_ATTACK, number(words[3])));
				break;
			case "hurt":
				server.damage(new EntityDamageEvent(server.player(words[1]), DamageCause.valueOf(words[2].toUpperCase()), number(words[3])));
				break;
			case "break":
			case "place":
				final Material material = Material.valueOf(words[2].toUpperCase());
				Block block = new Block() {
					public int getTypeId() {
						return material.getId();
					}

					public Material getType() {
						return material;
					}
				};
				CraftPlayer player = server.player(words[1]);
				report(server.call(words[0].equals("break") ? new BlockBreakEvent(block, player) : new BlockPlaceEvent(block, player)), player, words[0] + "s " + material);
				break;
			case "drop":
				player = server.player(words[1]);
				if (report(server.call(new PlayerDropItemEvent(player)), player, "drops " + player.getItemInHand())) {
					player.inventory.items[0] = null;
				}
				break;
			case "pickup":
				player = server.player(words[1]);
				report(server.call(new PlayerPickupItemEvent(player)), player, "picks up an item");
				break;
			case "click":
				player = server.player(words[1]);
				report(server.call(new PlayerInteractEvent(player, Action.RIGHT_CLICK_AIR)), player, "right-clicks with " + player.getItemInHand());
				break;
			case "weather":
				if (!server.call(new WeatherChangeEvent()).isCancelled()) {
					server.print("The weather changes");
				}
				break;
			case "motd":
				server.print("MOTD: " + server.call(new ServerListPingEvent("A Minecraft Server")).getMotd());
				break;
			case "show":
				player = server.player(words[1]);
				player.see(player.toString());
				break;
			default:
				server.print("Unknown verb " + words[0] + ": the README lists the verbs");
			}
		} catch (RuntimeException e) {
			server.print("Cannot run '" + line + "': " + e);
		}
	}

	private static boolean report(Event event, CraftPlayer player, String what) {
		if (!event.isCancelled()) {
			player.see(what);
		}
		return !event.isCancelled();
	}

	private static double number(String word) {
		return Double.parseDouble(word);
	}
}
