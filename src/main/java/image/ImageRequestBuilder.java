/*
 * Fluent builder on top of its loader base class that gathers placeholder, transformation and
 * callback options for one ImageView and URL. display() then loads the URL from the base class's
 * buildUrl through ImageLoaderUtil. A missing placeholder falls back to the shared resource ids,
 * and a missing transformation falls back to the shared factory; ImageLoaderUtil's setters write
 * both.
 */
package image;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.widget.ImageView;

import com.liulishuo.qiniuimageloader.QiniuImageLoader;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Transformation;

import java.security.InvalidParameterException;

public class ImageRequestBuilder extends QiniuImageLoader<ImageRequestBuilder> {
    private Callback callback;
    private boolean errorPlaceholderEnabled = false;
    private Object listener;
    private Drawable placeholder;
    private Transformation transformation;

    /**
     * Shared by all builders and read at display time; 0 means no placeholder.
     */
    static int placeholderRes;
    static int errorPlaceholderRes;
    static ImageLoaderUtil.TransformFactory transformFactory;

    public ImageRequestBuilder(ImageView imageView, String originUrl) {
        super(imageView, originUrl);
    }

    /**
     * The builder's own transformation comes first. Otherwise the factory is called with the
     * origin URL, not the built one, and with no factory the result is null.
     */
    private Transformation resolveTransformation() {
        Transformation current = this.transformation;
        if (current != null) {
            return current;
        }
        ImageLoaderUtil.TransformFactory factory = transformFactory;
        return factory != null ? factory.create(getOriginUrl(), getContext()) : null;
    }

    @Override
    public void display() {
        ImageView imageView = getImageView();
        if (imageView == null) {
            throw new InvalidParameterException(String.format("imageView must not be null! %s", getOriginUrl()));
        }
        String imageUrl = buildUrl();
        Drawable placeholderDrawable = this.placeholder;
        // An explicit placeholder wins. Otherwise the error-placeholder flag picks
        // errorPlaceholderRes over placeholderRes; with the flag off and placeholderRes set, that
        // resource's drawable is used.
        if (placeholderDrawable == null) {
            if (this.errorPlaceholderEnabled) {
                placeholderDrawable = loadDrawable(getImageView(), errorPlaceholderRes);
            } else {
                placeholderDrawable = loadDrawable(getImageView(), placeholderRes);
            }
        }
        ImageLoaderUtil.loadImage(getImageView(), imageUrl, placeholderDrawable, this.listener, resolveTransformation(), this.callback);
    }

    @Override
    public void reset() {
        // Besides the base class reset, only the callback and listener are cleared here.
        super.reset();
        this.callback = null;
        this.listener = null;
    }

    public ImageRequestBuilder enableErrorPlaceholder() {
        this.errorPlaceholderEnabled = true;
        return this;
    }

    public ImageRequestBuilder usePlaceholderRes(int placeholderRes) {
        // The drawable is looked up now, not at display; if the lookup fails, the placeholder
        // stays null and display falls back to the shared resources.
        this.placeholder = loadDrawable(getImageView(), placeholderRes);
        return this;
    }

    protected Drawable loadDrawable(ImageView imageView, int drawableRes) {
        if (drawableRes == 0) {
            return null;
        }
        try {
            // Context.getDrawable exists only from API 21, so older devices use the Resources
            // method.
            if (Build.VERSION.SDK_INT < 21) {
                return imageView.getResources().getDrawable(drawableRes);
            }
            return imageView.getContext().getDrawable(drawableRes);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
