package com.evtanix.component.base

import com.evtanix.middleware.data.mobile.StuffTextStruct

/**
 * The constructor is private; build instances through Builder, build {}, fromStuffText or fromStruct.
 */
class MessageInfo private constructor(
    var type: Int = TYPE_DEFAULT,
    var id: Int = -1,
    var title: String = DEFAULT_TITLE,
    var content: String? = null
) {

    constructor(builder: Builder) : this(
        type = builder.type,
        id = builder.id,
        title = builder.title,
        content = builder.content
    )

    class Builder {
        @JvmField var type = TYPE_DEFAULT
        @JvmField var id = -1
        @JvmField var title = DEFAULT_TITLE
        @JvmField var content: String? = null

        fun setType(type: Int) = apply { this.type = type }
        fun setId(id: Int) = apply { this.id = id }
        fun setTitle(title: String?) = apply { this.title = title ?: DEFAULT_TITLE }
        fun setContent(content: String?) = apply { this.content = content }

        fun build() = MessageInfo(this)
    }

    companion object {
        const val TYPE_NONE = 0
        const val TYPE_DEFAULT = 1
        const val TYPE_WARNING = 2
        const val DEFAULT_TITLE = "提示"

        fun build(block: Builder.() -> Unit): MessageInfo {
            return Builder().apply(block).build()
        }

        /**
         * Returns null only when caption and content are both null or empty. A null caption falls
         * back to DEFAULT_TITLE, but an empty caption is kept as it is.
         */
        fun fromStuffText(struct: StuffTextStruct, type: Int = TYPE_DEFAULT): MessageInfo? {
            return when {
                (struct.caption.isNullOrEmpty() && struct.content.isNullOrEmpty()) -> null
                else -> MessageInfo(type, struct.id, struct.caption ?: DEFAULT_TITLE, struct.content)
            }
        }

        /**
         * As fromStuffText, with the text's id also as the type, so a page's showCustomMessage can
         * switch on it (e.g. 3004, 3016); an id of TYPE_WARNING or less keeps the given type.
         */
        fun fromStruct(struct: StuffTextStruct, type: Int = TYPE_DEFAULT): MessageInfo? {
            return fromStuffText(struct, if (struct.id > TYPE_WARNING) struct.id else type)
        }
    }
}
