/*
 * Routes callbacks from many listener interfaces to the object stored in target, and for some
 * interfaces the int type picks which host class to expect. Selecting a ratio menu entry gates pro
 * and ad items, then parses a bundled JSON asset into the host's list and shows it in one
 * recycler. The apply method either uploads a gzip-compressed JSON body over HTTP and turns the
 * reply into a status, redirect and wait time, or marks every row of a cursor as too old. Other
 * methods pass segmentation results, crop presets, mosaic choices, body-shape edits and removals
 * to their hosts.
 */
package app.callbacks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.PorterDuff;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.callbacks2.ClickDispatcher;
import app.startup.AppConfig;
import app.startup.AssetReader;

import common.LogLevel;

import color.photo.blueview.DrawView;

import com.google.android.material.search.g;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.king.desy.xolo.BodyShape.BodyShapeBrush;
import com.king.desy.xolo.BodyShape.BodyShapeEditor2;
import com.king.desy.xolo.BodyShape.BodyShapeTool;
import com.king.desy.xolo.BodyShape.ImageSaver;
import com.king.desy.xolo.Crop.CropAdapter;
import com.king.desy.xolo.Cutout.EraseActivity;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.Drip.DripActivity;
import com.king.desy.xolo.Effect.Pattern.DegradeAdapter;
import com.king.desy.xolo.Effect.Pattern.PatternActivity;
import com.king.desy.xolo.Effect.Portrait.PortraitActivity;
import com.king.desy.xolo.Effect.Sky.SkyMainActivity;
import com.king.desy.xolo.Mosaic.MosaicActivity;
import com.king.desy.xolo.Mosaic.MosaicAdapter;
import com.king.desy.xolo.Paint.ColorAdapter;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Ratio.BackgroundAdapter;
import com.king.desy.xolo.Ratio.RatioActivity;
import com.king.desy.xolo.Ratio.RatioMenu;
import com.king.desy.xolo.Sticker.StickerActivity;

import model.BackdropItem;
import model.BackDropItem;

import mosaic.MosaicEffects;
import mosaic.MosaicItem;

import events.MessageStatus;

import logging.LogTags;

import dialog.LoadingDialog;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import payload.JsonReader2;

import k4.p_2;
import k4.t_2;

import actions.ActivityAction;
import persistence.DatabaseHelper;
import persistence.EventStore;

import org.json.JSONArray;
import org.json.JSONObject;

import com.marcinmoskala.arcseekbar.ProgressListener;

import tasks.OnFailureListener;
import tasks.OnSuccessListener;

import encoders.EncodingException;

/**
 * Each method casts target to the one host class it expects, without checking. A listener must be
 * built with the target that matches the interface that will call it, or the call throws
 * ClassCastException.
 */
