/*
 * Routes callbacks from billing, effect pickers, touch, image loading, saving and failures back
 * into the screen that created them. One instance wraps a single target object plus a kind number.
 * Each method casts target to the screen type it serves, and methods shared by several screens
 * switch on kind to choose the cast. Kind and target must be paired correctly, since a mismatch
 * only shows up as a ClassCastException when the callback fires.
 */
package app.editor.clicks;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import app.ui.adapter.OnItemSelectListener;
import app.blur.ZoomTouchListener;
import common.PrefKeys;
import dialog.LoadingDialog;
import imaging.ImageTarget;
import media.MediaSaver;
import model.BackdropItem;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.a_2;
import com.android.billingclient.api.d_2;
import com.bumptech.glide.Glide;
import com.king.desy.xolo.Blur.BlurAllActivity;
import com.king.desy.xolo.BodyShape.BodyMainActivity;
import com.king.desy.xolo.BodyShape.BodyShapeEditor;
import com.king.desy.xolo.BodyShape.ImageSaver;
import com.king.desy.xolo.Effect.BackDrop.BackdropActivity;
import com.king.desy.xolo.Effect.Neon.NeonEffectPresenter;
import com.king.desy.xolo.Effect.PixLab.PixLabActivity;
import com.king.desy.xolo.Effect.PixLab.PixLabPresenter;
import com.king.desy.xolo.Effect.Portrait.PortraitActivity;
import com.king.desy.xolo.Effect.Silhouette.SilhoetteActivity;
import com.king.desy.xolo.Filter.FilterActivty;
import com.king.desy.xolo.Main.EditorNextActivity;
import com.king.desy.xolo.Paint.PaintActivity;
import com.king.desy.xolo.Paint.PaintAdapter;
import com.king.desy.xolo.ProAds.ProActivity;
import com.king.desy.xolo.R;
import com.king.desy.xolo.Share.ShareActivity;
import com.king.desy.xolo.Square.SquareEditActivity;

import tasks.OnFailureListener;

import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

/**
 * Implementing every listener interface lets this one class be passed to any of these APIs; which
 * method body is meaningful depends on the target given to the constructor.
 */
public final class ActivityCallbacks implements ZoomTouchListener.ActionUpListener, ImageSaver.Callback, LoadingDialog.Listener, NeonEffectPresenter.NeonEffectCallback, PixLabPresenter.Callback, OnFailureListener, OnItemSelectListener, com.android.billingclient.api.l_2, MediaSaver.SaveListener {
	/**
	 * Selects the branch in methods shared by several screens: 3 and 6 in onItemRemoved, 9 in
	 * onItemSelected, 1 in onBitmapReady. Any other value falls to that switch's default branch.
	 */
	public final int kind;
	public final Object target;

	public ActivityCallbacks(Object target, int kind) {
		this.kind = kind;
		this.target = target;
	}

	/**
	 * Purchase update for the pro screen. It acts only when the result code is zero and a list
	 * arrived, then acknowledges each purchase that is not pending and refreshes the screen once
	 * per such purchase.
	 */
	@Override
	public final void a(BillingResult billingResult, List list) {
		ProActivity _this = (ProActivity) target;
		int i = ProActivity.REQUEST_CODE;
		// Dereferences the target, so a null target fails here with a NullPointerException before
		// any purchase is handled.
		_this.getClass();

		if (billingResult.a == 0 && list != null) {
			Iterator it = list.iterator();

			while (it.hasNext()) {
				Purchase purchase = (Purchase) it.next();
				// A purchase with no purchaseState entry defaults to 1 and so counts as purchased;
				// only state 4 is treated as pending and skipped.
				int purchaseState = purchase.c.optInt("purchaseState", 1);
				boolean isPending = purchaseState == 4;
				boolean isPurchased = !isPending;

				if (isPurchased) {
					try {
						d_2 client = _this.billingClient;
						JSONObject purchaseJson = purchase.c;
						// Reads the token key first and falls back to purchaseToken when token is
						// absent.
						String token = purchaseJson.optString("token", purchaseJson.optString("purchaseToken"));

						if (token == null) {
							throw new IllegalArgumentException("Purchase token must be set");
						}

						// Any exception while building or sending the acknowledgment is printed
						// and swallowed.
						a_2 params = new a_2();
						params.a = token;
						client.h(params, new PrefKeys());
					} catch (Exception e) {
						e.printStackTrace();
					}

					// refresh runs even when the call above threw.
					_this.refresh();
				}
			}
		}
	}

