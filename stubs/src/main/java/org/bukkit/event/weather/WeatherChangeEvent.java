// Stand-in for the real CraftBukkit 1.7.10 server.
package org.bukkit.event.weather;

import org.bukkit.event.Event;

public class WeatherChangeEvent extends Event {
}
