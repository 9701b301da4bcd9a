// Stand-in for me.dm7 barcodescanner (zbar): the camera is a device this machine does not have, so the view shows
// the viewfinder layout (merge_camera_preview_view_finder, drawn with the viewfinder colours and border sizes) over
// an empty preview, and startCamera reports as scanned (a QR code, on the main thread) the text held by the System
// property "scanner.text". Nothing is reported while that property is unset.
package me.dm7.barcodescanner.zbar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

public class ZBarScannerView extends FrameLayout {
    private ResultHandler resultHandler;
    private final Runnable scan = new Runnable() {
        @Override
        public void run() {
            String text = System.getProperty("scanner.text");
            if (text != null && resultHandler != null) {
                resultHandler.handleResult(new Result(text, BarcodeFormat.QRCODE));
            }
        }
    };

    public ZBarScannerView(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.merge_camera_preview_view_finder, this, true);
        findViewById(R.id.view_finder_view).setBackground(new ViewFinder(context.getResources()));
    }

    public void setResultHandler(ResultHandler handler) {
        resultHandler = handler;
    }

    public void startCamera() {
        post(scan);
    }

    public void stopCamera() {
        removeCallbacks(scan);
    }

    public interface ResultHandler {
        void handleResult(Result rawResult);
    }

    /** Mask around a centred square frame, border corners and a laser line across the middle. */
    private static class ViewFinder extends Drawable {
        private final Paint paint = new Paint();
        private final int mask, border, laser, borderLength, borderWidth;

        ViewFinder(Resources res) {
            mask = res.getColor(R.color.viewfinder_mask);
            border = res.getColor(R.color.viewfinder_border);
            laser = res.getColor(R.color.viewfinder_laser);
            borderLength = res.getInteger(R.integer.viewfinder_border_length);
            borderWidth = res.getInteger(R.integer.viewfinder_border_width);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            int side = Math.min(b.width(), b.height()) * 5 / 8;
            int l = b.centerX() - side / 2, t = b.centerY() - side / 2, r = l + side, d = t + side;
            paint.setColor(mask);
            canvas.drawRect(b.left, b.top, b.right, t, paint);
            canvas.drawRect(b.left, t, l, d, paint);
            canvas.drawRect(r, t, b.right, d, paint);
            canvas.drawRect(b.left, d, b.right, b.bottom, paint);
            paint.setColor(border);
            int w = borderWidth, n = borderLength;
            canvas.drawRect(l - w, t - w, l + n, t, paint);
            canvas.drawRect(l - w, t, l, t + n, paint);
            canvas.drawRect(r - n, t - w, r + w, t, paint);
            canvas.drawRect(r, t, r + w, t + n, paint);
            canvas.drawRect(l - w, d, l + n, d + w, paint);
            canvas.drawRect(l - w, d - n, l, d, paint);
            canvas.drawRect(r - n, d, r + w, d + w, paint);
            canvas.drawRect(r, d - n, r + w, d, paint);
            paint.setColor(laser);
            canvas.drawRect(l + 2, b.centerY() - 1, r - 2, b.centerY() + 2, paint);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
