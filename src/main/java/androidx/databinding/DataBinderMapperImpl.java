package androidx.databinding;

/**
 * The app's mapper chain, as the data-binding compiler generates it: this module's mapper and the
 * telnodor module's; the mappers they depend on are collected by MergedDataBinderMapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fensazo.barrage.DataBinderMapperImpl());
    addMapper(new com.telnodor.core.DataBinderMapperImpl());
  }
}
