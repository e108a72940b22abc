// Stand-in for the real Minecraft 1.7.10 server (v1_7_R4).
package net.minecraft.server.v1_7_R4;

import org.bukkit.Bukkit;
import org.bukkit.craftbukkit.v1_7_R4.CraftServer;
import org.bukkit.craftbukkit.v1_7_R4.entity.CraftPlayer;

public class PlayerConnection {
	private final CraftPlayer player;

	public PlayerConnection(CraftPlayer player) {
		this.player = player;
	}

	// a client command packet, as if the player's client had sent it
	public void a(PacketPlayInClientCommand packet) {
		if (packet.command == EnumClientCommand.PERFORM_RESPAWN) {
			((CraftServer) Bukkit.getServer()).respawn(player);
		}
	}
}
