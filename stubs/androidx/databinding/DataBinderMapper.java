/*
 * Stand-in for androidx.databinding.DataBinderMapper of the data-binding runtime (not served by any
 * registry). Its one user is the app's generated com.ralnenix.app.DataBinderMapperImpl, which
 * extends it, overrides collectDependencies() and creates the base adapters' mapper. No layout of
 * the app uses data binding, so a mapper here only lists the mappers it depends on.
 */
package androidx.databinding;

import java.util.Collections;
import java.util.List;

/**
 * The library's class also declares abstract getDataBinder and getLayoutId; this stub has neither.
 */
public abstract class DataBinderMapper {

    /** The mappers of the libraries this one's layouts depend on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
