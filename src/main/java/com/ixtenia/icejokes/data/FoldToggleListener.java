/*
 * Click handler for a row's fold check box that shows the joke content when the box is checked and
 * hides it otherwise.
 */
package com.ixtenia.icejokes.data;

import android.view.View;

final class FoldToggleListener implements View.OnClickListener {
    private JokeAdapter adapter;
    private final ViewHolder holder;
    
    FoldToggleListener(JokeAdapter adapter, ViewHolder holder) {
        this.adapter=adapter;
        this.holder=holder;
    }
    
    public final void onClick(View v) {
        if (holder.contentCheck.isChecked()) {
            holder.contentView.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so a folded row takes no space.
            holder.contentView.setVisibility(View.GONE);
        }
    }
}
