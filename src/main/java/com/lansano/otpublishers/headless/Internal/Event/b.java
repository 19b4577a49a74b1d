package com.lansano.otpublishers.headless.Internal.Event;

/**
 * Holds an event's id, name and count.
 */
public class b {
    /**
     * Field a holds the id, c the count and b the name; the count stays 0 and the name null until
     * their setters run.
     */
    public int a;
    public int c;
    public String b;

    public b(int id) {
        this.a = id;
    }

    /**
     * @return Event <code>id</code>
     */
    public int a() {
        return a;
    }

    /**
     * @param count Event count
     */
    public void b(int count) {
        this.c = count;
    }

    /**
     * @param name Event name
     */
    public void c(String name) {
        b = name;
    }

    /**
     * @return Event <code>name</code>
     */
    public String d() {
        return b;
    }

    /**
     * @return Event <code>count</code>
     */
    public int e() {
        return c;
    }
}
