// Stand-in for com.drake.brv.DataBinderMapperImpl, the data-binding mapper of the BRV library: BRV
// has no binding layouts of its own, so it maps nothing.
package com.drake.brv;

public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}
