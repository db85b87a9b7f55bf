// Stand-in for the game server's API, not the real one: keeps the @EventHandler methods of registered
// listeners and calls them by priority, LOWEST first; a handler's exception is logged and the others run.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.logging.Level;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

    private record Handler(JavaPlugin plugin, Listener listener, Method method, EventPriority priority) {
    }

    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        for (Method method : listener.getClass().getMethods()) {
            EventHandler marked = method.getAnnotation(EventHandler.class);
            if (marked != null && method.getParameterCount() == 1) {
                handlers.add(new Handler(plugin, listener, method, marked.priority()));
            }
        }
        handlers.sort(Comparator.comparing(Handler::priority));
    }

    public <T extends Event> T callEvent(T event) {
        for (Handler handler : handlers) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (ReflectiveOperationException e) {
                    handler.plugin.getLogger().log(Level.SEVERE, "Could not pass "
                            + event.getClass().getSimpleName() + " to " + handler.method.getName(), e);
                }
            }
        }
        return event;
    }
}
