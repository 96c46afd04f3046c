/*
 * Loads remote images into an ImageView through Glide, bound either to a Context or to a Fragment.
 * Each ScaleType constant carries a shared RequestOptions; a load clones it, adds the caller's
 * placeholder and error image, caches the downloaded source data on disk and targets the view. An
 * empty or null url skips Glide and sets a local drawable directly.
 */
package com.quavivex.lib.imageloader;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoader {

    //定义需要加载图片的适配类型
    public enum ScaleType {
        FIT_CENTER(fitCenterOptions),
        CENTER_CROP(centerCropOptions),
        CENTER_INSIDE(centerInsideOptions),
        CIRCLE_CROP(circleCropOptions),
        CIRCLE_INSIDE(circleInsideOptions);


        /**
         * Shared by every load that uses this constant, which is why the load methods clone it
         * before adding per-request settings.
         */
        private RequestOptions options;

        ScaleType(RequestOptions options) {
            this.options = options;
        }

        public RequestOptions getOptions() {
            return options;
        }
    }


    private static RequestOptions fitCenterOptions = new RequestOptions()
            .fitCenter();


    private static RequestOptions circleCropOptions = new RequestOptions()
            .optionalCircleCrop();

    private static RequestOptions circleInsideOptions = new RequestOptions()
            .centerCrop();


    private static RequestOptions centerCropOptions = new RequestOptions()
            .fitCenter();

    private static RequestOptions centerInsideOptions = new RequestOptions()
            .fitCenter();

    /**
     * Passes placeholder -1 and FIT_CENTER, so an empty url ends up showing
     * ImageResources.picture.
     */
    public static void loadImage(Context context,String url,ImageView imageView){
        loadImageWithScale(context,url,imageView,-1,ScaleType.FIT_CENTER);
    }


    public static void loadImageWithScale(Context context, String url, ImageView imageView, int placeholder, ScaleType scaleType) {
        // TextUtils.isEmpty covers null and "", so with placeholder -1 the view gets
        // ImageResources.picture, and any other placeholder id is set as given.
        if (TextUtils.isEmpty(url)) {
            //加载占位图
            if (placeholder != -1) {
                imageView.setImageResource(placeholder);
            } else {
                imageView.setImageResource(ImageResources.picture);
            }
            return;
        }
        Glide.with(context)
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .apply(scaleType.getOptions().clone().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }


    public static void loadImageInFragment(Fragment fragment, String picurl,
                                           ImageView imageView, int defaultImage){
        loadImageInFragmentWithScale(fragment,picurl,imageView,defaultImage,ScaleType.FIT_CENTER);
    }


    public static void loadImageInFragmentWithScale(Fragment fragment, String picurl, ImageView imageView,
                                                    int defaultImage, ScaleType scaleType) {
        // Unlike loadImageWithScale, a missing url with defaultImage -1 sets nothing, so the view
        // keeps whatever image it already shows.
        if (picurl == null || picurl.isEmpty()) {
            if (defaultImage != -1) {
                imageView.setImageResource(defaultImage);
            }
            return;
        }
        // Glide.with(fragment) ties the request to the fragment's lifecycle, so it is paused or
        // cleared along with the fragment.
        Glide.with(fragment)
                .load(picurl)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .apply(scaleType.getOptions().clone().placeholder(defaultImage).error(defaultImage))
                .into(imageView);
    }
}
