package PrideRo.x1vs1;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
}
