/*
 * Builds rounded gradient border drawables from hex color strings. createGradientBorder is the
 * core: it parses two stroke colors and two fill colors, converts stroke width and corner radius
 * from dp to pixels with the context's density, and passes them with two angle codes to
 * GradientBorderDrawable. The preset styles make fill colors by putting a two-digit hex alpha in
 * front of a color's RGB digits, then call it. The fallback methods build a plain platform
 * GradientDrawable instead. Most builders catch failures, such as a color string Color.parseColor
 * rejects, and return null.
 */
package com.garlario.flashai.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import com.garlario.flash.obfuscated.CommonUtils;
import com.garlario.flash.obfuscated.GradientBorderDrawable;

public class GradientBorderUtils {
    /**
     * Direction codes, passed unchanged to GradientBorderDrawable as the stroke and fill angle
     * arguments.
     */
    public static final int ANGLE_LEFT_RIGHT = 1;
    public static final int ANGLE_TOP_BOTTOM = 2;

    public static final int ANGLE_BOTTOM_TOP = 3;
    public static final int ANGLE_RIGHT_LEFT = 1;

    public static final int ANGLE_TOP_LEFT_TO_BOTTOM_RIGHT = 4;
    public static final int ANGLE_BOTTOM_RIGHT_TO_TOP_LEFT = 5;
    
    public static final int ANGLE_TOP_RIGHT_TO_BOTTOM_LEFT = 6;
    public static final int ANGLE_BOTTOM_LEFT_TO_TOP_RIGHT = 7;
    
    private static final String TAG = "GradientBorderUtils";

    /**
     * Alpha levels on the 0 to 255 scale for the transparencyAlpha parameters; each becomes two
     * hex digits, for example 128 gives "80".
     */
    public static final int ALPHA_OPAQUE = 255;
    public static final int ALPHA_75_PERCENT = 191;
    public static final int ALPHA_50_PERCENT = 128;
    public static final int ALPHA_25_PERCENT = 64;
    public static final int ALPHA_10_PERCENT = 26;
    public static final int ALPHA_TRANSPARENT = 0;

    /**
     * Color strings in the #RRGGBB or #AARRGGBB form that Color.parseColor accepts. The alpha
     * helpers rely on the leading # being a single character they can strip with substring(1).
     */
    public static final String COLOR_PURPLE_BORDER = "#8766FA";
    public static final String COLOR_PURPLE = "#8866F9";
    public static final String COLOR_GREEN = "#BDF951";
    public static final String COLOR_PURPLE_NEW = "#8766F7";
    public static final String COLOR_GREEN_NEW = "#B8E34A";
    public static final String COLOR_TRANSPARENT = "#00000000";
    public static final String COLOR_WHITE = "#FFFFFF";
    public static final String COLOR_BLUE = "#2196F3";
    public static final String COLOR_RED = "#F44336";
    public static final String COLOR_ORANGE = "#FF9800";
    public static final String COLOR_GOLD = "#FFC107";
    public static final String COLOR_CYAN = "#00BCD4";
    public static final String COLOR_PINK = "#E91E63";

    public static GradientBorderDrawable createGradientBorder(Context context, String strokeStartColor, String strokeEndColor,
                                                            String fillStartColor, String fillEndColor,
                                                            float strokeWidthDp, float radiusDp,
                                                            int strokeAngleDegrees, int fillAngleDegrees) {
        try {

            // Color.parseColor throws on a malformed string, and a null color also throws; both
            // are caught below and give null.
            int[] strokeColors = {
                Color.parseColor(strokeStartColor),
                Color.parseColor(strokeEndColor)
            };
            
            int[] fillColors = {
                Color.parseColor(fillStartColor),
                Color.parseColor(fillEndColor)
            };

            // Pixel sizes use the context's density: 2 dp at density 3.0 gives 6.0 px, kept as a
            // float.
            float strokeWidthPixels = dpToPx(context, strokeWidthDp);

            float radiusPixels = dpToPx(context, radiusDp);
            // Eight entries, an x and a y radius for each of the four corners, all equal so every
            // corner rounds the same.
            float[] cornerRadii = {
                radiusPixels, radiusPixels,
                radiusPixels, radiusPixels,
                radiusPixels, radiusPixels,
                radiusPixels, radiusPixels
            };

            return new GradientBorderDrawable(
                strokeColors,
                fillColors,
                strokeWidthPixels,
                cornerRadii,
                strokeAngleDegrees,
                fillAngleDegrees
            );
            
        } catch (Exception e) {

            return null;
        }
    }

