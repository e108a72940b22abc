package PrideRo.x1vs1;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.io.UnsupportedEncodingException;

import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;

//Der Stand-in-Server mit dem Plugin aus der plugin.yml, in einem temporären Ordner, für zwei Spieler
public class TestServer {

	private final ByteArrayOutputStream out = new ByteArrayOutputStream();
	public final CraftServer server;

	public TestServer(File folder) throws UnsupportedEncodingException {
		// Two player slots. Console output goes to a buffer in UTF-8 so umlauts survive.
		server = new CraftServer(folder, 2, new PrintStream(out, true, "UTF-8"));
	}

	//Führt Zeilen der Konsole aus und gibt zurück, was dabei ausgegeben wurde
	public String run(String... lines) throws UnsupportedEncodingException {
		// Cleared first, so each call returns only the output of its own lines.
		out.reset();
		for(String line : lines) {
			org.bukkit.craftbukkit.Main.run(server, line);
		}
		return out.toString("UTF-8");
	}

	public Main plugin() {
		// Looked up on each call, since a restart replaces the plugin instance.
		return (Main) server.plugins.get(0);
	}

	public CraftPlayer player(String name) {
		return server.player(name);
	}
}
