package com.king.desy.xolo.Effect.Silhouette;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.binding.SilhouetteBinding;
import app.callbacks2.MultiClickListener;
import app.callbacks3.CallbackDispatcher;
import app.editor.clicks.ActivityCallbacks;
import app.editor.clicks.EditorActionListener;
import app.editor.clicks.ExportActionListener;
import app.editor.core.ActionDispatcher;
import app.startup.AppConfig;
import app.startup.AssetReader;

import com.huawei.hms.mlsdk.MLAnalyzerFactory;
import com.huawei.hms.mlsdk.common.MLFrame;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentation;
import com.huawei.hms.mlsdk.imgseg.MLImageSegmentationSetting;
import com.king.desy.xolo.Base.BaseActivity;

import dialog.LoadingDialog;
import model.BackdropGroup;
import model.BackdropItem;
import tasks.Task;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The cut-out person blacked out as a silhouette in front of a background from silhoutte/ or
 * from the gallery.
 */
public class SilhoetteActivity extends BaseActivity {
    /** The refined cut-out that the erase screen hands back for request 10. */
    public static Bitmap sharedBitmap;
    public SilhouetteBinding binding;
    public LoadingDialog loadingDialog;
    public Bitmap originalBitmap, foregroundBitmap;
    public int fromCode;
    public boolean openEditor;
    public SharedPreferences prefs;
    public ArrayList<BackdropGroup> categories = new ArrayList<>();
    public SilhouetteEffectPresenter presenter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = SilhouetteBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupWindow(false);
        loadBanner(binding.iBanner, 1);
        loadingDialog = new LoadingDialog(this);
        prefs = getSharedPreferences("watermark_prefs", MODE_PRIVATE);
        fromCode = AppConfig.counter;
        openEditor = getIntent().getBooleanExtra("iFrom", false);
        originalBitmap = AppConfig.bitmapE;

        ArrayList<BackdropItem> items = new ArrayList<>();
        try {
            JSONArray data = new JSONObject(AssetReader.readText(this, "silhoutte.json")).getJSONArray("data");
            for (int i = 0; i < data.length(); i++) {
                JSONObject category = data.getJSONObject(i);
                String id = category.getString("id");
                JSONArray details = category.getJSONArray("details");
                for (int j = 0; j < details.length(); j++) {
                    JSONObject detail = details.getJSONObject(j);
                    BackdropItem item = new BackdropItem();
                    item.image = detail.getString("image");
                    item.thumb = detail.getString("thumb");
                    item.title = detail.getString("title");
                    item.setPro(detail.getBoolean("isPro") && prefs.getBoolean("pro_visibility" + id, true));
                    item.setAd(detail.getBoolean("isAd") && prefs.getBoolean("ad_visibility_" + id, true)
                            && !prefs.getBoolean("is_removed_" + items.size(), false));
                    items.add(item);
                    categories.add(new BackdropGroup(id, items));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        CallbackDispatcher picker = new CallbackDispatcher(this, 0);
        presenter = new SilhouetteEffectPresenter(this, categories.get(0), picker);
        presenter.selectedPosition = 1;
        binding.silhouetteList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        binding.silhouetteList.setAdapter(presenter);
        picker.onItemSelected(1, AssetReader.join("silhoutte/", "image/", items.get(1).image));

        binding.close.setOnClickListener(new ExportActionListener(this, 6));
        binding.erase.setOnClickListener(new EditorActionListener(this, 6));
        binding.done.setOnClickListener(new MultiClickListener(this, 7));

        loadingDialog.show();
        Task<MLImageSegmentation> task = MLAnalyzerFactory.getInstance().getImageSegmentationAnalyzer(new MLImageSegmentationSetting.Factory()
                .setExact(true).setAnalyzerType(0).setScene(2).create())
                .asyncAnalyseFrame(new MLFrame.Creator().setBitmap(originalBitmap).create());
        task.addOnSuccessListener(new ActionDispatcher(this, 0));
        task.addOnFailureListener(new ActivityCallbacks(this, 0));
    }

    /** Unlocks the background at position after its video was watched (store.ActivityAction 9). */
    public final void markRemoved(int position) {
        BackdropItem item = categories.get(position).items.get(position);
        if (item.isAd) {
            item.setAd(false);
            presenter.notifyDataSetChanged();
        }
        prefs.edit().putBoolean("is_removed_" + position, true).apply();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 20 && resultCode == RESULT_OK && data != null) {
            try (InputStream in = getContentResolver().openInputStream(data.getData())) {
                binding.backgroundImage.setImageBitmap(BitmapFactory.decodeStream(in));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 10 && resultCode == RESULT_OK && sharedBitmap != null) {
            foregroundBitmap = sharedBitmap;
            binding.silhouetteImage.setImageBitmap(foregroundBitmap);
        } else if (requestCode == 1 && resultCode == RESULT_OK) {
            SharedPreferences.Editor editor = prefs.edit();
            for (int i = 0; i < categories.size(); i++) {
                BackdropGroup group = categories.get(i);
                group.items.get(i).setPro(false);
                group.items.get(i).setAd(false);
                editor.putBoolean("pro_visibility" + group.id, false).putBoolean("ad_visibility_" + group.id, false);
            }
            editor.apply();
            presenter.notifyDataSetChanged();
        }
    }

    @Override
    public final void onBackPressed() {
        exitEditor();
    }
}
