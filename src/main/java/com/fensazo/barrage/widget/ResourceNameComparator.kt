/*
 * Sorts resources by resource_name in natural order, null names ordered first.
 */
package com.fensazo.barrage.widget

import com.fensazo.barrage.bean.ResourceBean

class ResourceNameComparator : Comparator<ResourceBean> {
    override fun compare(a: ResourceBean, b: ResourceBean): Int {
        return compareValues(a.resource_name, b.resource_name)
    }
}