	/**
	 * Index 0 restores the untouched bitmap. Other indices are checked against the first category
	 * only: premium items open the pro screen with request code 1, locked items show a
	 * LoadingDialog carrying the index, and the rest load src through Glide into an ImageTarget
	 * bound to the activity.
	 */
	public final void onEffectSelected(int index, String src) {
		PixLabActivity _this = (PixLabActivity) target;
		if (index == 0) {
			_this.binding.previewImage.setImageBitmap(_this.originalBitmap);
			_this.binding.progressView.setVisibility(View.GONE);
		} else {
            if (_this.categories.get(0).items.get(index).premium) {
                _this.startActivityForResult(new Intent(_this, ProActivity.class), 1);
            } else if (_this.categories.get(0).items.get(index).locked) {
				new LoadingDialog(_this, new com.google.android.material.search.g(_this, 9), index).show();
			} else {
				_this.progressDialog.show();
				Glide.with(_this).asBitmap().load(src).into(new ImageTarget(_this));
			}
		}
	}

	@Override
	public final void onActionUp(float x, float y) {
		BlurAllActivity _this = (BlurAllActivity) target;
		_this.binding.blurView.moveTo((int) x, (int) (y - _this.offsetY / _this.scale));
	}

	@Override
	public final void onItemRemoved(int position) {
		// kind 3 hands the removal to the backdrop screen, 6 handles the portrait screen, and
		// every other kind treats the target as the filter screen.
		switch (kind) {
			case 3: {
				((BackdropActivity) target).markRemoved(position);
				return;
			}
			case 6: {
				PortraitActivity _this = (PortraitActivity) target;
				BackdropItem bi = _this.groups.get(position).items.get(position);

                // The adapter is refreshed only when an ad flag was actually cleared.
                if (bi.isAd) {
                    bi.setAd(false);
                    _this.adapter.notifyDataSetChanged();
                }

                // The flag is saved under a key built from the position and written with apply,
                // which does not wait for the write to finish.
                SharedPreferences.Editor editor = _this.prefs.edit();
                editor.putBoolean("is_removed_" + position, true);
                editor.apply();
                return;
            }
            default: {
                FilterActivty _this = (FilterActivty) target;
                BackdropItem bi = _this.groups.get(position).items.get(position);

                if (bi.isAd) {
                    bi.setAd(false);
                    _this.adapter.notifyDataSetChanged();
                }

                SharedPreferences.Editor editor = _this.prefs.edit();
                editor.putBoolean("is_removed_" + position, true);
                editor.apply();
			}
		}
	}

