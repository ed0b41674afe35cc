/*
 * Orders resources by resource_name; compareValues puts a null name before others.
 */
package com.fensazo.barrage.widget

import com.fensazo.barrage.bean.ResourceBean

class MusicResourceNameComparator : Comparator<ResourceBean> {
    override fun compare(a: ResourceBean?, b: ResourceBean?): Int {
        return compareValues(a!!.resource_name, b!!.resource_name)
    }
}
