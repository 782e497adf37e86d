/*
 * Loads images into views with Glide, either blurred through a custom transformation or cropped to
 * a circle, and shows resId when loading fails. BlurTransformation shrinks the image and averages
 * each pixel with its neighbours. Its cache key includes radius and sampling, so differently
 * blurred copies are cached separately.
 */
package com.fenmelio.cn.jxsocial.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.RequestOptions;

import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 图片加载
 */
public class Glides {
    private static final Glides instance = new Glides();

    public static Glides getInstance() {
        return instance;
    }

    /**
     * 模糊图：先按 sampling 缩小，再做半径为 radius 的均值模糊
     */
    public void loadImgLure(Context context, String url, ImageView imageView, int radius, int sampling, int resId) {
        Glide.with(context).load(url)
                .apply(RequestOptions.bitmapTransform(new BlurTransformation(radius, sampling)).error(resId))
                .into(imageView);
    }

    public void loadCircleImg(Context context, String url, ImageView imageView, int resId) {
        Glide.with(context).load(url).apply(RequestOptions.circleCropTransform().error(resId)).into(imageView);
    }

    private static class BlurTransformation extends BitmapTransformation {
        private final int radius;
        private final int sampling;

        BlurTransformation(int radius, int sampling) {
            this.radius = radius;
            this.sampling = sampling;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap source, int outWidth, int outHeight) {
            // sampling must be at least 1, since zero divides by zero. For example, a 400×300
            // source with sampling 4 gives 100×75, and the size never drops below 1×1.
            int w = Math.max(1, source.getWidth() / sampling);
            int h = Math.max(1, source.getHeight() / sampling);
            int[] in = new int[w * h];
            int[] out = new int[w * h];
            Bitmap.createScaledBitmap(source, w, h, true).getPixels(in, 0, w, 0, 0, w, h);
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) {
                    int a = 0, r = 0, g = 0, b = 0, n = 0;
                    // Box window clipped to the image edges. With radius 2, an inner pixel
                    // averages 25 pixels but a corner pixel only 9. n is at least 1 because the
                    // pixel itself is always included.
                    for (int j = Math.max(0, y - radius); j <= Math.min(h - 1, y + radius); j++) {
                        for (int i = Math.max(0, x - radius); i <= Math.min(w - 1, x + radius); i++) {
                            int c = in[j * w + i];
                            a += c >>> 24;
                            r += (c >> 16) & 0xff;
                            g += (c >> 8) & 0xff;
                            b += c & 0xff;
                            n++;
                        }
                    }
                    // Each channel is averaged separately, alpha included, and the results are
                    // packed back as ARGB.
                    out[y * w + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | b / n;
                }
            }
            // Returns the reduced size, not outWidth×outHeight; the view scales it up.
            return Bitmap.createBitmap(out, w, h, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void updateDiskCacheKey(MessageDigest messageDigest) {
            messageDigest.update(("blur" + radius + "," + sampling).getBytes(Charset.forName("UTF-8")));
        }
    }
}
