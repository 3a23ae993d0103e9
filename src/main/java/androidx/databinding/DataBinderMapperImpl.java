/*
 * The package-private constructor's addMapper call merges the app's generated binding classes into
 * the library's lookups.
 */
package androidx.databinding;

/**
 * The mapper DataBindingUtil loads by this name, which a Gradle build generates: it registers the
 * app's AppDataBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalbetix.the1app.AppDataBinderMapper());
    }
}
