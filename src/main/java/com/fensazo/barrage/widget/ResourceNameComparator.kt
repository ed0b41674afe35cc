package com.fensazo.barrage.widget

import com.fensazo.barrage.bean.ResourceBean

/**
 * Orders by resource_name; compareValues puts a null name before any non-null name.
 */
class ResourceNameComparator : Comparator<ResourceBean> {
    override fun compare(o: ResourceBean, o1: ResourceBean): Int {
        return compareValues(o.resource_name, o1.resource_name)
    }
}
