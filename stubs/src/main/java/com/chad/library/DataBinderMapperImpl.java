/* Stand-in for the androidx.databinding runtime (not served on Maven Central): BRVAH's generated mapper, which owns no layout. */
package com.chad.library;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
