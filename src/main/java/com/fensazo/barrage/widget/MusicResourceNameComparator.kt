package com.fensazo.barrage.widget

import com.fensazo.barrage.bean.ResourceBean

/**
 * Same ordering as ResourceNameComparator, but a null element throws NullPointerException at the
 * !!.
 */
class MusicResourceNameComparator : Comparator<ResourceBean> {
    override fun compare(o: ResourceBean?, o1: ResourceBean?): Int {
        return compareValues(o!!.resource_name, o1!!.resource_name)
    }
}
