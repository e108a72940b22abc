/*
 * Holds the shared state of a one-against-one match and wires the plugin up when the server
 * enables it. The phase flags, countdown lengths, fighter and spectator lists, nick map and
 * arena.yml configuration are public fields. onEnable loads the configuration, builds the
 * countdowns, registers the listeners and binds the commands, passing this instance to all but the
 * weather listener.
 */
package PrideRo.x1vs1;

import PrideRo.x1vs1.Countdowns.CheckCountdown;
import PrideRo.x1vs1.Countdowns.LobbyCountdown;
import PrideRo.x1vs1.Countdowns.MoveCountdown;
import PrideRo.x1vs1.Countdowns.RestartCountdown;
import PrideRo.x1vs1.Listeners.EntityDamageByEntityListener;
import PrideRo.x1vs1.Listeners.PlayerDeathListener;
import PrideRo.x1vs1.Listeners.PlayerJoinListener;
import PrideRo.x1vs1.Listeners.PlayerLoginListener;
import PrideRo.x1vs1.Listeners.PlayerRespawnListener;
import PrideRo.x1vs1.Listeners.ServerListListener;
import PrideRo.x1vs1.Listeners.SkinListener;
import PrideRo.x1vs1.Listeners.WeatherChangeListener;
import PrideRo.x1vs1.commands.OneVsOne;
import PrideRo.x1vs1.commands.moving;
import PrideRo.x1vs1.commands.nick;
import PrideRo.x1vs1.commands.ping;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import org.bukkit.configuration.file.YamlConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Main extends JavaPlugin {

	//Prefix vor jeder Nachricht, danach geht es grau weiter
	public String pre = "§8[§e1vs1§8] §7";

	//Der aktuelle Zustand des Spiels
	public boolean LOBBY = true;
	/**
	 * The phases are separate booleans, and the match starts in the lobby; nothing in this class
	 * makes sure only one of them is true at a time.
	 */
	public boolean ONMOVE = false;
	public boolean INGAME = false;
	public boolean RESTARTING = false;

	//Zeiten der Countdowns in Sekunden (+1)
	public int LOBBYZEIT = 16;
	public int ONMOVEZEIT = 11;
	public int RESTARTINGZEIT = 11;

	//Die kämpfenden Spieler, die Zuschauer und die Nicks (Name -> Nick)
	public ArrayList<Player> online = new ArrayList<Player>();
	public ArrayList<Player> spectator = new ArrayList<Player>();
	public HashMap<String, String> nicks = new HashMap<String, String>();

	//Datei für die Arena-Punkte und die Stats
	public File file;
	/**
	 * Edits to cfg reach arena.yml only when cfg.save(file) is called.
	 */
	public YamlConfiguration cfg;

	public LobbyCountdown lc;
	public MoveCountdown mc;
	public RestartCountdown rc;
	public CheckCountdown cc;

	@Override
	public void onEnable() {
		saveDefaultConfig();
		file = new File(getDataFolder(), "arena.yml");
		cfg = YamlConfiguration.loadConfiguration(file);

		// The countdowns are built before any listener or command is registered, so lc, mc, rc and
		// cc are already set by the time a handler can run.
		lc = new LobbyCountdown(this);
		mc = new MoveCountdown(this);
		rc = new RestartCountdown(this);
		cc = new CheckCountdown(this);

		// The same moving and nick objects are registered below both as listeners and as command
		// executors, so their event side and command side share one instance.
		moving build = new moving(this);
		nick nick = new nick(this);
		PluginManager pm = getServer().getPluginManager();
		pm.registerEvents(new EntityDamageByEntityListener(this), this);
		pm.registerEvents(new PlayerDeathListener(this), this);
		pm.registerEvents(new PlayerJoinListener(this), this);
		pm.registerEvents(new PlayerLoginListener(this), this);
		pm.registerEvents(new PlayerRespawnListener(this), this);
		pm.registerEvents(new ServerListListener(this), this);
		pm.registerEvents(new SkinListener(this), this);
		pm.registerEvents(new WeatherChangeListener(), this);
		pm.registerEvents(build, this);
		pm.registerEvents(nick, this);

		// getCommand returns null for a name missing from plugin.yml, which would make onEnable
		// throw here.
		getCommand("1vs1").setExecutor(new OneVsOne(this));
		getCommand("build").setExecutor(build);
		getCommand("nick").setExecutor(nick);
		getCommand("ping").setExecutor(new ping(this));
	}
}
