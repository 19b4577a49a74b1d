/*
 * Hands out a shared factory from create, while get and newInstance each build a fresh
 * JacksonJsonParser, so every parser carries its own configured mapper.
 */
package de.telrelin.mobile.data.model;

import javax.inject.Provider;

public final class JacksonJsonParser_Factory implements Provider {
    public static JacksonJsonParser_Factory create() {
        return JacksonJsonParser_Factory.InstanceHolder.INSTANCE;
    }

    public static JacksonJsonParser newInstance() {
        return new JacksonJsonParser();
    }

    @Override
    public JacksonJsonParser get() {
        return newInstance();
    }

    public static final class InstanceHolder {
        private static final JacksonJsonParser_Factory INSTANCE = new JacksonJsonParser_Factory();

        private InstanceHolder() {
        }
    }
}
