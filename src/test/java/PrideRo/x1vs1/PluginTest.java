/*
 * Drives the plugin end to end through TestServer.run, which takes console lines for joins,
 * commands, attacks and waits and returns what the server printed. The tests assert on that text,
 * on player fields and on the plugin's state flags. Before each test a fresh temporary folder gets
 * an arena.yml that names only the lobby world, and a new server is built on it. The helpers build
 * on each other: arena places all points with op A, match adds B and lets both countdowns run out,
 * and win gives A three kills, so win needs match first.
 */
package PrideRo.x1vs1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.bukkit.configuration.file.YamlConfiguration;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

//Die Abläufe des Plugins, durch den Stand-in-Server, wie ihn die Spieler erleben
public class PluginTest {

	/**
	 * JUnit gives each test a new directory and deletes it afterwards, so no arena or config file
	 * carries over between tests.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File folder;
	private TestServer s;

	@Before
	public void start() throws Exception {
		folder = tmp.newFolder();
		File arena = new File(folder, "plugins/1vs1/arena.yml");
		// A new temporary folder has no plugins/1vs1 directory, and Files.write would fail without
		// it.
		arena.getParentFile().mkdirs();
		// Written before the server is built, since the enable test reads the lobby world from the
		// plugin's cfg right after construction, with no command run.
		Files.write(arena.toPath(), "x1vs1:\n  Lobby:\n    World: world\n".getBytes(StandardCharsets.UTF_8));
		s = new TestServer(folder);
	}

	private String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(folder, path).toPath()), StandardCharsets.UTF_8);
	}

	private int count(String out, String text) {
		// Counts matches of a regex, so callers escape brackets as in \\[B\\]. The -1 limit keeps
		// trailing empty pieces, so a match at the very end still counts: "xAyA" split on "A"
		// gives 3 pieces, hence 2.
		return out.split(text, -1).length - 1;
	}

	//A (op) setzt Lobby, Zuschauerpunkt und beide Spawns und bleibt in der Lobby
	private void arena() throws Exception {
		// Lobby at 1 64 1, spectator point at 2 70 2, spawn 1 at x 10 facing yaw 90, spawn 2 at x
		// -10 facing yaw -90. Each goto must come before its set command, because the commands
		// store A's current position, as arenaSetup shows.
		s.run("op A", "join A", "goto A world 1 64 1", "cmd A 1vs1 setlobby", "goto A world 2 70 2", "cmd A 1vs1 setspectator",
				"goto A world 10 64 0 90 0", "cmd A 1vs1 setarena 1", "goto A world -10 64 0 -90 0", "cmd A 1vs1 setarena 2");
	}

	//B kommt dazu, Lobby- und Rundencountdown laufen ab: A und B kämpfen
	private void match() throws Exception {
		arena();
		// 27 seconds covers both countdowns: roundStart sees the round begin after 15.05 plus 11.
		s.run("join B", "wait 27");
	}

	//A gewinnt mit drei Kills gegen B
	private void win() throws Exception {
		// The 11 seconds after each kill let the next round countdown of 10 run out before the
		// next attack.
		s.run("attack A B 20", "wait 11", "attack A B 20", "wait 11", "attack A B 20");
	}

	@Test
	public void enable() throws Exception {
		Main m = s.plugin();
		assertTrue(m.LOBBY && !m.ONMOVE && !m.INGAME && !m.RESTARTING);
		assertEquals("world", m.cfg.getString("x1vs1.Lobby.World"));
		// On enable the plugin writes a default config.yml with a BarAPI message section.
		assertTrue(read("plugins/1vs1/config.yml").contains("BarAPI:\n  message: "));
		String out = s.run("join A", "cmd A 1vs1", "cmd A build", "cmd A nick", "cmd A ping");
		assertTrue(out.contains("[A] bar: 1vs1 | Wer zuerst 3 Kills hat, gewinnt!"));
		assertTrue(out.contains("keine Rechte") && out.contains("Sry") && out.contains("nicht erlaubt") && out.contains("Dein Ping: 0"));
		assertFalse(out.contains("Unknown command"));
	}

	@Test
	public void arenaSetup() throws Exception {
		String out = s.run("op A", "join A", "cmd A 1vs1");
		assertTrue(out.contains("[A] [1vs1] /1vs1 setlobby") && out.contains("[A] [1vs1] /1vs1 setarena 1 | 2") && out.contains("[A] [1vs1] /1vs1 setspectator"));
		// All four points are set from one position, so the loop below compares each against one
		// expected string.
		out = s.run("goto A world 1 64 2 90 10", "cmd A 1vs1 setlobby", "cmd A 1vs1 setspectator", "cmd A 1vs1 setarena 1", "cmd A 1vs1 setarena 2");
		assertTrue(out.contains("Die Lobby wurde gesetzt!") && out.contains("Spectator-Spawn wurde gesetzt!") && out.contains("Spawn 1 wurde gesetzt!") && out.contains("Spawn 2 wurde gesetzt!"));
		YamlConfiguration file = YamlConfiguration.loadConfiguration(new File(folder, "plugins/1vs1/arena.yml"));
		for(String point : new String[] {"Lobby", "Spectator", "Spawn.1", "Spawn.2"}) {
			String k = "x1vs1." + point + ".";
			// Each point is stored as World, X, Y, Z, Yaw and Pitch keys, read back here as
			// doubles, hence forms like 90.0.
			assertEquals("world 1.0 64.0 2.0 90.0 10.0", file.getString(k + "World") + " " + file.getDouble(k + "X") + " " + file.getDouble(k + "Y") + " "
					+ file.getDouble(k + "Z") + " " + file.getDouble(k + "Yaw") + " " + file.getDouble(k + "Pitch"));
		}
		assertTrue(s.run("join B", "cmd B 1vs1 setlobby").contains("[B] [1vs1] Du hast keine Rechte um diesen Befehl zu benutzen!"));
		assertTrue(s.run("console 1vs1").contains("[console] Du musst ein Spieler sein!"));
	}

	@Test
	public void joinLobby() throws Exception {
		arena();
		String out = s.run("join B");
		assertTrue(out.contains("[all] [1vs1] B hat 1vs1 betreten!") && out.contains("[B] bar: 1vs1 | Wer zuerst 3 Kills hat, gewinnt!"));
		// B is still at 0.5 64.0 0.5 after 0.45 seconds and in the lobby at 0.5, so the move to
		// the lobby lands in between.
		assertTrue(s.run("wait 0.45", "show B").contains("[B] at world 0.5 64.0 0.5"));
		assertTrue(s.run("wait 0.05", "show B").contains("[B] at world 1.0 64.0 1.0 0.0 0.0, level 15, health 20.0, SURVIVAL, flight false, "
				+ "items {0=IRON_DOOR \"[Zurück zur Lobby]\"} armour [null, null, null, null], effects []"));
	}

	@Test
	public void lobbyCountdown() throws Exception {
		arena();
		String out = s.run("join B", "wait 15");
		for(int n : new int[] {15, 10, 5, 4, 3, 2, 1}) {
			// Only 15, 10 and the last five seconds are announced, seven messages, matching the
			// seven LEVEL_UP sounds counted next.
			assertTrue(out.contains("[all] [1vs1] Die Spiel startet in " + n + " Sekunden!"));
		}
		assertEquals(7, count(out, "\\[B\\] hears LEVEL_UP"));
		// The level mirrors the seconds left: 1 after 15 seconds, 0 one tick (0.05 s) later, when
		// the teleport to the arena happens.
		assertEquals(1, s.player("B").level);
		out = s.run("wait 0.05");
		assertEquals(0, s.player("B").level);
		assertTrue(out.contains("Alle Spieler werden zur Arena teleportiert...") && out.contains("Spectator-Modus gestartet...") && out.contains("SGame-Counter gestartet..."));
		assertTrue(out.contains("[A] teleported to world 10.0 64.0 0.0 90.0 0.0") && out.contains("[B] teleported to world -10.0 64.0 0.0 -90.0 0.0"));
		assertTrue(s.plugin().ONMOVE && !s.plugin().LOBBY);
	}

	@Test
	public void lobbyCountdownStops() throws Exception {
		arena();
		// Planted so the test can check that leaving the lobby removes B's Stats entry.
		s.plugin().cfg.set("x1vs1.B.Stats", "2");
		String out = s.run("join B", "wait 5", "quit B", "wait 20");
		// B leaves 5 seconds in, so the countdown stops before 10 and A's level returns to 0.
		assertTrue(out.contains("[all] [1vs1] B hat 1vs1 verlassen!") && !out.contains("startet in 10"));
		assertEquals(0, s.player("A").level);
		assertNull(s.plugin().cfg.getString("x1vs1.B.Stats"));
		//Allein bei 0
		s.plugin().lc.startLobbyCountdown();
		out = s.run("wait 16", "wait 16");
		assertEquals(1, count(out, "Du kannst nicht mit dir selber kämpfen!"));
		assertTrue(s.plugin().LOBBY && !out.contains("teleportiert"));
	}

	@Test
	public void roundStart() throws Exception {
		arena();
		// C joins once A and B are already in the arena, so C only watches and gets no kit.
		s.run("join B", "wait 15.05", "join C");
		String out = s.run("wait 11");
		for(int n : new int[] {10, 5, 4, 3, 2, 1}) {
			assertTrue(out.contains("[all] [1vs1] Die Runde startet in " + n + " Sekunden!"));
		}
		assertTrue(out.contains("[all] [1vs1] Die Runde ist gestartet!") && s.plugin().INGAME && !s.plugin().ONMOVE);
		String kit = "items {0=IRON_SWORD, 1=FISHING_ROD, 2=BOW, 3=IRON_DOOR:59 \"[Zurück zur Lobby!\", 7=ARROW x10, 8=POTION:16421} "
				+ "armour [IRON_BOOTS, IRON_LEGGINGS, IRON_CHESTPLATE, IRON_HELMET]";
		assertTrue(s.run("show A").contains(kit) && s.run("show B").contains(kit) && !s.run("show C").contains("IRON_SWORD"));
	}

	@Test
	public void killScoring() throws Exception {
		match();
		// A lava death scores nothing: no score line, still INGAME, and B drops no items or xp.
		String out = s.run("hurt B LAVA 20", "wait 1.5");
		assertTrue(out.contains("[all] B died") && out.contains("[B] died, dropping [] and 0 xp") && !out.contains("1 | 0") && s.plugin().INGAME);
		out = s.run("attack A B 20");
		assertTrue(out.contains("[B] [1vs1] You loose this round. A had 20/20 health!") && out.contains("[all] [1vs1] B wurde gekillt von A ."));
		// The score line names the scorer first, and after a kill the plugin is back in ONMOVE for
		// the next round countdown.
		assertTrue(out.contains("[all] [1vs1] A 1 | 0 B") && out.contains("[A] bar: A 1 | 0 B") && s.plugin().ONMOVE);
		out = s.run("wait 11", "attack B A 20");
		// After B scores, the line is printed from B's side as B 1 | 1 A.
		assertTrue(out.contains("Die Runde startet in 10 Sekunden!") && out.contains("[all] [1vs1] B 1 | 1 A"));
		assertTrue(s.run("wait 11", "attack A B 20").contains("[all] [1vs1] A 2 | 1 B"));
		out = s.run("wait 11", "attack A B 20");
		// The third kill ends the match 3 to 1 and puts the plugin into RESTARTING.
		assertTrue(out.contains("[all] [1vs1] A hat gewonnen. Herzlichen Glückwunsch!") && out.contains("[all] [1vs1] A 3 | 1 B") && s.plugin().RESTARTING);
	}

	@Test
	public void autoRespawn() throws Exception {
		match();
		// A takes 5 damage before killing B; B respawns by itself after 1 second, not at 0.95.
		s.run("attack B A 5", "attack A B 20", "wait 0.95");
		assertTrue(s.player("B").dead);
		assertTrue(s.run("wait 0.05").contains("[B] respawns"));
		String a = s.run("wait 0.5", "show A"), b = s.run("show B");
		// Half a second later both fighters stand on their spawns, A healed to 20, both with empty
		// inventories.
		assertTrue(a.contains("[A] at world 10.0 64.0 0.0 90.0 0.0") && b.contains("[B] at world -10.0 64.0 0.0 -90.0 0.0"));
		for(String shown : new String[] {a, b}) {
			assertTrue(shown.contains("health 20.0") && shown.contains("items {} armour [null, null, null, null]"));
		}
	}

	@Test
	public void restart() throws Exception {
		match();
		win();
		// Kept to prove that the restart replaces the plugin object.
		Main old = s.plugin();
		// One second after the win the restart countdown begins at level 10, Stats entries are
		// gone from arena.yml, and the next second ticks to 9 without a NullPointerException.
		assertTrue(s.run("wait 1").contains("[all] [1vs1] Der Server startet jetzt neu!"));
		assertEquals(10, s.player("B").level);
		assertFalse(read("plugins/1vs1/arena.yml").contains("Stats"));
		assertFalse(s.run("wait 1").contains("NullPointerException"));
		assertEquals(9, s.player("B").level);
		String out = s.run("wait 8");
		// Ten seconds in, both players are sent with /Hub and the plugin is enabled exactly once
		// more.
		assertTrue(out.contains("A issued server command: /Hub") && out.contains("B issued server command: /Hub") && count(out, "Enabling 1vs1") == 1);
		assertTrue(s.plugin() != old && s.plugin().LOBBY);
	}

	@Test
	public void quitRules() throws Exception {
		match();
		String out = s.run("join C", "quit C");
		assertTrue(out.contains("[all] [1vs1] C beobachtet dich nicht.") && s.plugin().spectator.isEmpty());
		// A fighter leaving mid-match starts the restart countdown at level 10 for the player
		// still online.
		out = s.run("quit B", "wait 1");
		assertTrue(out.contains("B hat 1vs1 verlassen! Der Server startet neu!") && out.contains("Der Server startet jetzt neu!"));
		assertTrue(s.plugin().RESTARTING);
		assertEquals(10, s.player("A").level);
		s.run("quit A");
		// The restart still completes after the last player has left.
		assertTrue(s.run("wait 10").contains("Enabling 1vs1") && s.plugin().LOBBY);
	}

	@Test
	public void loginInTheLobby() throws Exception {
		// With two slots, E lacks premium and is refused; premium C kicks non-premium B to /hub; D
		// is refused once A and C, both premium, fill the server.
		String out = s.run("perm A x1vs1.premium", "perm C x1vs1.premium", "perm D x1vs1.premium", "join A", "join B", "join E");
		assertTrue(out.contains("[E] kicked: [1vs1] Kaufe dir Premium um volle Server zu joinen!"));
		out = s.run("join C");
		assertTrue(out.contains("[B] [1vs1] Du wurdest gekickt von C.") && out.contains("B issued server command: /hub") && out.contains("C hat 1vs1 betreten!"));
		assertTrue(s.run("quit B", "join D").contains("[D] kicked: [1vs1] Es sind nur PremiumSpieler online!"));
	}

	@Test
	public void loginInMatchAndRestart() throws Exception {
		match();
		String out = s.run("join C");
		// A player joining mid-match is hidden from both fighters and added to the spectator list.
		assertTrue(out.contains("[A] no longer sees C") && out.contains("[B] no longer sees C") && s.plugin().spectator.contains(s.player("C")));
		win();
		assertTrue(s.run("join D").contains("[D] kicked: Server startet neu!"));
	}

	@Test
	public void spectatorJoin() throws Exception {
		match();
		String out = s.run("join C", "wait 0.5", "show C");
		// A spectator's arrival is announced as watching, not as a normal join.
		assertTrue(out.contains("[all] [1vs1] C guckt nun zu!.") && !out.contains("C hat 1vs1 betreten"));
		assertTrue(out.contains("[C] bar: 1vs1 | Wer zuerst 3 Kills hat, gewinnt!"));
		assertTrue(out.contains("[C] at world 2.0 70.0 2.0 0.0 0.0,"));
		// Spectators are in ADVENTURE mode, may fly, are invisible and get a leave item named
		// differently from the lobby one.
		assertTrue(out.contains("ADVENTURE, flight true, items {0=IRON_DOOR \"[Zürück zur Lobby]\"} armour [null, null, null, null], effects [INVISIBILITY]"));
	}

	@Test
	public void damageRules() throws Exception {
		arena();
		// Hits in the lobby and after the move to the arena, before the round starts, leave B at
		// full health.
		s.run("join B", "attack A B 5", "wait 16", "attack A B 5");
		assertEquals(20, s.player("B").health, 0);
		s.run("wait 11", "attack A B 5", "hurt B FALL 5", "hurt B LAVA 14");
		// In the round 24 points are dealt but B ends at 1, so one of the two 5-point hits is not
		// applied.
		assertEquals(1, s.player("B").health, 0);
		String out = s.run("hurt B FIRE 1", "drop B", "pickup B");
		assertTrue(out.contains("EntityDamageEvent cancelled") && out.contains("PlayerDropItemEvent cancelled") && out.contains("PlayerPickupItemEvent cancelled"));
		// All three are cancelled for spectator C, whether attacking, attacked or in lava.
		assertEquals(3, count(s.run("join C", "attack C A 5", "attack A C 5", "hurt C LAVA 5"), "cancelled"));
		s.run("quit C", "quit B", "hurt A LAVA 5");
		// With B gone the plugin is restarting, and A takes no lava damage.
		assertEquals(20, s.player("A").health, 0);
	}

	@Test
	public void blocksAndBuild() throws Exception {
		arena();
		String out = s.run("join B", "break B LEAVES", "place B STONE", "place B TNT", "cmd B build");
		// In the lobby breaking and placing are cancelled except TNT, and non-op B may not use
		// build.
		assertTrue(out.contains("BlockBreakEvent cancelled") && out.contains("BlockPlaceEvent cancelled") && out.contains("[B] places TNT") && out.contains("[B] [1vs1] Sry"));
		out = s.run("cmd A build", "break A STONE", "place A STONE", "cmd A build", "break A STONE");
		// build toggles: on, A may break and place; off again, breaking is cancelled.
		assertTrue(out.contains("Du kannst nun bauen.") && out.contains("[A] breaks STONE") && out.contains("[A] places STONE"));
		assertTrue(out.contains("Du kannst nun nicht mehr bauen.") && out.contains("BlockBreakEvent cancelled"));
		assertTrue(s.run("wait 16", "break B LEAVES").contains("BlockBreakEvent cancelled"));
		out = s.run("wait 11", "break B LEAVES", "break B STONE", "join C", "cmd A build", "place C TNT", "break C LEAVES", "cmd A build");
		assertTrue(out.contains("[B] breaks LEAVES"));
		// In the round B may break leaves but not stone, and spectator C can neither place nor
		// break while A has build on: 3 cancelled events.
		assertEquals(3, count(out, "cancelled"));
	}

	@Test
	public void nick() throws Exception {
		String out = s.run("perm A x1vs1.nick", "join A", "join B", "cmd A nick", "cmd A nick Kampfkatze12345");
		assertTrue(out.contains("[A] [1vs1] /nick <Name> | /nick reset|off"));
		// A 15-character nick is cut to 14 for A's own names, while B sees the full name.
		assertTrue(out.contains("[A] [1vs1] Dein Name ist jetzt Kampfkatze1234") && out.contains("[B] sees A as Kampfkatze12345"));
		assertEquals("§6Kampfkatze1234", s.player("A").getDisplayName());
		assertEquals("§6Kampfkatze1234", s.player("A").listName);
		out = s.run("cmd A nick off", "cmd B nick B2");
		assertTrue(out.contains("[B] sees A as A") && out.contains("[A] [1vs1] Dein Name ist jetzt A") && out.contains("[B] [1vs1] Dieser Befehl ist für dich nicht erlaubt!"));
		// Turning the nick off restores A's name, now in colour §a instead of §6.
		assertEquals("§aA", s.player("A").getDisplayName());
	}

	@Test
	public void ping() throws Exception {
		// The number after a join line sets that player's ping.
		String out = s.run("join A 42", "join B 7", "cmd A ping", "cmd A ping B", "cmd A ping Z");
		assertTrue(out.contains("[A] [1vs1] Dein Ping: 42") && out.contains("[A] [1vs1] B's Ping: 7") && out.contains("[A] [1vs1] Error: Spieler nicht gefunden!"));
	}

	@Test
	public void serverList() throws Exception {
		// The MOTD follows the plugin state: Lobby, Ingame during a match, Restart after the win.
		assertTrue(s.run("motd").contains("MOTD: Lobby"));
		match();
		assertTrue(s.run("motd").contains("MOTD: Ingame"));
		win();
		assertTrue(s.run("motd").contains("MOTD: Restart"));
	}

	@Test
	public void weather() throws Exception {
		assertTrue(s.run("weather").contains("WeatherChangeEvent cancelled"));
	}

	@Test
	public void leaveItem() throws Exception {
		arena();
		// The leave item sends its user to /hub in the lobby but not during the match.
		assertTrue(s.run("click A").contains("A issued server command: /hub"));
		s.run("join B", "wait 27");
		assertFalse(s.run("click A").contains("/hub"));
	}
}
