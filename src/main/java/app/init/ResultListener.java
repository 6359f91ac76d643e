/*
 * Callback interface whose one method receives an AssetUtils result.
 */
package app.init;

import assets.AssetUtils;

public interface ResultListener {

    void onResult(AssetUtils result);
}
