/*
 * Glide4Engine is the image loader the picker calls for each cell and preview. Thumbnails are
 * always decoded as still bitmaps, so GIF thumbnails share loadThumbnail. Full images are loaded
 * at high priority into the requested box. supportAnimatedGif tells the picker that loadGifImage
 * plays animation.
 */
package com.dordaren.moodsmap.presentation.utils.matisse

import android.content.Context
import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.request.RequestOptions
import com.zhihu.matisse.engine.ImageEngine

/**
 * Picker image engine backed by Glide 4: square centre-cropped thumbnails, full images fitted
 * to the requested size, GIFs animated.
 */
class Glide4Engine : ImageEngine {

    /**
     * asBitmap decodes any source as one still frame, and override(resize, resize) asks for a
     * square. centerCrop then fills that square and trims the longer side; a 300×200 image at
     * resize 100 becomes 100×100.
     */
    override fun loadThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(RequestOptions().override(resize, resize).placeholder(placeholder).centerCrop())
                .into(imageView)
    }

    // A GIF thumbnail is its first frame, drawn as a still bitmap.
    override fun loadGifThumbnail(context: Context, resize: Int, placeholder: Drawable?, imageView: ImageView, uri: Uri) =
            loadThumbnail(context, resize, placeholder, imageView, uri)

    /**
     * No asBitmap or asGif here, so Glide picks the decoder from the content. fitCenter keeps the
     * aspect ratio inside resizeX × resizeY.
     */
    override fun loadImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context)
                .load(uri)
                .apply(RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH).fitCenter())
                .into(imageView)
    }

    /**
     * asGif decodes an animated drawable, which plays once it is in the view.
     */
    override fun loadGifImage(context: Context, resizeX: Int, resizeY: Int, imageView: ImageView, uri: Uri) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH).fitCenter())
                .into(imageView)
    }

    /**
     * true makes the picker route GIFs to loadGifImage.
     */
    override fun supportAnimatedGif(): Boolean = true
}