	@Override
	public final void onItemSelected(int position) {
		// kind 9 drives the paint toolbar; every other kind drives the square editor's tabs.
		switch (kind) {
			case 9: {
				PaintActivity _this = (PaintActivity) target;
                // Positions 0 and 1 share the same panel setup and differ only in the draw mode
                // passed to drawView, 1 or 2. Any other position changes nothing visible.
                if (position == 0) {
                    _this.binding.colorPanel.setVisibility(View.VISIBLE);
                    _this.binding.colorRecycler.setVisibility(View.VISIBLE);
                    _this.binding.brushPanel.setVisibility(View.GONE);
                    _this.binding.brushRecycler.setVisibility(View.GONE);
                    _this.binding.toolIcon.setColorFilter(_this.getResources().getColor(R.color.black));
                    PaintAdapter adapter = (PaintAdapter) _this.binding.colorRecycler.getAdapter();

                    // The color selection is reset to the first entry and the list scrolled back
                    // to it. The null checks cover a recycler that has no adapter yet.
                    if (adapter != null) {
                        adapter.selectedIndex = 0;
                    }

                    _this.binding.colorRecycler.scrollToPosition(0);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    _this.binding.drawView.setDrawMode(1);
                    _this.binding.drawView.setBrushDrawingMode(true);
                } else if (position == 1) {
                    _this.binding.colorPanel.setVisibility(View.VISIBLE);
                    _this.binding.colorRecycler.setVisibility(View.VISIBLE);
                    _this.binding.brushPanel.setVisibility(View.GONE);
                    _this.binding.brushRecycler.setVisibility(View.GONE);
                    _this.binding.toolIcon.setColorFilter(_this.getResources().getColor(R.color.black));
                    PaintAdapter adapter = (PaintAdapter) _this.binding.colorRecycler.getAdapter();

                    if (adapter != null) {
                        adapter.selectedIndex = 0;
                    }

                    _this.binding.colorRecycler.scrollToPosition(0);
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }

                    _this.binding.drawView.setDrawMode(2);
                    _this.binding.drawView.setBrushDrawingMode(true);
                } else {
                    ImageView imageView = PaintActivity.redoButton;
                    _this.getClass();
				}

                return;
            }
            default: {
                SquareEditActivity _this = (SquareEditActivity) target;
				// The tab is recorded before branching, so a position above 2 still updates
				// selectedTab while leaving the images unchanged.
				_this.selectedTab = position;

				// reversed decides which view gets the filtered copy. When it is 0, imgView shows
				// the filter and background shows the original; otherwise the two are swapped.
				// Only position 0 reads the seek bar's progress, so it alone keeps the seek bar
				// visible.
				if (position == 0) {
                    _this.binding.seekBar.setVisibility(View.VISIBLE);
                    if (_this.reversed == 0) {
                        _this.binding.imgView.setImageBitmap(SquareEditActivity.filterWithProgress(_this.originalBitmap, _this.binding.seekBar.getProgress(), _this.getApplication()));
                        _this.binding.background.setImageBitmap(_this.originalBitmap);
                    } else {
                        _this.binding.imgView.setImageBitmap(_this.originalBitmap);
                        _this.binding.background.setImageBitmap(SquareEditActivity.filterWithProgress(_this.originalBitmap, _this.binding.seekBar.getProgress(), _this.getApplication()));
                    }
                } else if (position == 1) {
                    if (_this.reversed == 0) {
                        _this.binding.imgView.setImageBitmap(SquareEditActivity.filterStyleOne(_this.originalBitmap));
                        _this.binding.background.setImageBitmap(_this.originalBitmap);
                    } else {
                        _this.binding.imgView.setImageBitmap(_this.originalBitmap);
                        _this.binding.background.setImageBitmap(SquareEditActivity.filterStyleOne(_this.originalBitmap));
                    }

                    _this.binding.seekBar.setVisibility(View.GONE);
                } else if (position == 2) {
                    if (_this.reversed == 0) {
                        _this.binding.imgView.setImageBitmap(SquareEditActivity.filterStyleTwo(_this.originalBitmap));
                        _this.binding.background.setImageBitmap(_this.originalBitmap);
                    } else {
                        _this.binding.imgView.setImageBitmap(_this.originalBitmap);
                        _this.binding.background.setImageBitmap(SquareEditActivity.filterStyleTwo(_this.originalBitmap));
                    }

                    _this.binding.seekBar.setVisibility(View.GONE);
                }

                return;
            }
		}
	}

	@Override
    public final void onFailure(Exception e) {
        SilhoetteActivity _this = (SilhoetteActivity) target;
        _this.loadingDialog.dismiss();
        Toast.makeText(_this, "Try again...", Toast.LENGTH_SHORT).show();
        _this.finish();
    }

    @Override
    public final void onBitmapReady(Bitmap bmp, int w, int h) {
        // kind 1 passes the bitmap and its size to updateBitmap; any other kind passes them to the
        // editor's drawStep.
        switch (kind) {
            case 1: {
                ((BodyMainActivity) target).updateBitmap(bmp, w, h);
                return;
            }
            default: {
                ((BodyShapeEditor) target).drawStep(bmp, w, h);
            }
        }
    }

    /**
     * The editor's photo is saved: the loader closes and the share screen opens on the file.
     */
    @Override
    public final void onShareReady(String path) {
        EditorNextActivity activity = (EditorNextActivity) target;
        activity.adHelper.dismiss();
        Intent intent = new Intent(activity, ShareActivity.class);
        // The path travels under this literal key, so the receiving screen has to read the same
        // key.
        intent.putExtra("yyyyMMdd_HHmmss", path);
        activity.startActivity(intent);
    }
}
