/*
 * Stand-in for androidx.databinding.library.baseAdapters.DataBinderMapperImpl of the data-binding
 * adapters library (not served by any registry). The app's com.ralnenix.app.DataBinderMapperImpl
 * creates it (no-arg) as its one dependency; it has no layouts of its own and depends on nothing.
 */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
