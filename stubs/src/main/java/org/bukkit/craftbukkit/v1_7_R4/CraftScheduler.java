// Stand-in for the real CraftBukkit 1.7.10 server (v1_7_R4).
package org.bukkit.craftbukkit.v1_7_R4;

import java.util.ArrayList;
import java.util.Map;
import java.util.TreeMap;

import org.bukkit.plugin.Plugin;
import org.bukkit.scheduler.BukkitScheduler;

// sync tasks in ticks, 20 a second; time moves only when the server ticks
public class CraftScheduler implements BukkitScheduler {
	private static class Task {
		final Runnable runnable;
		final long period;
		long next;

		Task(Runnable runnable, long next, long period) {
			this.runnable = runnable;
			this.next = next;
			this.period = period;
		}
	}

	private final CraftServer server;
	private final TreeMap<Integer, Task> tasks = new TreeMap<Integer, Task>();
	private int lastId;
	private long now;

	public CraftScheduler(CraftServer server) {
		this.server = server;
	}

	public int scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
		return scheduleSyncRepeatingTask(plugin, task, delay, -1);
	}

	/**
	 * The plugin is ignored; Bukkit rejects a null or disabled plugin, while this stub queues the
	 * task anyway.
	 */
	public int scheduleSyncRepeatingTask(Plugin plugin, Runnable task, long delay, long period) {
		tasks.put(++lastId, new Task(task, now + Math.max(delay, 0), period));
		return lastId;
	}

	public void cancelTask(int taskId) {
		tasks.remove(taskId);
	}

	public void cancelAllTasks() {
		tasks.clear();
	}

	// runs the tasks that are due and were there when the tick began
	void tick() {
		now++;
		for (Map.Entry<Integer, Task> entry : new ArrayList<Map.Entry<Integer, Task>>(tasks.entrySet())) {
			Task task = entry.getValue();
			if (tasks.get(entry.getKey()) != task || task.next > now) {
				continue;
			}
			if (task.period < 0) {
				tasks.remove(entry.getKey());
			} else {
				task.next = now + Math.max(task.period, 1);
			}
			try {
				task.runnable.run();
			} catch (RuntimeException e) {
				server.print("Task " + entry.getKey() + " threw " + e);
			}
		}
	}
}
