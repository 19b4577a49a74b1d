/*
 * Service container that maps each registered class to one instance and drives the lifecycle of
 * those instances. After register fills the map, createAll calls onCreate on each
 * LifecycleComponent in comparator order and onDestroy calls onDestroy on them. get throws rather
 * than returning null, so a component must be registered before it is looked up.
 */
package com.ralnenix.base;

import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.PriorityQueue;

public class ComponentContainer implements ServiceContainer {
    public final HashMap<Class, Object> components = new HashMap<Class, Object>();

    /**
     * The default orders by simple class name; setComparator must be called before createAll to
     * change that order.
     */
    public Comparator<Class> comparator = new SimpleNameComparator();

    @Override
    public void createAll() {
        // Polling yields classes in comparator order; classes that compare equal, such as two
        // classes sharing a simple name under SimpleNameComparator, come out in no fixed order.
        final PriorityQueue<Class> queue = buildCreationQueue();
        while(queue.size() > 0) {
            final Class cls = queue.remove();
            final Object component = components.get(cls);
            final String name = component.getClass().getSimpleName();
            if (component instanceof LifecycleComponent) {
                ((LifecycleComponent)component).onCreate(this);
            }
        }
    }

    public final PriorityQueue<Class> buildCreationQueue() {
        // PriorityQueue rejects an initial capacity below 1, so an empty map still gets a capacity
        // of 1.
        final PriorityQueue<Class> result = new PriorityQueue<Class>(Math.max(1, components.size()), comparator);
        for(Class c: components.keySet()) {
            // initiate sorting by adding
            result.add(c);
        }
        return result;
    }

    public void setComparator(Comparator<Class> comparator) {
        if (comparator != null) {
            this.comparator = comparator;
        }
    }

    public <T> void register(Class<T> componentClass, T instance) {
        // Each class may be registered once; a second register call for the same class throws.
        if (components.containsKey(componentClass))
            throw new IllegalStateException("already registered - implement life-cycle handling first: " + componentClass);
        components.put(componentClass, instance);
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T> T get(Class<T> componentClass) {
        Object result = components.get(componentClass);
        // A class that was never registered and one registered with a null instance both reach
        // this throw.
        if (result == null)
            throw new IllegalStateException("not set - reorder instantiation or use proxy instead: " + componentClass);
        return (T)result;
    }

    @Override
    public void onDestroy() {
        // Runs in HashMap iteration order, not in the order createAll used.
        for(Object component: components.values()) {
            if (component instanceof LifecycleComponent) {
                ((LifecycleComponent)component).onDestroy(this);
            }
        }
    }

    public static class SimpleNameComparator implements Comparator<Class> {

        @Override
        public int compare(Class class1, Class class2) {
            return class1.getSimpleName().compareTo(class2.getSimpleName());
        }
    }

    public static class ExplicitOrderComparator implements Comparator<Class> {
        public final List<? extends Class> order;

        public ExplicitOrderComparator(List<? extends Class> order) {
            this.order = order;
        }

        @Override
        public int compare(Class class1, Class class2) {
            // With order [A, B], compare(B, A) sees 1 vs 0 and returns +1, so A comes first;
            // compare(C, A) sees -1 vs 0 and returns +1, so C, which is not in the list, sorts
            // after A.
            int order1 = order.indexOf(class1);
            int order2 = order.indexOf(class2);
            if (order1 == -1 && order2 == -1) {
                // both are not managed: sort alphabetically
                return new SimpleNameComparator().compare(class1, class2);
            }
            // unknowns are sorted to the end
            if (order1 == -1) return +1;
            if (order2 == -1) return -1;
            if (order1 < order2) return -1;
            if (order1 > order2) return +1;
            return 0;
        }
    }
}
