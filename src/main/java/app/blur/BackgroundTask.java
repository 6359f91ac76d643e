/*
 * Runs one of four jobs picked by taskType, casting the shared target and argument fields to
 * whatever that job expects, so each type code must be paired with matching objects or the cast
 * fails. Code 0 merges a bitmap into a DrawView's source image and hands the result to the UI
 * thread through DrawViewUpdater. Code 1 works with the sender's h field and then counts down a
 * latch. Code 2 lays out a BodyShapeBrush grid mesh and posts a follow-up to a handler, and any
 * other code goes to BiddingBaseManager.
 */
package app.blur;

import android.database.SQLException;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import color.photo.blueview.DrawView;

import com.king.desy.xolo.BodyShape.BodyShapeBrush;
import com.unity3d.services.ads.gmascar.managers.BiddingBaseManager;

import e4.j_2;
import e4.u_2;
import e4.w_2;
import r8.b0_2;

import java.util.concurrent.CountDownLatch;

public final class BackgroundTask implements Runnable {
    
    public final int taskType;
    public final Object target;
    public final Object argument;

    public BackgroundTask(Object target, int taskType, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (taskType) {
            case 0:
                DrawView drawView = (DrawView) target;
                Bitmap paint1Bitmap = (Bitmap) argument;
                // Bitmap.copy keeps the source's config and mutability, so combineBitmaps gets a
                // separate bitmap and sourceBitmap itself is not passed in.
                Bitmap paint1Result = DrawView.combineBitmaps(
                        drawView.sourceBitmap.copy(drawView.sourceBitmap.getConfig(), drawView.sourceBitmap.isMutable()),
                        paint1Bitmap
                );
                // The merged bitmap is applied on the activity's UI thread by DrawViewUpdater type
                // 0, which draws it onto the view's canvas.
                drawView.activity.runOnUiThread(new DrawViewUpdater(drawView, 0, paint1Result));
                break;
            case 1:
                v8.c_2 sender = (v8.c_2) target;
                CountDownLatch latch = (CountDownLatch) argument;
                try {
                    b4.f_2<b0_2> transportContext = sender.h;
                    b4.d_2 priority = b4.d_2.HIGHEST;
                    // Only a u_2 context is used; anything else is logged and skipped.
                    boolean isTransportImpl = transportContext instanceof u_2;
                    if (isTransportImpl) {
                        j_2 eventPayload = ((u_2) transportContext).a.e(priority);
                        w_2.a().d.a(eventPayload, 1);
                    } else {
                        String logTag = i4.a_2.c("ForcedSender");
                        // Level 5 is Log.WARN, so the message is formatted only when warnings for
                        // this tag are enabled.
                        if (Log.isLoggable(logTag, 5)) {
                            Log.w(logTag, String.format(
                                    "Expected instance of `TransportImpl`, got `%s`.",
                                    transportContext
                            ));
                        }
                    }
                } catch (SQLException e) {
                }
                // This sits after the try, so a thread awaiting the latch is released even when an
                // SQLException was caught above.
                latch.countDown();
                break;
            case 2:
                BodyShapeBrush brush = (BodyShapeBrush) target;
                Handler handler = (Handler) argument;
                // The longer side gets 100 cells, and the shorter side gets as many whole cells of
                // that size as fit. The cell size on the shorter side is then recomputed so its
                // cells span it exactly. Example: 1000x605 gives 100 columns of 10.0, then 60 rows
                // of about 10.08.
                if (brush.bitmap.getWidth() > brush.bitmap.getHeight()) {
                    brush.meshCols = 100;
                    brush.cellWidth = (float) brush.bitmap.getWidth() / brush.meshCols;
                    brush.meshRows = (int) ((float) brush.bitmap.getHeight() / brush.cellWidth);
                    brush.cellHeight = (float) brush.bitmap.getHeight() / brush.meshRows;
                } else {
                    brush.meshRows = 100;
                    brush.cellHeight = (float) brush.bitmap.getHeight() / brush.meshRows;
                    brush.meshCols = (int) ((float) brush.bitmap.getWidth() / brush.cellHeight);
                    brush.cellWidth = (float) brush.bitmap.getWidth() / brush.meshCols;
                }
                // Radius is six cell widths, truncated, and density is half the longer side by
                // integer division; for example, 1000x605 gives radius 60 and density 500.
                brush.brushRadius = (int) (brush.cellWidth * 6.0f);
                brush.density = Math.max(brush.bitmap.getHeight(), brush.bitmap.getWidth()) / 2;
                // Grid vertices as interleaved x, y pairs, row by row
                brush.meshPoints = new float[(brush.meshCols + 1) * 2 * (brush.meshRows + 1)];
                // Vertex number index/2 is split into column and row over meshCols+1 vertices per
                // row. With 100 columns, index 204 is vertex 102: column 1, row 1, at (cellWidth,
                // cellHeight).
                for (int index = 0; index < brush.meshPoints.length; index += 2) {
                    float[] meshPoints = brush.meshPoints;
                    int point = index / 2;
                    int columns = brush.meshCols + 1;
                    int point2 = point % columns;
                    int row = point / columns;
                    meshPoints[index] = point2 * brush.cellWidth;
                    meshPoints[index + 1] = row * brush.cellHeight;
                }
                // This is posted only after meshPoints is filled, so the follow-up sees the
                // finished mesh.
                handler.post(new androidx.activity.g(brush, 3));
                break;
            default:
                // Every code other than 0, 1 and 2 lands here, with the argument cast to String.
                BiddingBaseManager.a((BiddingBaseManager) target, (String) argument);
                break;
        }
    }
}
