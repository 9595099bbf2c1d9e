package com.belrevan.base.utils

import com.telravik.tool.base.viewmodel.AbstractViewModel
import unnamed.KeyValueStore
import unnamed.StringDecoder

class PermissionViewModel: AbstractViewModel() {

    companion object {
        //sp保存时，key的前缀
        @JvmField
        val keyPrefix: String = StringDecoder.decode("")
    }

    /**
     * 以 index 为后缀保存一个 long 值
     */
    fun saveLongForIndex(value: Long, index: Int) {
        KeyValueStore.putLong(keyPrefix + index, value)
    }

    fun isIndexSet(index: Int): Boolean {
        return KeyValueStore.getLong(keyPrefix + index) != 0L
    }
}
