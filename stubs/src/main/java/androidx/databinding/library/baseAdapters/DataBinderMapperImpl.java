/* Stand-in for the androidx.databinding runtime (not served on Maven Central): the base adapters' mapper, which owns no layout. */
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
