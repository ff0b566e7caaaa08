// Stand-in for ENViews' ENPlayView (moe.codeest.enviews, not served): mFraction is the play/pause morph fraction that
// the app's PlayViewAnimationListener animates; the view draws a play triangle that fades into a pause mark.
package moe.codeest.enviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class ENPlayView extends View {
    public float mFraction;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ENPlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight();
        paint.setAlpha((int) (255 * (1 - mFraction)));
        Path play = new Path();
        play.moveTo(w * 0.3f, h * 0.2f);
        play.lineTo(w * 0.8f, h * 0.5f);
        play.lineTo(w * 0.3f, h * 0.8f);
        play.close();
        canvas.drawPath(play, paint);
        paint.setAlpha((int) (255 * mFraction));
        canvas.drawRect(w * 0.3f, h * 0.2f, w * 0.45f, h * 0.8f, paint);
        canvas.drawRect(w * 0.55f, h * 0.2f, w * 0.7f, h * 0.8f, paint);
    }
}