    public static GradientBorderDrawable createGradientBorderOnly(Context context, String strokeStartColor, 
                                                                String strokeEndColor, float strokeWidthDp, 
                                                                float radiusDp, int strokeAngleDegrees) {
        // Both fill colors are fully transparent, so only the stroke shows; the stroke angle is
        // reused as the fill angle.
        return createGradientBorder(context, strokeStartColor, strokeEndColor,
                                  COLOR_TRANSPARENT, COLOR_TRANSPARENT,
                                  strokeWidthDp, radiusDp,
                                  strokeAngleDegrees, strokeAngleDegrees);
    }

    public static GradientBorderDrawable createPurpleGreenStyle(Context context, float strokeWidthDp, 
                                                              float radiusDp, int transparencyAlpha) {
        // transparencyAlpha must be 0 to 255 to give exactly two hex digits. 300 gives "12C" and
        // -1 gives "FFFFFFFF", and either produces a string Color.parseColor rejects, so
        // createGradientBorder returns null.
        String alpha = String.format("%02X", transparencyAlpha);
        // The fill runs from green to purple, the reverse of the stroke's purple to green.
        return createGradientBorder(context, COLOR_PURPLE, COLOR_GREEN,
                                  CommonUtils.concat3("#", alpha, "BDF951"),
                                  CommonUtils.concat3("#", alpha, "8866F9"),
                                  strokeWidthDp, radiusDp,
                                  ANGLE_LEFT_RIGHT, ANGLE_LEFT_RIGHT);
    }

    public static GradientBorderDrawable createNewPurpleGreenStyle(Context context, float strokeWidthDp, 
                                                                 float radiusDp, int transparencyAlpha) {
        try {
            // Example: alpha 128 turns COLOR_PURPLE_NEW into "#808766F7" through applyAlpha; both
            // gradients use the top-left to bottom-right code.
            return createGradientBorder(context, COLOR_PURPLE_NEW, COLOR_GREEN_NEW,
                                      applyAlpha(COLOR_PURPLE_NEW, transparencyAlpha),
                                      applyAlpha(COLOR_GREEN_NEW, transparencyAlpha),
                                      strokeWidthDp, radiusDp,
                                      ANGLE_TOP_LEFT_TO_BOTTOM_RIGHT, ANGLE_TOP_LEFT_TO_BOTTOM_RIGHT);
        } catch (Exception e) {

            return null;
        }
    }

    public static GradientBorderDrawable createCircleButtonBackground(Context context, float sizeDp, 
                                                                   float strokeWidthDp) {
        try {
            int[] strokeColors = {Color.parseColor(COLOR_PURPLE), Color.parseColor(COLOR_GREEN)};
            // The fill keeps the stroke colors and fixes their alpha byte to CC by replacing the
            // leading # with "#CC".
            int[] fillColors = {
                Color.parseColor("#CC" + COLOR_PURPLE.substring(1)),
                Color.parseColor("#CC" + COLOR_GREEN.substring(1))
            };
            
            float strokeWidthPixels = dpToPx(context, strokeWidthDp);
            // The radius is half the size, so a square view of sizeDp becomes a circle: 48 dp at
            // density 2.0 gives 24 dp, which is a 48 px radius.
            float radiusPixels = dpToPx(context, sizeDp / 2);
            float[] cornerRadii = {
                radiusPixels, radiusPixels,
                radiusPixels, radiusPixels,
                radiusPixels, radiusPixels,
                radiusPixels, radiusPixels
            };
            
            return new GradientBorderDrawable(
                strokeColors,
                fillColors,
                strokeWidthPixels,
                cornerRadii,
                ANGLE_LEFT_RIGHT,
                ANGLE_LEFT_RIGHT
            );
        } catch (Exception e) {
            return null;
        }
    }

