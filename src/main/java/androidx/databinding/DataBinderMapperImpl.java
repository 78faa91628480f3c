package androidx.databinding;

/**
 * Loaded by DataBindingUtil under this name; hands every lookup to the app's mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new cz.solledor.truck.DataBinderMapperImpl());
    }
}
