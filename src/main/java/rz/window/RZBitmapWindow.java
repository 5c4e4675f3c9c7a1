package rz.window;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;

import app.sample.FloatWindowParams;
import app.sample.WindowUpdateTask;
import wei.mark.standout.StandOutWindow;

/**
 * A picture in a floating window: once started it opens its window under the vendor's id and
 * draws its surface over the window's size.
 */
public class RZBitmapWindow extends StandOutWindow {
	/** The view that draws the surface. */
	public static class BitmapView extends View {
		public Drawable surface = new ColorDrawable(Color.BLACK);

		public BitmapView(Context context) {
			super(context);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			surface.draw(canvas);
		}
	}

	private BitmapView bitmapView;

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		new Handler(Looper.getMainLooper()).post(new WindowUpdateTask(this, new FloatWindowParams(this, 0)));
		return START_NOT_STICKY;
	}

	@Override
	public void onDestroy() {
		K();
		super.onDestroy();
	}

	/** Opens the window (id: the vendor's number) with these params. */
	public void attachView(int vendorNumber, FloatWindowParams params) {
		if (bitmapView == null) {
			bitmapView = new BitmapView(this);
			show(vendorNumber, bitmapView, params);
		}
	}

	public static BitmapView getBitmapView(RZBitmapWindow window) {
		return window.bitmapView;
	}
}
