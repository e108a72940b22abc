package PrideRo.x1vs1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

//Ein Test je Job aus JOBS.md, durch den Stand-in-Server, wie ihn die Spieler erleben
public class JobsTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();
	private File folder;
	private TestServer s;

	@Before
	public void start() throws Exception {
		folder = tmp.newFolder();
		File arena = new File(folder, "plugins/1vs1/arena.yml");
		arena.getParentFile().mkdirs();
		Files.write(arena.toPath(), "x1vs1:\n  Lobby:\n    World: world\n".getBytes(StandardCharsets.UTF_8));
		s = new TestServer(folder);
	}

	private String read(String path) throws Exception {
		return new String(Files.readAllBytes(new File(folder, path).toPath()), StandardCharsets.UTF_8);
	}

	private int count(String out, String text) {
		return out.split(text, -1).length - 1;
	}

	//A (op) setzt Lobby, Zuschauerpunkt und beide Spawns und bleibt in der Lobby
	private void arena() throws Exception {
		s.run("op A", "join A", "goto A world 1 64 1", "cmd A 1vs1 setlobby", "goto A world 2 70 2", "cmd A 1vs1 setspectator",
				"goto A world 10 64 0 90 0", "cmd A 1vs1 setarena 1", "goto A world -10 64 0 -90 0", "cmd A 1vs1 setarena 2");
	}

	//B kommt dazu, Lobby- und Rundencountdown laufen ab: A und B kämpfen
	private void match() throws Exception {
		arena();
		s.run("join B", "wait 27");
	}

	//A gewinnt mit drei Kills gegen B
	private String win() throws Exception {
		return s.run("attack A B 20", "wait 11", "attack A B 20", "wait 11", "attack A B 20");
	}

	@Test
	public void job01_start() throws Exception {
		Main m = s.plugin();
		assertTrue(m.LOBBY && !m.ONMOVE && !m.INGAME && !m.RESTARTING);
		assertEquals("world", m.cfg.getString("x1vs1.Lobby.World"));
		String config = new String(Files.readAllBytes(new File(folder, "plugins/1vs1/config.yml").toPath()), StandardCharsets.UTF_8);
		assertTrue(config.contains("BarAPI:\n  message: "));
		String out = s.run("join A", "cmd A 1vs1", "cmd A build", "cmd A nick", "cmd A ping");
		assertTrue(out.contains("[A] bar: 1vs1 | Wer zuerst 3 Kills hat, gewinnt!"));
		assertTrue(out.contains("keine Rechte") && out.contains("Sry") && out.contains("nicht erlaubt") && out.contains("Dein Ping: 0"));
		assertFalse(out.contains("Unknown command"));
	}

	@Test
	public void job04_lobbyCountdown() throws Exception {
		arena();
		String out = s.run("join B", "wait 15");
		for(int n : new int[] {15, 10, 5, 4, 3, 2, 1}) {
			assertTrue(out.contains("[all] [1vs1] Die Spiel startet in " + n + " Sekunden!"));
		}
		assertEquals(7, count(out, "\\[B\\] hears LEVEL_UP"));
		assertEquals(1, s.player("B").level);
		out = s.run("wait 0.05");
		assertEquals(0, s.player("B").level);
		assertTrue(out.contains("Alle Spieler werden zur Arena teleportiert...") && out.contains("Spectator-Modus gestartet...") && out.contains("SGame-Counter gestartet..."));
		assertTrue(out.contains("[A] teleported to world 10.0 64.0 0.0 90.0 0.0") && out.contains("[B] teleported to world -10.0 64.0 0.0 -90.0 0.0"));
		assertTrue(s.plugin().ONMOVE && !s.plugin().LOBBY);
	}

	@Test
	public void job04_lobbyCountdownStops() throws Exception {
		arena();
		s.plugin().cfg.set("x1vs1.B.Stats", "2");
		String out = s.run("join B", "wait 5", "quit B", "wait 20");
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
	public void job08_restart() throws Exception {
		match();
		win();
		Main old = s.plugin();
		assertTrue(s.run("wait 1").contains("[all] [1vs1] Der Server startet jetzt neu!"));
		assertEquals(10, s.player("B").level);
		assertFalse(read("plugins/1vs1/arena.yml").contains("Stats"));
		s.run("wait 1");
		assertEquals(9, s.player("B").level);
		String out = s.run("wait 8");
		assertTrue(out.contains("A issued server command: /Hub") && out.contains("B issued server command: /Hub") && out.contains("Enabling 1vs1"));
		assertTrue(s.plugin() != old && s.plugin().LOBBY);
	}

	@Test
	public void job09_quitRules() throws Exception {
		match();
		String out = s.run("join C", "quit C");
		assertTrue(out.contains("[all] [1vs1] C beobachtet dich nicht.") && s.plugin().spectator.isEmpty());
		out = s.run("quit B", "wait 1");
		assertTrue(out.contains("B hat 1vs1 verlassen! Der Server startet neu!") && out.contains("Der Server startet jetzt neu!"));
		assertTrue(s.plugin().RESTARTING);
		assertEquals(10, s.player("A").level);
	}

	@Test
	public void job11_spectatorJoin() throws Exception {
		match();
		String out = s.run("join C", "wait 0.5", "show C");
		assertTrue(out.contains("[all] [1vs1] C guckt nun zu!.") && !out.contains("C hat 1vs1 betreten"));
		assertTrue(out.contains("[C] bar: 1vs1 | Wer zuerst 3 Kills hat, gewinnt!"));
		assertTrue(out.contains("[C] at world 2.0 70.0 2.0 0.0 0.0,"));
		assertTrue(out.contains("ADVENTURE, flight true, items {0=IRON_DOOR \"[Zürück zur Lobby]\"} armour [null, null, null, null], effects [INVISIBILITY]"));
	}

	@Test
	public void job13_blocksAndBuild() throws Exception {
		arena();
		String out = s.run("join B", "break B LEAVES", "place B STONE", "place B TNT", "cmd B build");
		assertTrue(out.contains("BlockBreakEvent cancelled") && out.contains("BlockPlaceEvent cancelled") && out.contains("[B] places TNT") && out.contains("[B] [1vs1] Sry"));
		out = s.run("cmd A build", "break A STONE", "place A STONE", "cmd A build", "break A STONE");
		assertTrue(out.contains("Du kannst nun bauen.") && out.contains("[A] breaks STONE") && out.contains("[A] places STONE"));
		assertTrue(out.contains("Du kannst nun nicht mehr bauen.") && out.contains("BlockBreakEvent cancelled"));
		assertTrue(s.run("wait 16", "break B LEAVES").contains("BlockBreakEvent cancelled"));
		out = s.run("wait 11", "break B LEAVES", "break B STONE", "join C", "cmd A build", "place C TNT", "break C LEAVES", "cmd A build");
		assertTrue(out.contains("[B] breaks LEAVES"));
		assertEquals(3, count(out, "cancelled"));
	}
}
