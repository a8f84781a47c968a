/*
 * Acts on the entry picked from a joke's action menu, choosing by index among sending, opening,
 * folding and favoriting; the joke and its row's ViewHolder are fixed at construction, so each
 * menu gets its own listener.
 */
package com.ixtenia.icejokes.data;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.ixtenia.icejokes.DetailActivity;
import com.ixtenia.icejokes.R;

final class ActionMenuItemListener implements DialogInterface.OnClickListener {
    private JokeAdapter adapter;
    private final Context context;
    private final Joke joke;
    private final ViewHolder holder;
    
    ActionMenuItemListener(JokeAdapter adapter, Context context, Joke joke, ViewHolder holder) {
        this.adapter=adapter;
        this.context=context;
        this.joke=joke;
        this.holder=holder;
    }
    
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent;
        
        // Indexes follow the item array built in ItemActionMenuListener.actionMenu; index 4, the
        // cancel entry, falls to default and does nothing.
        switch (which) {
        case 0:
            // An smsto URI with no number leaves the recipient to the user; the sms_body extra
            // prefills the joke content inside the smsContent template.
            Uri smsToUri = Uri.parse("smsto:");
            intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
            intent.putExtra("sms_body", context.getString(R.string.smsContent,joke.getContent()));
            context.startActivity(intent);
            break;
        
        case 1:
		       Bundle bundle = new Bundle();
		       // DetailActivity receives only the joke id, under the key id.
		       bundle.putInt("id", joke.getJokeId());
		       intent = new Intent();  
		       intent.setClass(context, DetailActivity.class);  
		       intent.putExtras(bundle);  
		       context.startActivity(intent);
		       break;
       		 
        case 2:
            // Flips the check box itself, then shows or hides the content to match its new state.
            holder.contentCheck.setChecked(!holder.contentCheck.isChecked());
            if (holder.contentCheck.isChecked()) {
                holder.contentView.setVisibility(View.VISIBLE);
            } else {
                holder.contentView.setVisibility(View.GONE);
            }
            break;
        case 3:
            // Only 0 means not a favorite; the database gets the new flag as the string 1 or 0
            // through a JokeDatabase made for this click.
            if (joke.getFavorite() == 0) {
                joke.setFavorite(1);
                adapter.setFavoriteIcon(holder.favoriteIcon, true);
                JokeDatabase sqliteHelper = new JokeDatabase(context);
                sqliteHelper.updateFavorite(joke, "1");
                Toast.makeText(context,context.getString(R.string.addFavoriteSuccess),Toast.LENGTH_LONG).show();
            } else {
                joke.setFavorite(0);
                adapter.setFavoriteIcon(holder.favoriteIcon, false);
                JokeDatabase sqliteHelper = new JokeDatabase(context);
                sqliteHelper.updateFavorite(joke,"0");
                Toast.makeText(context,context.getString(R.string.removeFavoriteSuccess),Toast.LENGTH_LONG).show();
            }
            break;
        default:
            break;
        }
    }
}
