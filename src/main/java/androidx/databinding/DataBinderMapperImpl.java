/*
 * Fills the merged mapper with its single child at construction, so lookups for the app's layouts
 * are answered by that child.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates, as the data-binding compiler would generate it. It
 * merges in the app's own mapper, which turns the app's layouts into their bindings.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dorvodor.ss.mrc.exide.DataBinderMapperImpl());
    }
}
