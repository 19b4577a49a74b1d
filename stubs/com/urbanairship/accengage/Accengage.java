// Stand-in for Urban Airship's Accengage migration module (com.urbanairship.accengage.Accengage). The
// app only passes it through DI (AccengageProvider.java, PushDatasourceFactory.java,
// PushLibraryDataSource.kt) and calls nothing on it; shared() is for the DI module that creates it.
package com.urbanairship.accengage;

public final class Accengage {
    private static final Accengage INSTANCE = new Accengage();

    private Accengage() {
    }

    public static Accengage shared() {
        return INSTANCE;
    }
}
