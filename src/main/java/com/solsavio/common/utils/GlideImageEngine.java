package com.solsavio.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.priromex.albumcamerarecorder.album.engine.ImageEngine;

/**
 * ImageEngine for the album/camera picker backed by Glide. Each call loads into the given
 * ImageView, so a newer request for the same view takes its place.
 */
public class GlideImageEngine implements ImageEngine {

    @Override
    public void loadDrawableImage(@cl.d_2 Context context, @cl.d_2 ImageView imageView, int drawableId) {
        Glide.with(context).load(drawableId).apply(new RequestOptions().priority(Priority.HIGH).C()).into(imageView);
    }

    @Override
    public void loadGifImage(@cl.d_2 Context context, int resizeX, int resizeY, @cl.d_2 ImageView imageView, @cl.d_2 Uri uri) {
        // Loads as an animated GIF, decoded at resizeX by resizeY rather than at the source size.
        Glide.with(context).x().load(uri).apply(new RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH).C()).into(imageView);
    }

    @Override
    public void loadGifThumbnail(@cl.d_2 Context context, int resize, @cl.d_2 Drawable placeholder, @cl.d_2 ImageView imageView, @cl.d_2 Uri uri) {
        // Square thumbnail of resize by resize; the placeholder shows until the frame arrives.
        Glide.with(context).u().load(uri).apply(new RequestOptions().override(resize, resize).y0(placeholder).i()).into(imageView);
    }

    @Override
    public void loadImage(@cl.d_2 Context context, int resizeX, int resizeY, @cl.d_2 ImageView imageView, @cl.d_2 Uri uri) {
        Glide.with(context).load(uri).apply(new RequestOptions().override(resizeX, resizeY).priority(Priority.HIGH).C()).into(imageView);
    }

    @Override
    public void loadThumbnail(@cl.d_2 Context context, int resize, @cl.d_2 Drawable placeholder, @cl.d_2 ImageView imageView, @cl.d_2 Uri uri) {
        // Uses the application context, so this request is not tied to the caller's lifecycle,
        // unlike the other loads here.
        Glide.with(context.getApplicationContext()).u().load(uri).apply(new RequestOptions().override(resize, resize).y0(placeholder).i()).into(imageView);
    }

    @Override
    public boolean supportAnimatedGif() {
        // Tells the picker that animated GIFs are supported.
        return true;
    }

    @Override
    public void loadUriImage(@cl.d_2 Context context, @cl.d_2 ImageView imageView, @cl.d_2 Uri uri) {
        Glide.with(context).load(uri).apply(new RequestOptions().priority(Priority.HIGH).C()).into(imageView);
    }

    @Override
    public void loadUrlImage(@cl.d_2 Context context, @cl.d_2 ImageView imageView, @cl.d_2 String url) {
        Glide.with(context).load(url).apply(new RequestOptions().priority(Priority.HIGH).C()).into(imageView);
    }
}
