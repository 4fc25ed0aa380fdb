/*
 * Stand-in for the maker's Qiniu image loader library (com.liulishuo.qiniuimageloader, not taken
 * from a registry): a request builder for one image view and one image URL. buildUrl asks the
 * Qiniu image service for a copy scaled to fit the view (imageView2 mode 2) once the view has a
 * size; subclasses load the built URL in display().
 */
package com.liulishuo.qiniuimageloader;

import android.content.Context;
import android.widget.ImageView;

public abstract class QiniuImageLoader<T extends QiniuImageLoader<T>> {
    private final ImageView imageView;
    private final String originUrl;
    private int width;
    private int height;

    public QiniuImageLoader(ImageView imageView, String originUrl) {
        this.imageView = imageView;
        this.originUrl = originUrl;
    }

    public ImageView getImageView() {
        return imageView;
    }

    public String getOriginUrl() {
        return originUrl;
    }

    public Context getContext() {
        return imageView != null ? imageView.getContext() : null;
    }

    /** The URL to load: a remote URL sized to the view when the view has been measured. */
    public String buildUrl() {
        if (originUrl == null || !originUrl.startsWith("http") || imageView == null) {
            return originUrl;
        }
        int width = this.width > 0 ? this.width : imageView.getWidth();
        int height = this.height > 0 ? this.height : imageView.getHeight();
        if (width <= 0 || height <= 0) {
            return originUrl;
        }
        String separator = originUrl.contains("?") ? "|" : "?";
        return originUrl + separator + "imageView2/2/w/" + width + "/h/" + height;
    }

    public abstract void display();

    /** Asks for a copy of this width in pixels instead of the view's. */
    @SuppressWarnings("unchecked")
    public T width(int width) {
        this.width = width;
        return (T) this;
    }

    /** Asks for a copy of this height in pixels instead of the view's. */
    @SuppressWarnings("unchecked")
    public T height(int height) {
        this.height = height;
        return (T) this;
    }

    /** Loads the image, as show() does. */
    public void load() {
        display();
    }

    /** Loads the image: the builder's last step. */
    public void show() {
        display();
    }

    /** Drops per-request state so the builder can be used again. */
    public void reset() {
    }
}
