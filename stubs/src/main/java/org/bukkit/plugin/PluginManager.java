// Stand-in for the Bukkit API, not the real one (see README.md): hands events to the listeners' @EventHandler methods.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
	private final List<Object[]> handlers = new ArrayList<>();

	public void registerEvents(Listener listener, JavaPlugin plugin) {
		// Only public methods; Bukkit also registers non-public ones and orders handlers by
		// priority.
		for (Method method : listener.getClass().getMethods())
			if (method.isAnnotationPresent(EventHandler.class))
				handlers.add(new Object[] { listener, method, plugin });
	}

	/** Calls each handler whose parameter takes the event; one that throws is logged and the others go on. */
	public void callEvent(Object event) {
		for (Object[] handler : handlers) {
			Method method = (Method) handler[1];
			if (!method.getParameterTypes()[0].isInstance(event))
				continue;
			try {
				method.invoke(handler[0], event);
			} catch (ReflectiveOperationException e) {
				Bukkit.getServer().out.println("Could not pass event " + event.getClass().getSimpleName() + " to "
						+ ((JavaPlugin) handler[2]).getName() + ": " + e.getCause());
			}
		}
	}
}
