/*
 * Loads images into ImageViews through Picasso. ImageRequestBuilder collects the options and calls
 * loadImage, which goes through loadInto and createRequest to build and start the Picasso request.
 * Failures are printed and swallowed, not thrown. The static setters store a default placeholder,
 * an error placeholder and a transformation factory in ImageRequestBuilder's shared fields, and
 * every later display reads them.
 */
package image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Transformation;

public class ImageLoaderUtil {
    /**
     * Supplies a transformation for a URL when a builder has none of its own.
     */
    public interface TransformFactory {
        Transformation create(String imageUrl, Context context);
    }

    static RequestCreator createRequest(Context context, String imageUrl, Drawable placeholder) {
        if (context == null) {
            return null;
        }
        try {
            String validUrl;
            if (imageUrl != null && imageUrl.trim().length() > 0) {
                validUrl = imageUrl;
            } else {
                validUrl = null;
            }
            String finalUrl = validUrl;
            // Anything that is not an http(s) URL is loaded as a local file.
            if (finalUrl != null && !finalUrl.startsWith("http")) {
                finalUrl = "file:" + finalUrl;
            }
            RequestCreator requestCreator = Picasso.get().load(finalUrl);
            if (placeholder != null) {
                requestCreator.placeholder(placeholder);
            }
            return requestCreator;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Returns quietly when the view is null or no request could be built. sizeCallback is used
     * only as the Picasso request tag.
     */
    static void loadInto(ImageView imageView, String url, Drawable placeholder, Object sizeCallback, Transformation transformation, Callback picassoCallback) {
        if (imageView == null) {
            return;
        }
        RequestCreator requestCreator = createRequest(imageView.getContext(), url, placeholder);
        if (requestCreator == null) {
            return;
        }
        if (sizeCallback != null) {
            requestCreator.tag(sizeCallback);
        }
        if (transformation != null) {
            requestCreator.transform(transformation);
        }
        try {
            requestCreator.into(imageView, picassoCallback);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static ImageRequestBuilder load(ImageView imageView, String imageUrl) {
        return new ImageRequestBuilder(imageView, imageUrl);
    }

    /**
     * Entry point that ImageRequestBuilder.display calls with its resolved options.
     */
    static void loadImage(ImageView imageView, String imageUrl, Drawable placeholderDrawable, Object sizeCallback, Transformation transformation, Callback picassoCallback) {
        if (imageView != null) {
            loadInto(imageView, imageUrl, placeholderDrawable, sizeCallback, transformation, picassoCallback);
        }
    }

    /**
     * A value of 0 means no placeholder, because loadDrawable returns null for resource 0.
     */
    public static void setPlaceholders(int placeholder, int errorPlaceholder) {
        ImageRequestBuilder.placeholderRes = placeholder;
        ImageRequestBuilder.errorPlaceholderRes = errorPlaceholder;
    }

    public static void setTransformFactory(TransformFactory transformFactory) {
        ImageRequestBuilder.transformFactory = transformFactory;
    }
}
