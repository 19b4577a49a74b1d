/*
 * Re-exports a generated view id as a plain constant so callers can reference it under this name.
 */
package com.ralnenix.app;

import de.telrelin.mobile.R;

/**
 * View ids read by name. offlineView is the offline view of activity_profile, which
 * ProfileActivity reads as ResourceIds.offline_view.
 */
public final class ViewIds
{
    public static final int offlineView = R.id.offline_view;
}