public final class ActivityCallback implements
        EventStore.EventStoreListener,
        DrawView.OnDrawListener,
        ImageSaver.Callback,
        ProgressListener,
        CropAdapter.OnCropListener,
        OnFailureListener,
        OnSuccessListener,
        LoadingDialog.OnActionListener,
        MosaicAdapter.OnMosaicChangeListener,
        RatioMenu.OnRatioSelectedListener {

    /**
     * Read only by apply, onItemRemoved, invoke and onSuccess to pick a branch. Every other method
     * ignores it.
     */
    public final int type;
    /**
     * Host object that receives the callback. It is cast again on every call, so its class decides
     * which methods can be used.
     */
    public final Object target;

    public ActivityCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onItemSelected(int position, String id) {
        // Only the first category's item list is checked, so position must index that list. Pro
        // items open ProActivity with request code 1, ad items open a LoadingDialog that carries
        // the position, and only the other items change the panels below.
        RatioActivity host = (RatioActivity) target;
        if (host.categories.get(0).items.get(position).isPro) {
            Intent intent = new Intent(host, ProActivity.class);
            host.startActivityForResult(intent, 1);
        } else if (host.categories.get(0).items.get(position).isAd) {
            new LoadingDialog(host, new ActivityAction(host, 13), position).show();
        } else {

            // Both panels are hidden before the item recycler is filled, so that the recycler is
            // the only visible editor for the chosen entry.
            host.binding.menuPanel.setVisibility(View.GONE);
            host.binding.optionsPanel.setVisibility(View.GONE);
            // Position 0 shows colors from a resource array, 1 shows degrade.json, 2 shows
            // backdrop.json, and any higher position uses the mosaic.json group whose id matches.
            if (position == 0) {
                host.binding.sliderPanel.setVisibility(View.GONE);
                host.binding.pickerPanel.setVisibility(View.GONE);
                host.binding.itemRecycler.setVisibility(View.VISIBLE);
                ArrayList<String> list = new ArrayList<>();
                String[] strArrays = host.getResources().getStringArray(R.array.color_array);

                // Copies every color string in array order, so the adapter sees the same order as
                // the resource.
                for (int i = 0; i < strArrays.length;) {
                    String j = strArrays[i];
                    list.add(j);
                    i++;
                }

                androidx.activity.n_2.g(
                        0,
                        host.binding.itemRecycler
                );
                host.binding.itemRecycler.setAdapter(new ColorAdapter(host, list, new g(host, 14)));
            } else if (position == 1) {
                host.binding.sliderPanel.setVisibility(View.GONE);
                host.binding.pickerPanel.setVisibility(View.GONE);
                host.binding.itemRecycler.setVisibility(View.VISIBLE);
                try {
                    // The asset holds a "data" array of groups, each with a "details" array. All
                    // groups are flattened into one list: groups of 3 and 2 details give 5 items.
                    JSONArray array = new JSONObject(AssetReader.read(host, "degrade.json")).getJSONArray("data");
                    // The list is replaced before the loop runs. If a later entry fails, the list
                    // keeps the items parsed so far and the adapter below still receives it.
                    host.degradeItems = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray jsonArray = array.getJSONObject(i).getJSONArray("details");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            BackdropItem item = new BackdropItem();
                            // Keeps the part after the first slash, so "a/b.png" becomes "b.png".
                            // A value with no slash has no index 1, which throws and ends the
                            // parse in the catch below.
                            item.image = jsonObject.getString("image").split("/")[1];
                            item.title = jsonObject.getString("title");
                            item.setPro(jsonObject.getBoolean("isPro"));
                            item.setAd(jsonObject.getBoolean("isAd"));
                            host.degradeItems.add(item);
                        }
                    }
                } catch (Exception e) {
                    // Asset and JSON errors are only printed. Control still reaches the adapter
                    // setup with whatever list the host holds.
                    e.printStackTrace();
                }

                androidx.activity.n_2.g(
                        0,
                        host.binding.itemRecycler
                );
                host.binding.itemRecycler.setAdapter(new DegradeAdapter(host, host.degradeItems, new p_2(host, 12)));
            } else if (position == 2) {
                host.binding.sliderPanel.setVisibility(View.GONE);
                host.binding.pickerPanel.setVisibility(View.GONE);
                host.binding.itemRecycler.setVisibility(View.VISIBLE);
                try {
                    // Same flattening as the degrade list, but each backdrop entry also carries a
                    // mask, stored whole, and a thumb, trimmed the same way as the image.
                    JSONArray array = new JSONObject(AssetReader.read(host, "backdrop.json")).getJSONArray("data");
                    host.backdropItems = new ArrayList<>();
                    for (int i = 0; i < array.length(); i++) {
                        JSONArray jsonArray = array.getJSONObject(i).getJSONArray("details");
                        for (int j = 0; j < jsonArray.length(); j++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(j);
                            BackdropItem item = new BackdropItem();
                            item.image = jsonObject.getString("image").split("/")[1];
                            item.mask = jsonObject.getString("mask");
                            item.thumb = jsonObject.getString("thumb").split("/")[1];
                            item.title = jsonObject.getString("title");
                            item.setPro(jsonObject.getBoolean("isPro"));
                            item.setAd(jsonObject.getBoolean("isAd"));
                            host.backdropItems.add(item);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                androidx.activity.n_2.g(
                        0,
                        host.binding.itemRecycler
                );
                host.binding.itemRecycler.setAdapter(new BackgroundAdapter(host,host.backdropItems, new app.bridge.EditorCallbacks(host, 12)));

            } else {
                host.binding.sliderPanel.setVisibility(View.GONE);
                host.binding.pickerPanel.setVisibility(View.GONE);
                host.binding.itemRecycler.setVisibility(View.VISIBLE);
                try {
                    // Only the group whose "id" string equals position + 1 is used, so position 3
                    // matches "4".
                    JSONArray array = new JSONObject(AssetReader.read(host, "mosaic.json")).getJSONArray("data");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject object = array.getJSONObject(i);
                        if (object.getString("id").equals("" + (position + 1))) {
                            JSONArray jsonArray = object.getJSONArray("details");
                            // The list is rebuilt only when a group matches. If no id matches,
                            // mosaicItems keeps its earlier value, and if several match, the last
                            // one wins.
                            host.mosaicItems = new ArrayList<>();
                            for (int j = 0; j < jsonArray.length(); j++) {
                                JSONObject jsonObject = jsonArray.getJSONObject(j);
                                BackdropItem item = new BackdropItem();
                                // Keeps the part after the last slash: "x/y/z.png" gives "z.png".
                                // With no slash, lastIndexOf returns -1 and the whole string is
                                // kept.
                                item.image = jsonObject.getString("image").substring(jsonObject.getString("image").lastIndexOf("/") + 1);
                                // Unlike the backdrop parse, the mosaic thumb keeps its full path.
                                item.thumb = jsonObject.getString("thumb");
                                item.title = jsonObject.getString("title");
                                item.setPro(jsonObject.getBoolean("isPro"));
                                item.setAd(jsonObject.getBoolean("isAd"));
                                host.mosaicItems.add(item);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                androidx.activity.n_2.g(
                        0,
                        host.binding.itemRecycler
                );
                host.binding.itemRecycler.setAdapter(new com.king.desy.xolo.Ratio.MosaicAdapter(host, host.mosaicItems, new t_2(host, 12)));
            }
        }
    }

    @Override
    public Object apply(Object input) {
        try {
            // Type 0 performs the upload and every other type updates cursor rows. Any throwable
            // from either branch leaves through sneakyThrow unchanged.
            switch (this.type) {
                case 0: {
                    TransportBackend backend = (TransportBackend) target;
                    TransportBackend.Request request = (TransportBackend.Request) input;
                    URL url = request.url;
                    String tag = LogTags.getTag("CctTransportBackend");
                    // Logs the URL only when the tag is enabled at INFO, so the string is not
                    // formatted otherwise.
                    if (Log.isLoggable(tag, Log.INFO)) {
                        Log.i(tag, String.format("Making request to: %s", url));
                    }
                    HttpURLConnection connection = (HttpURLConnection) request.url.openConnection();
                    // The connect timeout is fixed at 30 seconds, while the read timeout comes
                    // from the backend.
                    connection.setConnectTimeout(30000);
                    connection.setReadTimeout(backend.readTimeout);
                    connection.setDoOutput(true);
                    // Redirects are not followed, so a 301, 302 or 307 reaches the status checks
                    // below and goes back to the caller with its Location.
                    connection.setInstanceFollowRedirects(false);
                    connection.setRequestMethod("POST");
                    connection.setRequestProperty("User-Agent", String.format("datatransport/%s android/", "3.1.9"));
                    // Declares a gzip-compressed JSON body and asks for a gzip reply. This must
                    // match the GZIPOutputStream used for the body.
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    String apiKey = request.apiKey;
                    // The key header is sent only when the request carries a key.
                    if (apiKey != null) {
                        connection.setRequestProperty("X-Goog-Api-Key", apiKey);
                    }
                    // Resources close in reverse order, so the gzip stream writes its trailer
                    // before the connection's output stream is closed.
                    try (OutputStream outputStream = connection.getOutputStream();
                         OutputStream gzipStream = new GZIPOutputStream(outputStream)) {
                        backend.encoder.encode(request.body, new BufferedWriter(new OutputStreamWriter(gzipStream)));
                    } catch (ConnectException | UnknownHostException e) {
                        LogTags.error("CctTransportBackend", "Couldn't open connection, returning with 500", e);
                        return new TransportBackend.Response(500, null, 0L);
                    } catch (EncodingException | IOException e) {
                        LogTags.error("CctTransportBackend", "Couldn't encode request, returning with 400", e);
                        return new TransportBackend.Response(400, null, 0L);
                    }
                    // Reading the status only after the body is fully written keeps the request
                    // complete before the reply is awaited.
                    int responseCode = connection.getResponseCode();
                    String statusTag = LogTags.getTag("CctTransportBackend");
                    if (Log.isLoggable(statusTag, Log.INFO)) {
                        Log.i(statusTag, String.format("Status Code: %d", responseCode));
                    }
                    LogTags.debug("CctTransportBackend", connection.getHeaderField("Content-Type"), "Content-Type: %s");
                    LogTags.debug("CctTransportBackend", connection.getHeaderField("Content-Encoding"), "Content-Encoding: %s");
                    // A redirect returns its Location as a URL. If the header is missing, new
                    // URL(null) throws MalformedURLException, which the outer catch rethrows.
                    if (responseCode == 302 || responseCode == 301 || responseCode == 307) {
                        String location = connection.getHeaderField("Location");
                        return new TransportBackend.Response(responseCode, new URL(location), 0L);
                    }
                    // Any other non-200 status is returned as is, with zero wait, and the body is
                    // not read.
                    if (responseCode != 200) {
                        return new TransportBackend.Response(responseCode, null, 0L);
                    }
                    // The reply is decompressed only when it says it is gzip-encoded. Otherwise
                    // the raw stream is parsed.
                    try (InputStream inputStream = connection.getInputStream();
                         InputStream bodyStream = "gzip".equals(connection.getHeaderField("Content-Encoding"))
                                 ? new GZIPInputStream(inputStream) : inputStream) {
                        // Only nextRequestWaitMillis is taken from the parsed reply and passed
                        // back with the 200 status.
                        long waitMillis = JsonReader2.parse(new BufferedReader(new InputStreamReader(bodyStream))).nextRequestWaitMillis;
                        return new TransportBackend.Response(responseCode, null, waitMillis);
                    }
                }
                default: {
                    EventStore eventStore = (EventStore) target;
                    Cursor cursor = (Cursor) input;
                    LogLevel level = EventStore.level;
                    // Column 0 must hold the event id and column 1 the transport name. Each row is
                    // set to MESSAGE_TOO_OLD, and an empty cursor changes nothing.
                    while (cursor.moveToNext()) {
                        int eventId = cursor.getInt(0);
                        String transportName = cursor.getString(1);
                        eventStore.updateState(eventId, MessageStatus.MessageState.MESSAGE_TOO_OLD, transportName);
                    }
                    return null;
                }
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns. The throw statement only tells the compiler that apply
            // ends here.
            throw sneakyThrow(thrown);
        }
    }

    public void onMosaicChanged(MosaicItem item) {
        MosaicActivity activity= (MosaicActivity) target;
        // Type 1 and type 2 rebuild the preview with different renderers. Any other type leaves
        // resultBitmap as it was.
        switch (item.type) {
            case 1:
                // Both renderers start from sourceBitmap, not resultBitmap, so picking effects one
                // after another does not stack them.
                Bitmap _bitmap = MosaicActivity.createMosaicBitmap(activity.sourceBitmap);
                activity.resultBitmap = _bitmap;
                activity.binding.imageView.setImageBitmap(_bitmap);
                break;
            case 2:
                Bitmap bitmap = MosaicEffects.transform(activity.sourceBitmap);
                activity.resultBitmap = bitmap;
                activity.binding.imageView.setImageBitmap(bitmap);
                break;
        }
        // The view gets the new item on every call, even when the preview bitmap was left
        // unchanged.
        activity.binding.mosaicView.setMosaicItem(item);
    }

    @Override
    public void onItemRemoved(int position) {
        // Type 11 passes the removal to a PatternActivity. Any other type treats target as a
        // StickerActivity.
        switch (this.type) {
            case 11:
                PatternActivity host = (PatternActivity) target;
                host.markRemoved(position);
                break;
            default:
                StickerActivity activity= (StickerActivity) target;
                BackdropItem item = activity.categories.get(position).items.get(position);
                // The adapter is refreshed only when the ad flag actually changes.
                if (item.isAd) {
                    item.setAd(false);
                    activity.adapter.notifyDataSetChanged();
                }
                SharedPreferences.Editor editor = activity.prefs.edit();
                // The key embeds the position, so position 3 stores "is_removed_3" = true. apply()
                // saves it asynchronously.
                editor.putBoolean("is_removed_" + position, true);
                editor.apply();
                break;
        }
    }

    @Override
    public void invoke(int position) {
        switch (this.type) {
            case 5:
                BodyShapeBrush bodyShapeBrush = (BodyShapeBrush) target;
                // The saved snapshot is drawn back at the origin. It is recycled only when no
                // drawing is in progress, and a new touch handler is installed afterwards.
                bodyShapeBrush.canvas.drawBitmap(bodyShapeBrush.snapshot, 0.0f, 0.0f, null);
                if (!bodyShapeBrush.drawing) bodyShapeBrush.snapshot.recycle();
                bodyShapeBrush.scaleImage.invalidate();
                bodyShapeBrush.scaleImage.setOnTouchInterface(new g(bodyShapeBrush, 4));
                break;
            default:
                BodyShapeEditor2 bodyShapeEditor2 = (BodyShapeEditor2) target;
                // Touch is turned off while the image strip replaces the mask editor.
                bodyShapeEditor2.scaleImage.setOnTouchInterface(null);
                // The first call slices the work bitmap into bands. Later calls only swap the
                // saved geometry, so the two layouts alternate.
                if (!bodyShapeEditor2.pendingSave) {

                    bodyShapeEditor2.pendingSave = true;
                    // Padding is 10% of the mask height, rounded: a height of 400 gives 40.
                    bodyShapeEditor2.maskPadding = Math.round((float) bodyShapeEditor2.maskHeight * 0.1f);

                    // The top band covers rows from verticalOffset up to maskTop and exists only
                    // when maskTop is lower. With offset 100 and maskTop 300 it is 200 rows tall.
                    if (bodyShapeEditor2.maskTop > bodyShapeEditor2.verticalOffset) {
                        bodyShapeEditor2.savedBitmap = Bitmap.createBitmap(
                                bodyShapeEditor2.workBitmap, 0, bodyShapeEditor2.verticalOffset,
                                bodyShapeEditor2.sourceBitmap.getWidth(), bodyShapeEditor2.maskTop - bodyShapeEditor2.verticalOffset
                        );
                        bodyShapeEditor2.topImage.setVisibility(View.VISIBLE);
                    } else {
                        bodyShapeEditor2.savedBitmap = null;
                        bodyShapeEditor2.topImage.setVisibility(View.GONE);
                    }
                    // The middle band is exactly the mask rows: maskTop 300 and height 400 cover
                    // rows 300–699.
                    bodyShapeEditor2.editBitmap = Bitmap.createBitmap(
                            bodyShapeEditor2.workBitmap, 0, bodyShapeEditor2.maskTop,
                            bodyShapeEditor2.sourceBitmap.getWidth(), bodyShapeEditor2.maskHeight
                    );
                    // The bottom band height is total − maskTop − maskHeight − verticalOffset. For
                    // a height of 1000 that is 1000−300−400−100 = 200 rows starting at row 700,
                    // and if the result is not positive the band is hidden.
                    if (bodyShapeEditor2.workBitmap.getHeight() - bodyShapeEditor2.maskTop - bodyShapeEditor2.maskHeight - bodyShapeEditor2.verticalOffset > 0) {
                        bodyShapeEditor2.thumbBitmap = Bitmap.createBitmap(
                                bodyShapeEditor2.workBitmap, 0, bodyShapeEditor2.maskTop + bodyShapeEditor2.maskHeight,
                                bodyShapeEditor2.sourceBitmap.getWidth(), bodyShapeEditor2.workBitmap.getHeight() - bodyShapeEditor2.maskTop - bodyShapeEditor2.maskHeight - bodyShapeEditor2.verticalOffset
                        );
                        bodyShapeEditor2.bottomImage.setVisibility(View.VISIBLE);
                    } else {
                        bodyShapeEditor2.thumbBitmap = null;
                        bodyShapeEditor2.bottomImage.setVisibility(View.GONE);
                    }
                    // Cuts a second bitmap over the same rows as editBitmap, so the two fields
                    // hold separate references to that region.
                    bodyShapeEditor2.maskBitmap = Bitmap.createBitmap(
                            bodyShapeEditor2.workBitmap, 0, bodyShapeEditor2.maskTop,
                            bodyShapeEditor2.sourceBitmap.getWidth(), bodyShapeEditor2.maskHeight
                    );
                    // A hidden band's bitmap is null, so its view is cleared as well as hidden.
                    bodyShapeEditor2.topImage.setImageBitmap(bodyShapeEditor2.savedBitmap);
                    bodyShapeEditor2.middleImage.setImageBitmap(bodyShapeEditor2.editBitmap);
                    bodyShapeEditor2.bottomImage.setImageBitmap(bodyShapeEditor2.thumbBitmap);
                    // Stores the current offset, height and top in toolId, toolValue and
                    // baseHeight, ready for the swap branch.
                    bodyShapeEditor2.toolId = bodyShapeEditor2.verticalOffset;
                    bodyShapeEditor2.toolValue = bodyShapeEditor2.maskHeight;
                    bodyShapeEditor2.baseHeight = bodyShapeEditor2.maskTop;
                } else {

                    // Swaps each live value with its stored copy. Offset 100 with toolId 50
                    // becomes 50 and 100, so two calls in a row restore the original geometry.
                    int oldVerticalOffset = bodyShapeEditor2.verticalOffset;
                    bodyShapeEditor2.verticalOffset = bodyShapeEditor2.toolId;
                    bodyShapeEditor2.toolId = oldVerticalOffset;
                    int oldMaskTop = bodyShapeEditor2.maskTop;
                    bodyShapeEditor2.maskTop = bodyShapeEditor2.baseHeight;
                    bodyShapeEditor2.baseHeight = oldMaskTop;
                    int oldMaskHeight = bodyShapeEditor2.maskHeight;
                    bodyShapeEditor2.maskHeight = bodyShapeEditor2.toolValue;
                    bodyShapeEditor2.toolValue = oldMaskHeight;
                }
                // On both paths the overlay canvas is cleared to transparent, the mask layout is
                // hidden, and the strip is shown and laid out again.
                bodyShapeEditor2.canvas.drawColor(0, PorterDuff.Mode.CLEAR);
                bodyShapeEditor2.maskLayout.setVisibility(View.INVISIBLE);
                bodyShapeEditor2.imageStrip.setVisibility(View.VISIBLE);
                bodyShapeEditor2.imageStrip.requestLayout();
                break;
        }
    }

    @Override
    public void onFailure(Exception e) {
        EraseActivity activity = (EraseActivity) target;
        // The loader is dismissed before the toast and before finish, so no dialog outlives the
        // activity.
        activity.loader.dismiss();
        Toast.makeText(activity, "Try again...", Toast.LENGTH_SHORT).show();
        activity.finish();
    }

    @Override
    public void onSuccess(Object input) {
        // Types 9, 10 and 12 go to backdrop, drip and portrait, and any other type goes to sky.
        // Each falls back to AppConfig.bitmapE for both bitmaps when segmentation gives no
        // foreground.
        switch (this.type) {
            case 9:
                BackdropActivity backdropActivity = (BackdropActivity) target;
                MLImageSegmentation backdropSegmentation = (MLImageSegmentation) input;
                ArrayList<BackDropItem> backdropCategories = BackdropActivity.backdropCategories;

                Bitmap backdropForeground = backdropSegmentation.foreground;
                if (backdropForeground != null) {
                    // The original goes into the class-wide sharedBitmap, so the result can be
                    // seen outside this activity instance.
                    BackdropActivity.sharedBitmap = backdropSegmentation.original;
                    backdropActivity.currentBitmap = backdropForeground;

                    // The helper is dismissed before the backdrop view is built from
                    // currentBitmap.
                    backdropActivity.adHelper.dismiss();
                    backdropActivity.initBackdropView();
                } else {
                    BackdropActivity.sharedBitmap = AppConfig.bitmapE;
                    backdropActivity.currentBitmap = BackdropActivity.sharedBitmap;
                    backdropActivity.adHelper.dismiss();
                    backdropActivity.initBackdropView();
                }
                break;
            case 10:
                DripActivity dripActivity = (DripActivity) target;
                MLImageSegmentation dripSegmentation = (MLImageSegmentation) input;
                Bitmap dripShared = DripActivity.sharedBitmap;

                Bitmap dripForeground = dripSegmentation.foreground;
                if (dripForeground != null) {
                    DripActivity.sharedBitmap = dripSegmentation.original;
                    dripActivity.pickedBitmap = dripForeground;

                    dripActivity.watermarkHelper.dismiss();
                    // Cropping runs only after pickedBitmap has been set, on both the success path
                    // and the fallback path.
                    dripActivity.cropToContent();
                } else {
                    DripActivity.sharedBitmap = AppConfig.bitmapE;
                    dripActivity.pickedBitmap = DripActivity.sharedBitmap;

                    dripActivity.watermarkHelper.dismiss();
                    dripActivity.cropToContent();
                }
                break;
            case 12:
                PortraitActivity portraitActivity = (PortraitActivity) target;
                MLImageSegmentation portraitSegmentation = (MLImageSegmentation) input;
                Bitmap portraitShared = PortraitActivity.sharedBitmap;

                Bitmap portraitForeground = portraitSegmentation.foreground;
                if (portraitForeground != null) {
                    portraitActivity.originalBitmap = portraitSegmentation.original;
                    portraitActivity.foregroundBitmap = portraitForeground;

                    portraitActivity.loadingDialog.dismiss();
                    portraitActivity.binding.previewImage.setImageBitmap(portraitActivity.foregroundBitmap);
                    // The action button gets its listener only once a result exists, on both
                    // paths.
                    portraitActivity.binding.actionButton.setOnClickListener(new ClickDispatcher(portraitActivity, 10));
                } else {
                    portraitActivity.originalBitmap = AppConfig.bitmapE;
                    portraitActivity.foregroundBitmap = portraitActivity.originalBitmap;

                    portraitActivity.loadingDialog.dismiss();
                    portraitActivity.binding.previewImage.setImageBitmap(portraitActivity.foregroundBitmap);
                    portraitActivity.binding.actionButton.setOnClickListener(new ClickDispatcher(portraitActivity, 10));
                }
                break;
            default:
                SkyMainActivity skyMainActivity = (SkyMainActivity) target;
                MLImageSegmentation skySegmentation = (MLImageSegmentation) input;
                Bitmap skyShared = SkyMainActivity.sharedBitmap;

                Bitmap skyForeground = skySegmentation.foreground;
                if (skyForeground != null) {
                    skyMainActivity.originalBitmap = skySegmentation.original;
                    skyMainActivity.foregroundBitmap = skyForeground;

                    skyMainActivity.loadingDialog.dismiss();

                    // The sky branch only shows the preview and installs no action listener.
                    skyMainActivity.binding.previewImage.setImageBitmap(skyMainActivity.foregroundBitmap);
                } else {
                    skyMainActivity.originalBitmap = AppConfig.bitmapE;
                    skyMainActivity.foregroundBitmap = skyMainActivity.originalBitmap;

                    skyMainActivity.loadingDialog.dismiss();
                    skyMainActivity.binding.previewImage.setImageBitmap(skyMainActivity.foregroundBitmap);
                }
                break;
        }
    }

    public Object getDatabase() {
        // Used when target is a DatabaseHelper, and asks it for a writable database on every call.
        DatabaseHelper host=(DatabaseHelper) target;
        return host.getWritableDatabase();
    }

    /**
     * Passes the bitmap, mode and index to the body-shape tool unchanged.
     */
    @Override
    public void onBitmapReady(Bitmap bitmap, int mode, int index) {
        ((BodyShapeTool)target).applyFrame(bitmap,mode,index);
    }

    /**
     * A crop preset: 0:0 frees the window, any other pair fixes its aspect.
     */
    @Override
    public void onCropSelected(app.photo.edit.LabeledItem item) {
        ((com.king.desy.xolo.Crop.CropperActivity) target).binding.cropImageView.setAspectRatio(item.width, item.height);
    }

    // Rethrows checked I/O errors from apply without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates as it is, and the declared RuntimeException is never returned.
        throw (T) thrown;
    }
}
