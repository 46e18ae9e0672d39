// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {

	private record Handler(Listener listener, Method method){
	}

	private final List<Handler> handlers = new ArrayList<>();

	/**
	 * Registers each public method of the listener that is marked @EventHandler and takes one event.
	 */
	public void registerEvents(Listener listener, JavaPlugin plugin){
		for(Method method : listener.getClass().getMethods()){
			if(method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1){
				handlers.add(new Handler(listener, method));
			}
		}
	}

	/**
	 * Calls, in the order registered, each handler whose parameter type the event is an instance of.
	 */
	public void callEvent(Event event){
		for(Handler handler : handlers){
			if(handler.method().getParameterTypes()[0].isInstance(event)){
				try{
					handler.method().invoke(handler.listener(), event);
				}catch(ReflectiveOperationException e){
					throw new IllegalStateException(e.getCause());
				}
			}
		}
	}
}
