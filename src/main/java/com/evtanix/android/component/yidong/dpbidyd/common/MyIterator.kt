/*
 * Walks a list of string arrays one element per next() call. In NORMAL mode it returns null past
 * the end; in CYCLE mode it restarts from the first element.
 */
package com.evtanix.android.component.yidong.dpbidyd.common

class MyIterator(data: MutableList<Array<String>>) {
    var data: MutableList<Array<String>>

    private var index = -1

    var model: Model

    companion object {

        fun create(data: MutableList<Array<String>>) =
                MyIterator(data)
    }

    init {
        this.data = data
        this.model = Model.NORMAL
    }


    fun hasNext(): Boolean {
        return data.size > index
    }

    fun updateData(data: MutableList<Array<String>>) {
        // The cursor survives a same-size replacement, so the next call continues at the same
        // slot; a size change restarts from the first element.
        if (data.size != this.data.size) {
            reset()
        }
        this.data = data
    }

    fun next(): Array<String>? {
        index += 1
        return when {
            hasNext() ->
                data[index]
            // With 3 rows in CYCLE mode, the fourth call resets index to -1 and returns data[0].
            // An empty list returns null instead.
            model.type == Model.CYCLE.type
                    && data.isNotEmpty() -> {
                reset()
                data[++index]
            }
            else -> null
        }
    }

    fun reset() {
        index = -1
    }

    enum class Model(val type: Int) {
        NORMAL(0X01),
        CYCLE(0X02);
    }

}
