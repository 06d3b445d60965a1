// Stand-in for the game client: delivers each posted event to the @Subscribe methods for its type, in the order registered.
package net.runelite.client.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Singleton;

@Singleton
public class EventBus {
    private record Subscriber(Object owner, Method method) {
    }

    private final List<Subscriber> subscribers = new ArrayList<>();

    public void register(Object owner) {
        for (Class<?> type = owner.getClass(); type != Object.class; type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(Subscribe.class)) {
                    method.setAccessible(true);
                    // There is no priority sort here: RuneLite orders subscribers by their
                    // Subscribe priority.
                    subscribers.add(new Subscriber(owner, method));
                }
            }
        }
    }

    public void unregister(Object owner) {
        subscribers.removeIf(subscriber -> subscriber.owner() == owner);
    }

    public void post(Object event) {
        for (Subscriber subscriber : List.copyOf(subscribers)) {
            // Events of a subclass match too, where RuneLite delivers only by the event's exact
            // class.
            if (!subscriber.method().getParameterTypes()[0].isInstance(event)) {
                continue;
            }
            try {
                subscriber.method().invoke(subscriber.owner(), event);
            } catch (InvocationTargetException e) {
                // as in the client: one subscriber's exception is printed, the others still get the event
                e.getCause().printStackTrace();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }
}
