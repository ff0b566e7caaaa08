/*
 * Draws a filled downward arrow that spans the drawable's bounds, using the paint inherited from
 * SolidColorDrawable. The outline is built in a reusable Path and kept across draws. cachedWidth
 * and cachedHeight record the size the outline was built for.
 */
package com.garlario.flash.obfuscated;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

public final class ArrowDrawable extends SolidColorDrawable {
    public final Path path = new Path();
    /**
     * Both sizes start at 0, so a first draw with 0×0 bounds skips the build and paints the
     * still-empty path.
     */
    public int cachedWidth = 0;
    public int cachedHeight = 0;

    @Override
    public final void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int width = bounds.width();
        int height = bounds.height();
        Path path = this.path;
        // Rebuild the downward arrow outline only when the size changes
        if (this.cachedWidth != width || this.cachedHeight != height) {
            // The stem is 30/225 of the width in integer math, so width 225 gives 30 and width 100
            // gives 13. The wing offsets use the stem times √2/2, so each wing band slants at 45
            // degrees. For a 225 square, wingY is about 91.3 and stemBottom about 167.6; the stem
            // corner sits 76.3 across and 76.3 below the inner wing corner.
            int stemWidth = (width * 30) / 225;
            path.reset();
            float stem = stemWidth;
            float diagonal = 0.70710677f * stem;
            float right = width;
            float centerX = right / 2.0f;
            float bottom = height;
            path.moveTo(centerX, bottom);
            float centerY = bottom / 2.0f;
            path.lineTo(0.0f, centerY);
            float wingY = centerY - diagonal;
            path.lineTo(diagonal, wingY);
            float halfStem = stem / 2.0f;
            float stemLeft = centerX - halfStem;
            float neckY = bottom - (stem / 0.70710677f);
            float stemBottom = neckY - halfStem;
            path.lineTo(stemLeft, stemBottom);
            path.lineTo(stemLeft, 0.0f);
            float stemRight = centerX + halfStem;
            path.lineTo(stemRight, 0.0f);
            path.lineTo(stemRight, stemBottom);
            path.lineTo(right - diagonal, wingY);
            path.lineTo(right, centerY);
            path.close();
            this.cachedWidth = width;
            this.cachedHeight = height;
        }
        canvas.drawPath(path, this.paint);
    }
}
