package cast.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Drawables tinted for the controller's buttons, and the blurred copy of the artwork shown behind an ad.
 */
final class ImageUtils {

    private ImageUtils() {
    }

    /** The drawable tinted with the colour resource, or white (half transparent when disabled) when it is 0. */
    static Drawable getDrawable(Context context, int tintColorRes, int drawableRes) {
        // mutate() keeps the tint off the drawable state shared with other users of this resource.
        Drawable drawable = DrawableCompat.wrap(ContextCompat.getDrawable(context, drawableRes).mutate());
        // SRC_IN replaces the drawable's colours with the tint and keeps only its alpha shape.
        DrawableCompat.setTintMode(drawable, PorterDuff.Mode.SRC_IN);
        if (tintColorRes != 0) {
            DrawableCompat.setTintList(drawable, ContextCompat.getColorStateList(context, tintColorRes));
        } else {
            int white = ContextCompat.getColor(context, android.R.color.white);
            // Enabled buttons are plain white; disabled ones are white at alpha 0x80, about half
            // opaque.
            DrawableCompat.setTintList(drawable, new ColorStateList(
                    new int[][]{new int[]{android.R.attr.state_enabled}, new int[]{-android.R.attr.state_enabled}},
                    new int[]{white, ColorUtils.setAlphaComponent(white, 0x80)}));
        }
        return drawable;
    }

    /** A copy of the bitmap scaled by scale and blurred with the radius (1 to 25 pixels), or null if it fails. */
    static Bitmap blur(Context context, Bitmap bitmap, float scale, float radius) {
        // Example: a 400×300 bitmap at scale 0.25 gives a 100×75 copy, and the blur runs on that
        // smaller copy.
        int width = Math.round(bitmap.getWidth() * scale);
        int height = Math.round(bitmap.getHeight() * scale);
        // A tiny bitmap or a scale near zero rounds to 0, which createScaledBitmap would reject.
        if (width <= 0 || height <= 0) {
            return null;
        }
        Bitmap input = Bitmap.createScaledBitmap(bitmap, width, height, false);
        Bitmap output = Bitmap.createBitmap(width, height, input.getConfig());
        RenderScript rs = null;
        try {
            rs = RenderScript.create(context);
            Allocation in = Allocation.createFromBitmap(rs, input);
            Allocation out = Allocation.createTyped(rs, in.getType());
            ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, in.getElement());
            script.setInput(in);
            script.setRadius(radius);
            script.forEach(out);
            out.copyTo(output);
            return output;
        } catch (RuntimeException e) {
            return null;
        } finally {
            // The RenderScript context is released on every path, success or failure.
            if (rs != null) {
                rs.destroy();
            }
        }
    }
}
