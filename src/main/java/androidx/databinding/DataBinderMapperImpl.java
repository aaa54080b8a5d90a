package androidx.databinding;

/**
 * The app-level mapper that DataBindingUtil loads by name (the data-binding compiler generates it
 * in every app). It merges the app's mapper, which brings in its dependencies: the adapters
 * library's mapper and the prayer module's mapper (com.torvavan.android.prayer.DataBinderMapperImpl).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.torvavan.android.DataBinderMapperImpl());
    }
}
