/*
 * Callback that receives the position of the row the user selected.
 */
package app.ui.adapter;

public interface OnItemSelectListener {
    void onItemSelected(int position);
}