    public static String applyAlpha(String colorHex, int alpha) {
        String alphaHex = String.format("%02X", alpha);
        // colorHex must be #RRGGBB; an #AARRGGBB input keeps its old alpha after the new one,
        // giving ten digits that Color.parseColor rejects.
        return "#" + alphaHex + colorHex.substring(1);
    }

    public static float dpToPx(Context context, float dp) {
        // Reads the given context's density and returns an unrounded float, unlike the
        // int-returning dpToPx helpers in EditorUtils and ImageUtils.
        return dp * context.getResources().getDisplayMetrics().density;
    }

    public static GradientBorderDrawable createCustomColorStyle(Context context, String strokeStartColor, 
                                                              String strokeEndColor,
                                                              float strokeWidthDp, float radiusDp, int transparencyAlpha) {
        // The fill reverses the stroke: it runs from the end color to the start color, each with
        // the given alpha. Both stroke colors must be non-null #RRGGBB strings, since substring
        // runs outside createGradientBorder's try and a null or empty string throws instead of
        // returning null.
        String fillAlpha = String.format("%02X", transparencyAlpha);
        return createGradientBorder(context, strokeStartColor, strokeEndColor,
                                  "#"+fillAlpha + strokeEndColor.substring(1),
                                  "#"+fillAlpha + strokeStartColor.substring(1),
                                  strokeWidthDp, radiusDp,
                                  ANGLE_LEFT_RIGHT, ANGLE_LEFT_RIGHT);
    }

    public static GradientDrawable createFallbackGradientBorder(Context context, String strokeColor, 
                                                              String startColor, String endColor,
                                                              float strokeWidthDp, float radiusDp, 
                                                              GradientDrawable.Orientation orientation) {
        try {
            // Uses only the platform GradientDrawable, with an explicit rectangle shape and a
            // single solid stroke color.
            GradientDrawable drawable = new GradientDrawable();
            drawable.setShape(GradientDrawable.RECTANGLE);

            float radiusPixels = dpToPx(context, radiusDp);
            drawable.setCornerRadius(radiusPixels);

            int[] colors = {Color.parseColor(startColor), Color.parseColor(endColor)};
            drawable.setColors(colors);
            drawable.setOrientation(orientation);

            // Stroke width is truncated to whole pixels: 1.5 dp at density 1.5 gives 2.25, set as
            // 2, while the corner radius stays fractional.
            int strokeWidthPixels = (int) dpToPx(context, strokeWidthDp);
            drawable.setStroke(strokeWidthPixels, Color.parseColor(strokeColor));
            
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }

    public static GradientDrawable createNewFallbackGradientBorder(Context context, String strokeColor, 
                                                                String startColor, String endColor,
                                                                float strokeWidthDp, float radiusDp, 
                                                                GradientDrawable.Orientation orientation) {
        try {
            // Produces the same kind of drawable as createFallbackGradientBorder, but colors and
            // orientation go through the constructor, whose default shape is already a rectangle.
            GradientDrawable drawable = new GradientDrawable(orientation, new int[]{
                Color.parseColor(startColor),
                Color.parseColor(endColor)
            });

            int strokeWidthPixels = (int) dpToPx(context, strokeWidthDp);
            drawable.setStroke(strokeWidthPixels, Color.parseColor(strokeColor));

            float radiusPixels = dpToPx(context, radiusDp);
            drawable.setCornerRadius(radiusPixels);
            
            return drawable;
        } catch (Exception e) {
            return null;
        }
    }
}
