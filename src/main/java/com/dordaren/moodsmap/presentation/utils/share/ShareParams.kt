/*
 * Carries the values for one share action: title, content, link, an optional image URL or local
 * path, a type code, optional platform names and optional mini program data. Builder gathers them
 * through a lambda run with the builder as receiver, and build() hands them to the private
 * constructor. Because the class is Parcelable, instances can travel in an Intent or Bundle.
 */
package com.dordaren.moodsmap.presentation.utils.share

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class ShareParams(var title: String,var content:String,var imageUrl: String?,var targetUrl:String,var imagePath:String?,val type: Int,var platforms:Array<String>?,var miniProgram: MiniProgram?):Parcelable {
    /**
     * Copies every builder field in order and is reachable only through Builder.build().
     */
    private constructor(builder: Builder):this(builder.title,builder.content,builder.imageUrl,builder.targetUrl,builder.imagePath, builder.type,builder.platforms,builder.miniProgram)


    companion object {
        // For example, build { title { "Hi" }; type { ShareType.TYPE_IMAGE } } gives title "Hi",
        // type 11, content "" and a null imageUrl, since unset fields keep the builder defaults.
        inline fun build(noinline init: Builder.() -> Unit): ShareParams {
            return Builder(init).build()
        }
    }

    @Parcelize
    class MiniProgram(var id:String,var path:String,var type:Int):Parcelable
    class Builder private constructor(){
        var title: String = ""
        var content:String = ""
        var imageUrl: String? = null
        var targetUrl:String = ""
        var imagePath:String? = null
        var type: Int = 0
        var platforms:Array<String>? = null
        var miniProgram: MiniProgram? = null
        /**
         * Runs the setup block at once, so all values are in place before build() copies them.
         */
        constructor(init:Builder.()->Unit):this(){
            init()
        }

        /**
         * Each setter evaluates its lambda once with the builder as receiver and returns the
         * builder, so calls can be chained inside the init block.
         */
        fun title(init:Builder.()->String):Builder{
            this.title = init()
            return this
        }

        fun content(init:Builder.()->String):Builder{
            this.content = init()
            return this
        }
        fun imageUrl(init:Builder.()->String):Builder{
            this.imageUrl = init()
            return this
        }

        fun targetUrl(init:Builder.()->String):Builder{
            this.targetUrl = init()
            return this
        }
        fun imagePath(init:Builder.()->String):Builder{
            this.imagePath = init()
            return this
        }

        fun type(init:Builder.()->Int):Builder{
            this.type = init()
            return this
        }

        fun platforms(init:Builder.()->Array<String>?):Builder{
            this.platforms = init()
            return this
        }
        fun miniProgram(init:Builder.()->MiniProgram):Builder{
            this.miniProgram = init()
            return this
        }

        fun build():ShareParams{
            return ShareParams(this)
        }
    }

}
