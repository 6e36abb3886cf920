/*
 * Holds the settings for one upload: the target bucket plus either a file list or a single file.
 * Every value is nullable and stays null when the builder does not set it. Values are filled
 * through the same lambda-driven builder that ShareParams uses.
 */
package com.dordaren.moodsmap.presentation.utils.upload

class QNConfig(var bucket: String?, var fileList: List<UploadFile>?, var file: UploadFile?) {

    /**
     * Filled only through Builder, which runs its init block in its constructor and then passes
     * its three fields here.
     */
    private constructor(builder: Builder) : this(builder.bucket, builder.fileList, builder.file)

    companion object {
        inline fun build(noinline init: Builder.() -> Unit): QNConfig {
            return Builder(init).build()
        }
    }

    class Builder private constructor() {
        var bucket: String? = null
        var fileList: List<UploadFile>? = null
        var file: UploadFile? = null

        constructor(init: Builder.() -> Unit) : this() {
            init()
        }

        fun bucket(init: Builder.() -> String): Builder {
            this.bucket = init()
            return this
        }

        fun fileList(init: Builder.() -> List<UploadFile>): Builder {
            this.fileList = init()
            return this
        }

        fun file(init: Builder.() -> UploadFile): Builder {
            this.file = init()
            return this
        }


        fun build(): QNConfig {
            return QNConfig(this)
        }
    }


}
