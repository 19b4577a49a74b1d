/*
 * Resolves string resource ids through the held Context, so ResourceStrings callers need no
 * Context; an unknown id makes Context.getString throw.
 */
package com.ralnenix.app.core;

import android.content.Context;

public class ContextStringProvider implements ResourceStrings {

    public Context context;

    public ContextStringProvider(Context context) {
        this.context = context;
    }

    @Override
    public String getString(int id) {
        return context.getString(id);
    }
}
